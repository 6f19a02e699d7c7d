package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 保存在本地的货币文字、汇率和小数位数；金额 = 数值 × 汇率
 */
public class ScaleConfig implements RewardScaler {
    private final SharedPreferences prefs;

    public ScaleConfig(Context context) {
        prefs = context.getSharedPreferences("fission_currency", Context.MODE_PRIVATE);
    }

    @Override
    public double scaleValue(double value) {
        return value * prefs.getFloat("rate", 1f);
    }

    @Override
    public int getLevel() {
        return prefs.getInt("level", 2);
    }

    @Override
    public String getText() {
        return prefs.getString("text", "");
    }

    @Override
    public String formatScaled(double value) {
        return BigDecimal.valueOf(scaleValue(value)).setScale(getLevel(), RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void configure(String text, double rate, int level) {
        prefs.edit().putString("text", text).putFloat("rate", (float) rate).putInt("level", Math.max(0, level)).apply();
    }
}
