/*
 * Binds the currency converter screen to a CurrencyConvertor activity and an amount string, and
 * routes three clickable views into one click handler. The secondary constructor maps 15 views out
 * of the layout, and sViewsWithIds gives views with ids their slot. Init then wires ClickListener
 * instances with positions 1 to 3 and marks everything dirty. Setters store a value, set a dirty
 * bit and request a rebind; executeBindings later reads and clears the bits under the object lock
 * and applies only what changed. onItemClick acts through the bound activity, so clicks do nothing
 * until setCurrencyConvertor supplies one.
 */
package app.ui.binding

import android.app.AlertDialog
import android.content.Context
import android.os.Vibrator
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.CurrencyCopyListener
import app.ui.listener.ClickListener
import com.appodeal.ads.BannerView
import com.ia.helper.CurrencyConvertor
import com.ia.helper.R
import java.util.regex.Pattern

/**
 * The superclass receives views by fixed slots of the bindings array. Slot 4 is not passed up but
 * is cast to Button in init.
 */
class CurrencyConverterBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : CurrencyConvertorBinding(
    bindingComponent,
    root,
    0,
    bindings[14] as BannerView?,
    bindings[9] as CardView?,
    bindings[11] as CardView?,
    bindings[7] as EditText?,
    bindings[2] as TextView?,
    bindings[3] as ImageView?,
    bindings[1] as ImageView?,
    bindings[5] as ConstraintLayout?,
    bindings[10] as Spinner?,
    bindings[12] as Spinner?,
    bindings[0] as ConstraintLayout?,
    bindings[13] as TextView?,
    bindings[8] as TextView?,
    bindings[6] as TextView?
), ClickListener.ClickCallback {
    /**
     * Each callback is a ClickListener made in init that forwards to onItemClick with its own
     * position. They reach the views only when executeBindings sees the rebind-all bit.
     */
    val mCallback8: View.OnClickListener
    
    val mCallback9: View.OnClickListener
    
    val mCallback7: View.OnClickListener

    val convertButton: Button
    
    // Dirty bits: 1 = amount, 2 = currencyConvertor, 4 = rebind everything
    var mDirtyFlags = -1L
    
    /**
     * mapBindings fills a 15-slot array from the root view, and ids listed in sViewsWithIds land
     * at their mapped index. For example, editTextCurrencyConverter lands at 7, which the primary
     * constructor casts to EditText, so both tables must agree.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    // 1: share/copy menu, 2: back, 3: convert
    override fun onItemClick(position: Int, view: View?) {
        // Position 1 shows a two-item dialog of share and copy labels, and CurrencyCopyListener
        // receives the chosen item.
        if (position == 1) {
            val currencyConvertor = this.mCurrencyConvertor
            if (currencyConvertor != null) {
                val builder =
                    AlertDialog.Builder(
                        currencyConvertor!!, R.style.AlertDialogTheme
                    )
                builder.setTitle(currencyConvertor!!.resources.getString(R.string.edit6))
                val menu = arrayOf<CharSequence>(
                    currencyConvertor!!.resources.getString(R.string.share),
                    currencyConvertor!!.resources.getString(R.string.copy)
                )
                builder.setItems(menu, CurrencyCopyListener(currencyConvertor!!))
                val dialog = builder.create()
                dialog.show()
            }
        } else if (position == 2) {
            // Position 2 hands off to the activity's own back handling.
            val currencyConvertor = this.mCurrencyConvertor
            if (currencyConvertor != null) {
                currencyConvertor!!.onBackPressed()
            }
        } else if (position == 3) {
            val currencyConvertor = this.mCurrencyConvertor
            if (currencyConvertor != null) {

                // The amount comes from the activity's binding, not this binding's mAmount, and
                // toString on a null amount yields the text "null".
                val amount: String = currencyConvertor!!.binding.mAmount.toString()

                val pattern: Pattern = Pattern.compile("[0-9]+")

                // matches() needs the whole string to be digits: "150" matches, while "12.5", ""
                // and "null" do not.
                if (pattern.matcher(amount).matches()) {
                    val vibrator =
                        currencyConvertor!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    currencyConvertor!!.funcs.shakeEditTextError(
                        currencyConvertor!!.applicationContext,
                        currencyConvertor!!.binding.editTextCurrencyConverter,vibrator
                    )
                    currencyConvertor!!.messages.showInfoSnackbar(currencyConvertor!!,currencyConvertor!!.resources.getString(R.string.UnitCe))

                } else {
                    var editText = currencyConvertor!!.binding.editTextCurrencyConverter.text
                    // Empty input skips conversion and gets an info snackbar and a shake instead.
                    if (editText.length > 0) {
                        // Equal currencies skip the rate fetch, copy the typed text to the result
                        // view unchanged and bounce it.
                        if (currencyConvertor!!.fromCurrency == currencyConvertor!!.toCurrency) {
                            currencyConvertor!!.binding.finalResultTextView.text =
                                currencyConvertor!!.binding.editTextCurrencyConverter.text
                            currencyConvertor!!.messages.showSuccessSnackbar(
                                currencyConvertor!!, currencyConvertor!!.resources.getString(R.string.succ)
                            )
                            currencyConvertor!!.binding.finalResultTextView.startAnimation(
                                AnimationUtils.loadAnimation(
                                    currencyConvertor!!.applicationContext,
                                    R.anim.bounce
                                )
                            )
                            // The count grows here too, but only the fetch path below compares it.
                            currencyConvertor!!.conversionCount++
                        } else {
                            // A new RateFetchTask is made on each click and kept in rateTask, with
                            // the typed text as its one argument.
                            currencyConvertor!!.rateTask = currencyConvertor!!.RateFetchTask()
                            currencyConvertor!!.rateTask!!.execute(
                                currencyConvertor!!.binding.editTextCurrencyConverter.text.toString()
                            )

                            // The pre-increment compares the count after adding one. Starting from
                            // 0, the sixth conversion on either path raises it to 6 and shows an
                            // interstitial, and every later fetch shows one too.
                            if (++currencyConvertor!!.conversionCount > 5) currencyConvertor!!.adsHandler.showInterstitial(
                                currencyConvertor!!
                            )
                        }

                    } else {
                        currencyConvertor!!.messages.showInfoSnackbar(currencyConvertor!!,currencyConvertor!!.resources.getString(R.string.notext))
                        val vibrator =
                            currencyConvertor!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        currencyConvertor!!.funcs.shakeEditTextError(
                            currencyConvertor!!.applicationContext,
                            currencyConvertor!!.binding.editTextCurrencyConverter,vibrator
                        )
                    }

                }

            }
        }
    }

    /**
     * Clears tags on the bound views and tags the root with this binding under R.id.dataBinding.
     * Setting mDirtyFlags to 4 makes the first executeBindings attach all three listeners and set
     * the result text.
     */
    init {
        this.finalResultTextView.setTag(null)
        this.backView.setTag(null)
        this.shareView.setTag(null)
        this.convertButton = bindings[4] as Button
        this.convertButton.setTag(null)
        this.rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Positions route into onItemClick: back view 2, convert button 3, share view 1.
        this.mCallback8 = ClickListener(this, 2)
        this.mCallback9 = ClickListener(this, 3)
        this.mCallback7 = ClickListener(this, 1)
        synchronized(this) { this.mDirtyFlags = 4L }
        requestRebind()
    }

    /**
     * Bit 2 is not tested in executeBindings, so a new activity only changes what onItemClick
     * sees.
     */
    override fun setCurrencyConvertor(currencyConvertor: CurrencyConvertor?) {
        this.mCurrencyConvertor = currencyConvertor
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2L }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Bit 1 feeds the result text on the next executeBindings.
     */
    override fun setAmount(amount: String?) {
        this.mAmount = amount
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
        notifyPropertyChanged(14)
        requestRebind()
    }


    /**
     * Flags are copied and zeroed under the lock, so a setter running during binding sets bits for
     * the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var amount = this.mAmount
        // Mask 5 covers the amount bit and the rebind-all bit: flags 1 or 4 set the text, while
        // flags 2 alone set nothing.
        val amountDirty = dirtyFlags and 5L
        if ((amountDirty != 0L)) {
            TextViewBindingAdapter.setText(this.finalResultTextView, amount)
        }
        if ((dirtyFlags and 4L) != 0L) {
            this.backView.setOnClickListener(this.mCallback8)
            this.shareView.setOnClickListener(this.mCallback7)
            this.convertButton.setOnClickListener(this.mCallback9)
        }
    }

    /**
     * Returns true whenever any bit is set, such as right after a setter before its rebind runs.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.mDirtyFlags != 0L) {
            return true
        }
        return false }
    }

    /**
     * Drops any pending 1 or 2 bits, which is enough because mask 5 in executeBindings already
     * includes 4.
     */
    public override fun invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 4L }
        requestRebind()
    }

    companion object {

        /**
         * Maps layout view ids to their slots 5 to 14 in the bindings array; slots 0 to 4 are not
         * listed here.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.roundedLayoutCurrencyConvertor, 5)
            sViewsWithIds.put(R.id.textViewResultCurrencyConverter, 6)
            sViewsWithIds.put(R.id.editTextCurrencyConverter, 7)
            sViewsWithIds.put(R.id.textViewCurrencyConverterTo, 8)
            sViewsWithIds.put(R.id.cardViewFirstSpinner, 9)
            sViewsWithIds.put(R.id.spinnerFromCurrency, 10)
            sViewsWithIds.put(R.id.cardViewSecondSpinner, 11)
            sViewsWithIds.put(R.id.spinnerTo, 12)
            sViewsWithIds.put(R.id.textViewCurrencyConverterFrom, 13)
            sViewsWithIds.put(R.id.appodealBannerViewcurrency, 14)
        }
    }
}
