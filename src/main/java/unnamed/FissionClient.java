/*
 * Sends encrypted JSON requests to the fission reward service and routes the replies into
 * FissionManager. Every request body carries an action and the device id. prefetch sends two
 * requests whose replies go to dispatchResponse with codes 1 and 2, and code 1 also refreshes
 * rewards. claimRewards uses code 4 and marks each reward as failed on error, while withdraw uses
 * code 5 and then calls the caller back. Results are posted to the main thread, so FissionManager
 * updates and caller callbacks run there.
 */
package unnamed;

import android.content.Context;

import com.garrotor.android.StringDecoder;
import com.garrotor.core.share.data.RewardSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 裂变服务器的客户端：拉取详情、领取奖励、提现；回复交给FissionManager.dispatchResponse
 */
public class FissionClient extends EncryptedPoster {
    private final FissionManager store;

    public FissionClient(FissionManager store) {
        this.store = store;
    }

    /**
     * 发送请求；离线或请求无法建立时报告失败
     */
    private void post(JSONObject body, ResponseCallback callback) {
        boolean sent;
        try {
            // A thrown exception reports its message and a false return reports a fixed message,
            // so each failed send reaches onError once here.
            sent = sendEncrypted(StringDecoder.decode(""), body.toString(), callback);
        } catch (RuntimeException e) {
            callback.onError(e.getMessage());
            return;
        }
        if (!sent) {
            callback.onError(StringDecoder.decode(""));
        }
    }

    private static JSONObject request(String action) {
        JSONObject body = new JSONObject();
        try {
            // A JSON error is only logged, and the body is returned as filled so far.
            body.put(StringDecoder.decode(""), action).put(StringDecoder.decode(""), DeviceIdHelper.getId());
        } catch (JSONException e) {
            DebugLogger.logError(RewardManager.logTag, e.toString());
        }
        return body;
    }

    private ResponseCallback dispatchTo(int code, ResponseCallback onError) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                MainThreadPoster.post(() -> {
                    store.dispatchResponse(code, response);
                    // A code 1 reply also triggers a reward refresh, after the dispatch and on the
                    // main thread.
                    if (code == 1) {
                        RewardManager.getInstance().refreshRewards();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // When no onError is given, as in prefetch, failures are ignored.
                if (onError != null) {
                    MainThreadPoster.post(() -> onError.onError(message));
                }
            }
        };
    }

    /** 拉取分享详情和奖励 */
    public void prefetch(Context context) {
        // The context is not used; each request has its reply dispatched under its own code.
        post(request(StringDecoder.decode("")), dispatchTo(1, null));
        post(request(StringDecoder.decode("")), dispatchTo(2, null));
    }

    /** 领取奖励 */
    public void claimRewards(Context context, List<RewardSnapshot> rewards) {
        JSONObject body = request(StringDecoder.decode(""));
        try {
            for (RewardSnapshot reward : rewards) {
                // Each reward adds a key of its type number mapped to its id array, for example
                // type 3 adds "3" with its ids; a second reward of the same type overwrites the
                // first.
                body.put(String.valueOf(reward.getRewardType()), reward.toIdJsonArray());
            }
        } catch (JSONException e) {
            DebugLogger.logError(RewardManager.logTag, e.toString());
        }
        // dispatchTo forwards only errors to this callback, so its empty onSuccess is never the
        // path for success; a successful reply goes to dispatchResponse with code 4.
        post(body, dispatchTo(4, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String message) {
                // One failed request is reported once for every reward in the list.
                for (RewardSnapshot reward : rewards) {
                    RewardManager.getInstance().onResult(false, reward.getRewardType(), message);
                }
            }
        }));
    }

    /** 提现到账户 */
    public void withdraw(Context context, String account, SuccessCallback callback) {
        JSONObject body = request(StringDecoder.decode(""));
        try {
            body.put(StringDecoder.decode(""), account);
        } catch (JSONException e) {
            DebugLogger.logError(RewardManager.logTag, e.toString());
        }
        post(body, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                MainThreadPoster.post(() -> {
                    // The reply is dispatched before the caller's onSuccess, so the caller sees
                    // the updated state.
                    store.dispatchResponse(5, response);
                    callback.onSuccess();
                });
            }

            @Override
            public void onError(String message) {
                MainThreadPoster.post(() -> callback.onFail(message));
            }
        });
    }

    /** 清除本地的服务器数据 */
    public void clear(Context context) {
        // Resets FissionManager and empties its reward collection locally; no request is sent.
        store.reset();
        store.getRewards().clear();
    }
}
