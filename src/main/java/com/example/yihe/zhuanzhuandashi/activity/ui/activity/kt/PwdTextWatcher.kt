/*
 * Shows the clear icon of a password field while the field holds text and hides it once the field
 * is emptied, all from afterTextChanged; the other two callbacks are left empty.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

class PwdTextWatcher(private val dialog_pwd_edit_close: ImageView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString().length == 0) {
            if (dialog_pwd_edit_close.visibility == View.VISIBLE) {
                dialog_pwd_edit_close.visibility = View.GONE
            }
        } else {
            // Only switches between GONE and VISIBLE; an INVISIBLE icon is left as it is.
            if (dialog_pwd_edit_close.visibility == View.GONE) {
                dialog_pwd_edit_close.visibility = View.VISIBLE
            }
        }
    }
}
