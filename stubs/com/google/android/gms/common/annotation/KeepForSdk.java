/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
