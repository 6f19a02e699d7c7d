/*
 * Models a player's reward state: totals already paid out and still pending, plus a list of
 * pending Reward entries. parseFromJson fills the totals and appends one Reward per array element,
 * and RewardSnapshot.fromReward later reads rewardType and unrewardList to build a snapshot.
 * Fields are public and mutable, and both classes are Serializable.
 */
package com.garrotor.core.share.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garrotor.android.StringDecoder;

public class FissionReward implements Serializable {
    public int rewardType;
    /**
     * 玩家当前累计提现份额
     */
    public int rewardedCount;
    public double rewardedBalance;
    /**
     * 累积的未提现奖励
     */
    public int unrewardCount;
    public double unrewardBalance;
    public List<Reward> unrewardList = new ArrayList<>();

    public int getRewardType() {
        return rewardType;
    }

    public double getRewardedBalance() {
        return rewardedBalance;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }

    public double getUnrewardBalance() {
        return unrewardBalance;
    }

    public int getUnrewardCount() {
        return unrewardCount;
    }

    public List<Reward> getUnrewardList() {
        return unrewardList;
    }

    /**
     * 玩家还有可分红的可提金额
     */
    public boolean hasUnRewardAvailable() {
        // Checks only the list, not unrewardCount or unrewardBalance, so it can be false while
        // those totals are nonzero.
        return unrewardList != null && unrewardList.size() > 0;
    }

    public FissionReward parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return this;
        }
        rewardType = jsonObject.optInt(StringDecoder.decode(""));
        // Missing numeric keys fall back to 0 here.
        rewardedCount = jsonObject.optInt(StringDecoder.decode(""), 0);
        rewardedBalance = jsonObject.optDouble(StringDecoder.decode(""), 0);
        unrewardCount = jsonObject.optInt(StringDecoder.decode(""), 0);
        unrewardBalance = jsonObject.optDouble(StringDecoder.decode(""), 0);
        // Entries are appended to the existing list, so parsing twice into one instance
        // accumulates both sets; an element that is not an object gives null from optJSONObject,
        // and Reward.parseFromJson then returns null, so it is skipped.
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                Reward reward = new Reward().parseFromJson(obj);
                if (reward != null) {
                    unrewardList.add(reward);
                }
            }
        }
        return this;
    }

    /**
     * One pending reward item with its id, amount and time value.
     */
    public static class Reward implements Serializable {
        public int rewardID;
        public double rewardBalance;
        public long rewardAtTime;

        public long getRewardAtTime() {
            return rewardAtTime;
        }

        public double getRewardBalance() {
            return rewardBalance;
        }

        public int getRewardID() {
            return rewardID;
        }

        /**
         * Returns null for a null object, which the caller uses to skip the element; otherwise
         * fills this and returns it.
         */
        public Reward parseFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            rewardID = jsonObject.optInt(StringDecoder.decode(""));
            // optDouble with no fallback yields NaN for a missing key, and optLong below yields 0.
            rewardBalance = jsonObject.optDouble(StringDecoder.decode(""));
            rewardAtTime = jsonObject.optLong(StringDecoder.decode(""));
            return this;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + rewardID +
                    StringDecoder.decode("") + rewardBalance +
                    StringDecoder.decode("") + rewardAtTime +
                    '}';
        }
    }

    @Override
    public String toString() {
        // unrewardList is rendered through List.toString, which calls each Reward's toString.
        return StringDecoder.decode("") + rewardType +
                StringDecoder.decode("") + rewardedCount +
                StringDecoder.decode("") + rewardedBalance +
                StringDecoder.decode("") + unrewardCount +
                StringDecoder.decode("") + unrewardBalance +
                StringDecoder.decode("") + unrewardList +
                '}';
    }
}
