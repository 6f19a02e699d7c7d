/*
 * Builds one placement's helpers from a config item and sends lifecycle callbacks out to them: the
 * event handler, the extras store and the listener hub. During construction the instance registers
 * itself in ManagerRegistry under the connection state's key. flushPending refreshes the
 * connection state and then either reports a pending error or resets the handler and flushes the
 * listener hub. isThrottled lets at most one request through per second.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.ixdemex.droid.mone.MoneStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BaseTracker implements AdLifecycleListener {

    protected EventRecorder lastEventRecorder;
    protected AdHandlerBase eventLogger;
    protected ExtrasStore extrasStore;
    protected ListenerHub listenerHub;
    protected ConnectionState connectionState;
    protected AdSession adSession;

    protected LogSink logSink;

    private Map<String, Object> extras = new HashMap<>();

    private String lastUpdateTime = "";

    /**
     * Epoch millis of the last request that isThrottled let through. The starting value of zero
     * lets the first call pass.
     */
    private AtomicLong lastRequestTime = new AtomicLong(0);

    public BaseTracker(ConfigItem configItem) {
        connectionState = new ConnectionState(configItem);
        AdContext placement = AdFactory.getInstance().create(configItem.id);
        eventLogger = new InterstitialAdHandler(placement);
        listenerHub = new ListenerHub(placement);
        extrasStore = new ExtrasStore();
        lastEventRecorder = new EventRecorder();
        logSink = new LogSink();
        // The object escapes to the registry here, so every field it needs must be set above this
        // line.
        ManagerRegistry.getInstance().register(connectionState.registryKey, this);
    }

    boolean isThrottled() {
        // Example: the last accepted request was at 10000 and now is 10400. The gap of 400 is
        // under 1000, so it returns true and leaves the stored time unchanged. At 11200 the gap is
        // 1200, so the time is stored and it returns false.
        if (Math.abs(System.currentTimeMillis() - lastRequestTime.get()) < 1000) {
            DebugLogger.logWarning(
                    MoneStrings.getString(""),
                    MoneStrings.getString("")
            );
            return true;
        } else {
            lastRequestTime.set(System.currentTimeMillis());
        }
        return false;
    }

    public long getElapsedSinceLastRequest() {
        // Measured from the handler's lastLoadTime, not from the lastRequestTime that isThrottled
        // uses.
        return Math.abs(System.currentTimeMillis() - eventLogger.lastLoadTime);
    }

    void flushPending() {
        connectionState.refresh();
        boolean connected = connectionState.isConnected();

        if (!connected) {
            // With no connection, only a pending error is acted on: the handler gets a failed
            // result, and the same event is recorded in the extras store.
            boolean loadFailed = eventLogger.hasPendingError;
            if (loadFailed) {
                AdEvent adEvent = AdEvent.of(MoneStrings.getString(""));
                eventLogger.notifyResult(adEvent, false);
                extrasStore.recordError(adEvent);
            }
        }

        if (connected) {
            log(MoneStrings.getString(""));
            eventLogger.resetState();
            listenerHub.flush();
        }
    }

    public boolean isConnected() {
        return connectionState.isConnected();
    }

    protected void releaseResources() {
        log(MoneStrings.getString(""));
        eventLogger.clear();
        lastEventRecorder.flush();
        extrasStore.clear();
    }

    public String getConfigString() {
        try {
            if (extras != null) {
                // The cast throws if the stored value is not a String, and the catch turns that
                // into an empty string. A missing key returns null.
                String config = (String) extras.get(MoneStrings.getString(""));
                return config;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public void setExtras(@NonNull Map<String, Object> extras) {
        DebugLogger.logDebug(
                MoneStrings.getString(""),
                MoneStrings.getString("") + extras
        );
        this.extras = extras;
        // Stored as a decimal string of epoch millis. It stays empty until the first setExtras
        // call.
        lastUpdateTime = String.valueOf(System.currentTimeMillis());
    }

    EventRecorder getAdSession() {
        return lastEventRecorder;
    }

    public boolean isLoaded() {
        return eventLogger.loaded;
    }

    public boolean isReady() {
        return connectionState.isReady();
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isNetworkAvailable() {
        return connectionState.isNetworkAvailable();
    }

    public boolean isListenerAttached() {
        return listenerHub.isAttached();
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    void recordEvent(ActivityState activityState) {
        listenerHub.add(activityState);
    }

    @Override
    public void onAdClosed(ActivityState activityState) {
        log(MoneStrings.getString(""));
        extrasStore.recordClosed(activityState);
        eventLogger.handleClosed(activityState);
        listenerHub.notifyClosed(activityState);
    }

    @Override
    public void onAdFailedToLoad(AdEvent event) {
        log(MoneStrings.getString(""), event);
        extrasStore.recordError(event);
        eventLogger.handleError(event);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    ExtrasStore getListenerHub() {
        return extrasStore;
    }

    @Override
    public void onAdImpression(ActivityState event) {
        // A null event is ignored completely. onUserEarnedReward, by contrast, still records a
        // null event and only skips consume.
        if (event == null) return;
        log(MoneStrings.getString("") + event.getPayload().toString());
        eventLogger.handleImpression(event);
        extrasStore.recordImpression(event);
        listenerHub.notifyImpression(event);
    }

    @Override
    public void onUserEarnedReward(ActivityState event, ValueHolder value) {
        log(MoneStrings.getString(""));
        extrasStore.recordReward(event, value);
        eventLogger.handleEvent(event);
        if (event != null) {
            event.consume();
        }
    }

    @Override
    public void onAdShown(ActivityState event) {
        log(MoneStrings.getString("") + event.getPayload());
        // The event must be non-null, since both the log line above and this call dereference it.
        event.consume();
        extrasStore.recordShown(event);
    }

    @Override
    public void onAdFailedToShow(ActivityState event, AdEvent error) {
        log(MoneStrings.getString(""), error);
        extrasStore.recordFailedShow(event, error);
        eventLogger.handleError(error);
    }

    @Override
    public void onAdClicked(ActivityState event) {
        log(MoneStrings.getString(""));
        extrasStore.recordClick(event);
        listenerHub.notifyClicked(event);
        eventLogger.handleClick(event);
    }

    public void onDestroy() {
    }

    public void log(Object... args) {
        logSink.log(args);
    }

}
