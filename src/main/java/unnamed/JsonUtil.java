/*
 * Turns a flat JSON object string into a string-to-string map.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonUtil {

    /**
     * JSON对象的字段转成字符串表；空或无效时为空表
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            // A null or empty input returns an empty map without parsing.
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns every value into text: {"a":1,"b":{"c":2}} becomes a to "1" and
                // b to "{\"c\":2}".
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // Parsing fails in the constructor before any key is added, so invalid JSON is logged
            // and yields an empty map.
            DebugLogger.logWarning(Analytics.sdkVersion, e.toString());
        }
        return map;
    }
}
