/*
 * Supplies the analytics configuration from one object: it implements the main config plus its
 * event hook, flush, upload and app-settings views, and each of those getters returns this same
 * instance. The constructor keeps the application context and opens a private preference file that
 * may hold an upload address override. getUrl falls back to a string from AnalyticStrings, and
 * reset removes the override. New events are stamped with the id held by DeviceIdHelper, so that
 * helper must be initialized first or the stamped id is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdemex.droid.analytic.AnalyticStrings;

/**
 * 由Context构建的默认统计配置
 */
public class DefaultConfig implements AnalyticConfig, AnalyticConfig.EventHook, AnalyticConfig.FlushSettings,
        AnalyticConfig.UploadConfig, AnalyticConfig.AppSettings {
    /** 设置项：上报地址，未设置时使用内置地址 */
    public static final String KEY_UPLOAD_URL = "upload_url";
    private final Context context;
    private final AdConfig adConfig = new AdConfig();
    private final SharedPreferences prefs;
    private int flushInterval;

    public DefaultConfig(Context context) {
        // The application context is kept so the config does not hold an activity; a null context
        // throws here.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public CrossRules getCrossRules() {
        return CrossRules.getInstance();
    }

    @Override
    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public EventHook getEventHook() {
        return this;
    }

    /** 新事件带上设备id */
    @Override
    public void add(EventBuilder<?> event) {
        event.setDeviceId(DeviceIdHelper.getId());
    }

    @Override
    public boolean isValid() {
        return context != null;
    }

    @Override
    public FlushSettings getNativeBridge() {
        return this;
    }

    @Override
    public void setFlushInterval(int seconds) {
        flushInterval = seconds;
    }

    @Override
    public EventStore getEventStore() {
        return EventQueue.getInstance();
    }

    @Override
    public UploadConfig getUploadConfig() {
        return this;
    }

    @Override
    public String getUrl() {
        return prefs.getString(KEY_UPLOAD_URL, AnalyticStrings.getString(""));
    }

    @Override
    public void reset() {
        prefs.edit().remove(KEY_UPLOAD_URL).apply();
    }

    @Override
    public AppSettings getSettings() {
        return this;
    }

    @Override
    public String getVersionName() {
        try {
            // Any failure, such as the package not being found, yields an empty version name
            // instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
