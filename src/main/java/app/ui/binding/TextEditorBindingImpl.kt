/*
 * Connects the text editor screen's layout to a TextEditor. The views are mapped into a 20-slot
 * array, ten of them get click listeners, and every click is routed through onItemClick to the
 * TextEditor held by the binding. The two-argument constructor builds the array. init then clears
 * view tags, creates the listeners with fixed ids and sets dirty bit 2, and the rebind it requests
 * lets executeBindings attach them. dirtyFlags is the only shared state and is read and written
 * under synchronized(this). Clicks do nothing until setTextEditor supplies an editor, and id 10
 * runs a case-insensitive search and replace on the title field.
 */
package app.ui.binding

import android.content.Context
import android.os.Vibrator
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.listener.ClickListener
import com.ia.helper.R
import com.ia.helper.TextEditor
import java.util.Locale

/**
 * Slots 0 to 10 of bindings hold the tagged views that get listeners, and slots 11 to 19 hold the views
 * keyed in VIEW_INDEXES, so every index cast here must match that table and the array size of 20.
 */
class TextEditorBindingImpl private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : TextEditorBinding(component, view, 0, bindings[9] as ImageView, bindings[10] as Button, bindings[12] as ConstraintLayout, bindings[4] as ImageView, bindings[1] as ImageView, bindings[19] as EditText, bindings[14] as EditText, bindings[15] as EditText, bindings[13] as LinearLayout, bindings[3] as ImageView, bindings[18] as ScrollView, bindings[2] as ImageView, bindings[16] as TextView, bindings[17] as TextView, bindings[11] as Toolbar), ClickListener.ClickCallback {

    /**
     * Callers use this constructor. mapBindings fills the 20 slots from the view tree, using
     * VIEW_INDEXES for views located by id, and the private constructor then casts them.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, VIEW_INDEXES))

    /**
     * Bit 1 marks a new textEditor and bit 2 marks that listeners must be attached. The value
     * starts at -1 so pending bindings report true until init sets it.
     */
    var dirtyFlags = -1L
    /**
     * These five views have no field in the superclass, so they are kept here and assigned in init
     * from slot 0 and slots 5 to 8.
     */
    val rootLayout: ConstraintLayout
    val speechLabel: TextView
    val countLabel: TextView
    val copyLabel: TextView
    val shareLabel: TextView
    /**
     * Each listener is created once in init with a fixed id and reused, so executeBindings
     * reattaches the same instance on every full pass.
     */
    val backListener: View.OnClickListener
    val copyLabelListener: View.OnClickListener
    val countLabelListener: View.OnClickListener
    val copyListener: View.OnClickListener
    val shareListener: View.OnClickListener
    val replaceListener: View.OnClickListener
    val shareLabelListener: View.OnClickListener
    val speechLabelListener: View.OnClickListener
    val speechListener: View.OnClickListener
    val countListener: View.OnClickListener

    /**
     * Clears the binding tags on mapped views and stores this binding on the root view so it can
     * be found from that view.
     */
    init {
        backImage.tag = null
        replaceButton.tag = null
        copyImage.tag = null
        countImage.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        speechLabel = bindings[5] as TextView
        speechLabel.tag = null
        countLabel = bindings[6] as TextView
        countLabel.tag = null
        copyLabel = bindings[7] as TextView
        copyLabel.tag = null
        shareLabel = bindings[8] as TextView
        shareLabel.tag = null
        speechImage.tag = null
        shareImage.tag = null
        view.setTag(R.id.dataBinding, this)
        // Icons and labels share an action through two ids: 1 and 6 show text options, 2 and 8
        // share, 3 and 5 open the speech menu, and 4 and 7 copy. Id 9 is back and 10 is replace.
        backListener = ClickListener(this, 9)
        copyLabelListener = ClickListener(this, 7)
        countLabelListener = ClickListener(this, 6)
        copyListener = ClickListener(this, 4)
        shareListener = ClickListener(this, 2)
        replaceListener = ClickListener(this, 10)
        shareLabelListener = ClickListener(this, 8)
        speechLabelListener = ClickListener(this, 5)
        speechListener = ClickListener(this, 3)
        countListener = ClickListener(this, 1)
        // Setting only bit 2 makes the first executeBindings attach every listener.
        synchronized( this) {
            dirtyFlags = 2
        }
        // Requesting the rebind here schedules the pass that sees bit 2 and attaches the
        // listeners.
        requestRebind()
    }

