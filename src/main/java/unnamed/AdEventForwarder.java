/*
 * Relays one ad's lifecycle callbacks to an AdEventListener, tagging each one with the ad id given
 * to create; callbacks are dropped when the listener is null. A failure to show goes out through
 * the same OnAdFail call as a load failure, and impressions are not forwarded. Separately, static
 * state shared by every instance tracks whether a dialog is showing and queues events in the
 * meantime. onDialogShown raises the flag and empties the queue, forward appends, onDialogClosed
 * lowers the flag and appends CLOSED, and onDialogResumed lowers it without queuing anything.
 */
package unnamed;

import com.applovin.impl.sdk.c0Z449Nj;

public class AdEventForwarder implements AdLifecycleListener {
    private AdEventListener listener;
    private int adId;

    private AdEventForwarder(AdEventListener listener, int adId) {
        this.listener = listener;
        this.adId = adId;
    }

    /** 插屏倒计时显示中时，投放位的事件暂存在这里 */
    private static final java.util.List<AdEvent> dialogEvents = new java.util.ArrayList<>();
    /**
     * Neither this flag nor the queue is synchronized or volatile, and all access to them goes
     * through the static methods below.
     */
    private static boolean dialogShown;

    static void onDialogShown() {
        dialogShown = true;
        dialogEvents.clear();
    }

    static void onDialogClosed() {
        dialogShown = false;
        dialogEvents.add(AdEvent.CLOSED);
    }

    static void forward(AdEvent event) {
        dialogEvents.add(event);
    }

    static void onDialogResumed() {
        dialogShown = false;
    }

    static boolean isDialogShown() {
        return dialogShown;
    }

    boolean isFor(int placementId) {
        return adId == placementId;
    }

    public static AdEventForwarder create(AdEventListener listener, int adId) {
        return new AdEventForwarder(listener, adId);
    }

    @Override
    public void onAdFailedToLoad(AdEvent adLoadResult) {
        if (listener != null) {
            listener.OnAdFail(adId);
        }
    }

    @Override
    public void onAdClosed(ActivityState activityState) {
        DebugLogger.logDebug(c0Z449Nj.c0Z449Nj(""), c0Z449Nj.c0Z449Nj("") + adId);
        if (listener != null) {
            listener.OnAdClosed(adId);
        }
    }

    @Override
    public void onAdClicked(ActivityState activityState) {
        if (listener != null) {
            listener.OnAdClick(adId);
        }
    }

    @Override
    public void onAdShown(ActivityState activityState) {
        if (listener != null) {
            listener.OnAdShow(adId);
        }
    }

    /**
     * Delegates to onAdFailedToLoad, so a listener cannot tell a show failure from a load failure.
     * The event argument is not passed on.
     */
    @Override
    public void onAdFailedToShow(ActivityState activityState, AdEvent adLoadResult) {
        onAdFailedToLoad(adLoadResult);
    }

    @Override
    public void onUserEarnedReward(ActivityState activityState, ValueHolder valueHolder) {
        DebugLogger.logDebug(c0Z449Nj.c0Z449Nj(""), c0Z449Nj.c0Z449Nj("") + adId);
        if (listener != null) {
            listener.OnRewarded(adId);
        }
    }

    @Override
    public void onAdImpression(ActivityState activityState) {

    }
}
