// Stand-in for the in-app billing library: a purchase's data as the store returned it, with its
// signature.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
