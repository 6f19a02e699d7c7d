/*
 * Full-screen dialog for a reward of type 5, with up to three day slots. The first N slots are
 * marked as collected, where N is rewardedCount plus unrewardCount. initContent binds the views,
 * picks one of two layouts from a config value, fills in the money title, disables back, runs
 * setupRewardDays and binds the close and OK buttons, both of which finish the dialog; OK also
 * reports the day count. At the end of setup, an impression event is reported with the same count.
 */
package com.calnevia.common.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdemex.droid.tools.views.AutoScaleTextView;
import com.calnevia.android.BasePresenter;
import com.calnevia.android.FissionManager;
import com.calnevia.android.R;
import com.calnevia.android.dialog.BaseDialogActivity;
import com.garrotor.core.share.data.FissionReward;

import unnamed.AdConfigManager;
import unnamed.BalanceManager;
import unnamed.FissionEventReporter;
import unnamed.RewardManager;

public class FreeRewardDialog extends BaseDialogActivity{

    AppCompatTextView day3Title;
    AppCompatTextView day2Title;
    AppCompatTextView day1Title;
    AutoScaleTextView day3Amount;
    AutoScaleTextView day2Amount;
    AutoScaleTextView day1Amount;

    AutoScaleTextView moneyTitle;
    AppCompatImageView day1Icon;
    AppCompatImageView day2Icon;
    AppCompatImageView day3Icon;
    ConstraintLayout day1Layout;
    ConstraintLayout day2Layout;
    ConstraintLayout day3Layout;
    LinearLayout days50Layout;
    RelativeLayout days150Layout;

    /**
     * Set from the first launcher argument in initArgs, before initContent runs.
     */
    FissionReward reward;
    /**
     * Stays 0 when setupRewardDays returns early, and 0 is then the value the impression report
     * receives.
     */
    int dayCount = 0;
    @Override
    public void initArgs(Object[] args) {
        reward = (FissionReward)args[0];
    }

    private void setupRewardDays(){
        // A null reward, or any type other than 5, closes the dialog; the rest of initContent
        // still runs afterwards.
        if(reward == null){
            finish();
            return;
        }
        if(reward.rewardType != 5){
            finish();
            return;
        }
        try{
            // handleReward is called with false, and any exception it throws is ignored so that
            // the day slots are still filled.
            FissionManager.getInstance().handleReward(reward,false);
        }catch(Exception e){

        }
        // For example, rewardedCount 1 plus unrewardCount 1 gives 2, which marks days 1 and 2.
        dayCount = reward.rewardedCount + reward.unrewardCount;

        // A count of 0, or anything above 3, leaves every slot unmarked.
        switch(dayCount){
            case 1:
                showDayReward(1);
                break;
            case 2:
                showDayReward(1);
                showDayReward(2);
                break;
            case 3:
                showDayReward(1);
                showDayReward(2);
                showDayReward(3);
                break;
        }
    }

    private void onCloseClicked(View view){
        finish();
    }

    private void onOkClicked(View view){
        finish();

        FissionEventReporter.reportEventId(dayCount);
    }
    /**
     * Switches one day slot to its rewarded look: rewarded background, title hidden, icon shown
     * and amount text white. A day outside 1 to 3 changes nothing.
     */
    public void showDayReward(int day){
        TextView amount = null;

        switch(day){
            case 1:
                day1Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day1Title.setVisibility(View.GONE);

                day1Icon.setVisibility(View.VISIBLE);

                amount = day1Amount;
                break;
            case 2:
                day2Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day2Title.setVisibility(View.GONE);

                day2Icon.setVisibility(View.VISIBLE);

                amount = day2Amount;
                break;
            case 3:
                day3Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day3Title.setVisibility(View.GONE);

                day3Icon.setVisibility(View.VISIBLE);

                amount = day3Amount;
                break;
        }
        // amount is still null when the day was not 1, 2 or 3.
        if(amount != null){
            amount.setTextColor(0xffffffff);
        }
    }
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.share_fis_free_reward);
        days50Layout = findViewById(R.id.ll_days_numeric_50);
        day1Layout = findViewById(R.id.cl_day1);
        day1Title = findViewById(R.id.tv_day1);
        day1Icon = findViewById(R.id.iv_day1);
        day1Amount = findViewById(R.id.tv_day1_reward_amount);

        day2Layout = findViewById(R.id.cl_day2);
        day2Title = findViewById(R.id.tv_day2);
        day2Icon = findViewById(R.id.iv_day2);
        day2Amount = findViewById(R.id.tv_day2_reward_amount);

        day3Layout = findViewById(R.id.cl_day3);
        day3Title = findViewById(R.id.tv_day3);
        day3Icon = findViewById(R.id.iv_day3);
        day3Amount = findViewById(R.id.tv_day3_reward_amount);
        // When RewardManager reports hidden, the third slot is removed from view, but
        // showDayReward can still mark it.
        if(RewardManager.getInstance().isHidden()){
            day3Layout.setVisibility(View.GONE);
        }

        days150Layout = findViewById(R.id.rl_days_numeric_150);
        moneyTitle =  findViewById(R.id.tv_title_money_numeric_150);
        long interval = AdConfigManager.getInstance().getTimeoutValue();

        // A value of exactly 50 shows the 50 layout; any other value shows the 150 layout, which
        // holds the money title.
        if(interval == 50 ){
            days50Layout.setVisibility(View.VISIBLE);
            days150Layout.setVisibility(View.GONE);
        }else {
            days50Layout.setVisibility(View.GONE);
            days150Layout.setVisibility(View.VISIBLE);
        }
        // The amount comes from calculateReward applied to AdConfigManager.getInterval, is
        // formatted by BasePresenter, and is put into the dollar string together with the reward
        // text.
        moneyTitle.setText(getApplicationContext().getString(R.string.share_fis_dollar_str, helper.getRewardText(),
                BasePresenter.formatAmount(BalanceManager.getInstance().calculateReward(AdConfigManager.getInstance().getInterval()))));

        // The back key is consumed from here on, so the close and OK buttons are what close the
        // dialog.
        setBackEnabled(false);
        setupRewardDays();
        setupClickListeners();

        FissionEventReporter.reportImpressionId(dayCount);
    }

    public void setupClickListeners(){
        bindClick(R.id.share_close, this::onCloseClicked);
        bindClick(R.id.share_btn_ok, this::onOkClicked);
    }
}
