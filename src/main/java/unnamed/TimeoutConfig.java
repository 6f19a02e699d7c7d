package unnamed;

import com.ixdemex.droid.style.Style;

/**
 * 各种广告形式的默认加载超时
 */
public class TimeoutConfig {

    public long getTimeoutFor(Style style) {
        if (style == null) {
            return 15_000L;
        }
        return style.isBannerAd() ? 10_000L : style.isRewardedVideoAd() ? 30_000L : 15_000L;
    }
}
