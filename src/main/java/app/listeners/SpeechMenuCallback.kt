/*
 * Follows the same permission flow as the main screen's speech handler, but for the text editor. A
 * denial shows an error snackbar, and a grant launches the recognizer with the free-form model and
 * the device locale's tag, reporting back under the editor's speechRequestCode.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import com.ia.helper.R
import com.ia.helper.TextEditor
import com.nabinbhandari.android.permissions.PermissionHandler
import java.util.Locale

class SpeechMenuCallback(private val editor: TextEditor) : PermissionHandler() {

    override fun onDenied(context: Context?, deniedList: ArrayList<String>?) {
        editor.messages.showErrorSnackbar(editor, editor.resources.getString(R.string.dind))
        super.onDenied(context, deniedList)
    }

    override fun onGranted() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, editor.resources.getString(R.string.speak))
        }
        // A missing recognizer app makes the launch throw. The catch shows an error snackbar
        // rather than crashing.
        try {
            editor.startActivityForResult(intent, editor.speechRequestCode)
        } catch (e: Exception) {
            editor.messages.showErrorSnackbar(editor, editor.resources.getString(R.string.error))
        }
    }

}
