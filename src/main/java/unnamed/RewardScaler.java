package unnamed;

/**
 * 奖励金额的换算和显示
 */
public interface RewardScaler {
    double scaleValue(double value);

    int getLevel();

    String getText();

    String formatScaled(double value);

    void configure(String text, double rate, int level);
}
