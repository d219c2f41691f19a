/*
 * Converts an amount between two currencies chosen in a pair of spinners, using a web rate
 * service. RateFetchTask reads fromCurrency and toCurrency, maps each display name to a
 * three-letter code with currencyCode, and sends the request off the main thread. It then puts the
 * target currency's value into the binding's amount and shows a snackbar. The "Premium"
 * preference, read in onCreate, decides whether the banner ad is shown. A right swipe leaves the
 * screen with the same animation as the back button.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.appodeal.ads.Appodeal
import com.ia.helper.utilities.App
import app.common.di.modules.AppModule
import app.listeners.CurrencyFromSpinnerListener
import app.listeners.CurrencyToSpinnerListener
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import app.ui.binding.CurrencyConvertorBinding
import androidx.appcompat.app.AppCompatActivity
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class CurrencyConvertor : AppCompatActivity() {

    lateinit var funcs: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper
    var themeId = 0


    /**
     * This is read once in onCreate. When it is true, a loaded banner is neither made visible nor
     * shown.
     */
    var isPremium = false
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
    }



    private lateinit var myPreference: LanguagePrefs
    override fun attachBaseContext(base: Context?) {
        myPreference = LanguagePrefs(base!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(base, myPreference.language))
    }
    lateinit var binding: CurrencyConvertorBinding

    var shareOrCopyCount = 0
    var conversionCount = 0

     /**
      * These hold display names from the currency_options array, not codes. A null value maps to
      * ZAR in currencyCode.
      */
     var fromCurrency: String? = null
     var toCurrency: String? = null

    var rateTask: RateFetchTask? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        // The premium flag is read before the theme and layout are set up, so the ad code later in
        // onCreate can use it.
        isPremium = ((application) as App).appComponent.store.app.getSharedPreferences("Premium", Context.MODE_PRIVATE)
            .getBoolean("Premium", false)

        funcs = AppModule.provideFuncs((application as App).appComponent.store)
        adsHandler= AppModule.provideAdsHandler((application as App).appComponent.store)
        messages = AppModule.provideMessages((application as App).appComponent.store)

        themeId = (application as App).appComponent.store.themeStyle
        // setTheme has to come before super.onCreate for the inflated views to use this theme.
        setTheme(themeId)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency_convertor)
        binding.setCurrencyConvertor(this)




        //to spinner defined
        binding.toSpinner.also {
            val adapter = ArrayAdapter(this, R.layout.custom_spinner_sec, this.resources.getStringArray(R.array.currency_options))
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_sec)
            it.adapter = adapter
            // getPosition of the array's first entry is 0, so both spinners start on the first
            // currency until the user picks another.
            it.setSelection(adapter.getPosition(this.resources.getStringArray(R.array.currency_options)[0]))
            it.onItemSelectedListener = CurrencyToSpinnerListener(this,it)
        }
        //from spinner defined
        binding.fromSpinner.also {
            val adapter = ArrayAdapter(this, R.layout.custom_spinner_sec, this.resources.getStringArray(R.array.currency_options))
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_sec)
            it.adapter = adapter
            it.setSelection(adapter.getPosition(this.resources.getStringArray(R.array.currency_options)[0]))
            it.onItemSelectedListener = CurrencyFromSpinnerListener(this,it)
        }





        adsHandler.initInterstitial(this)
        adsHandler.initBanner(this,R.id.appodealBannerViewcurrency)
        // The banner is checked only once, at this point. If it has not loaded yet, the view is
        // hidden and this method makes no later attempt.
        if (Appodeal.isLoaded(Appodeal.BANNER)) {
            if(!isPremium) {
                binding.bannerView.visibility = View.VISIBLE
                Appodeal.show(this, Appodeal.BANNER_VIEW);
            }
        } else {
            binding.bannerView.visibility = View.GONE
        }





