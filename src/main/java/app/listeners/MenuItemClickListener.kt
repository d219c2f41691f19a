/*
 * Handles a tap on one card of the main tool grid. Each listener is built for a fixed adapter
 * position: it bounces that card, then maps the position to a destination. Positions 0 to 3, 5 and
 * 6 start an activity with the slide transition, 4 first runs a camera permission check, and any
 * other position opens settings. All navigation goes through host.context, which must be an
 * Activity for the transition call.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import com.ia.helper.AllFunctions
import com.ia.helper.AppSetting
import com.ia.helper.CurrencyConvertor
import com.ia.helper.LoopActivity
import com.ia.helper.QRcodeCreator
import com.ia.helper.R
import com.ia.helper.Save
import com.ia.helper.TextEditor
import com.ia.helper.UnitRecyclerView
import com.nabinbhandari.android.permissions.Permissions

/**
 * position is captured when the listener is created, so a holder bound to another position needs a
 * new listener.
 */
class MenuItemClickListener(
    private val host: AllFunctions.GridAdapter,
    private val holder: AllFunctions.GridAdapter.GridViewHolder,
    private val position: Int
    ) :  View.OnClickListener {

        override fun onClick(view: View) {
            // The animation is started on the card before navigation, so it plays while the new
            // screen is being launched.
            AnimationUtils.loadAnimation(host.context, R.anim.bounce).also {
                holder.binding.cardgrid.startAnimation(it)
            }
            // Example: position 2 opens TextEditor, while position 7 or a negative value falls to
            // else and opens AppSetting.
            when (position) {
                0 -> {
                    // Each case has a fixed target, so a new card needs its own branch before
                    // else; without one it opens settings.
                    val intent = Intent(host.context, CurrencyConvertor::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                1 -> {
                    val intent = Intent(host.context, UnitRecyclerView::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                2 -> {
                    val intent = Intent(host.context, TextEditor::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                3 -> {
                    val intent = Intent(host.context, QRcodeCreator::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                // No activity starts here directly: the third argument is null, and the result
                // goes to a new CameraPermissionListener bound to the same adapter.
                4 -> {
                    // Asks for the camera permission; the QR reader opens once it is granted
                    Permissions.check(host.context, "android.permission.CAMERA", null, CameraPermissionListener(host))
                }
                
                5 -> {
                    val intent = Intent(host.context, LoopActivity::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                6 -> {
                    val intent = Intent(host.context, Save::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
                
                else -> {
                    // overridePendingTransition must follow startActivity to apply to this launch,
                    // and the cast throws ClassCastException if context is not an Activity.
                    val intent = Intent(host.context, AppSetting::class.java)
                    host.context.startActivity(intent)
                    (host.context as Activity).overridePendingTransition(
                        R.anim.slied_left,
                        R.anim.slide_right
                    )
                }
            }
        }
    }
