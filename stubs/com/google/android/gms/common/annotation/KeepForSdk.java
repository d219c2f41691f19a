// Stand-in for the Google services common library: marks a member kept for the SDK's own use.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
