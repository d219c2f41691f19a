/*
 * Reads QR and other barcodes in two ways, from the live camera preview through CodeScanner and
 * from a gallery image decoded with ZXing, and both paths end by storing the text on the binding
 * and calling showResultDialog. onCreate must run first because it fills every lateinit field
 * (binding, funcs, adsHandler, messages, load) that pickImage, onActivityResult and the dialog
 * rely on. The dialog's copy button puts the text on the clipboard and shows the interstitial that
 * onCreate prepared. A right swipe on the scanner view leaves through onBackPressed with a slide
 * transition.
 */
package com.ia.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import app.listeners.ReaderCloseAction
import app.ui.binding.ScanBinding
import app.binding.core.ScopedBinding
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import com.ia.helper.utilities.App
import androidx.appcompat.app.AppCompatActivity
import app.common.di.modules.AppModule
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.nabinbhandari.android.permissions.Permissions
import java.io.FileNotFoundException

class QRcodeReader : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The private constructor means only the companion's single instance exists, and the same
     * object serves every dialog; it dismisses the dialog whichever button index it receives.
     */
    private class DismissListener private constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        companion object {
            val instance = DismissListener()
        }
    }
    /**
     * These lateinit fields are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var funcs: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper
    lateinit var binding: ScanBinding
    /**
     * Loading dialog built by funcs, shown briefly while the image picker opens.
     */
    lateinit var load: AlertDialog

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_q_rcode_reader)
        binding.setQrReader(this)

        // The cast requires the application to be App and its appComponent to be a ScopedBinding,
        // otherwise onCreate throws ClassCastException; the store it exposes supplies all three
        // helpers below.
        val injector = (application as App).appComponent as ScopedBinding
        funcs = AppModule.provideFuncs(injector.store)
        adsHandler = AppModule.provideAdsHandler(injector.store)
        messages = AppModule.provideMessages(injector.store)

        // Asks for the camera permission with no rationale text and passes ReaderCloseAction as
        // the permission callback.
        Permissions.check(
            this@QRcodeReader,
            Manifest.permission.CAMERA,
            null,
            ReaderCloseAction(this@QRcodeReader))

        val barcodeView = binding.scannerView
        // Scanner bound to the binding's scanner view; the preview starts before the decode
        // callback is attached below.
        val codeScanner = CodeScanner(applicationContext, barcodeView)

        load = funcs.createLoadingDialog(this@QRcodeReader)

        codeScanner.startPreview()

        val callback = object : DecodeCallback {
            override fun onDecoded(result: Result) {

                // Views and dialogs may only be touched on the main thread, so the result handling
                // is posted there.
                this@QRcodeReader.runOnUiThread {

                    showResultDialog(result.text)
                    binding.setScanResult(result.text)

                    binding.scanButton.startAnimation(
                        AnimationUtils.loadAnimation(
                            applicationContext, R.anim.bounce
                        )
                    )
                }
            }
        }
        codeScanner.setDecodeCallback(callback)
        val swipeView = binding.scannerView
        // Only a right swipe does anything, going back; the other directions just print their
        // name.
        swipeView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            override fun onSwipeRight() {
                System.out.print("right")
                onBackPressed()

            }

            override fun onSwipeLeft() {
                System.out.print("left")
            }

            override fun onSwipeUp() {
                System.out.print("top")
            }

            override fun onSwipeDown() {
                System.out.print("bottom")
            }
        })

        adsHandler.initInterstitial(this@QRcodeReader)
    }

    /**
     * Starts the scanner's preview when it is stopped, and stops it when it runs.
     */
    fun toggleScanner() {
        // Returns without effect when the view has no scanner attached.
        val scanner = binding.scannerView.codeScanner ?: return
        if (scanner.isPreviewActive) scanner.stopPreview() else scanner.startPreview()
    }

    fun pickImage() {

        binding.galleryButton.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.bounce
            )
        )
        // The loading dialog is shown and then dismissed after 500 ms, whatever the picker
        // returns.
        load.show()
        val pickPhoto = Intent(
            Intent.ACTION_PICK
        )

        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 111 is the one onActivityResult matches to decode the picked image.
        startActivityForResult(pickPhoto, 111)
        val handler = Handler()
        handler.postDelayed({
            load.dismiss()
        }, 500)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored after the superclass call.
        when (requestCode) {
            111 -> {
                // A null intent or URI means no image came back, for example when the picker was
                // closed without a choice.
                if(data != null && data.data != null) {
                    val returnedUri = data.data
                    try {
                        // use closes the stream after decoding, and decodeStream returns null when
                        // the data is not a readable image.
                        val fullQRCodeImage = contentResolver.openInputStream(returnedUri!!).use {
                            BitmapFactory.decodeStream(it)
                        }

                        if (fullQRCodeImage == null) {
                            messages.showErrorSnackbar(this, getString(R.string.error) + returnedUri.toString())
                        } else {

                            val width: Int = fullQRCodeImage.width
                            val height: Int = fullQRCodeImage.height
                            // One ARGB int per pixel, so a 1080 x 1920 image needs 2,073,600 ints,
                            // about 8.3 MB.
                            val pixels = IntArray(width * height)
                            fullQRCodeImage.getPixels(pixels, 0, width, 0, 0, width, height)
                            // The bitmap is recycled as soon as its pixels are copied, since only
                            // the array is used afterwards.
                            fullQRCodeImage.recycle()

                            // The luminance source turns the ARGB pixels into brightness values,
                            // and HybridBinarizer thresholds them locally into the black and white
                            // bitmap the reader scans.
                            val source = RGBLuminanceSource(width, height, pixels)
                            val binaryMap =
                                BinaryBitmap(
                                    HybridBinarizer(source)
                                )
                            val reader = MultiFormatReader()

                            try {
                                // Null hints leave decodeWithState free to try every format the
                                // reader supports.
                                reader.setHints(null)
                                val result = reader.decodeWithState(binaryMap)
                                binding.setScanResult(result.text)
                                showResultDialog(result.text) }
                            catch (e: NotFoundException) {
                                messages.showErrorSnackbar(this, getString(R.string.error) + e)
                                messages.logMessage("decode exception" + e)
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        messages.showErrorSnackbar(this, getString(R.string.error) + e)
                        messages.logMessage("can not open file" + returnedUri.toString() + e)

                    }
                } else {
                    messages.logMessage("The uri is null, probably the user cancelled the image selection process using the back button.")
                }
            }
        }

    }

    /**
     * Builds a dialog titled with the UnitCd string, showing the scanned text, with a copy button
     * and an OK button.
     */
    fun showResultDialog(str: String) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this@QRcodeReader, R.style.AlertDialogTheme)
            var dialogue = ""
            dialogue = resources.getString(R.string.UnitCd)

            builder
                .run {
                      setTitle(dialogue)
                      setMessage(str)
                }

            // Copy stores the text as a plain clip with an empty label, then shows the
            // interstitial and a success snackbar before dismissing the dialog.
            builder.setPositiveButton(resources.getString(R.string.copy), DialogInterface.OnClickListener { dialog, _ ->

                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    val clip: ClipData = ClipData.newPlainText("",str)
                    setPrimaryClip(clip)
                    adsHandler.showInterstitial(this@QRcodeReader)
                    messages.showSuccessSnackbar(this@QRcodeReader, resources.getString(R.string.copytext))
                    dialog.dismiss()
                }
            })

        with(builder) {
            // OK closes the dialog through the shared DismissListener instance.
            setNegativeButton(resources.getString(R.string.ok), DismissListener.instance)
            show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Called after finish so the slide animations replace the default exit transition.
        overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
    }

}
