/*
 * Base for Pangle ads. The precondition check loads a class by name when one is configured, and
 * runAfterCleanup initializes the Pangle SDK once per process, with the request's app id, the app
 * label and the debug setting, before running the given action. onLoad posts onSdkReady to the
 * main thread for subclasses to start their load.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PangleAdBase extends BaseAdLoader {

	private static AtomicBoolean initialized = new AtomicBoolean(false);

	@Override
	protected void prepare() {

	}

	private void notifyReady() {
		onSdkReady();
	}

	@Override
	protected void onLoad() {
		MainThreadPoster.post(() -> notifyReady());
	}

	protected abstract void onSdkReady();

	@Override
	protected boolean checkPreconditions() {
		try {
			String adClsName = AdsStrings.getString("");
			// An empty name skips the check and passes; a name that fails to load is logged and
			// returns false.
			if (!TextUtils.isEmpty(adClsName)){
				Class.forName(adClsName);
			}
			return true;
		} catch (Throwable e) {
			logDebug(AdsStrings.getString("")+e.getMessage());
		}
		return false;
	}

	@Override
	protected void runAfterCleanup(Runnable actual) {
		if (initialized.get()) {
			actual.run();
			return;
		}
		String appId = request.getAppId();
		// Without an app id the SDK stays uninitialized, the action never runs and the load fails.
		if (TextUtils.isEmpty(appId)) {
			onFailure(AdsStrings.getString(""));
			return;
		}
		TTAdSdk.init(
				getContext(),
				new TTAdConfig.Builder()
						.appId(appId)
						.appName(PackageUtils.getAppLabel(getContext(), getContext().getPackageName()))
                        .debug(DebugLogger.isDebugEnabled())
						.coppa(0)
						.build());
		initialized.set(true);
		actual.run();
	}

}
