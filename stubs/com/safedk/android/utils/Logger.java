/* Stand-in for SafeDK's logger (an ad-monitoring SDK), not served here: writes to the debug log. */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
