// Stand-in for the in-app billing library: there is no billing service on this device, so the
// processor never binds one, never reports that billing is initialised and never reports a
// purchase; a purchase request reports a billing error. Only a test's own call to
// testReportPurchase(..) reports a purchase.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import f.c.a.a.a.c_2;

public class BillingProcessor {

    // The error code reported when there is no billing service.
    private static final int BILLING_UNAVAILABLE = 3;

    // A fixed reference date; nothing here depends on it.
    public static final Date j = new Date(0L);

    // The context the billing service would be bound with.
    public final Context a_4;

    // The bound billing service; never bound here.
    public Object b;

    // The license key.
    public final String d;

    // Owned products and owned subscriptions, by product id.
    public final PurchaseCache e = new PurchaseCache();
    public final PurchaseCache f_4 = new PurchaseCache();

    // The billing handler.
    public c_2.c_3 g;

    // The connection to the billing service; null, as none is bound.
    public ServiceConnection i;

    /**
     * Values live only in this map and are lost with the processor, while the library keeps them
     * in the app's shared preferences.
     */
    private final Map<String, String> values = new HashMap<>();

    public BillingProcessor(Context context, String licenseKey, String developerPayload,
            c_2.c_3 handler) {
        this.a_4 = context;
        this.d = licenseKey;
        this.g = handler;
    }

    // The prefix of the processor's value keys.
    public String b() {
        return a_4.getPackageName();
    }

    // The value stored under key, or defaultValue.
    public String c(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    // Whether billing is initialised: never, here.
    public boolean g() {
        return false;
    }

    // Asks to purchase productId; with no billing service it reports an error and returns false.
    public boolean j(Activity activity, String oldProductId, String productId, String purchaseType,
            String extraPayload) {
        k(BILLING_UNAVAILABLE, null);
        return false;
    }

    // Reports a billing error to the handler.
    public void k(int errorCode, Throwable error) {
        if (g != null) {
            g.b(errorCode, error);
        }
    }

    // Remembers the type of the purchase in progress; null forgets it.
    public void l(String purchaseType) {
        String key = b() + ".purchase.last.v2_6";
        if (purchaseType == null) {
            values.remove(key);
        } else {
            values.put(key, purchaseType);
        }
    }

    // For tests only; nothing in the app calls it. Reports productId as purchased to the handler.
    public void testReportPurchase(String productId) {
        if (g != null) {
            String purchaseData = "{\"productId\":" + org.json.JSONObject.quote(productId) + "}";
            g.d(productId, new TransactionDetails(new PurchaseInfo(purchaseData, "")));
        }
    }

    public static final class PurchaseCache {

        // Purchases by product id.
        public final Map<String, PurchaseInfo> b = new HashMap<>();

        // Stores a purchase.
        public void i(String productId, String purchaseData, String dataSignature) {
            b.put(productId, new PurchaseInfo(purchaseData, dataSignature));
        }
    }
}
