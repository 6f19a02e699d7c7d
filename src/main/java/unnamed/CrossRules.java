package unnamed;

/**
 * 交叉推广的规则
 */
public class CrossRules {
    private static final CrossRules instance = new CrossRules();
    public int sourceId;

    public static CrossRules getInstance() {
        return instance;
    }
}
