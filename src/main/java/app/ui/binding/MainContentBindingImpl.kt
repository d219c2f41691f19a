/*
 * Wires the main screen's thirteen tappable views to actions on the bound MainActivity.
 * Construction maps the layout into a 23-slot array, hands the slots to the base class, clears the
 * lookup tags and builds one ClickListener per view with a fixed number. It then sets dirty bit
 * 0x2, so the first rebind runs executeBindings, which attaches those listeners. A tap reaches
 * onItemClick with its number, and that method reads mActivity at that moment and calls into the
 * activity: opening the editor or the functions screen, checking microphone or storage permission,
 * speaking, clearing, copying, scanning or sharing. setActivity only records the activity and
 * marks bit 0x1.
 */
package app.ui.binding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.listeners.MainSpeechHandler
import app.listeners.NewNoteAction
import app.ui.listener.ClickListener
import com.ia.helper.AllFunctions
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.ia.helper.TextEditor
import com.nabinbhandari.android.permissions.Permissions

/**
 * Binding for the main screen. Each tagged view gets a ClickListener whose number is sent back to
 * onItemClick, and that method decides the action.
 */
class MainContentBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) :
    MainContentBinding(
        bindingComponent,
        root,
        0,
        bindings[16] as ConstraintLayout?,
        bindings[15] as ConstraintLayout?,
        bindings[18] as EditText?,
        bindings[13] as ImageView?,
        bindings[9] as ImageView?,
        bindings[7] as ImageView?,
        bindings[6] as ImageView?,
        bindings[10] as ImageView?,
        bindings[1] as ImageView?,
        bindings[2] as ImageView?,
        bindings[3] as ImageView?,
        bindings[4] as ImageView?,
        bindings[5] as ImageView?,
        bindings[21] as LinearLayout?,
        bindings[0] as ConstraintLayout?,
        bindings[14] as ScrollView?,
        bindings[17] as ScrollView?,
        bindings[19] as Switch?,
        bindings[8] as TextView?,
        bindings[11] as TextView?,
        bindings[20] as TextView?,
        bindings[12] as TextView?,
        bindings[22] as Toolbar?
    ), ClickListener.ClickCallback {

    // Maps the layout's views into an array indexed as in sViewsWithIds
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds))

    /**
     * Starts with every bit set, but init replaces this with 0x2 before the first rebind.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Each listener is built once in init with a fixed number and stays the same object for the
     * binding's life; executeBindings only reattaches it.
     */
    val audioPermissionListener: View.OnClickListener
    val copyListener: View.OnClickListener
    val clearTextListener: View.OnClickListener
    val openEditorListener: View.OnClickListener
    val openAllFunctionsListener: View.OnClickListener
    val copyLabelListener: View.OnClickListener
    val scanLabelListener: View.OnClickListener
    val shareListener: View.OnClickListener
    val shareLabelListener: View.OnClickListener
    val saveListener: View.OnClickListener
    val scanListener: View.OnClickListener
    val copySecondListener: View.OnClickListener
    val speakListener: View.OnClickListener
    /**
     * Sets only the listener-wiring bit 0x2, which is the only bit executeBindings acts on.
     */
    override fun invalidateAll() {
        // This overwrites the flags rather than ORing into them, so a pending 0x1 from setActivity
        // is dropped. Nothing is lost by that, because executeBindings ignores 0x1 and taps read
        // mActivity directly.
        synchronized(this) {
            mDirtyFlags = 0x2.toLong()
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // Any nonzero flag counts as pending, including 0x1 alone from setActivity, even though
        // executeBindings does no work for that bit.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    /**
     * Flags are read and cleared under the lock, so a flag set while binding runs is kept for the
     * next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Because the flags are reset to 0 here, a second pass with no new flags does nothing.
            // For example, flags 0x3 give one listener pass, and the next pass sees 0.
            mDirtyFlags = 0
        }
        // The action a view triggers is fixed by the number its listener was built with in init.
        // For example, ib_share gets shareListener, built with 10, so a tap runs case 10.
        if (dirtyFlags and 0x2L != 0L) {
            // setOnClickListener replaces any earlier listener on the view, so running this block
            // again after invalidateAll just reattaches the same objects.
            ib_copy_second.setOnClickListener(copySecondListener)
            ib_scan.setOnClickListener(scanListener)
            ib_copy.setOnClickListener(copyListener)
            ib_clear.setOnClickListener(clearTextListener)
            ib_share.setOnClickListener(shareListener)
            ib_editor.setOnClickListener(openEditorListener)
            ib_mic.setOnClickListener(audioPermissionListener)
            ib_speak.setOnClickListener(speakListener)
            ib_save.setOnClickListener(saveListener)
            ib_functions.setOnClickListener(openAllFunctionsListener)
            scanLabel.setOnClickListener(scanLabelListener)
            copyLabel.setOnClickListener(copyLabelListener)
            shareLabel.setOnClickListener(shareLabelListener)
        }
    }

    /**
     * position is the number given to the view's ClickListener in init. A number with no case
     * falls through the when and does nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        // Every case reads mActivity again at click time and does nothing while it is null.
        when (position) {
            1 -> {
                // Typed as Activity, since this case needs only startActivity and
                // overridePendingTransition.
                val activity: Activity? = mActivity
                if (activity != null) {
                    // The application context serves only as the intent's package context; the
                    // launch itself goes through the activity. The fade pair is applied right
                    // after startActivity, so it replaces the default transition for this start.
                    activity.startActivity(Intent(activity.applicationContext, TextEditor::class.java))
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

            2 -> {
                val activity = mActivity
                if (activity != null) {
                    // MainSpeechHandler, built on the activity, receives the outcome of the
                    // RECORD_AUDIO check. This case starts nothing else itself.
                    Permissions.check(activity, "android.permission.RECORD_AUDIO", null, MainSpeechHandler(activity))
                }
            }

            3 -> {
                val activity = mActivity
                if (activity != null) {
                    // The check uses spokenText, but the text to speak is read from the field.
                    // textToSpeech!! throws if it is null, and QUEUE_FLUSH drops any speech still
                    // queued.
                    if (activity.spokenText != "") {
                        val text = activity.binding.includeMainView.editTextTextMultiLine.text.toString()
                        // The Bundle and utterance-id arguments of speak are both null, so no
                        // extra parameters or utterance id are passed.
                        activity.textToSpeech!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                    } else {
                        // The vibrator is looked up on each tap that finds no text. It is handed
                        // to shakeEditTextError together with the field to shake.
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        activity.functions.shakeEditTextError(
                            activity.applicationContext,
                            activity.binding.includeMainView.editTextTextMultiLine,
                            vibrator
                        )
                        // The message comes from the notext string resource and is shown as a
                        // snackbar on the activity.
                        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.notext))
                    }
                }
            }

            4 -> {
                val activity = mActivity
                if (activity != null) {
                    // Storage permission is requested only when there is text. Otherwise this
                    // gives the same vibrate-and-snackbar feedback as case 3.
                    if (activity.spokenText != "") {
                        // Both storage permissions are requested in a single check. NewNoteAction,
                        // built on the activity, receives the outcome, and the two null arguments
                        // leave the other options unset.
                        Permissions.check(
                            activity,
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ),
                            null,
                            null,
                            NewNoteAction(activity)
                        )
                    } else {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        activity.functions.shakeEditTextError(
                            activity.applicationContext,
                            activity.binding.includeMainView.editTextTextMultiLine,
                            vibrator
                        )
                        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.notext))
                    }
                }
            }

            5 -> {
                val activity: Activity? = mActivity
                if (activity != null) {
                    // Same launch and fade pattern as case 1, but the target is AllFunctions.
                    activity.startActivity(Intent(activity.applicationContext, AllFunctions::class.java))
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

            6 -> {
                val activity = mActivity
                if (activity != null) {
                    // Clearing resets spokenText to empty, which is the value cases 3 and 4 test.
                    // After this tap, both of those cases give the no-text feedback until
                    // spokenText is set again.
                    activity.spokenText = ""
                    activity.resultTexts = ArrayList()
                    if (activity.resultTexts.isEmpty()) {
                        activity.resultTexts.clear()
                    }
                    // The visible field is emptied last, after the activity's stored text state
                    // has been reset.
                    activity.binding.includeMainView.editTextTextMultiLine.setText("")
                }
            }

            7 -> {
                val activity = mActivity
                if (activity != null) {
                    // Copying is left entirely to the activity's copyText; this binding passes
                    // nothing of its own.
                    activity.copyText()
                }
            }

            // Cases 8 and 9 run the same action, as do 7, 11 and 13, and also 10 and 12.
            8 -> {
                val activity = mActivity
                if (activity != null) {
                    // Both the permission check and the image picking happen inside the activity
                    // method.
                    activity.checkPermissionsAndPickImage()
                }
            }

            9 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.checkPermissionsAndPickImage()
                }
            }

            10 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.shareText()
                }
            }

            11 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.copyText()
                }
            }

            12 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.shareText()
                }
            }

            13 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.copyText()
                }
            }
        }
    }

    /**
     * Bit 0x1 marks an activity change. Listeners need no rebinding for this, because they read
     * mActivity on each click.
     */
    override fun setActivity(activity: MainActivity?) {
        // Assigned before the lock is taken, so a tap handled after this line already acts on the
        // new activity, even before any rebind runs.
        mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        // Notifies observers of the binding property with id 2.
        notifyPropertyChanged(2)
        // Unless bit 0x2 is still pending, the rebind requested here finds only 0x1 and attaches
        // nothing.
        super.requestRebind()
    }

    companion object {
        /**
         * Maps the ids of views found by id to array slots 14 to 22. Slots 0 to 13 hold the tagged
         * views, so mapBindings is given a size of 23 to hold both groups.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each slot number here must match the index the constructor reads. For example,
            // R.id.editTextTextMultiLine goes to slot 18, which the constructor passes on as
            // editTextTextMultiLine.
            sViewsWithIds.put(R.id.mainScroll, 14)
            sViewsWithIds.put(R.id.constraintLayout4, 15)
            sViewsWithIds.put(R.id.constraintLayout, 16)
            sViewsWithIds.put(R.id.mainScrollSecond, 17)
            sViewsWithIds.put(R.id.editTextTextMultiLine, 18)
            sViewsWithIds.put(R.id.switch1, 19)
            sViewsWithIds.put(R.id.textView51, 20)
            sViewsWithIds.put(R.id.linearLayout, 21)
            sViewsWithIds.put(R.id.toolbar, 22)
        }
    }

    /**
     * This runs after the base constructor has assigned every view field, and after mDirtyFlags
     * has been set to -1, because that property is declared above this block. The flag assignment
     * at the end then narrows the flags to 0x2.
     */
    init {
        // Clears the tags used to find these views while mapping, once the views are in the array.
        ib_copy_second.setTag(null)
        ib_scan.setTag(null)
        ib_copy.setTag(null)
        ib_clear.setTag(null)
        ib_share.setTag(null)
        ib_editor.setTag(null)
        ib_mic.setTag(null)
        ib_speak.setTag(null)
        ib_save.setTag(null)
        ib_functions.setTag(null)
        linearMain.setTag(null)
        scanLabel.setTag(null)
        copyLabel.setTag(null)
        shareLabel.setTag(null)
        // Lets a binding lookup on the root view return this instance.
        root.setTag(R.id.dataBinding, this)
        // Each number here selects an onItemClick case, and a number with no case would make its
        // tap do nothing.
        audioPermissionListener = ClickListener(this, 2)
        shareLabelListener = ClickListener(this, 12)
        shareListener = ClickListener(this, 10)
        copyListener = ClickListener(this, 7)
        openAllFunctionsListener = ClickListener(this, 5)
        speakListener = ClickListener(this, 3)
        copySecondListener = ClickListener(this, 13)
        copyLabelListener = ClickListener(this, 11)
        openEditorListener = ClickListener(this, 1)
        scanListener = ClickListener(this, 9)
        scanLabelListener = ClickListener(this, 8)
        this.clearTextListener = ClickListener(this, 6)
        saveListener = ClickListener(this, 4)
        // Marks the listeners for wiring, so they are attached on the first rebind.
        synchronized(this) {
            mDirtyFlags = 0x2.toLong()
        }
        // The rebind is only requested here, so the listeners are attached when the binding next
        // executes, not inside the constructor.
        requestRebind()
    }
}
