// Stand-in for the Google services phenotype internals: the phenotype client builder.
package f.j.b.d.i;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zze;

public final class a extends Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> {

    public a() {
    }
}
