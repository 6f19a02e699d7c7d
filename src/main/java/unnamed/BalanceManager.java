/*
 * Lazily creates one shared BalanceManager through double-checked locking and forwards each reward
 * call to a ScaleConfig scaler. The scaler is built from RewardManager's context when the instance
 * is constructed, so RewardManager must be able to supply a context by the first getInstance call.
 */
package unnamed;

import com.garrotor.android.StringDecoder;

public class BalanceManager {
    static {
        StringDecoder.decode("");
    }
    private static volatile BalanceManager sInstance;
    /**
     * Created during construction, so the first getInstance call runs the RewardManager lookup.
     */
    RewardScaler scaler = new ScaleConfig(RewardManager.getInstance().getContext());

    private BalanceManager() {
    }

    public static BalanceManager getInstance() {
        if (sInstance == null) {
            synchronized (BalanceManager.class) {
                if (sInstance == null) {
                    // The field is volatile, so other threads see a fully built instance once it
                    // has been assigned.
                    sInstance = new BalanceManager();
                }
            }
        }
        return sInstance;
    }

    public double calculateReward(double value) {
        return scaler.scaleValue(value);
    }

    public int getRewardCount() {
        return scaler.getLevel();
    }

    public String getRewardText() {
        return scaler.getText();
    }

    public String formatAmount(double amount) {
        return scaler.formatScaled(amount);
    }

    public void configure(String text, double value, int levels) {
        scaler.configure(text, value, levels);
    }
}
