/*
 * Turns billing callbacks into app state for the AppSetting host. A completed purchase shows a
 * snackbar and persists a true "Premium" boolean in the "Premium" preferences file, while the
 * other success callback only sets host.isPremium in memory. The listing callback logs the keys of
 * two maps reached through host.billingProcessor, and the error callback only prints the code.
 */
package app.listeners

import com.anjlab.android.iab.v3.TransactionDetails
import com.ia.helper.AppSetting
import com.ia.helper.R
import f.c.a.a.a.c_2
import java.util.ArrayList

class BillingListener(private val host: AppSetting) : c_2.c_3 {

        // A product was bought: confirm it and store the premium flag
        override fun d(productId: String, details: TransactionDetails?) {
            System.out.print("onProductPurchased: $productId")
            host.messages.showSuccessSnackbar(host, host.resources.getString(R.string.succ))
            // Mode 0 is MODE_PRIVATE, and apply() writes the change in the background.
            val editor = host.applicationContext.getSharedPreferences("Premium", 0).edit()
            editor.putBoolean("Premium", true)
            editor.apply()
        }

        override fun c() {
            host.messages.showSuccessSnackbar(host, host.getString(R.string.settingSucc))
            host.isPremium = true
        }

        // Logs the owned products and subscriptions
        override fun a() {
            // billingProcessor must be set before this runs, or the !! throws.
            val listManaged: List<String> = ArrayList(host.billingProcessor!!.e.b.keys)
            for (managedProduct in listManaged) {
                host.messages.logMessage("Owned Managed Product: $managedProduct")
            }
            val listSubs: List<String> = ArrayList(host.billingProcessor!!.f_4.b.keys)
            for (subscriptionProduct in listSubs) {
                host.messages.logMessage("Owned Subscription: $subscriptionProduct")
            }
        }

        override fun b(errorCode: Int, error: Throwable?) {
            System.out.print("onBillingError: $errorCode")

        }
    }
