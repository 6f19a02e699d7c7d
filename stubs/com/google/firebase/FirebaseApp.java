/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.firebase;

public class FirebaseApp {
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(boolean dataCollectionDefaultEnabled) {
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Whether this is the default app. */
    public boolean isDefaultApp() {
        // Always true here, whereas the library checks the app's name.
        return true;
    }

    /** Whether data collection is enabled by default. */
    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
