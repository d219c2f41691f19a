/*
 * Runs the settings screen: it applies the stored theme and language, leaves on a right swipe,
 * opens the system details page for this app, and starts in-app and subscription purchases through
 * a BillingProcessor. onCreate gets the helpers from the application's component, checks that the
 * Play Store package offers a billing service, and then creates the processor. onActivityResult
 * parses the purchase intent that comes back, checks and caches it, and passes it back to the
 * processor. onDestroy releases the processor's service connection. Anything that touches
 * billingProcessor needs onCreate to have run first, because those calls dereference it with !!.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.TransactionDetails
import com.ia.helper.utilities.App
import app.common.di.modules.AppModule
import app.listeners.BillingListener
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.ReservedHolder
import app.ui.SwipeTouchListener
import app.ui.binding.SettingsBinding
import androidx.appcompat.app.AppCompatActivity
import e.v.a
import org.json.JSONObject

class AppSetting : AppCompatActivity() {

    var themeId = 0

    lateinit var funcs: HelperActivity
    lateinit var messages: MessageHelper
    private var reservedHolder : ReservedHolder = ReservedHolder()

    private lateinit var myPreference: LanguagePrefs
    /**
     * The language preference is read from the raw base context before any resources exist, so
     * every later getString call sees the saved language. If base is null, the !! throws.
     */
    override fun attachBaseContext(base: Context?) {
        myPreference = LanguagePrefs(base!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(base, myPreference.language))
    }
    private lateinit var binding: SettingsBinding

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI built from this app's own package name makes the system open this app's
        // details page rather than a list of apps.
        val uri = Uri.fromParts("package", application.packageName, null)
        intent.data = uri
        startActivity(intent)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The slide animations make leaving look like the reverse of entering. The swipe-right
        // handler also ends up here.
        overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        funcs = AppModule.provideFuncs((application as App).appComponent.store)
        AppModule.provideAdsHandler((application as App).appComponent.store)
        messages = AppModule.provideMessages((application as App).appComponent.store)

        // The theme must be set before super.onCreate and setContentView, or the views are
        // inflated with the manifest theme.
        themeId = (application as App).appComponent.store.themeStyle
        setTheme(themeId)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_setting)
        // This hands the activity to the layout's binding variable, so layout expressions can call
        // its public methods.
        binding.setSettings(this)




