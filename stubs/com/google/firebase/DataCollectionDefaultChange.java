/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.firebase;

public class DataCollectionDefaultChange {
    /** Whether data collection is now enabled. */
    public final boolean fs7c5ui6;

    public DataCollectionDefaultChange(boolean enabled) {
        fs7c5ui6 = enabled;
    }
}
