/*
 * Base for AppLovin ad loaders. prepare initializes the AppLovin SDK at most once per process.
 * checkPreconditions refuses loading when DeviceCompat reports no Google support, or when a class
 * named by AdsStrings cannot be loaded.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.ixdemex.droid.ads.AdsStrings;

public abstract class AppLovinAdapter extends BaseAdLoader {
	
	private static boolean initialized = false;
	
	@Override
	protected void prepare() {
		if (initialized) {
			return;
		}
		
		// The flag is static and set before the SDK call, so it is shared by all subclasses and a
		// throwing initialization is not retried.
		initialized = true;
		AppLovinSdk.initializeSdk(getContext());
		logDebug(AdsStrings.getString(""));
	}

	@Override
	protected boolean checkPreconditions() {
		if (!DeviceCompat.isSupportGoogle) {
			logDebug(AdsStrings.getString("") + Build.VERSION.SDK_INT);
			return false;
		}
		
		// Catching Throwable covers missing classes and linkage errors. An empty class name skips
		// the check.
		try {
			String classname = AdsStrings.getString("");
			if (!TextUtils.isEmpty(classname)) {
				Class.forName(classname);
			}
		} catch (Throwable e) {
			logDebug(AdsStrings.getString("") + e.getMessage());
			return false;
		}
		
		return true;
	}
}
