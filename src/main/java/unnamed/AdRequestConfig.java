/*
 * Mutable, chainable settings for one ad request: setters return this, so a caller chains them and
 * ends with build(), which gives the object to a new AdCallback. Besides plain fields, it has many
 * readConfigText methods that each reload a JSON config through ConfigSource.loadConfig with the
 * stored context and pull one trimmed string out of it, with an empty string as the fallback.
 * getAppId, getAppKey and getSlotName are thin wrappers over three of those readers. The context
 * must be set, by the constructor or setContext, before any reader is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AdRequestConfig {
  private Context context;
  private String placementId;
  private AdFormat adFormat;
  private String extra;
  private Activity activity;
  private AdLifecycleListener loadListener;
  private AdEventListener listener;
  private int priority;
  /**
   * Defaults to 4 * 3,600,000 = 14,400,000 ms, four hours; no setter in this class changes it.
   */
  private int refreshIntervalMillis = 4 * 3600_000;
  /**
   * Kept in seconds; once setTimeoutSeconds accepts a value it lies between 1 and 10, and it stays
   * 0 until then.
   */
  private long timeoutSeconds;
  private int retryCount = 0;
  /**
   * Both style sets stay null until the matching add method receives a non-empty set, so callers
   * of getStyles and getExcludedStyles must handle null.
   */
  private Set<Style> styles;
  private Set<Style> excludedStyles;
  private int maxLoadCount;
  private int adCount;
  private int cacheExpiry;
  private int loadCount;

  /**
   * Only the context is taken from the source; every other field keeps its default until a setter
   * runs.
   */
  public AdRequestConfig(ConfigSource source) {
    this.context = source.getContext();
  }

  /**
   * Loads the config afresh on each call, takes one object and then one string from it by keys
   * from AdsStrings, and trims the value. A missing config or section returns an empty string, and
   * a missing key also ends as an empty string because optString returns one for it.
   */
  public String readConfigTextF() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  /**
   * Backs getSlotName, with the same two-step lookup and fallbacks as readConfigTextF.
   */
  public String readConfigTextC() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  /**
   * Backs getAppKey, with the same two-step lookup and fallbacks as readConfigTextF.
   */
  public String readConfigTextB() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  /**
   * Converts the stored seconds: setTimeoutSeconds(30) is capped to 10, giving 10 * 1000 = 10,000
   * ms, and with no timeout set the result is 0.
   */
  public long getTimeoutMillis() {
    return this.timeoutSeconds * 1000;
  }

  /**
   * Never returns less than 1: a stored 0 or any negative value becomes 1, while 3 stays 3.
   */
  public int getEffectiveMaxLoadCount() {
    return Math.max(this.maxLoadCount, 1);
  }

  public Set<Style> getExcludedStyles() {
    return this.excludedStyles;
  }

  public int getPriority() {
    return this.priority;
  }

  public String readConfigTextH() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public String getPlacementId() {
    return this.placementId;
  }

  /**
   * Backs getAppId, with the same two-step lookup and fallbacks as readConfigTextF.
   */
  public String readConfigTextA() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public String readConfigTextD() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public int getRefreshIntervalMillis() {
    return this.refreshIntervalMillis;
  }

  public Set<Style> getStyles() {
    return this.styles;
  }

  /**
   * Walks one level deeper than the other readers: config, then section, then subsection, then the
   * string; a missing object at any step returns an empty string.
   */
  public String readNestedConfigText() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    JSONObject subItems = items.optJSONObject(AdsStrings.getString(""));
    if (subItems == null) {

      return resultText;
    }
    String result = subItems.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public String getExtra() {
    return this.extra;
  }

  public String readConfigTextG() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public AdLifecycleListener getLoadListener() {
    return this.loadListener;
  }

  public int getLoadCount() {
    return this.loadCount;
  }

  /**
   * Replaces the context that every later reader passes to ConfigSource.loadConfig.
   */
  public AdRequestConfig setContext(Context c) {
    this.context = c;
    return this;
  }

  public int getRetryCount() {
    return this.retryCount;
  }

  public int getCacheExpiry() {
    return this.cacheExpiry;
  }

  /**
   * Adds into any set already held instead of replacing it; a null or empty argument changes
   * nothing, and the set is created only on the first non-empty call.
   */
  public AdRequestConfig addExcludedStyles(Set<Style> styles) {

    if (styles != null && styles.size() > 0) {
      if (this.excludedStyles == null) {
        this.excludedStyles = new HashSet<>();
      }
      this.excludedStyles.addAll(styles);
    }

    return this;
  }

  /**
   * Same three-level walk and fallbacks as readNestedConfigText.
   */
  public String readNestedConfigTextB() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    JSONObject subItems = items.optJSONObject(AdsStrings.getString(""));
    if (subItems == null) {

      return resultText;
    }
    String result = subItems.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public AdRequestConfig setCacheExpiry(int adCacheExpiry) {
    this.cacheExpiry = adCacheExpiry;
    return this;
  }

  public String readConfigTextI() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  /**
   * Drops the held Activity, so getActivity returns null until setActivity runs again.
   */
  public void clearActivity() {
    this.activity = null;
  }

  public String readConfigTextJ() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  public Context getContext() {
    return this.context;
  }

  public AdRequestConfig setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  public String readConfigTextE() {

    String resultText = "";
    JSONObject config = ConfigSource.loadConfig(context);
    if (config == null) {
      return resultText;
    }
    JSONObject items = config.optJSONObject(AdsStrings.getString(""));
    if (items == null) {

      return resultText;
    }
    String result = items.optString(AdsStrings.getString(""));
    if (result != null) {
      result = result.trim();
    }

    return result;
  }

  /**
   * Ignores zero and negative values, leaving the earlier timeout in place, and caps larger ones
   * at 10 seconds, so 4 stays 4 and 25 becomes 10.
   */
  public AdRequestConfig setTimeoutSeconds(long seconds) {
    if (seconds > 0) {
      this.timeoutSeconds = Math.min(10, seconds);
    }
    return this;
  }

  public AdRequestConfig setLoadCount(int loadCount) {
    this.loadCount = loadCount;
    return this;
  }

  public Activity getActivity() {
    return this.activity;
  }

  public AdRequestConfig setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public AdRequestConfig setPlacementId(String placementId) {
    this.placementId = placementId;
    return this;
  }

  /**
   * Passes this config object to a new AdCallback; each call creates another callback.
   */
  public AdCallback build() {
    return new AdCallback(this);
  }

  public AdEventListener getListener() {
    return this.listener;
  }

  public AdFormat getAdFormat() {
    return this.adFormat;
  }

  public AdRequestConfig setLoadListener(AdLifecycleListener listener) {
    this.loadListener = listener;
    return this;
  }

  public AdRequestConfig setListener(AdEventListener adEventListener) {
    this.listener = adEventListener;
    return this;
  }

  public AdRequestConfig setAdFormat(AdFormat adFormat) {
    this.adFormat = adFormat;
    return this;
  }

  public AdRequestConfig setExtra(String extra) {
    this.extra = extra;
    return this;
  }

  public int getAdCount() {
    return this.adCount;
  }

  /**
   * Works like addExcludedStyles but fills the included set; the two sets are kept apart.
   */
  public AdRequestConfig addStyles(Set<Style> styles) {

    if (styles != null && styles.size() > 0) {
      if (this.styles == null) {
        this.styles = new HashSet<>();
      }
      this.styles.addAll(styles);
    }

    return this;
  }

  public AdRequestConfig setMaxLoadCount(int maxLoadCount) {
    this.maxLoadCount = maxLoadCount;
    return this;
  }

  public AdRequestConfig setAdCount(int count) {
    this.adCount = count;
    return this;
  }

  public AdRequestConfig setRetryCount(int count) {
    this.retryCount = count;
    return this;
  }

  /** 投放位id */
  public int getAdUnitId() {
    // Integer.parseInt throws NumberFormatException for null as well as for non-numeric or
    // out-of-range text, so "1024" gives 1024 while null or "abc" gives 0.
    try {
      return Integer.parseInt(placementId);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** 广告网络的应用id，取自配置 */
  public String getAppId() {
    return readConfigTextA();
  }

  /** 广告网络的应用key，取自配置 */
  public String getAppKey() {
    return readConfigTextB();
  }

  /** 广告位名，取自配置 */
  public String getSlotName() {
    return readConfigTextC();
  }
}
