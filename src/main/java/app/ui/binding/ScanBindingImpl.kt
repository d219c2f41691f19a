/*
 * Drives the scanner screen: it attaches five click listeners, shows the scan result as the text
 * of copyButton, and routes taps to the bound QRcodeReader. The constructor maps six slots by
 * position, keeps slots 0 and 4 itself, builds listeners numbered 1 to 5, and sets bit 0x4 so the
 * first rebind wires them. setScanResult marks 0x2, so only the text is reapplied. setQrReader
 * marks 0x1, which executeBindings never acts on, because taps read qrReader when they arrive.
 */
package app.ui.binding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.listener.ClickListener
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.ia.helper.QRcodeReader
import com.ia.helper.R

/**
 * Binding for the scanner screen. Bit 0x1 is qrReader, 0x2 is scanResult and 0x4 is listener
 * wiring.
 */
class ScanBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) :
    ScanBinding(
        bindingComponent,
        root,
        0,
        bindings[3] as ImageView?,
        bindings[2] as TextView?,
        bindings[1] as CodeScannerView?,
        bindings[5] as ImageView?
    ), ClickListener.ClickCallback {

    // Maps the layout's views into an array by their position in the layout
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Starts with every bit set. init overwrites it with 0x4 before the first rebind, since this
     * property is declared above the init block.
     */
    var mDirtyFlags: Long = -1L
    val copyListener: View.OnClickListener
    val rootLayout: ConstraintLayout
    val scanLabel: TextView
    val scanListener: View.OnClickListener
    val scanLabelListener: View.OnClickListener
    val previewListener: View.OnClickListener
    val galleryListener: View.OnClickListener
    /**
     * Setting 0x4 alone also reapplies scanResult, because 0x4 is within the 0x6 mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The value is read after the flags are cleared, so a setScanResult that lands between the
        // two steps still leaves 0x2 set and is applied again on the next pass.
        val scanResult = this.scanResult
        // The result is applied when either the scanResult bit or the wiring bit is set. For
        // example, flags 0x4 and 0x6 give 0x4, which is non-zero.
        val temp = dirtyFlags and 0x6.toLong()
        if (dirtyFlags and 0x4L != 0L) {
            scanButton.setOnClickListener(scanListener)
            scanLabel.setOnClickListener(scanLabelListener)
            copyButton.setOnClickListener(copyListener)
            scannerView.setOnClickListener(previewListener)
            galleryButton.setOnClickListener(galleryListener)
        }
        if (temp != 0L) {
            // The binding adapter gets scanResult as it is, null included. A flags value of 0x1
            // alone skips this call.
            TextViewBindingAdapter.setText(copyButton, scanResult)
        }
    }

    /**
     * Sets bit 0x2 only, so the listeners are not wired again.
     */
    override fun setScanResult(ScanResult: String?) {
        scanResult = ScanResult
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2.toLong()
        }
        // Observers of property id 5 are notified before the rebind is requested.
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun onItemClick(n: Int, view: View) {
        when (n) {
            1 -> {
                // Every case is a no-op while qrReader is null.
                qrReader?.let {
                    // Each tap builds a new CodeScanner over the reader's scannerView and starts
                    // its preview.
                    CodeScanner(
                        it.applicationContext,
                        it.binding.scannerView
                    ).startPreview()
                }
            }

            2 -> {
                qrReader?.let {
                    // The clipboard manager is taken from the reader's own system services.
                    val manager =
                        it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // A null binding.scanResult is copied as the text "null" by the string
                    // template.
                    manager.setPrimaryClip(
                        ClipData.newPlainText(
                            "",
                            "${it.binding.scanResult}"
                        )
                    )
                    // The clip is set before the interstitial and the snackbar are shown.
                    it.adsHandler.showInterstitial(it)
                    it.messages.showSuccessSnackbar(it, it.resources.getString(R.string.copytext))
                }
            }

            // Both ids toggle the scanner.
            3 -> qrReader?.toggleScanner()
            4 -> qrReader?.toggleScanner()
            // Image picking is left entirely to QRcodeReader.pickImage.
            5 -> qrReader?.pickImage()
        }
    }

    override fun setQrReader(qrReader: QRcodeReader?) {
        // Stored before the flag is set. Bit 0x1 triggers no view work, so the only effect is that
        // later taps act on this reader.
        this.qrReader = qrReader
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    init {
        scanButton.setTag(null)
        // Slots 0 and 4 are not passed to the base class, so they are cast and kept here.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        scanLabel = bindings[4] as TextView
        scanLabel.setTag(null)
        copyButton.setTag(null)
        scannerView.setTag(null)
        galleryButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Each number here selects an onItemClick case; for example, galleryListener's 5 leads to
        // pickImage.
        scanListener = ClickListener(this, 3)
        scanLabelListener = ClickListener(this, 4)
        previewListener = ClickListener(this, 1)
        copyListener = ClickListener(this, 2)
        galleryListener = ClickListener(this, 5)
        synchronized(this) {
            mDirtyFlags = 0x4.toLong()
        }
        // With 0x4 set, the first pass both wires the listeners and applies the current scanResult
        // to copyButton.
        requestRebind()
    }
}
