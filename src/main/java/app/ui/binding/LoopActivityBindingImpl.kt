/*
 * Wires the loop screen's views to a LoopActivity through Android data binding, and routes clicks
 * on four views to one callback keyed by an integer id. The constructor maps twelve views, and the
 * init block builds one ClickListener per id. init then calls invalidateAll, which sets the dirty
 * bit that makes executeBindings attach those listeners on the next rebind. onItemClick reads and
 * writes state on the bound activity: id 1 builds listofloops and label from the two text fields,
 * ids 2 and 4 share or copy label, and id 3 goes back. Clicks do nothing until setLoopActivity has
 * supplied an activity.
 */
package app.ui.binding

import android.content.Context
import android.os.Vibrator
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ClickListener
import com.ia.helper.LoopActivity
import com.ia.helper.R
import java.util.regex.Pattern

/**
 * The bindings array is indexed by mapBindings: index 0 is the root layout, 5 to 11 are the views
 * listed in sViewsWithIds, and 1 to 4 are the views whose tags init clears. The casts here must
 * follow the superclass constructor's parameter order, not index order.
 */
class LoopActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : LoopActivityBinding(
    bindingComponent, root, 0,
    bindings[1] as Button?,
    bindings[6] as ConstraintLayout?,
    bindings[8] as EditText?,
    bindings[7] as EditText?,
    bindings[3] as ImageView?,
    bindings[2] as ImageView?,
    bindings[4] as ImageView?,
    bindings[11] as RecyclerView?,
    bindings[9] as TextView?,
    bindings[10] as TextView?,
    bindings[5] as Toolbar?
), ClickListener.ClickCallback {

    /**
     * mapBindings walks the root view into a 12-slot array, putting each view whose id is in
     * sViewsWithIds at its mapped index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    val rootLayout: ConstraintLayout

    /**
     * Starts at -1 so every bit is set until invalidateAll in init narrows it to 0x2.
     */
    var mDirtyFlags: Long = -1

    /**
     * Each listener is a ClickListener that hands its fixed id back to onItemClick, so the ids
     * given in init must match the when branches there.
     */
    val generateListener: View.OnClickListener
    val backListener: View.OnClickListener
    val shareListener: View.OnClickListener
    val copyListener: View.OnClickListener

    init {
        // Clearing these tags after mapping, and tagging the root with R.id.dataBinding, lets the
        // binding be found again from the root view.
        button.tag = null
        backImage.tag = null
        shareImage.tag = null
        copyImage.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        root.setTag(R.id.dataBinding, this)

        // Ids: 1 generates, 3 goes back, 2 shares, 4 copies.
        generateListener = ClickListener(this, 1)
        backListener = ClickListener(this, 3)
        shareListener = ClickListener(this, 2)
        copyListener = ClickListener(this, 4)
        // Must run after the listeners are assigned, because the rebind it requests attaches them
        // in executeBindings.
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // view ids mapped to their index in the bindings array
            sViewsWithIds.put(R.id.toolbar4, 5)
            sViewsWithIds.put(R.id.constraintLayout5, 6)
            sViewsWithIds.put(R.id.editTextTextPersonName2, 7)
            sViewsWithIds.put(R.id.editTextNumberPassword, 8)
            sViewsWithIds.put(R.id.textView7, 9)
            sViewsWithIds.put(R.id.textView8, 10)
            sViewsWithIds.put(R.id.looprecyclerview, 11)
        }
    }

    /**
     * position is the id the clicked view's ClickListener was built with in init, not an adapter
     * position.
     */
    override fun onItemClick(position: Int, item: View) {
        when (position) {
            1 -> {
                loopActivity?.let {
                    // matches() needs the whole text to be digits, so signs, spaces and decimal
                    // points fail, and so does a count beyond the Int range.
                    val regex = "[0-9]+"
                    val pattern: Pattern = Pattern.compile(regex)
                    val isNumeric =
                        pattern.matcher(loopActivity!!.binding.editTextNumberPassword.text.toString()).matches()
                                && loopActivity!!.binding.editTextNumberPassword.text.toString().toIntOrNull() != null

                    // The empty checks come before isNumeric is used. The name field is tested
                    // first, so when both fields are empty only the name field shakes, only
                    // R.string.loopb shows, and the handler returns.
                    if (loopActivity!!.binding.editTextTextPersonName2.text.toString().isEmpty()
                        || loopActivity!!.binding.editTextNumberPassword.text.toString().isEmpty()
                    ) {
                        if (loopActivity!!.binding.editTextTextPersonName2.text.toString().isEmpty()) {
                            val vibrator =
                                loopActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            loopActivity!!.funcs.shakeEditTextRounded(
                                loopActivity!!.applicationContext,
                                loopActivity!!.binding.editTextTextPersonName2, vibrator
                            )
                            loopActivity!!.messages.showInfoSnackbar(
                                loopActivity!!,
                                loopActivity!!.getString(
                                    R.string.loopb
                                )
                            )
                            return
                        }
                        if (loopActivity!!.binding.editTextNumberPassword.text.toString().isEmpty()) {
                            val vibrator =
                                loopActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            loopActivity!!.funcs.shakeEditTextRounded(
                                loopActivity!!.applicationContext,
                                loopActivity!!.binding.editTextNumberPassword, vibrator
                            )
                            loopActivity!!.messages.showInfoSnackbar(
                                loopActivity!!,
                                loopActivity!!.getString(
                                    R.string.loopa
                                )
                            )
                            return
                        }
                    } else {
                        // Reached only when both fields are non-empty; a count with non-digits or
                        // too many digits goes to the else branch below.
                        if (isNumeric) {
                            // Each generate replaces the layout manager and the list, so earlier
                            // results are dropped rather than appended to.
                            loopActivity!!.binding.looprecyclerview.layoutManager =
                                LinearLayoutManager(loopActivity!!.applicationContext)
                            loopActivity!!.listofloops = ArrayList()
                            loopActivity!!.listofloops.clear()
                            val name =
                                loopActivity!!.binding.editTextTextPersonName2.text.toString()
                            val timesToLoop =
                                loopActivity!!.binding.editTextNumberPassword.text.toString().toInt()
                            // A count of 0 passes isNumeric because "0" matches, but 1..0 is an
                            // empty range, so the list and label end up empty.
                            for (i in 1..timesToLoop) {
                                loopActivity!!.listofloops.add(name)
                            }
                            // label is rebuilt with "\n\r" after every entry, so it holds the
                            // list shown. Generating "ab" with count 2 gives "ab\n\rab\n\r".
                            loopActivity!!.label = ""
                            for (holder: String in loopActivity!!.listofloops) {
                                loopActivity!!.label += "$holder\n\r"
                            }
                            // A new adapter is built over the rebuilt list each time.
                            loopActivity!!.binding.looprecyclerview.adapter = loopActivity!!.LoopAdapter(
                                loopActivity!!.applicationContext, loopActivity!!.listofloops
                            )
                        } else {
                            // On an invalid count the count field shakes and R.string.UnitCe
                            // shows; listofloops and label keep their earlier values.
                            val vibrator =
                                loopActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            loopActivity!!.funcs.shakeEditTextRounded(
                                loopActivity!!.applicationContext,
                                loopActivity!!.binding.editTextNumberPassword, vibrator
                            )
                            val noNumericOnly =
                                loopActivity!!.resources.getString(R.string.UnitCe)
                            loopActivity!!.messages.showInfoSnackbar(
                                loopActivity!!, noNumericOnly
                            )
                        }
                    }
                }
            }
            2 -> loopActivity?.let {
                // An empty label, as left by a count of 0, shows R.string.notext instead of
                // opening a share.
                if (loopActivity!!.label != "") {
                    loopActivity!!.funcs.shareText(loopActivity!!, loopActivity!!.label)
                    loopActivity!!.funcs.hideKeyboard(loopActivity!!)
                } else {
                    val noText = loopActivity!!.resources.getString(R.string.notext)
                    loopActivity!!.messages.showInfoSnackbar(loopActivity!!, noText)
                }
            }
            // A null activity makes this a no-op, like the other branches.
            3 -> loopActivity?.onBackPressed()
            4 -> loopActivity?.let {
                // Same empty check as sharing. On success it copies the text, hides the keyboard,
                // shows the success message and then calls adsHandler.showInterstitial, in that
                // order.
                if (loopActivity!!.label != "") {
                    loopActivity!!.funcs.copyToClipboard(
                        loopActivity!!.applicationContext, loopActivity!!.label
                    )
                    loopActivity!!.funcs.hideKeyboard(loopActivity!!)
                    val copy = loopActivity!!.resources.getString(R.string.copytext)
                    loopActivity!!.messages.showSuccessSnackbar(loopActivity!!, copy)
                    loopActivity!!
                        .adsHandler
                        .showInterstitial(loopActivity!!)
                } else {
                    val noText = loopActivity!!.resources.getString(R.string.notext)
                    loopActivity!!.messages.showInfoSnackbar(loopActivity!!, noText)
                }
            }
        }
    }

    /**
     * The flags are read and cleared together under the lock, so a bit set after the read stays
     * pending for the next pass. Only bit 0x2 changes views here; bit 0x1 from setLoopActivity
     * needs no view update, since the click handlers read loopActivity when they run.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags and 0x2L != 0L) {
            button.setOnClickListener(generateListener)
            backImage.setOnClickListener(backListener)
            shareImage.setOnClickListener(shareListener)
            copyImage.setOnClickListener(copyListener)
        }
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing, then schedules executeBindings through
     * requestRebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * True while any dirty bit is still set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Stores the activity, sets bit 0x1 and notifies property id 1 before asking for a rebind.
     */
    override fun setLoopActivity(loopActivity: LoopActivity?) {
        this.loopActivity = loopActivity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
}
