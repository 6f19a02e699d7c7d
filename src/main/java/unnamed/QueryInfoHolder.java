/*
 * Query info for a placement id.
 */
package unnamed;

/**
 * 广告位的查询信息
 */
public class QueryInfoHolder extends QueryInfoSource {
    public QueryInfoHolder(String id) {
        super(id);
    }
}
