/*
 * Read-only view of a reward record, giving its status, type, count and time values.
 */
package unnamed;

public interface RewardInfo {
    /**
     * 状态
     */
    int getStatus();

    long getExpireTime();

    /**
     * 创建时间
     */
    long getCreateTime();

    /**
     * 类型
     */
    int getType();

    /**
     * 奖励数量
     */
    int getCount();

    long getDuration();
}
