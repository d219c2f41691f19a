/*
 * Applies a language picked in the settings list and moves on. A tap bounces the item, shows the
 * loading dialog and matches the item's label against the localized language names to store a
 * language code. After a 500 ms delay it sends first-time users to the intro, marking it as seen,
 * and everyone else to the main screen.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import com.ia.helper.IntroduceApp
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.ia.helper.TranslateAppSetting

class LanguageSelectListener(private val owner: TranslateAppSetting.LanguageAdapter, private val ownerItem: TranslateAppSetting.LanguageAdapter.ViewHolder, private val language: String) :
    View.OnClickListener {

    override fun onClick(view: View) {

        ownerItem.binding.rootLayout.startAnimation(AnimationUtils.loadAnimation(owner.setting.applicationContext, R.anim.bounce))
        owner.setting.loadingDialog.show()

        // Labels are compared with string resources, so they must match the current locale's text
        // exactly. A label that matches none writes nothing, and the stored language stays as it
        // was.
        when (language) {

            owner.setting.getString(R.string.lana) -> {
                owner.setting.preference.setLanguage("en")
            }

            owner.setting.getString(R.string.lanb) -> {
                owner.setting.preference.setLanguage("cs")
            }

            owner.setting.getString(R.string.lanc) -> {
                owner.setting.preference.setLanguage("de")
            }

            owner.setting.getString(R.string.land) -> {
                owner.setting.preference.setLanguage("fr")
            }

            owner.setting.getString(R.string.lane) -> {
                owner.setting.preference.setLanguage("es")
            }

            owner.setting.getString(R.string.lanf) -> {
                owner.setting.preference.setLanguage("ru")
            }

            owner.setting.getString(R.string.lang) -> {
                owner.setting.preference.setLanguage("hi")
            }

            owner.setting.getString(R.string.lanh) -> {
                owner.setting.preference.setLanguage("zh")
            }

        }

        // The switch runs 500 ms later, so the bounce and the loading dialog are visible before
        // this screen finishes. Handler() with no argument posts to the calling thread's looper,
        // which here is the UI thread.
        Handler().postDelayed(
            {
                // the intro is shown only once; afterwards go straight to the main screen
                if (owner.setting.applicationContext.getSharedPreferences("Introa", Context.MODE_PRIVATE).getBoolean("Introa", false)) {
                    owner.setting.startActivity(Intent(owner.context, MainActivity::class.java))
                    owner.setting.finish()
                    // Both branches end with the same finish and slide transition. Only the target
                    // activity and the flag write differ.
                    owner.setting.overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
                } else {
                    // The file name and key must stay the same as in the
                    // check above, or the intro would show every time.
                    val editor = owner.setting.applicationContext.getSharedPreferences("Introa", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("Introa", true)
                    editor.apply()
                    owner.setting.startActivity(Intent(owner.context, IntroduceApp::class.java))
                    owner.setting.finish()
                    owner.setting.overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
                }
            }, 500
        )

    }

}
