/*
 * State for one placement id: the generated query info, its signal string, or an error message.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * 一个广告位的查询信息（query info）：生成的查询或错误
 */
public class QueryInfoSource {
    private final String id;
    private QueryInfo queryInfo;
    private String error;

    public QueryInfoSource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getSignal() {
        // Null until setQueryInfo is called. Query info and error are set on their own, so both or
        // neither may be present.
        return queryInfo == null ? null : queryInfo.getQuery();
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
