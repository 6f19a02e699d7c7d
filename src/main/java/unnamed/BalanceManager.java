package unnamed;

import com.garrotor.android.StringDecoder;

public class BalanceManager {
    static {
        StringDecoder.decode("");
    }
    private static volatile BalanceManager sInstance;
    RewardScaler rewardService = new ScaleConfig(RewardManager.getInstance().getContext());

    private BalanceManager() {
    }

    public static BalanceManager getInstance() {
        if (sInstance == null) {
            synchronized (BalanceManager.class) {
                if (sInstance == null) {
                    sInstance = new BalanceManager();
                }
            }
        }
        return sInstance;
    }

    public double calculateReward(double value) {
        return rewardService.scaleValue(value);
    }

    public int getRewardCount() {
        return rewardService.getLevel();
    }

    public String getRewardText() {
        return rewardService.getText();
    }

    public String formatAmount(double amount) {
        return rewardService.formatScaled(amount);
    }

    public void configure(String text, double value, int levels) {
        rewardService.configure(text, value, levels);
    }
}
