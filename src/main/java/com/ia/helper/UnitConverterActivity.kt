/*
 * Shows a pair of unit spinners for one measurement category and turns the picked names into
 * UnitType values. The category text arrives as the "unit" intent extra. getUnitArray maps that
 * text to a string-array resource, and the array fills both spinners. resolveFromUnit and
 * resolveToUnit later map fromUnitName and toUnitName back to enum values by their position in the
 * same array, so spinner text and enum depend on one shared ordering. The locale is fixed in
 * attachBaseContext and the theme is set before super.onCreate, so every resource string this
 * class compares comes from one language and the views get the stored style.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.listeners.UnitFromSpinnerListener
import app.listeners.UnitToSpinnerListener
import app.ui.binding.UnitConverterActivityBinding
import app.binding.core.ScopedBinding
import app.model.UnitType
import app.common.di.modules.AppModule
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import com.appodeal.ads.Appodeal
import com.ia.helper.utilities.App

/**
 * Screen for one conversion category: it owns the view binding and the current source and target
 * unit names, and it hands itself to both spinner listeners so they can reach that state.
 */
class UnitConverterActivity : AppCompatActivity() {

    /**
     * These three helpers are built in onCreate from the application component's store. Being
     * lateinit, reading any of them before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsHandler: AdsActivity
    lateinit var funcs: HelperActivity
    lateinit var messages: MessageHelper
    /**
     * Style resource id read from the store in onCreate; it stays 0 until then.
     */
    private var themeRes = 0
    /**
     * Assigned by DataBindingUtil in onCreate and also returned by the companion's getBinding.
     * Being lateinit, any access before that assignment throws.
     */
    lateinit var binding: UnitConverterActivityBinding
    /**
     * Name of the chosen source unit. resolveFromUnit compares it for exact equality with the
     * entries of the category's string array, so it must hold the display text exactly as that
     * array has it under the current locale.
     */
    var fromUnitName = ""
    var shareOrCopyCount = 0
    /**
     * Target-side counterpart of fromUnitName, read only by resolveToUnit and matched against the
     * same category array.
     */
    var toUnitName = ""
    var conversionCount = 0
    /**
     * Created in attachBaseContext, which runs before onCreate, so the stored language is known
     * before any resource is read.
     */
    private lateinit var myPreference : LanguagePrefs

