/*
 * Opens a promoted app's link and remembers the last link opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开推广应用的链接，并记下最后打开的链接
 */
public final class PrefsStore {

    public static void save(Context context, String link) {
        // Saved before the launch, so the link is recorded even if no activity can open it.
        context.getSharedPreferences("cross_links", Context.MODE_PRIVATE).edit().putString("last", link).apply();
        try {
            // The new-task flag lets this launch from a non-activity context. A failed launch is
            // logged, not thrown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            DebugLogger.logError(LocalStateStore.logTag, e.toString());
        }
    }
}
