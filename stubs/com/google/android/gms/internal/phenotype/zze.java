// Stand-in for the Google services phenotype internals: the phenotype client type.
package com.google.android.gms.internal.phenotype;

public class zze {
}
