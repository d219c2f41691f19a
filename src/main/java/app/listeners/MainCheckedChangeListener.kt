/*
 * Turns the theme toggle into a saved preference. Checked saves true and unchecked saves false,
 * and both branches then restart the activity at once.
 */
package app.listeners

import android.widget.CompoundButton
import com.ia.helper.MainActivity

class MainCheckedChangeListener(private val activity: MainActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            MainActivity.saveThemePreference(activity, true)
            MainActivity.restart(activity)
        } else {
            MainActivity.saveThemePreference(activity, false)
            MainActivity.restart(activity)
        }
    }

}
