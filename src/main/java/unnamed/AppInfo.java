/*
 * Builds a JSON description of the host app: package name under "bundle", version name under "ver"
 * and label under "name", read through PackageUtils.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息
 */
public class AppInfo {
    public JSONObject toJson() throws JSONException {
        // AppContextHolder must already hold a context, since getPackageName is called on it
        // directly.
        Context context = AppContextHolder.getContext();
        String packageName = context.getPackageName();
        return new JSONObject().put("bundle", packageName)
                .put("ver", PackageUtils.getVersionName(context, packageName))
                .put("name", PackageUtils.getAppLabel(context, packageName));
    }
}
