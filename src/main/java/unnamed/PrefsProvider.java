package unnamed;

import android.content.Context;

/**
 * 按名字打开PrefsStore2
 */
public final class PrefsProvider {

    public static PrefsStore2 getPrefs(Context context, String name) {
        return new PrefsStore2(context, name);
    }

    public static PrefsStore2 getPrefs(Context context) {
        return getPrefs(context, context.getPackageName() + "_preferences");
    }
}
