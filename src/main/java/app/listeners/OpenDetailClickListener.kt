/*
 * Opens SaveDetail for a tapped saved note, passing its title, content and time under the same
 * keys that NewNoteAction uses.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.ia.helper.Save
import com.ia.helper.SaveDetail
import com.ia.helper.models.SaveItem

internal class OpenDetailClickListener(val adapter: Save.ItemAdapter, val item: SaveItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(adapter.save.applicationContext, SaveDetail::class.java)
        intent.putExtra("title", item.title)
        intent.putExtra("TEXT", item.content)
        // Unlike a new note, no FONT extra is set here.
        intent.putExtra("TIME", item.time)

        adapter.save.startActivity(intent)
        adapter.save.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
