/*
 * Callbacks through which the host screen shows reward and icon animations and learns the switch
 * states.
 */
package com.calnevia.android;

/**
 * 宿主界面监听裂变的奖励动画和开关状态
 */
public interface FissionViewListener {
    void showFissionRewardAnimation(int type, double amount);

    void showIconAnimation(int count);

    void onFissionSwitchStateChange(boolean fissionOn, boolean crossOn, double minWithdraw);
}
