// Stand-in for the Google services account transfer internals: an object made when the account
// transfer API loads; it holds nothing.
package com.google.android.gms.internal.auth;

public class zzt {

    public zzt() {
    }
}
