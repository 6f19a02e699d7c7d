/*
 * Counts load attempts for one placement; the count only goes up.
 */
package unnamed;

/**
 * 记录一个投放位已经发起的加载次数
 */
public class AdTracker {
    private int loads;

    void onLoad() {
        loads++;
    }

    /** 当前的加载次数 */
    public Integer snapshot() {
        return loads;
    }
}
