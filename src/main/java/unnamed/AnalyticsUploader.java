/*
 * Sends a batch of analytics events to the configured upload URL and reports the outcome to an
 * UploadListener. upload keeps the batch as pending and builds a JSON array, storing each event on
 * the way. It encodes that text with StringCodec and hashes it with the tag and the current time.
 * postEvents then enqueues an asynchronous POST that carries the timestamp and hash in its URL.
 * The OkHttp callbacks report success or failure for the pending list and then clear it; a second
 * upload before a callback replaces pending.
 */
package unnamed;

import android.text.TextUtils;

import com.ixdemex.droid.analytic.AnalyticStrings;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class AnalyticsUploader implements Callback {
    private static String tag = AnalyticStrings.getString("");
    /**
     * Batch handed to the listener in every outcome; set by upload and cleared after onFailure or
     * onResponse, but left set when the URL is empty.
     */
    private List<AnalyticsEvent> pending;
    private UploadListener callback;

    public AnalyticsUploader(UploadListener listener) {
        this.callback = listener;
    }

    /**
     * Null entries are skipped; each other event is written to the event store before its JSON
     * form is added, so storing happens even if the upload later fails.
     */
    private JSONArray toJsonArray(List<AnalyticsEvent> events) {
        EventStore storage = Analytics.get().getConfig().getEventStore();
        JSONArray array = new JSONArray();
        for (AnalyticsEvent e : events) {
            if (e != null) {
                storage.store(e);
                array.put(e.toJson());
            }
        }
        return array;
    }

    private void postEvents(RequestBody requestBody, String hash, long timestamp) {
        OkHttpClient client = new OkHttpClient();

        // Connect and read each time out after 30 seconds, failed connections are retried, and
        // every request goes through GzipRequestInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true);
        builder.addInterceptor(new GzipRequestInterceptor());
        client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        String reportSiteUrl = Analytics.get().getConfig().getUploadConfig().getUrl();
        // With a null or empty URL no request is made and failure is reported at once, on the
        // caller's thread; unlike onFailure, the upload config is not reset.
        if (TextUtils.isEmpty(reportSiteUrl)) {
            DebugLogger.logError(Analytics.sdkVersion, AnalyticStrings.getString(""));
            if (callback != null) {
                callback.onUploadFailed(pending, AnalyticStrings.getString(""));
            }
            return;
        }
        DebugLogger.logDebug(Analytics.sdkVersion, AnalyticStrings.getString("") + reportSiteUrl);
        // The URL is the configured base followed by the timestamp and the hash, each after a
        // fixed separator, so the hash sent matches the time it was computed with.
        requestBuilder.url(reportSiteUrl + AnalyticStrings.getString("") + timestamp + AnalyticStrings.getString("") + hash)
                .addHeader(AnalyticStrings.getString(""), AnalyticStrings.getString(""));
        Request request = requestBuilder.post(requestBody).build();
        // enqueue returns at once; the result arrives later through onFailure or onResponse on an
        // OkHttp dispatcher thread.
        client.newCall(request).enqueue(this);
    }

    public void upload(List<AnalyticsEvent> events) {
        pending = events;
        JSONArray eventsArray = toJsonArray(events);
        String debugMessage = eventsArray.toString();
        DebugLogger.logDebug(new String[]{Analytics.sdkVersion, AnalyticStrings.getString(""),
                debugMessage, AnalyticStrings.getString("")});
        // The body is the encoded text, not the raw JSON, and the hash covers tag, encoded text,
        // tag, timestamp, tag in that order.
        String stringBase64 = StringCodec.encode(debugMessage);
        long timestamp = System.currentTimeMillis();
        String verifyCode = HashUtil.hash((tag + stringBase64 + tag + timestamp + tag).getBytes());
        DebugLogger.logDebug(new String[]{Analytics.sdkVersion, AnalyticStrings.getString(""),
                stringBase64, AnalyticStrings.getString("")});
        // A null media type means the body adds no Content-Type of its own.
        RequestBody requestBody = RequestBody.create(null, stringBase64.getBytes());
        postEvents(requestBody, verifyCode, timestamp);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(Analytics.sdkVersion, AnalyticStrings.getString("") + e);
        }
        if (callback != null) {
            callback.onUploadFailed(pending, e.getMessage());
        }
        pending = null;
        Analytics.get().getConfig().getUploadConfig().reset();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // only the status is read: the body is released at once
        response.close();
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(Analytics.sdkVersion, AnalyticStrings.getString("") + response.code());
        }
        if (callback != null) {
            // isSuccessful holds only for 2xx codes; any other code is reported as a failure with
            // the code appended to the message.
            if (response.isSuccessful()) {
                callback.onUploaded(pending);
            } else {
                callback.onUploadFailed(pending, AnalyticStrings.getString("") + response.code());
            }
        }
        pending = null;
    }

}
