/*
 * Binds the QR creation screen to a QRcodeCreator. Three views get ClickListener instances whose
 * ids route into onItemClick, and the dirty-flag methods attach those listeners on the first
 * rebind after init. Id 1 goes back, id 2 opens a yes/no save dialog, and id 3 encodes the text
 * field into a QR bitmap shown in qrPlaceHolder. The handlers read and change state on the bound
 * QRcodeCreator, including its counter, and do nothing until setQrCreator has supplied one.
 */
package app.ui.binding

import android.content.Context
import android.os.Vibrator
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidmads.library.qrgenearator.QRGEncoder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.listeners.QrSaveCancelListener
import app.listeners.QrSaveClickListener
import app.ui.listener.ClickListener
import com.google.zxing.WriterException
import com.ia.helper.QRcodeCreator
import com.ia.helper.R

class QrCodeActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : QrCreateBinding(
    bindingComponent, root, 0,
    bindings[3] as Button?,
    bindings[1] as ImageButton?,
    bindings[2] as ImageView?,
    bindings[5] as EditText?,
    bindings[9] as ImageView?,
    bindings[7] as ScrollView?,
    bindings[8] as RelativeLayout?,
    bindings[4] as ConstraintLayout?,
    bindings[6] as Toolbar?
), ClickListener.ClickCallback {

    /**
     * Maps ten views: index 0 is the root, 4 to 9 come from sViewsWithIds, and 1 to 3 are the
     * views whose tags init clears.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)
    )

    val rootLayout: ConstraintLayout
    /**
     * -1 sets every bit until invalidateAll in init narrows it to 0x2.
     */
    var mDirtyFlags: Long = -1

    val saveListener: View.OnClickListener
    val backListener: View.OnClickListener
    val generateListener: View.OnClickListener

    init {
        createButton.tag = null
        backButton.tag = null
        saveImage.tag = null

        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        root.setTag(R.id.dataBinding, this)

        // Ids: 2 saves, 1 goes back, 3 generates; they must match the branches of onItemClick.
        saveListener = ClickListener(this, 2)
        backListener = ClickListener(this, 1)
        generateListener = ClickListener(this, 3)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.rounded_qrCode_layout, 4)
            sViewsWithIds.put(R.id.qrInput, 5)
            sViewsWithIds.put(R.id.toolbar6, 6)
            sViewsWithIds.put(R.id.qrcreateorswipetogoback, 7)
            sViewsWithIds.put(R.id.root_qr, 8)
            sViewsWithIds.put(R.id.qrPlaceHolder, 9)
        }
    }

    override fun onItemClick(position: Int, item: View) {
        when (position) {
            1 -> qrCreator?.let {
                qrCreator!!.onBackPressed()
            }
            2 -> qrCreator?.let {
                // Yes is handled by a QrSaveClickListener built on the current creator, and no by
                // QrSaveCancelListener.
                val dialog = AlertDialog.Builder(qrCreator!!, R.style.AlertDialogTheme)
                dialog.setTitle(qrCreator!!.resources.getString(R.string.save))
                dialog.setMessage(qrCreator!!.resources.getString(R.string.saveg))
                dialog.setPositiveButton(
                    qrCreator!!.resources.getString(R.string.yes),
                    QrSaveClickListener(qrCreator!!)
                )
                dialog.setNegativeButton(
                    qrCreator!!.resources.getString(R.string.no),
                    QrSaveCancelListener
                )
                dialog.show()
            }
            3 -> qrCreator?.let {
                val data: String = qrCreator!!.binding.qrInput.text.toString()
                // Empty input shakes the field and shows R.string.notext; nothing is encoded and
                // counter is left unchanged.
                if (data.isEmpty()) {
                    val vibrator = qrCreator!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    qrCreator!!.funcs.shakeEditTextRounded(
                        qrCreator!!.applicationContext,
                        qrCreator!!.binding.qrInput, vibrator
                    )
                    val noText = qrCreator!!.resources.getString(R.string.notext)
                    qrCreator!!.messages.showInfoSnackbar(qrCreator!!, noText)
                } else {
                    // If encodeAsBitmap throws WriterException, the display, animation, keyboard
                    // hiding and counter update below are all skipped.
                    val qrgEncoder = QRGEncoder(data, null, "TEXT_TYPE", 500)
                    try {
                        val bitmap = qrgEncoder.encodeAsBitmap()
                        qrCreator!!.binding.qrPlaceHolder.setImageBitmap(bitmap)
                        val animation =
                            AnimationUtils.loadAnimation(qrCreator!!.applicationContext, R.anim.bounce)
                        qrCreator!!.binding.qrPlaceHolder.startAnimation(animation)
                        qrCreator!!.funcs.hideKeyboard(qrCreator!!)
                        qrCreator!!.let {
                            // The increment comes before the check, so the interstitial is
                            // requested whenever the new count is above 1. Starting from 0, the
                            // first encode makes 1 and skips it, and the second makes 2 and
                            // requests it.
                            qrCreator!!.counter++
                            if (qrCreator!!.counter > 1) {
                                qrCreator!!.adsHandler.showInterstitial(qrCreator!!)
                            }
                        }
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Bit 0x2 attaches the three listeners; bit 0x1 from setQrCreator changes no view, since the
     * handlers read qrCreator when clicked.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags and 0x2L != 0L) {
            createButton.setOnClickListener(generateListener)
            backButton.setOnClickListener(backListener)
            saveImage.setOnClickListener(saveListener)
        }
    }

    /**
     * Overwrites the flags with 0x2, then schedules executeBindings through requestRebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Stores the creator, sets bit 0x1 and notifies property id 1 before asking for a rebind.
     */
    override fun setQrCreator(qrCreator: QRcodeCreator?) {
        this.qrCreator = qrCreator
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
}
