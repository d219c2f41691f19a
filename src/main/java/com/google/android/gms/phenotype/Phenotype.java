/*
 * Holds the static client key and client builder for the phenotype service, which class loading
 * passes to an Api object. Also builds content URIs under that service's authority.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;

import f.j.b.d.i.a;

@KeepForSdk
public final class Phenotype {
    public static final Api.ClientKey<zze> a = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> b = new a();

    // The API and client instances are created here but not retained.
    static {
        new Api<>("Phenotype.API", b, a);
        new zzd();
    }

    private Phenotype() {
    }

    /**
     * Uri-encodes the argument and appends it after the fixed authority prefix, so "a b" is
     * appended as "a%20b". An empty string yields the prefix alone.
     */
    @KeepForSdk
    public static Uri a(String str) {
        str = String.valueOf(Uri.encode(str));
        if (str.length() != 0) {
            str = "content://com.google.android.gms.phenotype/".concat(str);
        } else {
            str = new String("content://com.google.android.gms.phenotype/");
        }
        return Uri.parse(str);
    }
}
