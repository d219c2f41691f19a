// Stand-in for the Google services account transfer internals: the account transfer client builder.
package f.j.b.d.a.b.a;

import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzu;

public final class a extends Api.AbstractClientBuilder<zzu, zzn> {

    public a() {
    }
}
