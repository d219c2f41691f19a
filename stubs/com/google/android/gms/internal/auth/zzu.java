// Stand-in for the Google services account transfer internals: the account transfer client type.
package com.google.android.gms.internal.auth;

public class zzu {
}