// Only a right swipe does anything; it acts like the back button. The other directions only print.
binding.root.setOnTouchListener(object : SwipeTouchListener(applicationContext) {



    override fun onSwipeLeft() {
        print("left")

    }

    override fun onSwipeUp() {
        print("top")
    }

    override fun onSwipeRight() {
        print("right")
        onBackPressed()
    }

    override fun onSwipeDown() {
        print("bottom")
    }

})


        val date = BillingProcessor.j


        // Checks whether the Play Store billing service is installed
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        // A null or empty list means no service in the Play Store package answers the bind action.
        // The user then sees a snackbar and a toast with the same text, and the processor is still
        // created below.
        val services = applicationContext.packageManager.queryIntentServices(intent, 0)
        if (services == null || services.isEmpty())
        {
            val msg=getString(R.string.settingB)
            messages .showErrorSnackbar(this,msg)

            val msg2=getString(R.string.settingB)
            messages.showToast(applicationContext,msg2)
        }

        billingProcessor = BillingProcessor(
                applicationContext,
                licenseKey,
                developerPayload,
                BillingListener(this)
        )


    }

    override fun onDestroy() {
        val processor = billingProcessor
        // The connection is released only when the processor passes this check and holds a
        // connection. An exception from unbindService is logged, and destruction carries on.
        if (processor != null && processor.g()) {
            val connection: ServiceConnection? = processor.i
            if (connection != null) {
                try {
                    processor.a_4.unbindService(connection)
                } catch (e: Exception) {
                    Log.e("iabv3", "Error in release", e)
                }
                processor.b = null
            }
        }
        super.onDestroy()
    }



    /**
     * This is null until onCreate, and the purchase methods and onActivityResult use !! on it.
     */
    var billingProcessor: BillingProcessor? = null
    /**
     * Both buy methods start a purchase only when this is true; otherwise they show the settingA
     * message.
     */
    var isPremium = false
    private val supporterProductId = "supporter"
    private val subscriptionProductId = "supporter_sub"

    private val licenseKey =
            "LICENSE_KEY_PLACEHOLDER"
    private val developerPayload = "MERCHANT_ID_PLACEHOLDER"

    fun buySupporter() {
    if(!isPremium) {
        val msg = getString(R.string.settingA)
        messages.showErrorSnackbar(this, msg)
    }
        else{
            // The item type string, "inapp" here and "subs" for the subscription, tells the
            // purchase call which kind of product the id names.
            billingProcessor!!.j(this, null, supporterProductId, "inapp", null)
    }
    }

    fun buySubscription() {
        if(!isPremium) {
            val msg = getString(R.string.settingA)
            messages.showErrorSnackbar(this, msg)
        }
else{
            billingProcessor!!.j(this, null, subscriptionProductId, "subs", null)
    }
    }



    // Handles the result of the purchase flow; other results go to the superclass
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val billingProcessor = this.billingProcessor!!
        var isHandled = false

        // Only request code 32459 is handled here. For any other code, isHandled stays false and
        // the superclass gets the result.
        if (requestCode == 32459) {
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!")
            } else {
                // A missing RESPONSE_CODE defaults to 0, so a RESULT_OK with no code counts as a
                // success.
                val responseCode = data.getIntExtra("RESPONSE_CODE", 0)
                Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode))

                if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                    val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
                    val dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE")

                    try {
                        val purchase = JSONObject(purchaseData)
                        val productId = purchase.getString("productId")

                        try {
                            // If the check throws, isHandled stays false and the purchase goes to
                            // the mismatch branch. If the first string is empty, the purchase is
                            // accepted without running the check at all.
                            isHandled = (TextUtils.isEmpty(billingProcessor.d) || a.K0(productId, billingProcessor.d, purchaseData, dataSignature))
                        } catch (e: Exception) {
                        }


                        if (isHandled) {
                            val type = billingProcessor.c("${billingProcessor.b()}.purchase.last.v2_6", null)
                            // && binds tighter than ||. So a purchase JSON that contains
                            // "autoRenewing" counts as a subscription even when the stored type is
                            // empty or "inapp".
                            val isSubs = !TextUtils.isEmpty(type) && type!!.startsWith("subs") || purchase.has("autoRenewing")

                            // Subscriptions and one-time products go to separate caches, each
                            // keyed by product id, with the raw data and signature stored.
                            val cacheHelper = if (isSubs) billingProcessor.f_4 else billingProcessor.e
                            cacheHelper.i(productId, purchaseData, dataSignature)
                            billingProcessor.g?.d(productId, TransactionDetails(PurchaseInfo(purchaseData, dataSignature)))


                        }
                        else {
                            Log.e("iabv3", "Public key signature doesn't match!")
                            billingProcessor.k(102, null)
                        }
                    }
                    catch (e: Exception) {
                        // A null purchaseData or a missing "productId" makes the JSON parsing
                        // throw, and that failure lands here.
                        Log.e("iabv3", "Error in handleActivityResult", e)

                        billingProcessor.k(110, e)
                    }
                    // This runs after both the accepted branch and the failure branches of a
                    // successful result.
                    billingProcessor.l(null)
                } else {
                    billingProcessor.k(responseCode, null)
                }
                // Any result with this request code that carries data counts as handled, even a
                // rejected one, so the superclass never sees it. With null data, isHandled stays
                // false and the result is passed on.
                isHandled = true
            }
        }

        if (!isHandled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
