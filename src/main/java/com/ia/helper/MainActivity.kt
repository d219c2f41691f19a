/*
 * Runs a note editor with a navigation drawer, fills the editor from text recognition on cropped
 * images or from speech recognition, and copies or shares the text. The activity wraps its base
 * context in the saved language. onCreate then reads the theme and helper objects from the app
 * component, applies the theme and inflates the binding. On first run it sends the user to
 * TranslateAppSetting. Crop results are decoded, shown in ib_scan and handed to the cloud text
 * recognizer, while speech results are appended to spokenText and written to the editor.
 * spokenText is shared between speech results, the "const" intent extra and shareText.
 * Text-to-speech is created in onCreate, given a locale in onInit and shut down in onDestroy.
 */
package com.ia.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.ia.helper.utilities.App
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.theartofdev.edmodo.cropper.CropImage
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.listeners.MainCheckedChangeListener
import app.listeners.MainPermissionsCallback
import app.listeners.NoteTextWatcher
import app.listeners.QrScanHandler
import app.listeners.TextRecognitionFailureListener
import app.listeners.TextRecognitionSuccessListener
import app.common.di.modules.AppModule
import app.ui.binding.MainBinding
import app.ui.AdsActivity
import app.ui.ConsentHelper
import app.ui.HelperActivity
import app.ui.MessageHelper
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale

/**
 * Serves as its own drawer item listener and text-to-speech init listener. Both are registered in
 * onCreate, through setNavigationItemSelectedListener(this) and TextToSpeech(applicationContext,
 * this).
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener {

    /**
     * These three helpers are built in onCreate from AppModule with the app store before
     * super.onCreate. Touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var functions: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper

    /**
     * onActivityResult treats a result with this request code and RESULT_OK as speech recognition
     * output.
     */
    val speechRequestCode = 1002
    /**
     * Nullable because it only exists once onCreate runs. onInit and onDestroy dereference it with
     * !!.
     */
    var textToSpeech: TextToSpeech? = null
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    var scanCount: Int = 0
    /**
     * Assigned in attachBaseContext, which runs before onCreate, so onInit can read its language
     * safely.
     */
    private lateinit var preference: LanguagePrefs
    /**
     * Assigned only when a speech result arrives, so reading it earlier throws.
     */
    lateinit var resultTexts: java.util.ArrayList<String>
    /**
     * Accumulated speech text, also seeded from the "const" extra. shareText treats an empty value
     * as nothing to share.
     */
    var spokenText = ""
    lateinit var binding: MainBinding
    /**
     * Created in onCreate and shown when a crop result arrives, so it must exist before any crop
     * activity returns.
     */
    lateinit var loadingDialog: AlertDialog
    private var selectedPhotoUri: Uri? = null

    /**
     * Each known item opens an activity with a fade transition, asks for an in-app review, or runs
     * a camera permission check. Unknown ids do nothing, but the drawer still closes and true
     * marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.HomeDrawer -> {
                val homeIntent = Intent(applicationContext, Save::class.java)
                startActivity(homeIntent)
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
            R.id.funcDrawer -> {
                val funcIntent = Intent(applicationContext, AllFunctions::class.java)
                startActivity(funcIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            R.id.RateDrawer -> functions.requestInAppReview(this)
            R.id.unitDrawer -> {
                val unitsIntent = Intent(applicationContext, UnitRecyclerView::class.java)
                startActivity(unitsIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            // Despite the item name, this branch checks the camera permission and passes the
            // outcome to QrScanHandler.
            R.id.speakDrawer -> {
                Permissions.check(
                    this,
                    Manifest.permission.CAMERA,
                    null,
                    QrScanHandler(this)
                )
            }
            R.id.CurrencyDrawer -> {
                val currencyIntent = Intent(applicationContext, CurrencyConvertor::class.java)
                startActivity(currencyIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            R.id.TranslateDrawer -> {
                val transIntent = Intent(applicationContext, TranslateAppSetting::class.java)
                startActivity(transIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            R.id.TellDrawer -> {
                val qrCreatorIntent = Intent(applicationContext, QRcodeCreator::class.java)
                startActivity(qrCreatorIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            R.id.settingDrawer -> {
                val settingsIntent = Intent(applicationContext, AppSetting::class.java)
                startActivity(settingsIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            R.id.LoopDrawer -> {
                val loopIntent = Intent(applicationContext, LoopActivity::class.java)
                startActivity(loopIntent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
        }
        // Runs for every item, including ids that match no branch.
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Runs before onCreate, which is why preference is set here. newBase!! throws if the framework
     * passes null. The wrapped context carries the saved language, so resources load in that
     * locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        preference = LanguagePrefs(newBase!!)
        val context = LocaleContextWrapper.wrapWithLanguage(
            newBase, preference.language
        )
        super.attachBaseContext(context)
    }

    /**
     * Copies the editor's current text, not spokenText, so text typed by hand is included.
     */
    fun copyText() {
        functions.copyToClipboard(
            applicationContext,
            binding.includeMainView.editTextTextMultiLine.text.toString()
        )
        messages.showSuccessSnackbar(
            this,
            resources.getString(R.string.copytext)
        )
    }

    /**
     * Asks for camera and storage permissions. Once granted, it warns about a missing connection
     * and then asks whether to scan. Answering yes starts the crop activity, whose result comes
     * back in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun checkPermissionsAndPickImage() {
        Permissions.check(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            null,
            null,
            object : PermissionHandler() {
                // Shows the error snackbar first, then lets the base handler run its default
                // denial handling.
                override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
                    messages.showErrorSnackbar(
                        this@MainActivity,
                        resources.getString(R.string.dind)
                    )
                    super.onDenied(context, deniedPermissions)
                }

                override fun onGranted() {
                    val cm =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // A null NetworkInfo makes the safe call yield null, which is not equal to
                    // CONNECTED, so a missing network type counts as disconnected.
                    val isConnectedMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        ?.state == NetworkInfo.State.CONNECTED

                    if (!isConnectedMobile) {
                        val isConnectedWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                            ?.state == NetworkInfo.State.CONNECTED
                        // The no-connection dialog appears only when neither mobile nor wifi is
                        // connected. It gets no buttons here.
                        if (!isConnectedWifi) {
                            val ab = AlertDialog.Builder(
                                this@MainActivity,
                                R.style.AlertDialogTheme
                            )
                            val dialogView = LayoutInflater.from(this@MainActivity)
                                .inflate(
                                    R.layout.no_connection_layout,
                                    findViewById<ViewGroup>(R.id.progress_noconnection)
                                )
                            ab.setView(dialogView)
                            val alertDialog = ab.create()

                            val btnConn = dialogView.findViewById<TextView>(R.id.textView43n)
                            val dialogLayout = dialogView.findViewById<ConstraintLayout>(R.id.t)
                            dialogLayout.background =
                                resources.getDrawable(R.drawable.rounded_background)
                            btnConn.setTextColor(resources.getColor(R.color.white))
                            // A transparent window background lets the rounded_background drawable
                            // on the inner layout show as the dialog's shape.
                            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            alertDialog.show()
                        } else {
                            Log.d("connecting", "true")
                        }
                    } else {
                        Log.d("connecting", "true")
                    }

                    // This dialog is built whatever the connectivity result was, so with no
                    // connection both dialogs are shown.
                    val builder = AlertDialog.Builder(
                        this@MainActivity,
                        R.style.AlertDialogTheme
                    )
                    builder.setTitle(resources.getString(R.string.scan))
                    builder.setMessage(
                        resources.getString(R.string.selectimage)
                    )

                    builder.setPositiveButton(
                        resources.getString(R.string.yes)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Auto zoom is enabled in the crop screen. Starting from this activity
                        // routes the result back to onActivityResult.
                        CropImage.activity()
                            .setAutoZoomEnabled(true)
                            .start(this@MainActivity)
                    }

                    builder.setNegativeButton(
                        resources.getString(R.string.no)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.show()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop branch needs both the crop request code and RESULT_OK. A cancelled crop or null
        // data leaves the screen unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                loadingDialog.show()
                // The !! throws if the crop result extra is absent.
                val result = data.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)!!
                val fileName = result.uri.path
                // Opening the file read-only and closing it at once throws FileNotFoundException
                // when the cropped file is missing or unreadable. This line is outside the try
                // below, so that exception is not caught here.
                RandomAccessFile(fileName, "r").close()

                // The URI is kept in a field because both the bitmap decode and
                // FirebaseVisionImage read it.
                selectedPhotoUri = result.uri

                val bitmap: Bitmap = BitmapFactory.decodeFile(
                    selectedPhotoUri!!.path
                )
                // Shows the cropped image in the scan button with a bounce, before recognition
                // finishes.
                binding.includeMainView.ib_scan.setImageBitmap(bitmap)
                binding.includeMainView.ib_scan.startAnimation(
                    AnimationUtils.loadAnimation(
                        applicationContext, R.anim.bounce
                    )
                )

                try {
                    // fromFilePath can throw IOException, which the catch prints. In that case no
                    // recognition request is made.
                    val image = FirebaseVisionImage.fromFilePath(applicationContext, selectedPhotoUri!!)
                    // processImage runs asynchronously. The success and failure listeners receive
                    // this activity and take over from here.
                    FirebaseVision.getInstance().cloudTextRecognizer
                        .processImage(image)
                        .addOnSuccessListener(TextRecognitionSuccessListener(this))
                        .addOnFailureListener(TextRecognitionFailureListener(this))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            // resultTexts is rebuilt on every result and holds only the best match, so the loop
            // runs once. spokenText keeps growing across recognitions, each entry followed by a
            // tab. For example, "hello" then "world" gives "hello\tworld\t". A missing results
            // extra throws at result!!.
            resultTexts = ArrayList()
            resultTexts.add(result!![0])
            for (item in resultTexts) {
                spokenText = "${spokenText}$item\t"
            }

            // setText replaces the editor's whole content with the accumulated spokenText. It also
            // fires the NoteTextWatcher registered in onCreate.
            binding.includeMainView.editTextTextMultiLine.startAnimation(
                AnimationUtils.loadAnimation(
                    applicationContext, R.anim.bounce
                )
            )
            binding.includeMainView.editTextTextMultiLine.setText(spokenText)
        }
    }

    /**
     * Builds the screen in a fixed order: theme, then layout, then first-run redirect, drawer,
     * dialogs, ads, speech engine and permissions. Last, it fills the editor from the "const"
     * extra when one is given.
     */
    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and light-theme flags are read from the store before super.onCreate and
        // setContentView, so setTheme takes effect before any view is inflated. Moving setTheme
        // below super.onCreate leaves the layout in the default theme.
        val appComponent = (application as App).appComponent
        lightTheme = appComponent.store.isLightTheme
        functions = AppModule.provideFuncs(appComponent.store)
        adsHandler = AppModule.provideAdsHandler(appComponent.store)
        messages = AppModule.provideMessages(appComponent.store)
        themeId = appComponent.store.themeStyle

        setTheme(themeId)
        super.onCreate(savedInstanceState)
        // Inflates activity_main and returns its binding. The included view's binding then
        // receives this activity through setActivity.
        binding = DataBindingUtil.setContentView<MainBinding>(
            this, R.layout.activity_main
        )

        val mainContent = binding.includeMainView
        mainContent.setActivity(this)

        // The "Intro" flag is written before redirecting, so the redirect to TranslateAppSetting
        // happens only on the first launch. finish() does not return from onCreate, so the rest of
        // setup still runs on the finishing activity.
        if (!getSharedPreferences("Intro", Context.MODE_PRIVATE).getBoolean(
                "Intro", false
            )
        ) {
            getSharedPreferences("Intro", Context.MODE_PRIVATE).edit().putBoolean(
                "Intro", true
            ).apply()
            startActivity(Intent(applicationContext, TranslateAppSetting::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }

        messages.logMessage("start drawer")
        drawerLayout = binding.drawerLayout
        navView = binding.navView
        val toolbar = binding.includeMainView.toolbar
        // The toolbar becomes the support action bar. The empty title leaves it without the app
        // name.
        delegate.setSupportActionBar(toolbar)
        title = ""

        val barDraw = supportActionBar
        if (barDraw != null) {
            barDraw.setDisplayHomeAsUpEnabled(true)
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }

        // Both description resource ids are 0. addDrawerListener lets the toggle follow drawer
        // movement, and syncState sets its icon to the drawer's current state.
        val mDrawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            0,
            0
        )
        drawerLayout.addDrawerListener(mDrawerToggle)
        mDrawerToggle.syncState()

        navView.setNavigationItemSelectedListener(this)
        messages.logMessage("end drawer")

        // Must run before any crop result can arrive, because onActivityResult shows this dialog.
        loadingDialog = functions.createLoadingDialog(this)

        // The ConsentHelper is created but not kept in a field.
        ConsentHelper(applicationContext)
        // Mobile ads start with AdsInitListener, whose completion callback does nothing.
        MobileAds.initialize(applicationContext, AdsInitListener)

        // Engine setup is asynchronous, and onInit is called once it finishes.
        textToSpeech = TextToSpeech(applicationContext, this)
        adsHandler.initRewarded(this)

        // The switch is set before its listener is attached, so this initial value does not
        // trigger MainCheckedChangeListener.
        binding.includeMainView.switch1.isChecked = lightTheme

        // Asks for camera, storage and audio permissions at launch. MainPermissionsCallback
        // receives the outcome.
        Permissions.check(
            this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ),
            null, null, MainPermissionsCallback(this)
        )

        mainContent.switch1.setOnCheckedChangeListener(
            MainCheckedChangeListener(this)
        )
        mainContent.editTextTextMultiLine.addTextChangedListener(NoteTextWatcher(this))

        // With a non-empty "const" extra, the editor and spokenText both start from it, so
        // shareText can share it right away. A null or empty extra ends onCreate here.
        val text = intent.getStringExtra("const")
        if (text.isNullOrEmpty()) return
        mainContent.editTextTextMultiLine.setText(text)
        spokenText = text
    }

    /**
     * stop halts any speech in progress and shutdown releases the engine.
     */
    override fun onDestroy() {
        if (textToSpeech != null) {
            textToSpeech!!.stop()
            textToSpeech!!.shutdown()
            Runtime.getRuntime().gc()
            super.onDestroy()
        }
    }

    /**
     * Maps the saved language to a locale: "de" gives GERMAN, "zh" gives CHINESE, "fr" gives
     * FRANCE and any other value gives US. For example, "es" falls back to US English. Only
     * LANG_MISSING_DATA or LANG_NOT_SUPPORTED shows the error. A failed init status does nothing.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech!!.setLanguage(
                when (preference.language) {
                    "de" -> Locale.GERMAN
                    "zh" -> Locale.CHINESE
                    "fr" -> Locale.FRANCE
                    else -> Locale.US
                }
            )

            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) return
            messages.showErrorSnackbar(
                this,
                resources.getString(R.string.error)
            )
        }
    }

    /**
     * Tests spokenText, not the editor text. With nothing to share, the editor shakes with a
     * vibration and an info snackbar explains.
     */
    fun shareText() {
        if (spokenText != "") {
            functions.shareText(this, spokenText)
        } else {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            functions.shakeEditTextError(
                applicationContext,
                binding.includeMainView.editTextTextMultiLine, vibrator
            )
            messages.showInfoSnackbar(
                this,
                resources.getString(R.string.noshare)
            )
        }
    }

    /**
     * IllegalArgumentException is what unbindService throws for a connection that is not bound.
     * Swallowing it keeps a repeated unbind from crashing.
     */
    override fun unbindService(conn: ServiceConnection) {
        try {
            super.unbindService(conn)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    /**
     * These JvmStatic helpers can be called as static methods from Java and from the listener
     * classes.
     */
    companion object {
        @JvmStatic
        fun getBinding(activity: MainActivity) = activity.binding

        /**
         * Starts a fresh MainActivity and finishes this one, so onCreate runs again and rereads
         * the theme values from the store.
         */
        @JvmStatic
        fun restart(activity: MainActivity) {
            activity.startActivity(
                Intent(activity.applicationContext, MainActivity::class.java)
            )
            activity.overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            activity.finish()
        }

        /**
         * apply writes asynchronously. Nothing in this class reads the "THEME" file back.
         */
        @JvmStatic
        fun saveThemePreference(activity: MainActivity, isLightTheme: Boolean) {
            // The value is written to the "Theme" key of the "THEME" file.
            activity.applicationContext.getSharedPreferences(
                "THEME",
                Context.MODE_PRIVATE
            ).edit().also {
                it.putBoolean("Theme", isLightTheme)
                it.apply()
            }
        }
    }

    /**
     * A single shared instance. The initialization status it receives is ignored.
     */
    object AdsInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {
        }
    }

    /**
     * Both are assigned in onCreate before setTheme. lightTheme also seeds switch1.
     */
    var themeId = 0
    var lightTheme = false
}