    /**
     * Positions are the ids given to the ClickListeners in init. Each case copies textEditor to a
     * local so the null check and the call use the same reference.
     */
    override fun onItemClick(position: Int, view: View) {
        // A position outside 1 to 10 matches no case and is ignored, as is any click while
        // textEditor is null.
        when (position) {
            1 -> {
                val textEditor = textEditor
                textEditor?.showTextOptions()
            }
            2 -> {
                val textEditor = textEditor
                textEditor?.shareText()
            }
            3 -> {
                val textEditor = textEditor
                textEditor?.showSpeechMenu()
            }
            4 -> {
                val textEditor = textEditor
                textEditor?.copyText()
            }
            5 -> {
                val textEditor = textEditor
                textEditor?.showSpeechMenu()
            }
            6 -> {
                val textEditor = textEditor
                textEditor?.showTextOptions()
            }
            7 -> {
                val textEditor = textEditor
                textEditor?.copyText()
            }
            8 -> {
                val textEditor = textEditor
                textEditor?.shareText()
            }
            9 -> {
                val textEditor = textEditor
                textEditor?.onBackPressed()
            }
            // An empty title only shakes the title field and shows a snackbar.
            10 -> {
                val textEditor = textEditor
                if (textEditor != null) {
                    // The title is read through textEditor.binding at click time, so its current
                    // text decides the branch. Text made only of spaces is not empty and passes
                    // this check.
                    if (textEditor.binding.editTextTextPersonName4.text.toString()
                                    .isEmpty()) {
                        val vibrator = textEditor.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        textEditor.funcs.shakeEditTextError(textEditor.applicationContext, textEditor.binding.editTextTextPersonName4, vibrator)
                        textEditor.messages.showInfoSnackbar(textEditor, textEditor.resources.getString(R.string.notext))
                    } else {

                        val title = textEditor.binding.editTextTextPersonName4.text.toString()
                        // The replacement text may be empty, in which case every match is deleted:
                        // title "a-b-c" with "-" and "" becomes "abc".
                        val swords = textEditor.binding.searchEdit.text.toString()
                        val nwords = textEditor.binding.replaceEdit.text.toString()

                        // The contains check lowercases both strings with the default locale, then
                        // the replacement uses ignoreCase. For example, title "Hello World" with
                        // "world" and "there" becomes "Hello there".
                        val loc = Locale.getDefault()
                        val titleLower = title.lowercase(loc)
                        val swordsLower = swords.lowercase(loc)

                        // An empty search text always takes the error branch, so it never reaches
                        // the replace call.
                        if (swords.isNotEmpty() && titleLower.contains(swordsLower)) {
                            // Every occurrence is replaced, not just the first: "Cat cat" with
                            // search "CAT" and replacement "dog" gives "dog dog".
                            val newTitle = title.replace(swords, nwords, true)
                            textEditor.binding.editTextTextPersonName4.setText(newTitle)
                            textEditor.binding.editTextTextPersonName4.startAnimation(AnimationUtils.loadAnimation(textEditor.applicationContext, R.anim.bounce))
                            // The keyboard is hidden only after a successful replace. replaceCount
                            // is then raised before its check, so the first two successful
                            // replaces show nothing, and the third and each later one show an
                            // interstitial. Failed attempts never count.
                            textEditor.funcs.hideKeyboard(textEditor)

                            // Display Interstitial Ad
                            textEditor.replaceCount++
                            if (textEditor.replaceCount > 2) {
                                textEditor.adsHandler.showInterstitial(textEditor)
                            }

                        } else {
                            // Reached when the search text is empty or is not found in the title.
                            // Here the search field, not the title, is shaken.
                            val vibrator = textEditor.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            textEditor.funcs.shakeEditTextError(textEditor.applicationContext, textEditor.binding.searchEdit, vibrator)
                            textEditor.messages.showInfoSnackbar(textEditor, textEditor.resources.getString(R.string.edit13))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after requestRebind. Its only work is attaching listeners, so a pass with only bit 1
     * set changes no view.
     */
    public override fun executeBindings() {
        var j: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // requests another pass instead of being lost.
            j = dirtyFlags
            dirtyFlags = 0
        }
        // setTextEditor only sets bit 1, so listeners are attached once. They read textEditor at
        // click time and do not need rebinding.
        if (j and 2L != 0L) {
            backImage.setOnClickListener(backListener)
            replaceButton.setOnClickListener(replaceListener)
            copyImage.setOnClickListener(copyListener)
            countImage.setOnClickListener(countListener)
            speechLabel.setOnClickListener(speechLabelListener)
            countLabel.setOnClickListener(countLabelListener)
            copyLabel.setOnClickListener(copyLabelListener)
            shareLabel.setOnClickListener(shareLabelListener)
            speechImage.setOnClickListener(speechListener)
            shareImage.setOnClickListener(shareListener)
        }
    }

    /**
     * Reads under the same lock as the writers. It stays true from construction until the first
     * executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized( this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigning 2 rather than OR-ing drops a pending bit 1, which executeBindings never tests, and
     * makes the next pass attach the listeners again.
     */
    override fun invalidateAll() {
        synchronized( this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Notifies observers of property id 1 as well as scheduling a rebind.
     */
    override fun setTextEditor(textEditor: TextEditor?) {
        // The field is set before the flags and the notification, so a click that arrives after
        // this line already reaches the new editor. Passing null disables every click handler.
        this.textEditor = textEditor
        synchronized( this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    companion object {

        /**
         * Maps non-tagged view ids to array slots 11 to 19, which must match the constructor
         * casts.
         */
        @JvmField
        val VIEW_INDEXES = SparseIntArray()

        /**
         * Runs when the class is initialized, before the secondary constructor can pass
         * VIEW_INDEXES to mapBindings. Each id maps to one fixed slot.
         */
        init {
            VIEW_INDEXES.put(R.id.toolbar9, 11)
            VIEW_INDEXES.put(R.id.constraintLayout6, 12)
            VIEW_INDEXES.put(R.id.linearLayout4, 13)
            VIEW_INDEXES.put(R.id.editTextTextPersonName5, 14)
            VIEW_INDEXES.put(R.id.editTextTextPersonName6, 15)
            VIEW_INDEXES.put(R.id.textView16, 16)
            VIEW_INDEXES.put(R.id.textView18, 17)
            VIEW_INDEXES.put(R.id.scrollviewswipetogibacktexteditor, 18)
            VIEW_INDEXES.put(R.id.editTextTextPersonName4, 19)
        }
    }
}
