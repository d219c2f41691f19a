// Stand-in for the Google services phenotype internals: an object made when the phenotype API
// loads; it holds nothing.
package com.google.android.gms.internal.phenotype;

public class zzd {

    public zzd() {
    }
}
