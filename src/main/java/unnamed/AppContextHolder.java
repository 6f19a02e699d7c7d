/*
 * Static holder for the application, its context and the process name. Each value stays null until
 * its setter is called, later calls overwrite earlier values, and nothing here synchronizes
 * access.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import javax.security.auth.x500.X500Principal;

public class AppContextHolder {
    /**
     * FrequencyCapStore reads this context in its constructor, so it must be set before that store
     * is built.
     */
    private static Context context;
    private static String processName;
    private static Application application;

    static {
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }

    public static Context getContext() {
        return context;
    }

    public static String getProcessName() {
        return processName;
    }

    public static Application getApplication() {
        return application;
    }


    public static void setApplication(Application application) {
        AppContextHolder.application = application;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static void setProcessName(String processName) {
        AppContextHolder.processName = processName;
    }

}
