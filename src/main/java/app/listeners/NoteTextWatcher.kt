/*
 * Keeps MainActivity's clear button and its spokenText field in step with the multiline note field
 * while the user types.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ia.helper.MainActivity

internal class NoteTextWatcher(val activity: MainActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        //Empty
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //Empty
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The check reads the field through the binding rather than s, so it looks at the field's
        // whole current text.
        val text = MainActivity.getBinding(activity).includeMainView.editTextTextMultiLine.text.toString()
        // Empty text hides ib_clear and leaves spokenText at its last non-empty value.
        if (text != "") {
            MainActivity.getBinding(activity).includeMainView.ib_clear.visibility = View.VISIBLE
            // The value stored here comes from s, not from the text read above.
            activity.spokenText = s.toString()
        } else {
            MainActivity.getBinding(activity).includeMainView.ib_clear.visibility = View.GONE
        }
    }
}
