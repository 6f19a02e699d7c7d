/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.firebase;

public class DataCollectionDefaultChange {
    /** Whether data collection is now enabled. */
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
