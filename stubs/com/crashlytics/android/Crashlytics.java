/* Stand-in for Crashlytics (crash reporting), not served here: a kit that Fabric takes. */
package com.crashlytics.android;

public class Crashlytics {
}
