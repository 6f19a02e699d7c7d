/*
 * Core reward contract covering reward display and handling, cross-promotion entries addressed by
 * id, sharing and result callbacks; it also exposes the BasePresenter and WithdrawSettings it
 * works with. FissionService extends it.
 */
package com.calnevia.android;

import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionReward;

import java.util.List;

public interface RewardService {

    void showReward();

    void addResultCallback(final ResultCallback callback);

    boolean handleReward(FissionReward reward, boolean showProgress);

    void openJumpLink(int crossId);

    void refresh();

    void removeResultCallback(ResultCallback callback);

    void onCrossFinished(int crossId);

    List<CrossData> getCrossDataList();

    BasePresenter getBaseHelper();

    void rewardInstalledApps();

    WithdrawSettings getSettings();

    void share(int type);
}
