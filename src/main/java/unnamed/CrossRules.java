/*
 * Static checks on a cross-promotion entry, using install state from PackageUtils and per-id
 * records kept in RewardManager's CrossVideoManager.
 */
package unnamed;

import android.content.Context;

import com.garrotor.core.share.data.CrossData;

/**
 * 交叉推广奖励的规则；isEligible返回false、其余检查返回true表示拒绝发奖
 */
public class CrossRules {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    static final long EXPIRY_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static final CrossRules instance = new CrossRules();
    /** 当前展示的推广来源id */
    public int sourceId;

    public static CrossRules getInstance() {
        return instance;
    }

    /** 推广的应用已经安装 */
    public static boolean isEligible(Context context, CrossData data) {
        return PackageUtils.isPackageInstalled(context, data.getPkgName());
    }

    /** 推广首次出现已超过7天 */
    public static boolean isExpired(CrossData data) {
        CrossVideoManager store = RewardManager.getInstance().crossVideoManager;
        // Age is the current time minus the timestamp getOrInitTimestamp gives for the id; because
        // the comparison is strict, an age of exactly seven days is not yet expired.
        return store.getCurrentTime() - store.getOrInitTimestamp(data.getId()) > EXPIRY_MILLIS;
    }

    /** 没有奖励金额 */
    public static boolean isBlocked(CrossData data) {
        // Zero and negative amounts both count as blocked.
        return data.getRewardAmount() <= 0;
    }

    /** 这个推广已经发过奖 */
    public static boolean isLimited(CrossData data) {
        return RewardManager.getInstance().crossVideoManager.getIntAt(data.getId()) > 0;
    }
}
