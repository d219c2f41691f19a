// Stand-in for the Google services account transfer internals: the account transfer API's options
// type (AccountTransfer names it in its own package).
package com.google.android.gms.auth.api.accounttransfer;

public class zzn {
}
