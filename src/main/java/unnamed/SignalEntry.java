package unnamed;

/**
 * 广告位的查询信息
 */
public class SignalEntry extends QueryInfoHolder {
    public SignalEntry(String id) {
        super(id);
    }
}
