/*
 * Holds, as static fields, the client key and client builder that identify the account transfer
 * API. Class loading uses them to construct the Api object and two zzt instances. The class cannot
 * be instantiated.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;

import f.j.b.d.a.b.a.a;

public final class AccountTransfer {
    public static final Api.ClientKey<com.google.android.gms.internal.auth.zzu> a = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<com.google.android.gms.internal.auth.zzu, zzn> b = new a();

    // The API and client instances are created here but not retained.
    static {
        new Api<>("AccountTransfer.ACCOUNT_TRANSFER_API", b, a);
        new com.google.android.gms.internal.auth.zzt();
        new com.google.android.gms.internal.auth.zzt();
    }

    private AccountTransfer() {
    }
}
