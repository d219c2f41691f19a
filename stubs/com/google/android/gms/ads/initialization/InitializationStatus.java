// Stand-in for the mobile ads SDK: the status handed to the listener when initialisation ends.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
