/*
 * Captures the ids and balances of a FissionReward's pending entries at one moment. fromReward
 * builds it and toIdJsonArray turns the ids into a JSONArray. Both lists are filled in the same
 * loop, so index i in each refers to the same entry.
 */
package com.garrotor.core.share.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.garrotor.android.StringDecoder;

public class RewardSnapshot {
    List<Integer> rewardIds;
    int rewardType;
    List<Double> rewardBalances;

    public RewardSnapshot() {
        this.rewardIds = new ArrayList<>();
        this.rewardBalances = new ArrayList<>();
    }

    /**
     * Returns null when the pending list is null or empty, so callers must check the result; a
     * null argument throws NullPointerException on the first field read. Example: entries with ids
     * 3 and 7 give rewardIds [3, 7].
     */
    public static RewardSnapshot fromReward(FissionReward reward) {
        RewardSnapshot snapshot = new RewardSnapshot();
        int rewardType = reward.rewardType;
        List<FissionReward.Reward> unrewardList = reward.unrewardList;
        if (unrewardList == null || unrewardList.size() < 1) {
            return null;
        }
        List<Integer> rewardIds = new ArrayList<>();
        List<Double> rewardBalances = new ArrayList<>();
        for (FissionReward.Reward item : unrewardList) {
            rewardIds.add(item.rewardID);
            rewardBalances.add(item.rewardBalance);
        }
        snapshot.rewardType = rewardType;
        snapshot.rewardIds = rewardIds;
        snapshot.rewardBalances = rewardBalances;
        return snapshot;
    }


    public List<Integer> getRewardIds() {
        return rewardIds;
    }

    /**
     * An instance from the constructor holds an empty list and so gives an empty array; null comes
     * back only if rewardIds is null.
     */
    public JSONArray toIdJsonArray() {
        if (rewardIds == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int id : rewardIds) {
            array.put(id);
        }
        return array;
    }

    public int getRewardType() {
        return rewardType;
    }

    public List<Double> getRewardBalances() {
        return rewardBalances;
    }

    @Override
    public String toString() {
        // Balances are left out of this text.
        return StringDecoder.decode("") + rewardType +
                StringDecoder.decode("") + rewardIds +
                '}';
    }

}
