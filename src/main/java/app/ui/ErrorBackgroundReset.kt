/*
 * Runnable that restores the edittext_back background, posted 500 ms after shakeEditTextError.
 */
package app.ui

import android.widget.EditText

import com.ia.helper.R

class ErrorBackgroundReset(private val editText: EditText) : Runnable {
    override fun run() {
        editText.setBackgroundResource(R.drawable.edittext_back)
    }
}
