/*
 * Abstract base for ad loaders. Callers configure it through the chained setters, then call load.
 * load resolves the placement id, checks the subclass preconditions and the ad unit, then posts
 * prepare and startTimeout to the main thread. startTimeout may schedule run() as a timeout and
 * posts init, which creates the ActivityState session and calls the subclass's onLoad. Subclasses
 * report progress through startLoad, setResult, onFailure, onFinish, onDataReady, handleError and
 * release. Each of these logs, sends an EventReporter event and forwards to the listener or
 * callback, and they share the session, the timedOut flag and the handler that carries the
 * timeout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

public abstract class BaseAdLoader implements  Releasable, Runnable {
    AdTracker tracker;
    ActivityState session;
    Handler mainHandler;
    String adUnitId;
    Style style;
    /**
     * Set only by onTimeout and cleared when a timeout is scheduled. setResult and onFailure read
     * it to tell whether the timeout has already fired.
     */
    boolean timedOut = false;
    AdCallback callback;


    AdLifecycleListener listener;
    /**
     * Stays 0 when no timeout was scheduled, and elapsedSinceStart then reports 0.
     */
    long startTime;
    long timeoutMillis;
    AdRequestConfig request;
    AdSlotConfig slot;
    /**
     * Copied from the slot in setSlot and used only in the logDebug format.
     */
    int timeoutMillisCache;
      /**
       * Reads the session, so it must run after init has created it. startLoad is its only caller.
       */
      private void sendElapsedEvent() {
        long elapsed = session.getElapsed();
        EventReporter.create(
                request,
                style, adUnitId, getTaskId(), elapsed, getTertiaryTag(), getPrimaryTag(), getLogTag(), getSecondaryTag(), getExtraTag()).send();
    }

      private void sendFillEvent() {
        long fillTime = session.getFillTime();
        EventReporter.createFill(request, style, adUnitId, getTaskId(), fillTime, getTertiaryTag(), getPrimaryTag(), getLogTag(), getSecondaryTag()).send();
    }

    private void cancelTimeout() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(this);
        }
    }

    /**
     * Yields null when there is no session yet or the session has no ad data, and that null goes
     * into the events.
     */
    private Object getTaskId() {
        return session != null && session.getAdData() != null ? session.getAdData().getValue() : null;
    }
     /**
      * Despite the method name, this forwards to the listener's onAdShown with the current
      * session.
      */
     private void notifyAdLoaded() {
        if (listener != null)
            listener.onAdShown(session);
    }

    /**
     * For example, a start at 1000 ms and a current time of 1750 ms gives 750. Without a scheduled
     * timeout the result is 0.
     */
    private long elapsedSinceStart() {
        return startTime != 0L ? System.currentTimeMillis() - startTime : 0L;
    }

    /**
     * Forwards to the listener's onAdClosed.
     */
    private void notifyImpression() {
        if (listener != null) {
            listener.onAdClosed(session);
        }
    }

    private void notifyFlowEnd() {
        if (callback != null)
            callback.onFlowEnd(this);
    }

    private void sendStepEvent() {
        long stepTime = session.getStepTime();
        EventReporter
                .create(request, style, adUnitId, stepTime, getTertiaryTag(), getPrimaryTag(), getLogTag(), getSecondaryTag())
                .send();
    }

    private void sendStartEvent() {
        EventReporter
                .create(request, style, adUnitId)
                .send();
    }

    /**
     * For a timeout of 5000, run() fires on the main thread 5 s later unless cancelTimeout removes
     * it first. init is posted in either branch, so loading starts even with no timeout.
     */
    private void startTimeout() {
        timeoutMillis = getTimeout();
        // a positive timeout schedules run() on the main thread
        if (timeoutMillis > 0) {
            logDebug(AdsStrings.getString("") + timeoutMillis);
            timedOut = false;
            startTime = System.currentTimeMillis();
            mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(this, timeoutMillis);
        } else {
            logDebug(AdsStrings.getString(""));
        }
        postOnMain(this::init);
    }

    private void sendDisplayEvent() {

        EventReporter.create(
                request, style, adUnitId, getTaskId(), elapsedSinceStart(),
                getTertiaryTag(),
                getPrimaryTag())
                .send();
    }

     /**
      * Forwards to the listener's onFinished with the live session, unlike the failure paths,
      * which pass null.
      */
     private void notifyClicked() {
        if (listener != null) {
            listener.onFinished(session);
        }
    }

       private void sendCloseEvent() {
        long closeTime = session.getCloseTime();
        EventReporter.create(
                request, style, adUnitId, getTaskId(), closeTime
                , getTertiaryTag(),
                getPrimaryTag(),
                getLogTag(),
                getSecondaryTag()
        ).send();
    }

     /**
      * Forwards to the listener's onAdClicked.
      */
     private void notifyClosed() {
        if (listener != null)
            listener.onAdClicked(session);
    }

    /**
     * A positive request timeout wins. For example, 3000 stays 3000, while 0 or a negative value
     * falls back to the style's default from getTimeoutConfig.
     */
    protected long getTimeout() {
        long reqTimeout = request.getTimeoutMillis();
        return reqTimeout <= 0 ? getTimeoutConfig().getTimeoutFor(style) : reqTimeout;
    }

    public void sendReadyEvent() {
        long elapsed = session.getElapsed();
        EventReporter.createReady(request, style, adUnitId, getTaskId(), elapsed, getTertiaryTag(), getPrimaryTag(), getLogTag(), getSecondaryTag()).send();
    }

    /**
     * A null or empty ad unit id fails the check and is logged.
     */
    protected boolean isAdUnitValid() {
        boolean valid = true;
        if (TextUtils.isEmpty(adUnitId)) {
            logDebug(AdsStrings.getString(""));
            valid = false;
        }
        return valid;
    }

    /**
     * Prefers the request's context and falls back to its activity only when the context is null.
     */
    public Context getContext() {
        Context context = request.getContext();
        if (context == null && request.getActivity() != null)
            context = request.getActivity();
        return context;
    }

    /**
     * Combines the request's expiry, extra and count, the cached slot timeout, the style name, the
     * unit id and the message into one log line.
     */
    @SuppressLint("DefaultLocale")
    protected void logDebug(String msg) {
        AdLogger.logInfo(
                String.format(AdsStrings.getString(""),
                        request == null ? 0 : request.getCacheExpiry(), request.getExtra(), request.getAdCount(), timeoutMillisCache,
                        style.getName(), adUnitId, msg
                ));

    }

    /**
     * Builds a fresh TimeoutConfig on every call. Subclasses may override this to supply per-style
     * defaults.
     */
    protected TimeoutConfig getTimeoutConfig() {
        return new TimeoutConfig();
    }

    void startLoad() {
        logDebug(AdsStrings.getString(""));
        sendElapsedEvent();
        notifyAdLoaded();
    }

    public BaseAdLoader setListener(AdLifecycleListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequestConfig getAdRequest() {
        return request;
    }

    public Style getAdStyle() {
        return style;
    }

    /**
     * Runs from the handler via run(). It ends the flow, marks the loader as timed out, reports
     * onFinished(null) and sends a timeout event. A later onFailure then skips its own listener
     * call.
     */
    void onTimeout() {
        DebugLogger.logDebug(AdsStrings.getString("") + getAdStyle().getName());
        notifyFlowEnd();
        timedOut = true;
        logDebug(AdsStrings.getString("") + timeoutMillis);
        if (listener != null)
            listener.onFinished(null);
        EventReporter.create(request, style, adUnitId, timeoutMillis).send();
    }

    /**
     * The session is created here, on the main thread, after the timeout is armed. Reporting
     * methods that read the session need this to have run first.
     */
    void init() {
        session = new ActivityState(this);
        logDebug(AdsStrings.getString(""));
        sendStartEvent();
        onLoad();
    }

    /**
     * Both rejection paths end the flow and call onFinished(null) with no session. The accepted
     * path defers the timeout and init until prepare has run on the main thread.
     */
    public void load() {
        adUnitId = getPlacementId();
        logDebug(AdsStrings.getString(""));
        if (checkPreconditions()) {
            if (!isAdUnitValid()) {
                notifyFlowEnd();
                if (listener != null)
                    listener.onFinished(null);
            } else {
                BaseAdLoader self = this;
                runAfterCleanup(()-> self.startTimeout());
            }
        } else {
            notifyFlowEnd();

            if (listener != null)
                listener.onFinished(null);
        }
    }

    /**
     * An exception thrown while stopping the session is printed and swallowed, so the close event
     * and the listener call have already gone out.
     */
    void release() {
        logDebug(AdsStrings.getString(""));
        sendCloseEvent();
        notifyImpression();
        try {
            if (session != null)
                session.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {
        onTimeout();
    }

    public Activity getActivity() {
        if (request.getActivity() != null)
            return request.getActivity();
        else if (request.getContext() instanceof Activity)
            return (Activity) request.getContext();
        return null;
    }

    protected String getPlacementId() {
        return slot.getPlacementId();
    }

    void onFinish() {
        logDebug(AdsStrings.getString(""));
        sendFillEvent();
        notifyClosed();
    }

    private void sendErrorEvent(String error) {
        EventReporter.create(request,
                style, adUnitId, null,
                elapsedSinceStart(),
                error).send();
    }

    /**
     * The request must be set before load, since getTimeout, logDebug and the event reports all
     * read it.
     */
    public BaseAdLoader setRequest(AdRequestConfig request) {
        this.request = request;
        return this;
    }

    private void dispatchResult(ValueHolder data) {
        if (listener != null) {
            listener.onUserEarnedReward(session, data);
        }
    }

    public BaseAdLoader setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Must come before load, because getPlacementId reads the slot. It also caches the slot's
     * timeout and style here.
     */
    public BaseAdLoader setSlot(AdSlotConfig slot) {
        this.slot = slot;
        timeoutMillisCache = slot.getTimeoutMillis();
        style = slot.getStyle();
        return this;
    }

    /**
     * Resets the session before telling the listener, which receives the session, possibly null,
     * and the error wrapped by AdEvent.of.
     */
    protected void handleError(String error) {
        DebugLogger.logDebug(
                AdsStrings.getString(""),
                AdsStrings.getString("") + error);
        EventReporter.create(request,
                style, adUnitId, null,
                elapsedSinceStart(),
                error,
                getTertiaryTag(),
                getPrimaryTag()).send();
        if (session != null)
            session.reset();
        if (listener != null)
            listener.onAdFailedToShow(session, AdEvent.of(error));
    }

    /**
     * prepare always runs before the callback, and a null callback leaves only prepare.
     */
    private void runSafely(Runnable callback) {
        prepare();
        if (callback != null)
            callback.run();
    }

    protected abstract boolean checkPreconditions();


    protected abstract void onLoad();

    protected String getLogTag() {
        return "";
    }

    public BaseAdLoader setTracker(AdTracker tracker) {
        this.tracker = tracker;
        return this;
    }

    /**
     * Both steps run later on the main thread through MainThreadPoster, not inside the caller's
     * frame.
     */
    protected void runAfterCleanup(Runnable callback) {
        BaseAdLoader self = this;
        postOnMain(() -> self.runSafely(callback));
    }

    protected abstract void prepare();



    /**
     * Needs the session and the tracker to be set. When the timeout has already fired there is no
     * pending callback left to remove, so only a log line is written. An exception from the
     * listener is routed to onFailure.
     */
    void setResult(AdTaskBase ad) {
        DebugLogger.logInfo(
                AdsStrings.getString("") + getAdStyle().getName()
                        + AdsStrings.getString("") + slot.getUnitName());
        notifyFlowEnd();
        sendDisplayEvent();
        session.setResult(slot, ad, tracker.snapshot());
        if (!timedOut) {
            cancelTimeout();
        } else {
            logDebug(AdsStrings.getString(""));
        }
        try {
            logDebug(AdsStrings.getString("") + session.getState());
            notifyClicked();
        } catch (Exception ex) {
            ex.printStackTrace();
            onFailure(ex.getMessage());
        }

    }

    static void postOnMain(Runnable callback) {
        MainThreadPoster.post(callback);
    }

    /**
     * The pending timeout is cancelled first. If onTimeout already ran, the listener got
     * onFinished(null) then, and is not called a second time.
     */
    void onFailure(String error) {
        DebugLogger.logDebug(AdsStrings.getString("") + getAdStyle().getName());
        notifyFlowEnd();
        logDebug(AdsStrings.getString("") + error);
        sendErrorEvent(error);
        cancelTimeout();
        if (timedOut) {
            return;
        }

        if (listener != null)
            listener.onFinished(null);
    }

    /**
     * Release is handed to ReleaseManager, not to the package-private release method.
     */
    @Override
    public void onRelease() {
        ReleaseManager.release(this);
    }

    /**
     * Sends a step event, then hands the data to the listener's onUserEarnedReward.
     */
    void onDataReady(ValueHolder data) {
        logDebug(AdsStrings.getString(""));
        sendStepEvent();
        dispatchResult(data);
    }


    /**
     * The tag getters return empty strings unless a subclass overrides them, and their values are
     * passed into the event reports.
     */
    protected String getPrimaryTag() {
        return "";
    }

    protected String getSecondaryTag() {
        return "";
    }

    protected String getTertiaryTag() {
        return "";
    }

    protected String getExtraTag() {
        return "";
    }

}
