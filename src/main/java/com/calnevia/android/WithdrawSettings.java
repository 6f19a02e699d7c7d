/*
 * Stores the withdrawal balance and two daily timestamps in a TypedPrefsStore obtained from
 * PrefsProvider, and reads the minimum withdrawal amount from RewardManager. markFirstToday and
 * checkAndRecordVisit each test a stored time with TimeFormatter.isToday and write the current
 * time when it is not today.
 */
package com.calnevia.android;

import android.content.Context;

import com.garrotor.core.share.data.FissionLocalData;

import unnamed.AdConfigManager;
import unnamed.DebugLogger;
import unnamed.PrefsProvider;
import unnamed.TypedPrefsStore;
import unnamed.RewardManager;
import unnamed.TimeFormatter;

public class WithdrawSettings {

    static {
        TextDecoder.decode("");
    }

    private static final String dailyKey = TextDecoder.decode("");
    private static final String lastMarkKey = TextDecoder.decode("");
    private static final String balanceKey = TextDecoder.decode("");
    TypedPrefsStore storage;
    private Context context;

    public WithdrawSettings(Context context) {
        this.context = context;
        storage = PrefsProvider.getPrefs(context, TextDecoder.decode(""));
    }

    @Deprecated
    public double getConfiguredBalance() {
        return AdConfigManager.getInstance().getDelay();
    }

    public double getBalance() {
        // Stored as a float, so a balance set to 0.1f reads back as about 0.10000000149 once
        // widened to double; an unset balance reads as 0.
        return storage.getFloat(balanceKey, 0f) * 1.0d;
    }

    public void setBalance(float balance) {
        storage.putFloat(balanceKey, balance);
    }

    public boolean markFirstToday() {
        // True only on the first call of a day: that call stamps the current time, and later calls
        // the same day see today and return false. A null store also returns false.
        if (this.storage == null || TimeFormatter.isToday(this.storage.getLong(lastMarkKey, 0L))) {
            return false;
        }
        this.storage.putLong(lastMarkKey, System.currentTimeMillis());
        return true;
    }

    public int checkAndRecordVisit() {
        DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode(""));
        // The stamp does not affect the result, which is 1 when RewardManager returns a reward for
        // 5 and 0 otherwise; storage is not null-checked here.
        if (!TimeFormatter.isToday(this.storage.getLong(dailyKey, 0L))) {
            this.storage.putLong(dailyKey, System.currentTimeMillis());
        }
        int result = RewardManager.getInstance().getReward(5) != null ? 1 : 0;
        DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode("") + result);
        return result;
    }

    public double getMinimumWithdrawBalance() {
        FissionLocalData data = RewardManager.getInstance().getWithdrawInfo();
        // Falls back to 150 when RewardManager has no withdraw info.
        return data != null ? data.getMinimumWithdrawBalance() : 150;
    }
}
