/*
 * Configures the AdColony SDK before a load action runs, once for each ad unit id. Every configure
 * call gets all ids registered so far, and successive calls are kept at least 5000 ms apart. The
 * id list and the timestamp are static, so every subclass instance shares them, and ids from
 * earlier units and from the A/B config item build up over time. An id already in the list skips
 * configuration and takes the superclass path.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdColonyInitializer extends BaseAdLoader {

    protected AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Holds ad unit ids and config app ids, each added once, and the whole list is passed to every
     * configure call.
     */
    static List<String> initializedSdks = new ArrayList<>();
    static long lastInitTime = 0L;

    @Override
    protected void runAfterCleanup(Runnable action) {
        if (!initializedSdks.contains(adUnitId)) {
            registerSdkNetworks();
            initializedSdks.add(adUnitId);

            // The snapshot is taken now, so a delayed configure uses the ids present at this
            // moment even if more are added before it runs.
            String[] sdkIds = initializedSdks.toArray(new String[0]);
            long currentTime = System.currentTimeMillis();

            // Example: the last configure was at t=1000 and now is t=3000. The gap of 2000 is not
            // above 5000, so the work is posted with a delay of 5000-2000 = 3000 ms and lands 5000
            // ms after the previous call.
            if (Math.abs(currentTime - lastInitTime) > 5000) {
                logDebug(AdsStrings.getString("") + Arrays.toString(sdkIds));
                AdColony.configure(
                        (Application) getContext().getApplicationContext(),
                        request.getAppId(),
                        sdkIds
                );
                lastInitTime = currentTime;
                action.run();
            } else {
                MainThreadPoster.post(() -> {
                    logDebug(AdsStrings.getString("") + Arrays.toString(sdkIds));
                    AdColony.configure(
                            (Application) getContext().getApplicationContext(),
                            request.getAppId(),
                            sdkIds
                    );
                    lastInitTime = currentTime;
                    action.run();
                }, 5000 - Math.abs(currentTime - lastInitTime));
            }
        } else {
            super.runAfterCleanup(action);
        }
    }

    @Override
    protected void prepare() {
    }

    /**
     * Adds the app ids from the A/B config item to the shared list, skipping duplicates. A missing
     * item or a null id array is only logged.
     */
    private void registerSdkNetworks() {
        AdColonyConfig config = AbTestManager.getInstance().getItemByKey(
                AdsStrings.getString(""),
                AdColonyConfig.class
        );

        if (config == null) {
            DebugLogger.logDebug(
                    AdsStrings.getString(""),
                    AdsStrings.getString("")
            );
            return;
        }

        String[] appIds = config.getAppIds();

        if (appIds != null) {
            StringBuilder logBuilder = new StringBuilder();

            for (String adId : appIds) {
                if (!initializedSdks.contains(adId)) {
                    initializedSdks.add(adId);
                }
                logBuilder.append(adId + AdsStrings.getString(""));
            }

            DebugLogger.logWarning(
                    AdsStrings.getString(""),
                    AdsStrings.getString("") + logBuilder.toString()
            );
        } else {
            DebugLogger.logError(
                    AdsStrings.getString(""),
                    AdsStrings.getString("")
            );
        }
    }

    public void setInitialized(boolean value) {
        initialized.set(value);
    }

    /**
     * Returns true when the named class loads or the looked-up name is empty. Any Throwable,
     * including a missing class, logs its message and returns false.
     */
    @Override
    protected boolean checkPreconditions() {
        try {
            String className = AdsStrings.getString("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable e) {
            logDebug(AdsStrings.getString("") + e.getMessage());
            return false;
        }
    }

}
