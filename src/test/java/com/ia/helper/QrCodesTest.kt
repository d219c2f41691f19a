/*
 * Tests the QR code creator and reader screens. Creator tests type text, click create and decode
 * the placeholder's bitmap with ZXing, so the check proves the drawn image really encodes the
 * text. Reader tests answer the gallery pick by registering PNG bytes for a content URI on the
 * content resolver shadow and returning that URI as the pick result; the decoded text then shows
 * in a result dialog and on copyButton. qrPng draws a real QR matrix pixel by pixel, so the
 * fixtures are codes a real decoder can read. Dialogs are looked up as the latest one shown, so
 * each lookup must follow the action that opened it.
 */
package com.ia.helper

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QrCodesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun creator(): QRcodeCreator =
        Robolectric.buildActivity(QRcodeCreator::class.java).setup().get().also { idle() }

    /**
     * No idle follows the click; tests idle themselves when they need work that the click posted.
     */
    private fun generate(screen: QRcodeCreator, text: String) {
        screen.binding.qrInput.setText(text)
        screen.binding.createButton.performClick()
    }

    private fun reader(): QRcodeReader {
        // Camera permission is granted before the build; without it the reader finishes at once,
        // as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(QRcodeReader::class.java).setup().get().also { idle() }
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels fills ARGB ints row by row with a stride of the width, which is the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // decode throws NotFoundException when no code is found, which fails the calling test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    private fun png(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun qrPng(text: String): ByteArray {
        // The matrix comes back at the requested 300 × 300, margin included, so it maps one cell
        // to one pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Every pixel is set black or white from the matrix, so nothing is left transparent.
        for (y in 0 until 300) for (x in 0 until 300) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        return png(bitmap)
    }

    /** Clicks the gallery view, then returns picture n with these bytes as the picker would. */
    private fun pickPicture(screen: QRcodeReader, n: Int, bytes: ByteArray): Uri {
        screen.binding.galleryButton.performClick()
        // Advances the looper clock by half a second, so work that the click posts with a delay
        // also runs before the pick intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The pick result is routed back only under request code 111.
        assertEquals(111, pick.requestCode)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        // Each n gives a different URI, so a second pick in one test does not reuse the first
        // registration.
        val uri = Uri.parse("content://media/external/images/media/$n")
        // The stream is registered before the result is delivered, because the screen reads it
        // while handling that result.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        return uri
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun resultDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The !! fails the test if the dialog has no standard message view.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun createShowsTheCodeOfTheTypedText() {
        // Clears earlier log lines, so the interstitial count starts at zero for this test.
        ShadowLog.clear()
        val screen = creator()
        generate(screen, "Hello QR")
        val shown = (screen.binding.qrPlaceHolder.drawable as BitmapDrawable).bitmap
        assertEquals("Hello QR", decode(shown))
        // The first code asks no interstitial; the second does (the stand-in has none loaded).
        val asked = { ShadowLog.getLogsForTag("TAG").count { it.msg == "The interstitial wasn't loaded yet." } }
        // The first code asks for no interstitial.
        assertEquals(0, asked())
        generate(screen, "Second")
        // The second code asks once, and nothing loads.
        assertEquals(1, asked())
    }

    @Test
    fun emptyTextShakesTheFieldAndShowsNotext() {
        val screen = creator()
        // The drawable is kept so the test can show that a refused request leaves it in place.
        val placeholder = screen.binding.qrPlaceHolder.drawable
        generate(screen, "")
        // The animation set on the input field is the shake.
        assertNotNull(screen.binding.qrInput.animation)
        assertTrue(Screens.shows(screen, R.string.notext))
        // The same drawable object means no code was drawn.
        assertSame(placeholder, screen.binding.qrPlaceHolder.drawable)
    }

    @Test
    fun saveAddsTheCodeToTheImageStoreAndAsksForARating() {
        val screen = creator()
        generate(screen, "Save me")
        idle()
        screen.binding.saveImage.performClick()
        idle()
        val ask = resultDialog()
        // Save first asks for confirmation with the saveg message.
        assertEquals(screen.getString(R.string.saveg), message(ask))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // single() fails unless exactly one row was inserted into the external images collection.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // succ shows only after the insert.
        assertTrue(Screens.shows(screen, R.string.succ))
        // No app store here, so the review request fails over to the app's own rating dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar))
    }

    @Test
    fun imageTheStoreRefusesShowsErrorNotSuccess() {
        val screen = creator()
        // A null image is passed directly, as when the store returns nothing.
        screen.saveQrImage(null)
        idle()
        assertTrue(Screens.shows(screen, R.string.error))
        // The failure path shows error and never succ.
        assertFalse(Screens.shows(screen, R.string.succ))
    }

    @Test
    fun galleryPictureIsDecodedAndCopied() {
        val screen = reader()
        pickPicture(screen, 1, qrPng("from the gallery"))
        val dialog = resultDialog()
        assertEquals("from the gallery", message(dialog))
        // The decoded text also becomes copyButton's label.
        assertEquals("from the gallery", screen.binding.copyButton.text.toString())
        // The positive button copies the text and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("from the gallery", clip.getItemAt(0).text.toString())
        assertTrue(Screens.shows(screen, R.string.copytext))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pictureWithoutACodeOrNotAPictureShowsError() {
        val screen = reader()
        // A plain white picture decodes to a bitmap that contains no code.
        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pickPicture(screen, 1, png(blank))
        // The error text is R.string.error followed directly by the exception's class name.
        assertTrue(Screens.texts(screen).contains(screen.getString(R.string.error) + "com.google.zxing.NotFoundException"))
        // As on a device, data that is no image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // A new n gives a new URI whose bytes are not an image.
        val uri = pickPicture(screen, 2, "not a picture".toByteArray())
        // When no bitmap comes out, the error text is followed by the picked URI, not by an
        // exception.
        assertTrue(Screens.texts(screen).contains(screen.getString(R.string.error) + uri))
    }

    @Test
    fun liveScanResultShowsTheDialogAndBounces() {
        val screen = reader()
        val scanner = screen.binding.scannerView.codeScanner
        // The preview runs as soon as the reader opens with permission.
        assertTrue(scanner.isPreviewActive)
        // The open and close views stop and start the preview.
        screen.binding.scanButton.performClick()
        // scanButton stops the preview.
        assertFalse(scanner.isPreviewActive)
        (screen.binding as app.ui.binding.ScanBindingImpl).scanLabel.performClick()
        // scanLabel starts it again.
        assertTrue(scanner.isPreviewActive)
        // The decode callback is called directly with a finished Result, as if the camera had
        // found a code.
        scanner.decodeCallback.onDecoded(Result("live code", null, null, BarcodeFormat.QR_CODE))
        // The animation set on scanButton is the bounce.
        assertNotNull(screen.binding.scanButton.animation)
        // Idles so the dialog posted by the callback is shown before it is read.
        idle()
        assertEquals("live code", message(resultDialog()))
        assertEquals("live code", screen.binding.copyButton.text.toString())
    }

    @Test
    fun refusedCameraPermissionClosesTheReader() {
        // No camera permission is granted here, so setup ends with the reader finishing.
        val screen = Robolectric.buildActivity(QRcodeReader::class.java).setup().get()
        assertTrue(screen.isFinishing)
    }
}
