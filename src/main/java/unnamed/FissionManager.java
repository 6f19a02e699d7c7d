/*
 * Keeps reward state built from server JSON responses. dispatchResponse routes each response kind
 * to a handler; the handlers report events and balances and, through parseRewards, fill a
 * claimable rewards map and a per-type balance map. Pending reward snapshots supplied through
 * setItems are settled by a task result. claimRewards sends a RewardManager success callback for
 * each snapshot whose type is claimable and removes that reward, while reportFailure drops all
 * rewards and fails every snapshot. Both settle paths empty items, so new snapshots must be
 * supplied before another result can settle anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garrotor.android.StringDecoder;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;
import com.garrotor.core.share.data.RewardSnapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FissionManager extends BaseManager {
    /**
     * Keyed by reward type and holding only entries that still had unrewarded items when parsed;
     * entries leave one by one when claimed, all at once on failure, and type 4 through
     * clearPendingReward.
     */
    private Map<Integer, FissionReward> rewards = new HashMap<>();
    /**
     * Last rewarded balance per type, written for every parsed entry whether or not it is
     * claimable.
     */
    private Map<Integer, Double> rewardBalances = new HashMap<>();
    /**
     * Snapshots awaiting a task result; if this is null or empty, claimRewards logs an error and
     * stops.
     */
    private List<RewardSnapshot> items;
    private FissionLocalData localData;

    public FissionManager(Context context) {
        super(context);
    }

    /**
     * 解析奖励结果
     */
    private void parseRewards(String json) {
        // Empty input, invalid JSON or a missing array all leave the maps, count and balance
        // unchanged.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Stays 0 unless a type 3 entry is parsed; with several type 3 entries the last one's
        // rewarded count wins.
        int rewardCount = 0;
        try {
            JSONObject object = new JSONObject(json);
            double totalRewardBalance = object.optDouble(StringDecoder.decode(""), 0);
            JSONArray rewardsArray = object.optJSONArray(StringDecoder.decode(""));
            if (rewardsArray == null) {
                return;
            }
            DebugLogger.logDebug(StringDecoder.decode(""), "\n\n");
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            for (int i = 0; i < rewardsArray.length(); i++) {
                JSONObject rewardJson = rewardsArray.optJSONObject(i);
                FissionReward reward = new FissionReward().parseFromJson(rewardJson);
                // A null parse result ends the whole method, so earlier entries stay stored but
                // the count, total balance and RewardManager refresh are skipped.
                if (reward == null) {
                    return;
                }
                int rewardType = reward.getRewardType();
                double rewardValue = reward.getRewardedBalance();
                // Only entries with something unrewarded become claimable, replacing any earlier
                // entry of the same type; the rest are only logged.
                if (reward.hasUnRewardAvailable()) {
                    DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + reward);
                    putReward(rewardType, reward);
                } else {
                    DebugLogger.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + reward);
                }
                rewardBalances.put(rewardType, rewardValue);
                if (rewardType == 3) {
                    rewardCount = reward.getRewardedCount();
                }
            }
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            setRewardCount(rewardCount);
            setRewardBalance(totalRewardBalance);
            RewardManager.getInstance().refreshRewards();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理状态响应
     */
    private void handleStatusResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            String code = object.optString(StringDecoder.decode(""));
            String message = object.optString(StringDecoder.decode(""));
            // Any code other than the decoded constant is reported under event id 5, the same
            // number dispatchResponse uses to route here.
            if (!StringDecoder.decode("").equals(code)) {
                FissionEventReporter.reportEventIdMessage(5, message);
            }
            if (!StringDecoder.decode("").equals(code)) {
                DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + message);
            } else {
                String balanceJson = object.optString(StringDecoder.decode(""));
                DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + balanceJson);
                // With a matching code but no balance payload, a key-value report is sent and the
                // final report with the message is skipped.
                if (TextUtils.isEmpty(balanceJson)) {
                    FissionEventReporter.reportKeyValue(code, StringDecoder.decode(""));
                    return;
                }
                JSONObject balanceObject = new JSONObject(balanceJson);
                double totalRewardBalance = balanceObject.optDouble(StringDecoder.decode(""), 0);
                setRewardBalance(totalRewardBalance);
            }
            // Reached both for a non-matching code and after a balance update.
            FissionEventReporter.reportKeyValue(code, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送奖励回调
     */
    private void claimRewards() {
        // With nothing claimable the method returns before clearing items, so the snapshots stay
        // pending.
        if (rewards == null || rewards.size() < 1) {
            return;
        }
        if (items == null || items.size() < 1) {
            DebugLogger.logError(StringDecoder.decode(""));
            return;
        }

        // Example: items of types 1 and 3 with rewards holding only type 1; type 1 is reported
        // with its unreward list size, removed and sent as a success, type 3 gets no callback,
        // then items is emptied. A repeated type finds nothing the second time because its entry
        // was already removed.
        for (RewardSnapshot item : items) {
            int rewardType = item.getRewardType();
            FissionReward reward = rewards.get(rewardType);
            if (reward != null) {
                DebugLogger.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + reward.toString() + StringDecoder.decode(""));
                FissionEventReporter.reportShowIdMessage(rewardType, String.valueOf(reward.getUnrewardList().size()));
                rewards.remove(rewardType);
                //执行成功回调
                RewardManager.getInstance().onResult(true, rewardType, StringDecoder.decode(""));
            }
        }
        items.clear();
    }

    /**
     * Fails every pending snapshot with json as the message and drops all claimable rewards, but
     * does nothing when json is non-empty and contains the decoded marker string.
     */
    private void reportFailure(String json) {
        if (TextUtils.isEmpty(json) || !json.contains(StringDecoder.decode(""))) {
            if (rewards != null) {
                rewards.clear();
            }
            //执行失败回调
            if (items != null) {
                for (RewardSnapshot item : items) {
                    RewardManager.getInstance().onResult(false, item.getRewardType(), json);
                }
                items.clear();
            }
        }
    }

    /**
     * 处理奖励响应
     */
    protected void handleRewardResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            String code = object.optString(StringDecoder.decode(""));
            // A non-matching code is reported as event id 3; a missing rewards field gives an
            // empty string from optString, which parseRewards ignores.
            if (!StringDecoder.decode("").equals(code)) {
                FissionEventReporter.reportEventIdMessage(3,
                        object.optString(StringDecoder.decode("")));
            }
            String rewardsJson = object.optString(StringDecoder.decode(""));
            parseRewards(rewardsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the type 4 reward; other types stay claimable.
     */
    public void clearPendingReward() {
        rewards.remove(4);
    }

    /**
     * 处理任务结果回调
     */
    protected void handleTaskResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        DebugLogger.logDebug(StringDecoder.decode(""), "\n\n");
        DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        String message;
        String dataJson;
        String code;
        try {
            JSONObject object = new JSONObject(json);
            dataJson = object.optString(StringDecoder.decode(""));
            message = object.optString(StringDecoder.decode(""));
            code = object.optString(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(code)) {
                FissionEventReporter.reportEventIdMessage(4, message);
            }
            // A missing data payload counts as a failure, using the message as the failure text.
            if (TextUtils.isEmpty(dataJson)) {
                reportFailure(message);
                return;
            }
            JSONObject rewardObject = new JSONObject(dataJson);
            int rewardCode = rewardObject.optInt(StringDecoder.decode(""));
            double balance = rewardObject.optDouble(StringDecoder.decode(""), 0.0);
            // Code 200 settles snapshots as successes before parseRewards runs, so claimed types
            // are removed first and come back only if the new data still lists them as available.
            // Code 701 is only logged and leaves snapshots pending; any other code fails them all
            // with a message built around the code.
            if (rewardCode == 200) {
                claimRewards();
            } else if (rewardCode == 701) {
                DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + message);
            } else {
                reportFailure(StringDecoder.decode("") + rewardCode + StringDecoder.decode("") + message);
            }
            // Runs for every reward code, including after a failure.
            parseRewards(dataJson);
        } catch (JSONException e) {
            // Malformed outer or data JSON fails all pending snapshots with the exception text.
            reportFailure(e.getLocalizedMessage());
            e.printStackTrace();
        }
        DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));

    }

    /**
     * 处理通用响应回调
     */
    protected void handleCommonResponse(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return;
        }
        // reset() runs before parsing, even if the JSON turns out to be invalid.
        reset();
        DebugLogger.logDebug(StringDecoder.decode(""), "\n\n");
        DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject obj = new JSONObject(resultJson);
            String dataJson = obj.optString(StringDecoder.decode(""));
            String code = obj.optString(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(code)) {
                FissionEventReporter.reportEventIdMessage(2, obj.optString(StringDecoder.decode("")));
            }
            if (TextUtils.isEmpty(dataJson)) {
                return;
            }
            JSONObject rewardObject = new JSONObject(dataJson);
            int status = rewardObject.optInt(StringDecoder.decode(""));
            // Status 20000 is reported as close id 1 with no text; any other status goes as close
            // id 2 with the status number.
            if (status == 20000) {
                FissionEventReporter.reportCloseIdMessage(1, "");
            } else {
                FissionEventReporter.reportCloseIdMessage(2, String.valueOf(status));
            }
            parseRewards(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));

    }

    public void putReward(int rewardType, FissionReward reward) {
        rewards.put(rewardType, reward);
    }

    /**
     * Codes 1 to 5 choose the handler, and each handler reports its event under that same number;
     * any other code is ignored.
     */
    public void dispatchResponse(int code, String json) {
        switch (code) {
            case 1:
                handleDetailResponse(json);
                break;
            case 2:
                handleCommonResponse(json);
                break;
            case 5:
                handleStatusResponse(json);
                break;
            case 4:
                handleTaskResult(json);
                break;
            case 3:
                handleRewardResponse(json);
                break;
        }
    }


    /**
     * Keeps the caller's list object itself, so when the settle paths clear items the caller's
     * list is emptied too.
     */
    public void setItems(List<RewardSnapshot> items) {
        this.items = items;
    }

    /**
     * Created on the first call and the same instance is returned after that.
     */
    public FissionLocalData getLocalData() {
        if(localData==null){
            localData=new FissionLocalData();
        }
        return localData;
    }

    /**
     * 处理详情响应的数据
     */
    protected void handleDetailResponse(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(resultJson);

            String code = obj.optString(StringDecoder.decode(""));
            String message = obj.optString(StringDecoder.decode(""));
            JSONObject dataJson = obj.optJSONObject(StringDecoder.decode(""));
            // Without a data object, nothing is reported or stored.
            if (dataJson == null) {
                return;
            }
            // A matching code reports error id 1 with no text; otherwise error id 2 and event id 1
            // both carry the message.
            if (StringDecoder.decode("").equals(code)) {
                FissionEventReporter.reportErrorIdMessage(1, "");
            } else {
                FissionEventReporter.reportErrorIdMessage(2, message);
                FissionEventReporter.reportEventIdMessage(1, message);
            }
            // Overwritten on each detail response; it is an empty string when the field is
            // missing.
            detailData = dataJson.optString(StringDecoder.decode(""));
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + detailData);
            DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the live map, so changes made by callers affect what claimRewards and parseRewards
     * work on.
     */
    public Map<Integer, FissionReward> getRewards() {
        return rewards;
    }
}
