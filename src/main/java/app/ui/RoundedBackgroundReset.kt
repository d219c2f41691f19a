/*
 * Runnable that restores the rounded_edittext background, posted 500 ms after
 * shakeEditTextRounded.
 */
package app.ui

import android.widget.EditText

import com.ia.helper.R

class RoundedBackgroundReset(private val editText: EditText) : Runnable {
    override fun run() {
        editText.setBackgroundResource(R.drawable.rounded_edittext)
    }

}
