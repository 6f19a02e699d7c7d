/*
 * Contract for loading an ad from a payload, with extras and a load mode.
 */
package sdk.ads.internal.request;

import android.os.Bundle;

/**
 * 按请求加载广告
 */
public interface AdLoader<A, R> {
    void load(String payload, Bundle extras, BaseAdRequest.LoadMode mode);
}
