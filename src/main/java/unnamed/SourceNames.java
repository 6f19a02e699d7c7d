package unnamed;

import com.garrotor.core.share.data.CrossData;

/**
 * 推广来源id对应的包名
 */
public final class SourceNames {

    public static String get(int sourceId) {
        for (CrossData data : RewardManager.getInstance().getCrossDataList()) {
            if (data.getId() == sourceId) {
                return data.getPkgName();
            }
        }
        return null;
    }
}
