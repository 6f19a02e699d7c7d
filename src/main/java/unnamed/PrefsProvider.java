/*
 * Opens typed preference stores by file name.
 */
package unnamed;

import android.content.Context;

/**
 * 按名字打开TypedPrefsStore
 */
public final class PrefsProvider {

    public static TypedPrefsStore getPrefs(Context context, String name) {
        return new TypedPrefsStore(context, name);
    }

    public static TypedPrefsStore getPrefs(Context context) {
        // Uses the package name plus "_preferences", the file Android uses for an app's default
        // shared preferences.
        return getPrefs(context, context.getPackageName() + "_preferences");
    }
}
