/*
 * Skips the rest of the intro. It shows the loading dialog, starts MainActivity and finishes the
 * intro activity, then sets a fade in both directions for that switch.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.ia.helper.IntroduceApp
import com.ia.helper.MainActivity

class IntroSkipClickListener(private val owner: IntroduceApp.IntroduceAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.introduceApp.loadingDialog.show()
        owner.introduceApp.startActivity(Intent(owner.context, MainActivity::class.java))
        owner.introduceApp.finish()
        owner.introduceApp.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}
