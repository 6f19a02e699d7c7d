/* Stand-in for Google Mobile Ads (an ad network), not served here: only the members this SDK calls. */
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;

    public AdInfo(QueryInfo queryInfo, String adString) {
        // Drops adString, unlike the library.
        this.queryInfo = queryInfo;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }
}
