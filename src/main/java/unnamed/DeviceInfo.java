/*
 * Describes the device as a small JSON object, and reads a JSON object saved in the app's files
 * directory.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 设备信息，以及本地保存的 JSON
 */
public class DeviceInfo {
    public JSONObject toJson() throws JSONException {
        // Uses only the default locale's language code, for example "en", not the full locale.
        return new JSONObject().put("os", "android").put("osv", Build.VERSION.RELEASE)
                .put("make", Build.MANUFACTURER).put("model", Build.MODEL)
                .put("language", Locale.getDefault().getLanguage());
    }

    /** 读取应用文件目录下保存的 JSON，没有或读不出时返回 null */
    public static JSONObject readJson(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length and the string is built only from the bytes
            // read; an empty file gives an empty string, which JSONObject rejects, so null is
            // returned.
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return new JSONObject(new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