binding.rootLayout.setOnTouchListener(object : SwipeTouchListener(applicationContext) {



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
    }



    @SuppressLint("StaticFieldLeak")
    inner class RateFetchTask : AsyncTask<String?, Void?, Void>(){

        var progressDialog = ProgressDialog(this@CurrencyConvertor,R.style.AlertDialogTheme)

        override fun onPreExecute() {
            progressDialog.setMessage(this@CurrencyConvertor.resources.getString(R.string.nowcon));
            progressDialog.show()
            super.onPreExecute()
        }
        /**
         * An empty value means the request succeeded. doInBackground sets it and onPostExecute
         * reads it on the main thread.
         */
        var errorMessage = ""
        private var responseBody = ""


        /**
         * params[0] is the amount and goes into the query unencoded. For example, an amount of
         * "10" with the first two currency names gives a base followed by
         * latest?amount=10&from=USD&to=EUR. A stored base therefore has to end with a slash.
         */
        override fun doInBackground(vararg params: String?): Void? {

            val client = OkHttpClient()
            val requestBuilder = Request.Builder()
            // The service's address is the setting "Rates", frankfurter.app unless it is set
            var url = getSharedPreferences("Rates", Context.MODE_PRIVATE).getString("Rates", "https://frankfurter.app/") + "latest?amount="+ params[0] +  "&from=" +currencyCode(fromCurrency)+ "&to=" + currencyCode(toCurrency)
            // Web socket schemes are turned into their HTTP forms before the URL is parsed
            if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
                url = "http:" + url.substring(3)
            } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
                url = "https:" + url.substring(4)
            }
            // A malformed URL throws here, outside the try below. It therefore never becomes
            // errorMessage, and onPostExecute does not run for this task.
            val httpUrl = HttpUrl.parse(url) ?: throw IllegalArgumentException("unexpected url: $url")
            requestBuilder.url(httpUrl)
            val request = requestBuilder.build()

            try {
               // A network failure, a null body, or any other exception during the call is kept
               // only as its text, for onPostExecute to show.
               responseBody = client.newCall(request).execute().body()!!.string()


            }
            catch(e:Exception)
            {
                errorMessage =e.toString()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            // The dialog is dismissed first, so it closes whether the request or the parsing
            // succeeds or fails.
            progressDialog.dismiss()

if(errorMessage.isNotEmpty()){

            val msg = this@CurrencyConvertor.resources.getString(R.string.error)

            messages.showErrorSnackbar(this@CurrencyConvertor,msg + errorMessage)

  } else
            try {
                // The response must hold a "rates" object keyed by currency code. getString turns
                // a numeric rate into text for the binding. If the target code is missing, a
                // JSONException is thrown and an error snackbar is shown.
                val rates = JSONObject(responseBody)
                    .getJSONObject("rates")
                binding.setAmount(rates.getString(currencyCode(toCurrency)))
                val msg = this@CurrencyConvertor.resources.getString(R.string.succ)

                messages.showSuccessSnackbar(this@CurrencyConvertor, msg)
                binding.finalResultTextView.startAnimation(AnimationUtils.loadAnimation(
                        this@CurrencyConvertor,R.anim.bounce
                ))
            }catch (e:Exception)
            {
            val msg = this@CurrencyConvertor.resources.getString(R.string.error)
                messages.showErrorSnackbar(this@CurrencyConvertor, msg + e.toString())

            }
            super.onPostExecute(result)
        }



    }

    private fun currencyCode(currencyName: String?): String {
        // The codes depend on the array's order. Entry 6 maps to GBP, for example. Any name not
        // among the first 32 entries, including null, maps to ZAR.
        val myCurrencyStr = this@CurrencyConvertor.resources.getStringArray(R.array.currency_options)

        var currencySlug = ""
        // Branch conditions are checked in order and stop at the first match. An array shorter
        // than 32 entries therefore throws only when the name matches none of the earlier entries
        // that exist.
        currencySlug = when (currencyName)
        {
            myCurrencyStr[0] ->  "USD" // Dollar Américain
            myCurrencyStr[1] -> "EUR" // Euro
            myCurrencyStr[2] -> "JPY" // Japonais
            myCurrencyStr[3] -> "BGN" // Lev Bulgare
            myCurrencyStr[4] -> "CZK" // Couronne Tchèque
            myCurrencyStr[5] -> "DKK" // Couronne Danoise
            myCurrencyStr[6] -> "GBP" // Libre Sterling
            myCurrencyStr[7] -> "HUF" // Forint Hongrois
            myCurrencyStr[8] -> "PLN" // Zloty Polonais
            myCurrencyStr[9] -> "RON" // Nowy Rumain
            myCurrencyStr[10] -> "SEK" // Couronne Suedoise
            myCurrencyStr[11] -> "CHF" // Franc Suisse
            myCurrencyStr[12] -> "ISK" // Couronne Islandaise
            myCurrencyStr[13] -> "NOK" // Couronne Norvegienne
            myCurrencyStr[14] -> "HRK" // Kuna Croate
            myCurrencyStr[15] -> "RUB" // Rouble Russe
            myCurrencyStr[16] -> "TRY" // Livre Turc
            myCurrencyStr[17] -> "AUD" // Dollar Australien
            myCurrencyStr[18] -> "BRL" // Real Bresilien
            myCurrencyStr[19] -> "CAD" // Dollar Canadien
            myCurrencyStr[20] -> "CNY" // Yuan Chinois
            myCurrencyStr[21] -> "HKD" // Dollar Hong Kong
            myCurrencyStr[22] -> "IDR" // Rupiah Indonesien
            myCurrencyStr[23] -> "ILS" // Shekel Israelien
            myCurrencyStr[24] -> "INR" // Roupie Indienne
            myCurrencyStr[25] -> "KRW" // Won Coreen du sud
            myCurrencyStr[26] -> "MXN" // Peso Mexicain
            myCurrencyStr[27] -> "MYR" // Ringgit Malaiasien
            myCurrencyStr[28] -> "NZD" // Dollar neoZelandais
            myCurrencyStr[29] -> "PHP" // Peso Philippin
            myCurrencyStr[30] -> "SGD" // Dollar Singapour
            myCurrencyStr[31] -> "THB" // Bat Thailandais
            else ->  "ZAR" // Rand Sud-Africain
        }
        return currencySlug
    }





}
