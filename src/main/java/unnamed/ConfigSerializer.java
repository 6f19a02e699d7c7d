/*
 * Converts config objects to text, passing null through, and checks whether stored text is a
 * usable JSON object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置和JSON文本之间的转换
 */
public final class ConfigSerializer {

    public static String serialize(JSONObject data) {
        return data == null ? null : data.toString();
    }

    /** 是非空的JSON对象文本 */
    public static boolean isValid(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Only object text passes: a JSON array such as [1] or a bare number throws here, so
            // the method returns false.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