    /**
     * The preferences are read from the unwrapped base context. The activity is then attached to
     * the context returned by LocaleContextWrapper.wrapWithLanguage for that language, and every
     * later getString and getStringArray here resolves through it. That shared source is why the
     * category names, spinner entries and resolver arrays agree with each other.
     */
    override fun attachBaseContext(newBase: Context) {
        myPreference = LanguagePrefs(newBase)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, myPreference.language))
    }
    /**
     * Runs the default back handling, calls finish, and then passes the slied_left and slide_right
     * animations to overridePendingTransition so the closing uses them. The right-swipe handler in
     * onCreate also ends up here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
    }
    /**
     * Steps run in a fixed order. The component is read first so the theme can be set before
     * super.onCreate. The binding must exist before the spinners are looked up through it. Each
     * adapter is attached before its placeholder position is selected. The lint suppression covers
     * the touch listener set on the scroll view without a performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Cast to ScopedBinding; if the app component is of another type, this throws
        // ClassCastException and the screen never opens.
        val component = (application as App).appComponent as ScopedBinding
        // Each helper is built from the same store object that also supplies the theme id.
        funcs =  AppModule.provideFuncs(component.store)
        adsHandler = AppModule.provideAdsHandler(component.store)
        messages = AppModule.provideMessages(component.store)
        themeRes = component.store.themeStyle
        // Must run before super.onCreate and before the layout is inflated, or the window and
        // views keep the manifest theme.
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
        // Inflates the layout and stores the binding; everything below reaches views through it,
        // so this must stay ahead of the spinner setup.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unit_converter)
        // Exposes this activity to the layout's binding expressions.
        binding.setUnitConverterActivity(this)
        // getStringExtra returns null when the extra is absent.
        val unitName = intent.getStringExtra("unit")
        val fromSpinner : Spinner = binding.fromSpinner
        // toString turns a null extra into the text "null", which equals none of Unit1 to Unit20,
        // so getUnitArray returns the torgue array. The same fallback happens for category text
        // produced under another language, because the comparison uses this activity's localized
        // strings.
        val adapter = ArrayAdapter(this, R.layout.custom_spinner_sec, getUnitArray(unitName.toString()))
        // The open drop-down rows use their own layout, separate from the closed spinner's row
        // layout.
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_sec)

        // Apply the adapter to the spinner
        fromSpinner.adapter = adapter
        // getPosition returns -1 when the choose string is not an entry of this array. Otherwise
        // the spinner starts on that placeholder, which the resolvers map to UnitType.CHOOSE when
        // it sits at index 0.
        val position = adapter.getPosition(resources.getString(R.string.choose))
        binding.fromSpinner.setSelection(position)
        // The listener receives the activity itself, which gives it access to the public name
        // fields and the binding.
        fromSpinner.onItemSelectedListener = UnitFromSpinnerListener(this)
        val spinner: Spinner = binding.toSpinner
        // Builds a separate adapter from the same category array, so the target spinner lists the
        // same entries as the source spinner but owns its own adapter.
        val adapter2 = ArrayAdapter(this, R.layout.custom_spinner_sec, getUnitArray(unitName.toString()))
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_sec)
        // Apply the adapter to the spinner
        spinner.adapter = adapter2
        // Same placeholder lookup as for the source spinner; -1 if the array lacks the choose
        // string.
        val pos = adapter2.getPosition(resources.getString(R.string.choose))
        binding.toSpinner.setSelection(pos)
        // The target listener also gets the activity, so both sides write to and read from the one
        // instance.
        spinner.onItemSelectedListener = UnitToSpinnerListener(this)
        // Interstitial and banner setup both run before the loaded check below.
        // appodealBannerViewunit is the view id given as the banner's place in the layout.
        adsHandler.initInterstitial(this@UnitConverterActivity)
        adsHandler.initBanner(this, R.id.appodealBannerViewunit)
        // Passes the raw extra, which may be null, unlike the toString value used to pick the
        // arrays.
        binding.setUnitName(unitName)
        //_________________________________Ads___________________
        if (Appodeal.isLoaded(Appodeal.BANNER)) {
            // Checked once, during onCreate: when a banner is already loaded, the container is
            // made visible and Appodeal shows it in the BANNER_VIEW slot.
            binding.adBanner.visibility = View.VISIBLE
            Appodeal.show(this, Appodeal.BANNER_VIEW)
        } else {
            // When no banner is loaded yet, the container is hidden. Nothing in this class checks
            // again, so it stays hidden for the rest of this screen's life.
            binding.adBanner.visibility = View.GONE
        }

        // Of the four directions, only a right swipe changes anything: it runs the same back
        // handling as the system back key and closes the screen with the slide animation. The
        // other three only print a word to standard output.
        val swipeDetectorOnTouchListener = object : SwipeTouchListener(applicationContext){
            override fun onSwipeRight() {
                print("right")
                onBackPressed()
            }

            override fun onSwipeLeft() {
                print("left")
            }

            override fun onSwipeDown() {
                print("bottom")
            }

            override fun onSwipeUp() {
                print("top")
            }
        }
        // Attached to the scroll view, so swipes made over the scrolling content reach the
        // detector.
        binding.scrollView.setOnTouchListener(swipeDetectorOnTouchListener)
    }
    /**
     * Maps fromUnitName to a UnitType in two steps. The category text picks one string array, and
     * then the name is matched against that array's entries in order. Entry 0 gives CHOOSE and
     * each next index gives its enum. A name equal to none of the tested entries falls to the else
     * arm, which is the category's last unit. For angle, a name equal to arr[2] gives RADIAN, but
     * a name from another category gives GRAD, not CHOOSE.
     */
    fun resolveFromUnit(category:String) : UnitType {
        // Each check reads the localized category string again, so a call can make up to twenty
        // resource lookups before reaching the torgue fallback at the end.
        if (category == getString(R.string.Unit1)){
            // Matching is by position. Reordering or inserting entries in a resource array changes
            // which enum each displayed name maps to, on both the source and target sides at once.
            val arr = resources.getStringArray(R.array.angle)
            // The arms are tested top to bottom and stop at the first equal entry. If an array
            // holds a duplicate string, the lower index wins. An index past the array's end is
            // only evaluated, and only throws ArrayIndexOutOfBoundsException, when the name
            // matched none of the earlier entries.
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.DEGREE
                arr[2] -> UnitType.RADIAN
                else -> UnitType.GRAD
            }
        }
        if (category == getString(R.string.Unit2)){
            // Indices 0 to 13 are tested, so the area array needs at least 14 entries. Any name
            // matching none of them, including entry 14 or later, resolves to SQUARE_FOOT.
            val arr = resources.getStringArray(R.array.area)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.SQUARE_KILOMETER
                arr[2] -> UnitType.SQUARE_METER
                arr[3] -> UnitType.SQUARE_CENTIMETER
                arr[4] -> UnitType.SQUARE_MILLIMETER
                arr[5] -> UnitType.SQUARE_MICROMETER
                arr[6] -> UnitType.SQUARE_NANOMETER
                arr[7] -> UnitType.SQUARE_ANGSTROM
                arr[8] -> UnitType.SQUARE_PICOMETER
                arr[9] -> UnitType.SQUARE_FEMTOMETER
                arr[10] -> UnitType.HECTARE
                arr[11] -> UnitType.ACRE
                arr[12] -> UnitType.ARES
                arr[13] -> UnitType.SQUARE_INCH
                else -> UnitType.SQUARE_FOOT
            }
        }
        if (category == getString(R.string.Unit3)){
            // Indices 0 to 8 are tested, so the data array needs at least nine entries; anything
            // else becomes TERABYTE.
            val arr = resources.getStringArray(R.array.data)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.BIT
                arr[2] -> UnitType.KILOBIT
                arr[3] -> UnitType.MEGABIT
                arr[4] -> UnitType.GIGABIT
                arr[5] -> UnitType.BYTE
                arr[6] -> UnitType.KILOBYTE
                arr[7] -> UnitType.MEGABYTE
                arr[8] -> UnitType.GIGABYTE
                else -> UnitType.TERABYTE
            }
        }
        if (category == getString(R.string.Unit4)){
            // Energy tests indices 0 to 9, so it needs ten entries; a name equal to arr[6] gives
            // KILOCALORY and an unmatched name gives KILOWATT_HOUR.
            val arr = resources.getStringArray(R.array.energy)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIJOULE
                arr[2] -> UnitType.JOULE
                arr[3] -> UnitType.KILOJOULE
                arr[4] -> UnitType.MEGAJOULE
                arr[5] -> UnitType.CALORY
                arr[6] -> UnitType.KILOCALORY
                arr[7] -> UnitType.WATT_SECOND
                arr[8] -> UnitType.WATT_HOUR
                arr[9] -> UnitType.KILOWATT_SECOND
                else -> UnitType.KILOWATT_HOUR
            }
        }
        if (category == getString(R.string.Unit5)){
            val arr = resources.getStringArray(R.array.force)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.NEWTON
                arr[2] -> UnitType.KILOGRAM_FORCE
                else -> UnitType.POUND_FORCE
            }
        }
        if (category == getString(R.string.Unit6)){
            // This is the longest list. Indices 0 to 21 are tested, so the length array needs at
            // least 22 entries before an unmatched name can reach EM. For example, a name equal to
            // arr[12] resolves to INCHES, and one equal to arr[19] to PIXEL.
            val arr = resources.getStringArray(R.array.length)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KILOMETER
                arr[2] -> UnitType.HECTOMETER
                arr[3] -> UnitType.METER
                arr[4] -> UnitType.DECIMETER
                arr[5] -> UnitType.CENTIMETER
                arr[6] -> UnitType.MILLIMETER
                arr[7] -> UnitType.MICROMETER
                arr[8] -> UnitType.NANOMETER
                arr[9] -> UnitType.ANGSTROM
                arr[10] -> UnitType.PICOMETER
                arr[11] -> UnitType.FEMTOMETER
                arr[12] -> UnitType.INCHES
                arr[13] -> UnitType.MILES
                arr[14] -> UnitType.NAUTICAL_MILES
                arr[15] -> UnitType.FEET
                arr[16] -> UnitType.YARD
                arr[17] -> UnitType.LIGHT_YEAR
                arr[18] -> UnitType.PARSEC
                arr[19] -> UnitType.PIXEL
                arr[20] -> UnitType.POINT
                arr[21] -> UnitType.PICA
                else -> UnitType.EM
            }
        }
        if (category == getString(R.string.Unit7)){
            // Mass tests indices 0 to 10; an unmatched name resolves to POUND.
            val arr = resources.getStringArray(R.array.mass)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.TON
                arr[2] -> UnitType.KILOGRAM
                arr[3] -> UnitType.GRAM
                arr[4] -> UnitType.DEKAGRAM
                arr[5] -> UnitType.MILLIGRAM
                arr[6] -> UnitType.MICROGRAM
                arr[7] -> UnitType.NANOGRAM
                arr[8] -> UnitType.PICOGRAM
                arr[9] -> UnitType.FEMTOGRAM
                arr[10] -> UnitType.OUNCE
                else -> UnitType.POUND
            }
        }
        if (category == getString(R.string.Unit8)){
            val arr = resources.getStringArray(R.array.volume)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.CUBIC_MILLIMETER
                arr[2] -> UnitType.MILLILITER
                arr[3] -> UnitType.LITER
                arr[4] -> UnitType.DECILITER
                arr[5] -> UnitType.CUBIC_METER
                arr[6] -> UnitType.GALLON
                arr[7] -> UnitType.CUBIC_FEET
                else -> UnitType.CUBIC_INCH
            }
        }
        if (category == getString(R.string.Unit9)){
            val arr = resources.getStringArray(R.array.voltage)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIVOLT
                arr[2] -> UnitType.VOLT
                arr[3] -> UnitType.KILOVOLT
                else -> UnitType.MEGAVOLT
            }
        }
        if (category == getString(R.string.Unit10)){
            val arr = resources.getStringArray(R.array.work)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIWATT
                arr[2] -> UnitType.WATT
                arr[3] -> UnitType.KILOWATT
                arr[4] -> UnitType.MEGAWATT
                arr[5] -> UnitType.GIGAWATT
                arr[6] -> UnitType.HORSEPOWER
                else -> UnitType.JOULE_PER_SECOND
            }
        }
        if (category == getString(R.string.Unit11)){
            val arr = resources.getStringArray(R.array.speed)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIMETER_PER_SECOND
                arr[2] -> UnitType.METER_PER_SECOND
                arr[3] -> UnitType.KILOMETER_PER_HOUR
                arr[4] -> UnitType.MILES_PER_HOUR
                arr[5] -> UnitType.KNOT
                else -> UnitType.MACH
            }
        }
        if (category == getString(R.string.Unit12)){
            // Only three entries are tested here: Kelvin at 1, Celsius at 2, and every other name,
            // including any stray text, resolves to FAHRENHEIT.
            val arr = resources.getStringArray(R.array.temperature)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KELVIN
                arr[2] -> UnitType.CELSIUS
                else -> UnitType.FAHRENHEIT
            }
        }
        if (category == getString(R.string.Unit13)){
            val arr = resources.getStringArray(R.array.time)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.WEEK
                arr[2] -> UnitType.DAY
                arr[3] -> UnitType.HOUR
                arr[4] -> UnitType.MINUTE
                arr[5] -> UnitType.SECOND
                arr[6] -> UnitType.MILLISECOND
                arr[7] -> UnitType.MICROSECOND
                arr[8] -> UnitType.NANOSECOND
                arr[9] -> UnitType.PICOSECOND
                else -> UnitType.FEMTOSECOND
            }
        }
        if (category == getString(R.string.Unit14)){
            val arr = resources.getStringArray(R.array.acceleration)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.METER_PER_SQUARE_SECOND
                arr[2] -> UnitType.INCH_PER_SQUARE_SECOND
                else -> UnitType.GRAVITY
            }
        }
        if (category == getString(R.string.Unit15)){
            val arr = resources.getStringArray(R.array.current)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.PICOAMPERE
                arr[2] -> UnitType.NANOAMPERE
                arr[3] -> UnitType.MICROAMPERE
                arr[4] -> UnitType.MILLIAMPERE
                arr[5] -> UnitType.AMPERE
                else -> UnitType.KILOAMPERE
            }
        }
        if (category == getString(R.string.Unit16)){
            val arr = resources.getStringArray(R.array.ech)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.ELEMENTARY_CHARGE
                arr[2] -> UnitType.PICOCOULOMB
                arr[3] -> UnitType.NANOCOULOMB
                arr[4] -> UnitType.MICROCOULOMB
                arr[5] -> UnitType.MILLICOULOMB
                else -> UnitType.COULOMB
            }
        }
        if (category == getString(R.string.Unit17)){
            val arr = resources.getStringArray(R.array.luminance)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.CANDELA_SQUARE_METER
                arr[2] -> UnitType.CANDELA_SQUARE_CENTIMETER
                arr[3] -> UnitType.CANDELA_SQUARE_INCH
                arr[4] -> UnitType.CANDELA_SQAURE_FOOT
                arr[5] -> UnitType.LAMBERT
                else -> UnitType.FOOT_LAMBERT
            }
        }
        if (category == getString(R.string.Unit18)){
            val arr = resources.getStringArray(R.array.luminos)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.LUX
                arr[2] -> UnitType.PHOT
                arr[3] -> UnitType.FOOT_CANDLE
                else -> UnitType.LUMEN_SQUARE_INCH
            }
        }
        if (category == getString(R.string.Unit19)){
            // Pressure tests indices 0 to 9; a name equal to arr[7] gives TORR and an unmatched
            // one gives ATMOSPHERE.
            val arr = resources.getStringArray(R.array.pressure)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIPASCAL
                arr[2] -> UnitType.PASCAL
                arr[3] -> UnitType.HECTOPASCAL
                arr[4] -> UnitType.KILOPASCAL
                arr[5] -> UnitType.BAR
                arr[6] -> UnitType.MILLIBAR
                arr[7] -> UnitType.TORR
                arr[8] -> UnitType.PSI
                arr[9] -> UnitType.PSF
                else -> UnitType.ATMOSPHERE
            }
        }
        if (category == getString(R.string.Unit20)){
            val arr = resources.getStringArray(R.array.temperatureg)
            return when(fromUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KELVIN_PER_SECOND
                arr[2] -> UnitType.KELVIN_PER_MINUTE
                else -> UnitType.KEVLIN_PER_HOUR
            }
        }
        // Reached only when the category equals none of Unit1 to Unit20. This covers the torgue
        // category itself and any unknown or null-derived text, so an unknown category does not
        // fail here but resolves against the torgue list. For example, category "null" with
        // fromUnitName equal to arr[1] gives NEWTON_METER.
        val arr = resources.getStringArray(R.array.torgue)
        return when(fromUnitName) {
            arr[0] -> UnitType.CHOOSE
            arr[1] -> UnitType.NEWTON_METER
            arr[2] -> UnitType.METER_KILOGRAM
            arr[3] -> UnitType.FOOT_POUND_FORCE
            else -> UnitType.INCH_POUND_FORCE
        }
    }
    /**
     * Same lookup as resolveFromUnit, but over toUnitName. The branches must stay identical to
     * resolveFromUnit and to getUnitArray. If they drift, the two sides of one conversion can map
     * the same spinner text to different units.
     */
    fun resolveToUnit(category:String) : UnitType {
        if (category == getString(R.string.Unit1)){
            val arr = resources.getStringArray(R.array.angle)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.DEGREE
                arr[2] -> UnitType.RADIAN
                else -> UnitType.GRAD
            }
        }
        if (category == getString(R.string.Unit2)){
            val arr = resources.getStringArray(R.array.area)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.SQUARE_KILOMETER
                arr[2] -> UnitType.SQUARE_METER
                arr[3] -> UnitType.SQUARE_CENTIMETER
                arr[4] -> UnitType.SQUARE_MILLIMETER
                arr[5] -> UnitType.SQUARE_MICROMETER
                arr[6] -> UnitType.SQUARE_NANOMETER
                arr[7] -> UnitType.SQUARE_ANGSTROM
                arr[8] -> UnitType.SQUARE_PICOMETER
                arr[9] -> UnitType.SQUARE_FEMTOMETER
                arr[10] -> UnitType.HECTARE
                arr[11] -> UnitType.ACRE
                arr[12] -> UnitType.ARES
                arr[13] -> UnitType.SQUARE_INCH
                else -> UnitType.SQUARE_FOOT
            }
        }
        if (category == getString(R.string.Unit3)){
            val arr = resources.getStringArray(R.array.data)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.BIT
                arr[2] -> UnitType.KILOBIT
                arr[3] -> UnitType.MEGABIT
                arr[4] -> UnitType.GIGABIT
                arr[5] -> UnitType.BYTE
                arr[6] -> UnitType.KILOBYTE
                arr[7] -> UnitType.MEGABYTE
                arr[8] -> UnitType.GIGABYTE
                else -> UnitType.TERABYTE
            }
        }
        if (category == getString(R.string.Unit4)){
            val arr = resources.getStringArray(R.array.energy)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIJOULE
                arr[2] -> UnitType.JOULE
                arr[3] -> UnitType.KILOJOULE
                arr[4] -> UnitType.MEGAJOULE
                arr[5] -> UnitType.CALORY
                arr[6] -> UnitType.KILOCALORY
                arr[7] -> UnitType.WATT_SECOND
                arr[8] -> UnitType.WATT_HOUR
                arr[9] -> UnitType.KILOWATT_SECOND
                else -> UnitType.KILOWATT_HOUR
            }
        }
        if (category == getString(R.string.Unit5)){
            val arr = resources.getStringArray(R.array.force)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.NEWTON
                arr[2] -> UnitType.KILOGRAM_FORCE
                else -> UnitType.POUND_FORCE
            }
        }
        if (category == getString(R.string.Unit6)){
            // Same 22-entry minimum as the source side; the enum order here must match
            // resolveFromUnit position for position.
            val arr = resources.getStringArray(R.array.length)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KILOMETER
                arr[2] -> UnitType.HECTOMETER
                arr[3] -> UnitType.METER
                arr[4] -> UnitType.DECIMETER
                arr[5] -> UnitType.CENTIMETER
                arr[6] -> UnitType.MILLIMETER
                arr[7] -> UnitType.MICROMETER
                arr[8] -> UnitType.NANOMETER
                arr[9] -> UnitType.ANGSTROM
                arr[10] -> UnitType.PICOMETER
                arr[11] -> UnitType.FEMTOMETER
                arr[12] -> UnitType.INCHES
                arr[13] -> UnitType.MILES
                arr[14] -> UnitType.NAUTICAL_MILES
                arr[15] -> UnitType.FEET
                arr[16] -> UnitType.YARD
                arr[17] -> UnitType.LIGHT_YEAR
                arr[18] -> UnitType.PARSEC
                arr[19] -> UnitType.PIXEL
                arr[20] -> UnitType.POINT
                arr[21] -> UnitType.PICA
                else -> UnitType.EM
            }
        }
        if (category == getString(R.string.Unit7)){
            val arr = resources.getStringArray(R.array.mass)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.TON
                arr[2] -> UnitType.KILOGRAM
                arr[3] -> UnitType.GRAM
                arr[4] -> UnitType.DEKAGRAM
                arr[5] -> UnitType.MILLIGRAM
                arr[6] -> UnitType.MICROGRAM
                arr[7] -> UnitType.NANOGRAM
                arr[8] -> UnitType.PICOGRAM
                arr[9] -> UnitType.FEMTOGRAM
                arr[10] -> UnitType.OUNCE
                else -> UnitType.POUND
            }
        }
        if (category == getString(R.string.Unit8)){
            val arr = resources.getStringArray(R.array.volume)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.CUBIC_MILLIMETER
                arr[2] -> UnitType.MILLILITER
                arr[3] -> UnitType.LITER
                arr[4] -> UnitType.DECILITER
                arr[5] -> UnitType.CUBIC_METER
                arr[6] -> UnitType.GALLON
                arr[7] -> UnitType.CUBIC_FEET
                else -> UnitType.CUBIC_INCH
            }
        }
        if (category == getString(R.string.Unit9)){
            val arr = resources.getStringArray(R.array.voltage)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIVOLT
                arr[2] -> UnitType.VOLT
                arr[3] -> UnitType.KILOVOLT
                else -> UnitType.MEGAVOLT
            }
        }
        if (category == getString(R.string.Unit10)){
            val arr = resources.getStringArray(R.array.work)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIWATT
                arr[2] -> UnitType.WATT
                arr[3] -> UnitType.KILOWATT
                arr[4] -> UnitType.MEGAWATT
                arr[5] -> UnitType.GIGAWATT
                arr[6] -> UnitType.HORSEPOWER
                else -> UnitType.JOULE_PER_SECOND
            }
        }
        if (category == getString(R.string.Unit11)){
            val arr = resources.getStringArray(R.array.speed)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIMETER_PER_SECOND
                arr[2] -> UnitType.METER_PER_SECOND
                arr[3] -> UnitType.KILOMETER_PER_HOUR
                arr[4] -> UnitType.MILES_PER_HOUR
                arr[5] -> UnitType.KNOT
                else -> UnitType.MACH
            }
        }
        if (category == getString(R.string.Unit12)){
            val arr = resources.getStringArray(R.array.temperature)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KELVIN
                arr[2] -> UnitType.CELSIUS
                else -> UnitType.FAHRENHEIT
            }
        }
        if (category == getString(R.string.Unit13)){
            val arr = resources.getStringArray(R.array.time)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.WEEK
                arr[2] -> UnitType.DAY
                arr[3] -> UnitType.HOUR
                arr[4] -> UnitType.MINUTE
                arr[5] -> UnitType.SECOND
                arr[6] -> UnitType.MILLISECOND
                arr[7] -> UnitType.MICROSECOND
                arr[8] -> UnitType.NANOSECOND
                arr[9] -> UnitType.PICOSECOND
                else -> UnitType.FEMTOSECOND
            }
        }
        if (category == getString(R.string.Unit14)){
            val arr = resources.getStringArray(R.array.acceleration)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.METER_PER_SQUARE_SECOND
                arr[2] -> UnitType.INCH_PER_SQUARE_SECOND
                else -> UnitType.GRAVITY
            }
        }
        if (category == getString(R.string.Unit15)){
            val arr = resources.getStringArray(R.array.current)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.PICOAMPERE
                arr[2] -> UnitType.NANOAMPERE
                arr[3] -> UnitType.MICROAMPERE
                arr[4] -> UnitType.MILLIAMPERE
                arr[5] -> UnitType.AMPERE
                else -> UnitType.KILOAMPERE
            }
        }
        if (category == getString(R.string.Unit16)){
            val arr = resources.getStringArray(R.array.ech)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.ELEMENTARY_CHARGE
                arr[2] -> UnitType.PICOCOULOMB
                arr[3] -> UnitType.NANOCOULOMB
                arr[4] -> UnitType.MICROCOULOMB
                arr[5] -> UnitType.MILLICOULOMB
                else -> UnitType.COULOMB
            }
        }
        if (category == getString(R.string.Unit17)){
            val arr = resources.getStringArray(R.array.luminance)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.CANDELA_SQUARE_METER
                arr[2] -> UnitType.CANDELA_SQUARE_CENTIMETER
                arr[3] -> UnitType.CANDELA_SQUARE_INCH
                arr[4] -> UnitType.CANDELA_SQAURE_FOOT
                arr[5] -> UnitType.LAMBERT
                else -> UnitType.FOOT_LAMBERT
            }
        }
        if (category == getString(R.string.Unit18)){
            val arr = resources.getStringArray(R.array.luminos)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.LUX
                arr[2] -> UnitType.PHOT
                arr[3] -> UnitType.FOOT_CANDLE
                else -> UnitType.LUMEN_SQUARE_INCH
            }
        }
        if (category == getString(R.string.Unit19)){
            val arr = resources.getStringArray(R.array.pressure)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.MILLIPASCAL
                arr[2] -> UnitType.PASCAL
                arr[3] -> UnitType.HECTOPASCAL
                arr[4] -> UnitType.KILOPASCAL
                arr[5] -> UnitType.BAR
                arr[6] -> UnitType.MILLIBAR
                arr[7] -> UnitType.TORR
                arr[8] -> UnitType.PSI
                arr[9] -> UnitType.PSF
                else -> UnitType.ATMOSPHERE
            }
        }
        if (category == getString(R.string.Unit20)){
            val arr = resources.getStringArray(R.array.temperatureg)
            return when(toUnitName) {
                arr[0] -> UnitType.CHOOSE
                arr[1] -> UnitType.KELVIN_PER_SECOND
                arr[2] -> UnitType.KELVIN_PER_MINUTE
                else -> UnitType.KEVLIN_PER_HOUR
            }
        }
        // Mirrors the source-side fallback, so an unknown category resolves both sides against the
        // torgue list.
        val arr = resources.getStringArray(R.array.torgue)
        return when(toUnitName) {
            arr[0] -> UnitType.CHOOSE
            arr[1] -> UnitType.NEWTON_METER
            arr[2] -> UnitType.METER_KILOGRAM
            arr[3] -> UnitType.FOOT_POUND_FORCE
            else -> UnitType.INCH_POUND_FORCE
        }
    }
    /**
     * Category-to-list lookup in the same Unit1 to Unit20 order as the two resolvers, with torgue
     * as the fallback. Both spinners are filled from it. If this order
     * and the resolvers' order diverge, a spinner shows names that are resolved through a
     * different array.
     */
    fun getUnitArray(unitName:String) :Array<out String> {
        // Compares by exact, case-sensitive equality with the localized category names and returns
        // on the first match, so two UnitN strings with identical text would always pick the
        // earlier array.
        if (unitName == getString(R.string.Unit1))return resources.getStringArray(R.array.angle)
        if (unitName == getString(R.string.Unit2))return resources.getStringArray(R.array.area)
        if (unitName == getString(R.string.Unit3))return resources.getStringArray(R.array.data)
        if (unitName == getString(R.string.Unit4))return resources.getStringArray(R.array.energy)
        if (unitName == getString(R.string.Unit5))return resources.getStringArray(R.array.force)
        if (unitName == getString(R.string.Unit6))return resources.getStringArray(R.array.length)
        if (unitName == getString(R.string.Unit7))return resources.getStringArray(R.array.mass)
        if (unitName == getString(R.string.Unit8))return resources.getStringArray(R.array.volume)
        if (unitName == getString(R.string.Unit9))return resources.getStringArray(R.array.voltage)
        if (unitName == getString(R.string.Unit10))return resources.getStringArray(R.array.work)
        if (unitName == getString(R.string.Unit11))return resources.getStringArray(R.array.speed)
        if (unitName == getString(R.string.Unit12))return resources.getStringArray(R.array.temperature)
        if (unitName == getString(R.string.Unit13))return resources.getStringArray(R.array.time)
        if (unitName == getString(R.string.Unit14))return resources.getStringArray(R.array.acceleration)
        if (unitName == getString(R.string.Unit15))return resources.getStringArray(R.array.current)
        if (unitName == getString(R.string.Unit16))return resources.getStringArray(R.array.ech)
        if (unitName == getString(R.string.Unit17))return resources.getStringArray(R.array.luminance)
        if (unitName == getString(R.string.Unit18))return resources.getStringArray(R.array.luminos)
        if (unitName == getString(R.string.Unit19))return resources.getStringArray(R.array.pressure)
        if (unitName == getString(R.string.Unit20))return resources.getStringArray(R.array.temperatureg)

        return resources.getStringArray(R.array.torgue)
    }
    /**
     * Lets code that holds an activity reference reach its binding. It returns the lateinit field
     * directly, so calling it before onCreate assigns the binding throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        fun getBinding(activity: UnitConverterActivity): UnitConverterActivityBinding {
            return activity.binding
        }
    }
}
