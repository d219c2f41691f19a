/*
 * Connects the unit converter layout to a UnitConverterActivity and to two strings, the unit name
 * and the result. Each setter stores a value, raises one bit of mDirtyFlags, notifies its property
 * id and requests a rebind. executeBindings then snapshots and clears the flags under the lock and
 * redraws only the views whose masks are hit. Three ClickListeners route back, share and convert
 * clicks to onItemClick, which does nothing until the activity is set. A convert click checks the
 * selected units and the typed number, computes the converted value and passes its text to
 * setResult on the activity's binding, and a later rebind shows it.
 */
package app.ui.binding

import android.app.AlertDialog
import android.content.Context
import android.os.Vibrator
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.listeners.UnitCopyListener
import app.model.Conversion
import app.model.UnitType
import app.ui.listener.ClickListener
import com.ia.helper.R
import com.ia.helper.UnitConverterActivity
import java.util.regex.Pattern

/**
 * Callers use the two-argument constructor, which builds the 15-slot array. Each cast throws
 * ClassCastException if the layout holds another view type in that slot, so the layout and the
 * casts must change together.
 */
class UnitConverterActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent, root: View, bindings: Array<Any>
) :
    UnitConverterActivityBinding(
        bindingComponent,
        root,
        0,
        bindings[8] as com.appodeal.ads.BannerView,
        bindings[5] as android.widget.Button,
        bindings[10] as androidx.cardview.widget.CardView,
        bindings[12] as androidx.cardview.widget.CardView,
        bindings[6] as androidx.constraintlayout.widget.ConstraintLayout,
        bindings[14] as android.widget.EditText,
        bindings[1] as android.widget.ImageView,
        bindings[2] as android.widget.ImageView,
        bindings[9] as android.widget.ScrollView,
        bindings[11] as android.widget.Spinner,
        bindings[13] as android.widget.Spinner,
        bindings[4] as android.widget.TextView,
        bindings[7] as android.widget.TextView,
        bindings[3] as android.widget.TextView
    ), ClickListener.ClickCallback {
    /**
     * Starts with all bits set, and init narrows it to 0x8 before the first rebind.
     */
    var mDirtyFlags: Long = -1

    /**
     * The root is kept here because the superclass takes no field for it. init assigns it from
     * slot 0.
     */
    val rootLayout: androidx.constraintlayout.widget.ConstraintLayout

    /**
     * The three listeners are created once and reattached on each full pass. The number in each
     * name equals its source id.
     */
    val mCallback3: View.OnClickListener
    val mCallback1: View.OnClickListener
    val mCallback2: View.OnClickListener

    /**
     * mapBindings walks root and fills slots 0 to 14, using sViewsWithIds for views found by id.
     * The private constructor then casts them.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    init {
        // Tags used only to find views while mapping are cleared so they are not seen as view data
        // afterwards.
        this.convertButton.tag = null
        this.backImage.tag = null
        this.shareImage.tag = null
        // Slot 0 is the tagged root; slots 1 to 5 come from tagged views and slots 6 to 14 from
        // sViewsWithIds.
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.resultText.tag = null
        this.unitText.tag = null
        root.setTag(R.id.dataBinding, this)
        // The number passed here is the sourceId that onItemClick receives: convertButton sends 3,
        // backImage sends 1 and shareImage sends 2.
        mCallback3 = ClickListener(this, 3)
        mCallback1 = ClickListener(this, 1)
        mCallback2 = ClickListener(this, 2)
        synchronized(this) {
            // Only the full-rebind bit is set, and 0x8 is in both text masks, so the first pass
            // attaches the listeners and sets both texts.
            mDirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }

    /**
     * True from construction until the first executeBindings. After that it is true whenever a
     * setter or invalidateAll has run since the last pass.
     */
    override fun hasPendingBindings() = synchronized(this) {
        mDirtyFlags != 0L
    }


    /**
     * Assigning 0x8 replaces any pending bits. Nothing is lost, because 0x8 alone redraws both
     * texts and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }

    override fun setUnitConverterActivity(unitConverterActivity: UnitConverterActivity?) {

        this.mUnitConverterActivity = unitConverterActivity
        synchronized(this) {
            // Bit 0x4 is in neither mask in executeBindings, because the click handlers read
            // mUnitConverterActivity only when a click happens.
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Raises only 0x2, so a pass after this call alone redraws resultText: 0x2 and 0xa gives 0x2,
     * while 0x2 and 0x9 gives 0, so unitText is left untouched.
     */
    override fun setResult(result: String?) {

        this.mResult = result
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * Raises 0x1. If setResult also ran before the pass, the flags are 0x3, which hits both masks
     * (0x1 and 0x2) but not 0x8, so both texts redraw and the listeners are not reattached.
     */
    override fun setUnitName(unitName: String?) {

        this.mUnitName = unitName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell that the variable
     * was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The ids match the ones the setters notify: 1 for the activity, 11 for result and 6 for
        // unitName. A value of the wrong type makes the nullable cast throw ClassCastException
        // instead of returning false.
        when (variableId) {
            1 -> {
                setUnitConverterActivity(variable as UnitConverterActivity?)
            }
            11 -> {
                setResult(variable as String?)
            }
            6 -> {
                setUnitName(variable as String?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * No observable fields are bound, so a field change never requires a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Reading and clearing the flags under one lock means a setter that runs after this
        // snapshot raises its bit again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The fields are read after the lock is released. A setter that runs in between is shown
        // now, and because it raised its bit again, it is drawn once more on the next pass.
        val unitName: String? = mUnitName
        val result: String? = mResult
        // Bit 0x1 marks unitName, 0x2 result, 0x4 the activity and 0x8 a full rebind, so mask 0x9
        // redraws unitText when unitName changed or on a full rebind.
        val unitNameDirty: Long = dirtyFlags and 0x9L
        // Mask 0xa redraws resultText when result changed or on a full rebind.
        val resultDirty: Long = dirtyFlags and 0xaL
        // Listeners are attached only on passes with 0x8, which init and invalidateAll set. Setter
        // bits alone never reattach them.
        if ((dirtyFlags and 0x8.toLong()) != 0L) {

            this.convertButton.setOnClickListener(this.mCallback3)
            this.backImage.setOnClickListener(this.mCallback1)
            this.shareImage.setOnClickListener(this.mCallback2)
        }
        if (resultDirty != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, result)
        }
        if (unitNameDirty != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, unitName)
        }
    }

    // Source ids: 1 = go back, 2 = share/copy dialog, 3 = convert
    override fun onItemClick(sourceId: Int, view: View?) {
        when (sourceId) {

            // Back is delegated to the activity's onBackPressed. The activity reference is copied
            // to a local so the null check and the call see the same object.
            1 -> {
                val unitConverterActivity: UnitConverterActivity? = this.mUnitConverterActivity

                // Clicks do nothing until an activity has been set.
                if (unitConverterActivity != null) {
                    unitConverterActivity.onBackPressed()
                }

            }
            2 -> {
                val unitConverterActivity: UnitConverterActivity? = this.mUnitConverterActivity

                if (unitConverterActivity != null) {
                    run {
                        // The item order fixes the index the listener receives: 0 for share and 1
                        // for copy. A new dialog is built on every click.
                        val builder = AlertDialog.Builder(unitConverterActivity, R.style.AlertDialogTheme)
                        builder.setTitle(unitConverterActivity.resources.getString(R.string.edit6))
                        builder.setItems(arrayOf(unitConverterActivity.resources.getString(R.string.share), unitConverterActivity.resources.getString(R.string.copy)), UnitCopyListener(unitConverterActivity))
                        val dialog : AlertDialog = builder.create()
                        dialog.show()

                    }
                }

            }
            3 -> {
                val unitConverterActivity: UnitConverterActivity? = this.mUnitConverterActivity

                if (unitConverterActivity != null) {
                    run {
                        // getStringExtra returns null when the extra is missing, and Kotlin's
                        // toString() then yields the text "null".
                        val unitName: String = unitConverterActivity.intent.getStringExtra("unit").toString()
                        // Both the from unit and the to unit must resolve to something other than
                        // CHOOSE before the input is checked. Otherwise only a snackbar is shown
                        // and nothing is shaken.
                        if (unitConverterActivity.resolveFromUnit(unitName) != UnitType.CHOOSE && unitConverterActivity.resolveToUnit(unitName) != UnitType.CHOOSE) {
                            // matches() needs the whole text to be empty or a signed decimal
                            // number; anything else takes the UnitCe branch below.
                            if (Pattern.compile("(-?[0-9]*\\.?[0-9]+)?").matcher(unitConverterActivity.binding.editTextNumber.text.toString()).matches()) {
                                if (unitConverterActivity.binding.editTextNumber.text.toString().isNotEmpty()) {
                                    // The name is compared in order with the Unit1 to Unit20
                                    // strings, and the first equal one wins. Any other name
                                    // becomes TORQUE.
                                    val unit: Conversion.Category = when (unitName) {
                                        unitConverterActivity.getString(R.string.Unit1) -> Conversion.Category.ANGLE
                                        unitConverterActivity.getString(R.string.Unit2) -> Conversion.Category.AREA
                                        unitConverterActivity.getString(R.string.Unit3) -> Conversion.Category.DATA
                                        unitConverterActivity.getString(R.string.Unit4) -> Conversion.Category.ENERGY
                                        unitConverterActivity.getString(R.string.Unit5) -> Conversion.Category.FORCE
                                        unitConverterActivity.getString(R.string.Unit6) -> Conversion.Category.LENGTH
                                        unitConverterActivity.getString(R.string.Unit7) -> Conversion.Category.MASS
                                        unitConverterActivity.getString(R.string.Unit8) -> Conversion.Category.VOLUME
                                        unitConverterActivity.getString(R.string.Unit9) -> Conversion.Category.VOLTAGE
                                        unitConverterActivity.getString(R.string.Unit10) -> Conversion.Category.WORK
                                        unitConverterActivity.getString(R.string.Unit11) -> Conversion.Category.SPEED
                                        unitConverterActivity.getString(R.string.Unit12) -> Conversion.Category.TEMPERATURE
                                        unitConverterActivity.getString(R.string.Unit13) -> Conversion.Category.TIME
                                        unitConverterActivity.getString(R.string.Unit14) -> Conversion.Category.ACCELERATION
                                        unitConverterActivity.getString(R.string.Unit15) -> Conversion.Category.CURRENT
                                        unitConverterActivity.getString(R.string.Unit16) -> Conversion.Category.ELECTRIC_CHARGE
                                        unitConverterActivity.getString(R.string.Unit17) -> Conversion.Category.LUMINANCE
                                        unitConverterActivity.getString(R.string.Unit18) -> Conversion.Category.LUMINOUS_FLUX
                                        unitConverterActivity.getString(R.string.Unit19) -> Conversion.Category.PRESSURE
                                        unitConverterActivity.getString(R.string.Unit20) -> Conversion.Category.TEMPERATURE_GRADIENT
                                        else -> Conversion.Category.TORQUE
                                    }
                                    // The converter is built from the category and the from unit
                                    // only. The to unit is resolved again inside the calculation
                                    // below.
                                    val converter: Conversion = Conversion(unit, unitConverterActivity.resolveFromUnit(unitName))
                                    // Only signed decimal numbers reach this line, so parsing
                                    // never throws, and a very long digit string becomes Infinity
                                    // rather than an error.
                                    val fromValue: Double = unitConverterActivity.binding.editTextNumber.text.toString().toDouble()

                                    // With every offset 0, the expression reduces to fromValue
                                    // times the from factor times converter.to's factor, divided
                                    // by toUnit's factor. For example, 2 with factors 1000, 1 and
                                    // 1 gives 2000.0. Offsets are added before multiplying, and
                                    // toUnit's offset is subtracted at the end.
                                    val resultValue = run {
                                        val toUnit = unitConverterActivity.resolveToUnit(unitName)
                                        // Throws IllegalArgumentException when the categories
                                        // differ, and nothing in this click handler catches it.
                                        require(toUnit.definition.category == converter.to.category) { "units have to be of the same type" }
                                        (((fromValue + converter.from.definition.offset.toDouble()) * converter.from.definition.factor.toDouble() + converter.to.offset.toDouble()) * converter.to.factor.toDouble() / toUnit.definition.factor.toDouble()) - toUnit.definition.offset.toDouble()
                                    }
                                    // The counter is read before it is incremented, so once it is
                                    // above 8 every later successful conversion shows an
                                    // interstitial.
                                    if (unitConverterActivity.conversionCount > 8) {
                                        unitConverterActivity.adsHandler.showInterstitial(unitConverterActivity)
                                    }
                                    // Counting happens only on a successful conversion. The
                                    // empty-input and invalid-input branches leave conversionCount
                                    // unchanged. The result then goes to setResult as Double text,
                                    // such as "2000.0" or "Infinity".
                                    unitConverterActivity.conversionCount++
                                    unitConverterActivity.binding.setResult(resultValue.toString())
                                    unitConverterActivity.binding.resultText.startAnimation(AnimationUtils.loadAnimation(unitConverterActivity.applicationContext, R.anim.bounce))
                                    unitConverterActivity.messages.showSuccessSnackbar(unitConverterActivity, unitConverterActivity.getString(R.string.succ))
                                } else {
                                    // The cast fails if the device returns no vibrator service.
                                    val vibrator = unitConverterActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    // Reached when the text passed the pattern but is empty. The
                                    // number field is shaken and the notext message is shown.
                                    unitConverterActivity.funcs.shakeEditTextError(unitConverterActivity.applicationContext, unitConverterActivity.binding.editTextNumber, vibrator)
                                    unitConverterActivity.messages.showInfoSnackbar(unitConverterActivity, unitConverterActivity.getString(R.string.notext))
                                }

                            } else {

                                // Reached when the pattern fails, as with "5." or "abc". The shake
                                // is the same as in the empty case, but the message differs.
                                val vibrator = unitConverterActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                unitConverterActivity.funcs.shakeEditTextError(unitConverterActivity.applicationContext, unitConverterActivity.binding.editTextNumber, vibrator)
                                unitConverterActivity.messages.showInfoSnackbar(unitConverterActivity, unitConverterActivity.getString(R.string.UnitCe))

                            }
                        } else {
                            // Shown when either resolved unit is CHOOSE. The number field is left
                            // alone.
                            unitConverterActivity.messages.showInfoSnackbar(unitConverterActivity, unitConverterActivity.getString(R.string.UnitCselectsome))
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Each index here must match the slot cast in the primary constructor, and the 15 passed
         * to mapBindings must exceed the largest index.
         */
        val sViewsWithIds = SparseIntArray()

        /**
         * Filled when the class is initialized, so the table is ready before the two-argument
         * constructor passes it to mapBindings.
         */
        init {
            sViewsWithIds.put(R.id.constraintLayout5, 6)
            sViewsWithIds.put(R.id.textView47res, 7)
            sViewsWithIds.put(R.id.appodealBannerViewunit, 8)
            sViewsWithIds.put(R.id.scrollviewswipetogoback, 9)
            sViewsWithIds.put(R.id.cardView2s, 10)
            sViewsWithIds.put(R.id.spinnerFrom, 11)
            sViewsWithIds.put(R.id.cardView2sf, 12)
            sViewsWithIds.put(R.id.spinnerTo, 13)
            sViewsWithIds.put(R.id.editTextNumber, 14)
        }
    }

}
