// A small stand-in for the accessors that the Kotlin Android Extensions compiler plugin
// (kotlinx.android.synthetic) generates for fragment_home_page; that plugin does not load in
// kotlin-maven-plugin. Each property finds its view in the fragment's view, as the plugin's would.
package kotlinx.android.synthetic.main.fragment_home_page

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.yihe.zhuanzhuandashi.R

val Fragment.fragment_home_banner: ImageView get() = requireView().findViewById(R.id.fragment_home_banner)
val Fragment.fragment_home_page_rv: RecyclerView get() = requireView().findViewById(R.id.fragment_home_page_rv)
val Fragment.fragment_home_page_rv1: RecyclerView get() = requireView().findViewById(R.id.fragment_home_page_rv1)
