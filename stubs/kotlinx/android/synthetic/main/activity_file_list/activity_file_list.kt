// A small stand-in for the accessors that the Kotlin Android Extensions compiler plugin
// (kotlinx.android.synthetic) generates for activity_file_list; that plugin does not load in
// kotlin-maven-plugin. Each property finds its view in the activity, as the plugin's would.
package kotlinx.android.synthetic.main.activity_file_list

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.example.yihe.zhuanzhuandashi.R

/**
 * Each getter calls findViewById on every read, whereas the plugin's accessors used inside a
 * Kotlin activity look a view up once and then reuse it from a per-activity cache.
 */
val Activity.activity_file_list_all: RadioButton get() = findViewById(R.id.activity_file_list_all)
val Activity.activity_file_list_all_merge: LinearLayout get() = findViewById(R.id.activity_file_list_all_merge)
val Activity.activity_file_list_all_number: TextView get() = findViewById(R.id.activity_file_list_all_number)
val Activity.activity_file_list_allfile: TextView get() = findViewById(R.id.activity_file_list_allfile)
val Activity.activity_file_list_back: ImageView get() = findViewById(R.id.activity_file_list_back)
val Activity.activity_file_list_daoru: TextView get() = findViewById(R.id.activity_file_list_daoru)
val Activity.activity_file_list_edit: EditText get() = findViewById(R.id.activity_file_list_edit)
val Activity.activity_file_list_merge_layout: LinearLayout get() = findViewById(R.id.activity_file_list_merge_layout)
val Activity.activity_file_list_nofile: LinearLayout get() = findViewById(R.id.activity_file_list_nofile)
val Activity.activity_file_list_nofile_hint: LinearLayout get() = findViewById(R.id.activity_file_list_nofile_hint)
val Activity.activity_file_list_nopermission: LinearLayout get() = findViewById(R.id.activity_file_list_nopermission)
val Activity.activity_file_list_packName: TextView get() = findViewById(R.id.activity_file_list_packName)
val Activity.activity_file_list_qq: RadioButton get() = findViewById(R.id.activity_file_list_qq)
val Activity.activity_file_list_radiogroup: RadioGroup get() = findViewById(R.id.activity_file_list_radiogroup)
val Activity.activity_file_list_rv: RecyclerView get() = findViewById(R.id.activity_file_list_rv)
val Activity.activity_file_list_rv1: RecyclerView get() = findViewById(R.id.activity_file_list_rv1)
val Activity.activity_file_list_rv_layout: LinearLayout get() = findViewById(R.id.activity_file_list_rv_layout)
val Activity.activity_file_list_rv_line: View get() = findViewById(R.id.activity_file_list_rv_line)
val Activity.activity_file_list_seek_layout: LinearLayout get() = findViewById(R.id.activity_file_list_seek_layout)
val Activity.activity_file_list_setting: TextView get() = findViewById(R.id.activity_file_list_setting)
val Activity.activity_file_list_title: TextView get() = findViewById(R.id.activity_file_list_title)
val Activity.activity_file_list_type_rv: RecyclerView get() = findViewById(R.id.activity_file_list_type_rv)
val Activity.activity_file_list_weixin: RadioButton get() = findViewById(R.id.activity_file_list_weixin)
val Activity.layout_status_height: View get() = findViewById(R.id.layout_status_height)
