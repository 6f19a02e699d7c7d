/*
 * Posts a JSON body holding the device id to the config server, either for one experiment id or
 * for all of them (ALL, -1), and hands the result to ConfigLoader. Responses arrive on OkHttp's
 * thread and are moved to the main thread before finish runs. finish applies the config, merging
 * for one id and replacing the tree for all, and records the server time. It runs sync listeners
 * after a successful full fetch and always ends with ConfigLoader.onFetched, so waiting callbacks
 * get an answer.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 从配置服务器拉取实验：fetch(id)拉取一个实验，runAll()拉取全部
 */
public class ConfigTask {
    /** 设置项：配置服务器地址，未设置时使用内置地址；存在自己的设置文件里，不随实验设置或广告计数清空 */
    public static final String KEY_SERVER_URL = "config_server_url";
    /** 服务器地址所在的设置文件名 */
    public static final String SERVER_PREFS = "ab_server";
    static final int ALL = -1;
    /**
     * One shared client for every task, with 15-second connect and read timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final ArrayList<AbTestManager.SyncListener> listeners;

    /** settings 是调用方的实验设置；服务器地址不在其中，见 SERVER_PREFS */
    public ConfigTask(Context context, ArrayList<AbTestManager.SyncListener> listeners, TypedPrefsStore settings) {
        this.context = context;
        this.listeners = listeners;
    }

    public void fetch(int id) {
        request(id);
    }

    public void runAll() {
        // Marks a full sync as running; finish clears the mark whether or not the fetch succeeded.
        SyncScheduler.active = true;
        request(ALL);
    }

    private void request(int id) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // With no network, finish runs at once on the calling thread with no text, which
            // reports failure.
            finish(id, null, null);
            return;
        }
        // The server address is read from its own prefs file on every request, so a change applies
        // to the next fetch without recreating the task.
        String url = PrefsProvider.getPrefs(context, SERVER_PREFS).getString(KEY_SERVER_URL, AbTestStrings.getString(""));
        if (id != ALL) {
            // A single-id fetch appends a separator string and the id to the base address.
            url += AbTestStrings.getString("") + id;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(AbTestStrings.getString(""), DeviceIdHelper.getId());
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainThreadPoster.post(() -> finish(id, null, null));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the network thread, before close; a non-success
                    // status or a missing body becomes null text, which counts as failure.
                    String text = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                    // The server's Date header, when present and parseable, later updates the
                    // stored timestamp.
                    Date date = response.headers().getDate("Date");
                    response.close();
                    MainThreadPoster.post(() -> finish(id, text, date));
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueueing the call report failure at once, so callers are
            // not left waiting.
            DebugLogger.logError(AbTestManager.TAG, e.toString());
            finish(id, null, null);
        }
    }

    private void finish(int id, String text, Date serverDate) {
        JSONObject config = null;
        try {
            // Success requires the response to parse as an object containing the config section;
            // any other text counts as failure.
            config = text == null ? null : new JSONObject(text).optJSONObject(AbTestStrings.getString(""));
        } catch (Exception e) {
            DebugLogger.logError(AbTestManager.TAG, e.toString());
        }
        boolean success = config != null;
        if (success) {
            if (serverDate != null) {
                Storage.INSTANCE.setTimestamp(serverDate.getTime());
            }
            // A single-id result is merged into the tree by id and a full result replaces it; both
            // are saved and announced.
            ConfigLoader.getInstance().apply(context, config, id != ALL, true, true);
            if (id == ALL) {
                SyncScheduler.INSTANCE.onSynced();
                // Sync listeners run only after a successful full fetch; tasks started by
                // ConfigLoader carry an empty list.
                for (AbTestManager.SyncListener task : listeners) {
                    task.execute();
                }
            }
        }
        if (id == ALL) {
            SyncScheduler.active = false;
        }
        ConfigLoader.getInstance().onFetched(id, success);
    }
}
