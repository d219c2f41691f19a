/*
 * Drives the unit and currency converter screens under Robolectric. Each test builds an activity,
 * sets spinner positions and the input field through its binding, clicks convert, drains the main
 * looper and reads the result view. A unit screen gets its category through the "unit" string
 * extra. A currency screen reads the rates service address from the "Rates" shared preferences, so
 * that value must be written before the activity is built, and its request runs on rateTask, which
 * the helper waits for before idling. Copy and share go through the dialog that the result's image
 * opens, and interstitial requests are counted from log lines tagged "TAG".
 */
package com.ia.helper

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CurrencyConverterBindingImpl
import java.net.ServerSocket
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import rates.RatesServer

// A tall screen, so the category list lays out all its rows.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ConvertersTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper, so work posted by clicks and selections has
     * happened before the assertions read the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun unitScreen(category: Int): UnitConverterActivity {
        // The category is passed as its displayed string, not its resource id, so the screen
        // matches it by text.
        val intent = Intent(app, UnitConverterActivity::class.java).putExtra("unit", app.getString(category))
        // setup() takes the activity through create, start and resume; idle then drains the layout
        // and adapter work that this posts.
        return Robolectric.buildActivity(UnitConverterActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Picks the units at these places of the spinners, types the value, taps convert and reads the result. */
    private fun convert(screen: UnitConverterActivity, from: Int, to: Int, value: String): String {
        // Positions index the spinner adapter, and position 0 holds the "choose" prompt, which is
        // how a test leaves a unit unpicked.
        screen.binding.fromSpinner.setSelection(from)
        screen.binding.toSpinner.setSelection(to)
        screen.binding.editTextNumber.setText(value)
        // Idles before the click so the listeners queued by setSelection and setText run before
        // convert reads them.
        idle()
        screen.binding.convertButton.performClick()
        idle()
        // The text is read only after idling, and it stays blank when the screen refuses the
        // input.
        return screen.binding.resultText.text.toString()
    }

    private fun currencyScreen(address: String): CurrencyConvertor {
        // commit() writes synchronously, so onCreate reads this address; if this ran after the
        // build, the screen would use whatever address was there before.
        app.getSharedPreferences("Rates", Context.MODE_PRIVATE).edit().putString("Rates", address).commit()
        return Robolectric.buildActivity(CurrencyConvertor::class.java).setup().get().also { idle() }
    }

    /** Picks the currencies at these places, types the amount, taps convert and waits for the answer. */
    private fun convert(screen: CurrencyConvertor, from: Int, to: Int, amount: String): String {
        screen.binding.fromSpinner.setSelection(from)
        screen.binding.toSpinner.setSelection(to)
        screen.binding.editTextCurrencyConverter.setText(amount)
        idle()
        (screen.binding as CurrencyConverterBindingImpl).convertButton.performClick()
        // Blocks until the background request ends, and a TimeoutException after 20 seconds fails
        // the test; a null rateTask means no request was started, as with an empty amount or the
        // same currency on both sides.
        screen.rateTask?.get(20, TimeUnit.SECONDS)
        // The task posts its answer back to the main thread, so that answer reaches
        // finalResultTextView only after this idle.
        idle()
        return screen.binding.finalResultTextView.text.toString()
    }

    /** Taps the dialog item (0 share, 1 copy) in the dialog the result's share image opens. */
    private fun shareOrCopy(screen: Activity, image: android.view.View, item: Int) {
        // The click only opens the dialog, so it must come before the latest dialog is looked up
        // below.
        image.performClick()
        idle()
        // getLatestAlertDialog returns the dialog just opened by the click, so this helper cannot
        // be reordered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        idle()
    }

    /**
     * The !! fails the test when nothing was copied; only the first item of the primary clip is
     * compared.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Share starts a chooser whose EXTRA_INTENT carries the send intent, and nextStartedActivity
     * removes it from the queue, so each call sees the next share.
     */
    private fun shared(screen: Activity): String? =
        shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    /**
     * A count before and after an action shows whether that action asked for an interstitial.
     */
    private fun interstitialAsks() = ShadowLog.getLogsForTag("TAG").count { it.msg == "The interstitial wasn't loaded yet." }

    @Test
    fun categoryListOpensTheConverterOnceUntilItPauses() {
        // The controller is kept so the test can pause and resume the list later.
        val controller = Robolectric.buildActivity(UnitRecyclerView::class.java).setup()
        val list = controller.get()
        idle()
        val names = listOf(
            R.string.Unit6, R.string.Unit7, R.string.Unit2, R.string.Unit8, R.string.Unit5, R.string.Unit3,
            R.string.Unit1, R.string.Unit4, R.string.Unit11, R.string.Unit13, R.string.Unit12, R.string.Unit19,
            R.string.Unit9, R.string.Unit10, R.string.Unit14, R.string.Unit15, R.string.Unit16, R.string.Unit17,
            R.string.Unit18, R.string.Unit20, R.string.Unit21
        ).map { app.getString(it) }
        // The expected order is the order the rows show, not the numeric order of the resource
        // names.
        assertEquals(names, Screens.texts(list))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerviewunits)
        // Row 1 is the second entry of the list above, Unit7.
        rows.getChildAt(1).performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(UnitConverterActivity::class.java.name, started.component!!.className)
        assertEquals(app.getString(R.string.Unit7), started.getStringExtra("unit"))
        // A second click before any pause starts nothing, so the list opens the converter only
        // once.
        rows.getChildAt(1).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
        // Pausing and resuming resets that guard, so the third click opens Unit7 again.
        controller.pause().resume()
        rows.getChildAt(1).performClick()
        assertEquals(app.getString(R.string.Unit7), shadowOf(list).nextStartedActivity.getStringExtra("unit"))
    }

    @Test
    fun convertsCelsiusToFahrenheit() {
        val screen = unitScreen(R.string.Unit12)
        val units = app.resources.getStringArray(R.array.temperature).toList()
        for (spinner in listOf(screen.binding.fromSpinner, screen.binding.toSpinner)) {
            // Both spinners must hold exactly the temperature array, in order.
            assertEquals(units, (0 until spinner.count).map { spinner.getItemAtPosition(it) })
            assertEquals(app.getString(R.string.choose), spinner.selectedItem)
        }
        // Positions 2 and 3 are Celsius and Fahrenheit: 100 × 9/5 + 32 = 212.
        assertEquals(212.0, convert(screen, 2, 3, "100").toDouble(), 1e-9)
        assertTrue(Screens.shows(screen, R.string.succ))
        assertTrue(Screens.texts(screen).contains(app.getString(R.string.Unit12)))
    }

    @Test
    fun factorsAndOffsetsAreTheRealOnes() {
        // Length: mile (13) to kilometre (1); data: gigabyte (8) to megabyte (7), binary multiples.
        assertEquals(1.609344, convert(unitScreen(R.string.Unit6), 13, 1, "1").toDouble(), 1e-12)
        // One gigabyte is 1024 megabytes, because the data units use binary multiples.
        assertEquals(1024.0, convert(unitScreen(R.string.Unit3), 8, 7, "1").toDouble(), 1e-9)
        // Temperature: Fahrenheit (3) to Kelvin (1) goes through the offset both ways.
        assertEquals(255.3722222, convert(unitScreen(R.string.Unit12), 3, 1, "0").toDouble(), 1e-6)
    }

    @Test
    fun convertRefusesAMissingUnitOrNumberAndTakesDecimalsAndSigns() {
        val screen = unitScreen(R.string.Unit6)
        // Position 0 is the prompt, so the missing unit is reported and no number check is
        // reached.
        assertEquals("", convert(screen, 0, 1, "5"))
        assertTrue(Screens.shows(screen, R.string.UnitCselectsome))
        assertFalse(Screens.shows(screen, R.string.UnitCe))
        // A lone "." fails to parse as a number and shows UnitCe, which is a different message
        // from the one for an empty field.
        assertEquals("", convert(screen, 13, 1, "."))
        assertTrue(Screens.shows(screen, R.string.UnitCe))
        assertFalse(Screens.shows(screen, R.string.notext))
        assertEquals("", convert(screen, 13, 1, ""))
        assertTrue(Screens.shows(screen, R.string.notext))
        assertFalse(Screens.shows(screen, R.string.succ))
        // 1.5 miles × 1.609344 = 2.414016 km, so decimals are accepted.
        assertEquals(2.414016, convert(screen, 13, 1, "1.5").toDouble(), 1e-12)
        // −40 is the same in Celsius and Fahrenheit, so a leading minus sign parses and the offset
        // holds.
        assertEquals(-40.0, convert(unitScreen(R.string.Unit12), 2, 3, "-40").toDouble(), 1e-9)
    }

    @Test
    fun unitResultIsCopiedAndShared() {
        val screen = unitScreen(R.string.Unit12)
        val result = convert(screen, 2, 3, "100")
        val asks = interstitialAsks()
        // Item 1 copies; the interstitial count checked afterwards proves that copying asks for
        // none.
        shareOrCopy(screen, screen.binding.shareImage, 1)
        assertEquals(result, clip())
        assertTrue(Screens.shows(screen, R.string.copytext))
        assertEquals(asks, interstitialAsks())
        // The second action on asks the ads stand-in for an interstitial, which never loads.
        shareOrCopy(screen, screen.binding.shareImage, 0)
        assertEquals(result, shared(screen))
        // Sharing asks for one interstitial, so the count rises by exactly one.
        assertEquals(asks + 1, interstitialAsks())
    }

    @Test
    fun currencyIsConvertedByTheRatesService() {
        // The server's bound port is read back from server.address when the screen's address is
        // built.
        val server = RatesServer.start(0, Paths.get(RatesServer.TABLE))
        try {
            val screen = currencyScreen("http://127.0.0.1:${server.address.port}/")
            val options = app.resources.getStringArray(R.array.currency_options).toList()
            for (spinner in listOf(screen.binding.fromSpinner, screen.binding.toSpinner)) {
                assertEquals(options, (0 until spinner.count).map { spinner.getItemAtPosition(it) })
            }
            // 10 euro (1) in US dollars (0) at the table's 1.085.
            assertEquals("10.85", convert(screen, 1, 0, "10"))
            assertTrue(Screens.shows(screen, R.string.succ))
        } finally {
            // Runs in finally, so a failing assertion does not leave the server listening.
            server.stop(0)
        }
    }

    @Test
    fun currencyRefusesAnEmptyAmountAndReportsAFailedRequest() {
        // use() closes the socket right after its free port is read, so connecting to that port
        // fails.
        val closed = ServerSocket(0).use { it.localPort }
        val screen = currencyScreen("http://127.0.0.1:$closed/")
        assertEquals("", convert(screen, 1, 0, ""))
        // An empty amount is refused before any request is created.
        assertNull(screen.rateTask)
        assertTrue(Screens.shows(screen, R.string.notext))
        assertEquals("", convert(screen, 1, 0, "10"))
        val error = app.getString(R.string.error)
        // The failure text starts with R.string.error, followed by the exception, which here names
        // ConnectException.
        assertTrue(Screens.texts(screen).any { it.startsWith(error) && it.contains("ConnectException") })
    }

    @Test
    fun sameCurrencyResultIsCopiedAndShared() {
        // This address is never contacted, because the same currency on both sides needs no rate.
        val screen = currencyScreen("http://127.0.0.1:1/")
        // The same currency on both sides copies the amount without asking the service.
        assertEquals("42", convert(screen, 0, 0, "42"))
        // A null rateTask proves that no request was started.
        assertNull(screen.rateTask)
        shareOrCopy(screen, screen.binding.shareView, 1)
        assertEquals("42", clip())
        assertTrue(Screens.shows(screen, R.string.copytext))
        // The same dialog with item 0 shares the amount that was copied.
        shareOrCopy(screen, screen.binding.shareView, 0)
        assertEquals("42", shared(screen))
    }
}
