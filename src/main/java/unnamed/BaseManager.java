/*
 * Keeps share data for the user: the detail text from the server, plus the reward count and
 * balance earned so far. reset clears both numbers to zero but leaves the text untouched.
 */
package unnamed;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 裂变服务器数据：分享内容、已得余额和次数
 */
public class BaseManager {
    protected final Context context;
    /**
     * Set by subclasses; while null, both share getters return null.
     */
    protected String detailData;
    private int rewardCount;
    private double rewardBalance;

    public BaseManager(Context context) {
        this.context = context;
    }

    public void setRewardCount(int count) {
        rewardCount = count;
    }

    public void setRewardBalance(double balance) {
        rewardBalance = balance;
    }

    public int getRewardedCount() {
        return rewardCount;
    }

    public double getRewardedBalance() {
        return rewardBalance;
    }

    public void reset() {
        rewardCount = 0;
        rewardBalance = 0;
    }

    /**
     * 分享的文字，来自服务器的详情
     */
    public String getShareContent() {
        return detailData;
    }

    /**
     * 分享文字中的链接
     */
    public String getShareUrl() {
        if (detailData == null) {
            return null;
        }
        // Returns the first substring matching Android's WEB_URL pattern, so with two links in the
        // text only the first is used; null when nothing matches.
        Matcher matcher = Patterns.WEB_URL.matcher(detailData);
        return matcher.find() ? matcher.group() : null;
    }
}
