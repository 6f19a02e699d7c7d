/*
 * Lazily created singleton that keeps the raw experiment JSON text in one string entry of a
 * TypedPrefsStore from PrefsProvider. init must run before loadJson, readField or saveJson, since
 * store is null until then. ConfigLoader and ConfigSource both read through loadJson.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

  /**
   * volatile makes the double-checked creation in getInstance publish a fully built instance.
   */
  private volatile static ConfigStore instance;
  private String storeName = AbTestStrings.getString("");
  private String storeKey = AbTestStrings.getString("");
  private String fieldKey = AbTestStrings.getString("");
  private TypedPrefsStore store;
  private Context context;

  private ConfigStore() {

  }

  public String loadJson() {
    // Falls back to an empty string when the key is absent.
    return store.getString(storeKey, "");
  }

  public String readField() {
    String prop = "";

    String jsonStr = loadJson();
    // Empty or unparsable text leaves the result as an empty string instead of throwing.
    if (!TextUtils.isEmpty(jsonStr)) {
      try {
        JSONObject json = new JSONObject(jsonStr);
        if (json != null) {
          prop = json.optString(fieldKey);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString("") + prop);
    return prop;
  }

  public static ConfigStore getInstance() {
    if (null == instance) {
      synchronized (ConfigStore.class) {
        if (null == instance) {
          instance = new ConfigStore();
        }
      }
    }

    return instance;
  }

  public void init(Context context) {
    this.context = context;
    this.store = PrefsProvider.getPrefs(context, storeName);
  }

  public void saveJson(String data) {
    // If the write throws, the code tries once more with an empty value; a failure there is not
    // caught.
    try {
      this.store.putString(storeKey, data);
    } catch (Throwable e) {
      this.store.putString(storeKey, "");
    }

  }
}
