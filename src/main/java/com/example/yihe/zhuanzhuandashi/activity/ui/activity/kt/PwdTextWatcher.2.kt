package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

/**
 * Shows the clear icon while the password field has text and hides it when the field is empty.
 */
class PwdTextWatcher(private val dialogPwdEditClose: ImageView) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (s.toString().isEmpty()) {
            // Visibility changes only between VISIBLE and GONE. An INVISIBLE icon is left as it
            // is.
            if (dialogPwdEditClose.visibility == View.VISIBLE) {
                dialogPwdEditClose.visibility = View.GONE

            }
        } else {
            if (dialogPwdEditClose.visibility == View.GONE) {
                dialogPwdEditClose.visibility = View.VISIBLE

            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
