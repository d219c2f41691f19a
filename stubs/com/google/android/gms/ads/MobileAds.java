// Stand-in for the mobile ads SDK: there is no ad service here; initialize() returns without doing
// anything and never calls the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
