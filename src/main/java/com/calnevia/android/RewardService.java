package com.calnevia.android;

import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionReward;

import java.util.List;

public interface RewardService {

    void showReward();

    void requestReward(final ResultCallback callback);

    boolean handleReward(FissionReward reward, boolean dialog);

    void showRewardDelayed(int delay);

    void refresh();

    void showRewardWithCallback(ResultCallback callback);

    void setCrossLevel(int level);

    List<CrossData> getCrossDataList();

    BasePresenter getBaseHelper();

    void clearState();

    WithdrawSettings getSettings();

    void setLevel(int level);
}
