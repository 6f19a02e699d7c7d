package unnamed;

/**
 * 广告位的查询信息
 */
public class AdQueryHolder extends SignalEntry {
    public AdQueryHolder(String id) {
        super(id);
    }
}
