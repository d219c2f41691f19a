// Stand-in for the in-app billing library: the details of one purchase.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
