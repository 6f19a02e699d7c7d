package unnamed;

/**
 * 激励广告发放的奖励
 */
public class ValueHolder {
}
