/*
 * Collects Google ad query signals for interstitial and rewarded ad units and reports them as one
 * JSON string. request starts one QueryInfo.generate per unit, entering a dispatch group and
 * caching a holder for each; when the group notifies, SignalsTask maps each cached holder's id to
 * its signal. The cache and the result map are static, so constructing a collector replaces the
 * cache every instance uses.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector2 implements TaskRequester {

	private static AdQueryCache cache;

	public SignalCollector2(AdQueryCache cache) {
		this.cache = cache;
	}

	private static Map<String, String> signals;

	@Override
	public void request(
			Context context,
			String[] adUnits,
			String[] videoUnits,
			SignalCollectionListener callback
	) {
		DispatchGroup counter = new DispatchGroup();
		int i = 0;
		while (i < adUnits.length) {
			String adUnit = adUnits[i];
			counter.enter();
			loadQueryInfo(context, adUnit, AdFormat.INTERSTITIAL, counter);
			i++;
		}
		i = 0;
		while (i < videoUnits.length) {
			String adUnit = videoUnits[i];
			counter.enter();
			loadQueryInfo(context, adUnit, AdFormat.REWARDED, counter);
			i++;
		}


		counter.notify(new SignalsTask(callback));
	}

	private void loadQueryInfo(Context context, String adUnit, AdFormat adFormat, DispatchGroup counter) {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdQueryHolder holder = new AdQueryHolder(adUnit);
		QueryInfoCallbackAdapter callback
				= new QueryInfoCallbackAdapter(holder, counter);
		// The holder is cached, keyed by ad unit, before generation starts, so the final task can
		// see it whatever the outcome.
		cache.put(adUnit, holder);
		QueryInfo.generate(context, adFormat, adRequest, callback);
	}

	private class SignalsTask implements Runnable {

		private SignalCollectionListener callback;

		public SignalsTask(SignalCollectionListener callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			// Built from whatever the cache holds, not only the units of this request.
			signals = new HashMap<>();
			String error = null;
			for (Map.Entry<String, AdQueryHolder> entry : cache.getAll().entrySet()) {
				AdQueryHolder holder = entry.getValue();
				signals.put(holder.getId(), holder.getSignal());
				if (holder.getError() != null) {
					error = holder.getError();
				}
			}
			// Any entry wins over errors; with no entries the error of the last holder iterated
			// fails the call, and with neither an empty result is reported.
			if (signals.size() > 0) {
				JSONObject json = new JSONObject(signals);
				callback.onSignalsCollected(json.toString());
			} else if (error == null) {
				callback.onSignalsCollected("");
			} else {
				callback.onSignalsCollectionFailed(error);
			}
		}
	}

}
