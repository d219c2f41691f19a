/*
 * Maps the chosen row of a heading dialog to a heading level in SaveDetail's text editor, where
 * row 0 gives level 1.
 */
package app.listeners

import android.content.DialogInterface
import com.ia.helper.SaveDetail

internal class HeadingChoiceListener(val detail: SaveDetail) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any index outside 0 to 3 does nothing.
        when (which) {
            0 -> detail.binding.textEditor.setHeading(1)
            1 -> detail.binding.textEditor.setHeading(2)
            2 -> detail.binding.textEditor.setHeading(3)
            3 -> detail.binding.textEditor.setHeading(4)
        }
    }
}
