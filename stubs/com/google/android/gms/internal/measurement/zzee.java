/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** The measurement client: one per process. */
public final class zzee {
    private static zzee instance;
    private final AppMeasurementSdk sdk = new AppMeasurementSdk();

    public static synchronized zzee zzg(Context context, String a, String b, String c, Bundle bundle) {
        if (instance == null) {
            instance = new zzee();
        }
        return instance;
    }

    public AppMeasurementSdk zzd() {
        return sdk;
    }
}
