// Stand-in for the mobile ads SDK: called when initialisation ends (never, here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
