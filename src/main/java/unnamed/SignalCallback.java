package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.DispatchGroup;

/**
 * 查询信息生成后记到广告位上，并离开任务计数
 */
public class SignalCallback extends QueryInfoGenerationCallback {
    private final SignalEntry entry;
    private final DispatchGroup counter;

    public SignalCallback(SignalEntry entry, DispatchGroup counter) {
        this.entry = entry;
        this.counter = counter;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        entry.setQueryInfo(queryInfo);
        counter.leave();
    }

    @Override
    public void onFailure(String error) {
        entry.setError(error);
        counter.leave();
    }
}
