/*
 * Serializable withdrawal data: the minimum withdrawable balance, the rewarded balance and the
 * reward count. Setters return this for chaining, e.g. new
 * FissionLocalData().setRewardedBalance(1.5).setRewardedCount(3), and unset fields stay 0. Because
 * it is Serializable, an instance can travel in an Intent extra or a Bundle.
 */
package com.garrotor.core.share.data;

import java.io.Serializable;

/**
 * 提现信息：最低提现金额、已得余额和次数
 */
public class FissionLocalData implements Serializable {
    private double minimumWithdrawBalance;
    private double rewardedBalance;
    private int rewardedCount;

    public FissionLocalData setMinimumWithdrawBalance(double minimumWithdrawBalance) {
        this.minimumWithdrawBalance = minimumWithdrawBalance;
        return this;
    }

    public FissionLocalData setRewardedBalance(double rewardedBalance) {
        this.rewardedBalance = rewardedBalance;
        return this;
    }

    public FissionLocalData setRewardedCount(int rewardedCount) {
        this.rewardedCount = rewardedCount;
        return this;
    }

    public double getMinimumWithdrawBalance() {
        return minimumWithdrawBalance;
    }

    public double getRewardedBalance() {
        return rewardedBalance;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }
}
