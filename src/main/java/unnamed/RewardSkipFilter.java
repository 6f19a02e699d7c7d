package unnamed;

import android.text.TextUtils;

import com.garrotor.core.share.data.CrossData;

/**
 * 安装奖励前的过滤
 */
public class RewardSkipFilter {
    private final CrossPromotionManager store;

    public RewardSkipFilter(CrossPromotionManager store) {
        this.store = store;
    }

    /** 没有包名，无法确认安装 */
    public boolean isFiltered(CrossData data) {
        return TextUtils.isEmpty(data.getPkgName());
    }

    public boolean isAlreadyRewarded(CrossData data) {
        return store.showChecker.hasStoredData(data);
    }

    public boolean isBlocked(CrossData data) {
        return CrossRules.isBlocked(data);
    }
}
