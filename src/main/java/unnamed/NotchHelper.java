/*
 * Decides whether the screen has a notch or cutout. hasNotch first requires the window to be full
 * screen, then picks one vendor check by the upper-cased brand; with no brand match it tries a
 * reflective integer flag, then each vendor check in turn, and finally the platform DisplayCutout
 * from the window insets. Vendor checks use reflection, a system feature or a dimension resource,
 * and the reflective ones turn any exception into false. getNotchHeight returns a fixed 35dp in
 * pixels whenever a notch is found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.applovin.impl.sdk.c0Z449Nj;

import java.lang.reflect.Method;

public class NotchHelper {
	private static final String TAG = c0Z449Nj.c0Z449Nj("");
	public static String getBrand(){
		DebugLogger.logInfo(TAG,c0Z449Nj.c0Z449Nj("")+Build.BRAND);
		return Build.BRAND;
	}

	public static DisplayCutout getDisplayCutout(Activity activity) {
		DisplayCutout result = null;
		View view = activity.getWindow().getDecorView();
		// Cutouts exist only from API 28 (P); before that, or with no decor view or no insets yet,
		// the result is null.
		if (!(view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
			WindowInsets insets = view.getRootWindowInsets();
			if (insets != null) {
				result = insets.getDisplayCutout();
			}
		}
		return result;
	}

	public static boolean isFullScreen(Activity activity) {
		// FLAG_FULLSCREEN is 1024, so this is true exactly when that flag bit is set.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
	}

	public static boolean hasNotch(Activity activity) {
		boolean result;
		if (!isFullScreen(activity)) {
			result = false;
		} else {
			result = true;
		}

		// A window that is not full screen is reported as having no notch, without running any
		// vendor check.
		if (result) {
			DebugLogger.logInfo(TAG,c0Z449Nj.c0Z449Nj(""));
		}else{
			DebugLogger.logInfo(TAG,c0Z449Nj.c0Z449Nj(""));
			return false;
		}
		String brand  = getBrand();
		if(brand!=null&& !brand.isEmpty()){
			brand = brand.toUpperCase();
			// A matching brand returns that vendor's check directly, with no fallback to the
			// generic checks below.
			if(c0Z449Nj.c0Z449Nj("").equals(brand)){
				return checkReflectFlag((Context)activity);
			}else if(c0Z449Nj.c0Z449Nj("").equals(brand)){
				return hasFeature((Context)activity);
			}else if(c0Z449Nj.c0Z449Nj("").equals(brand)){
				return hasNotchResource((Context)activity);
			}else if(c0Z449Nj.c0Z449Nj("").equals(brand)){
				return checkDeclaredFlag((Context)activity);
			}
		}
		// A null, empty or unmatched brand reaches the generic chain, where an integer flag of 1
		// counts as a notch.
		result = reflectIntFlag(c0Z449Nj.c0Z449Nj(""),activity) == 1;

		if(!result){
			// The chain stops at the first check that reports true; only when all fail does the
			// platform cutout decide.
			result = checkReflectFlag((Context) activity)
			|| checkDeclaredFlag((Context) activity)
					|| hasFeature((Context) activity)
					|| hasNotchResource((Context) activity);
			if(!result){
				return getDisplayCutout(activity) != null;
			}
		}
		DebugLogger.logInfo(TAG,c0Z449Nj.c0Z449Nj(""));
		return true;
	}

	public static boolean hasNotchResource(Context context) {
		// Needs both the matching manufacturer and API 26 or newer; a missing resource (id 0) or a
		// zero size means no notch.
		if (!isSpecialVendor() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}
		int resourceId = context.getResources().getIdentifier(c0Z449Nj.c0Z449Nj(""), c0Z449Nj.c0Z449Nj(""), c0Z449Nj.c0Z449Nj(""));
		int dimension = 0;
		if (resourceId > 0) {
			dimension = context.getResources().getDimensionPixelSize(resourceId);
		}
		if (dimension > 0) {
			return true;
		}
		return false;
	}
	public static boolean checkReflectFlag(Context context) {
		boolean flog = false;
		try {
			// A missing class or method, a null result or a non-Boolean result throws and leaves
			// the result false.
			Class libClass = context.getClassLoader().loadClass(c0Z449Nj.c0Z449Nj(""));
			Method method = libClass.getMethod(c0Z449Nj.c0Z449Nj(""));
			if (method != null) {
				flog = (Boolean) method.invoke(libClass); // static 不需要实例参数传入
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flog;
	}

	public static boolean checkDeclaredFlag(Context context) {
		boolean flog = false;
		try {
			Class libClass = context.getClassLoader().loadClass(c0Z449Nj.c0Z449Nj(""));
			Method[] methods = libClass.getDeclaredMethods();
			if (methods != null) {
				for (int i = 0; i < methods.length; i++) {
					Method method = methods[i];
					// Only the first declared method whose name matches, ignoring case, is called,
					// with the int argument 32.
					if (method != null && method.getName().equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
						flog = (Boolean) method.invoke(libClass, 32); // static 不需要实例参数传入
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flog;
	}

	public static int getNotchHeight(Activity activity) {
		int notchHeight = 0;
		if (hasNotch(activity)) {
			// The height is fixed, not measured from the cutout.
			notchHeight = ScreenUtil.dpToPx(35.0F);
		}
		return notchHeight;
	}

	public static int reflectIntFlag(String flogName, Activity activity) {
		int flog = 0;
		// Returns 0 on other manufacturers and on any reflection failure, which callers treat as
		// no notch.
		if (isSpecialVendor()) {
			try {
				Class libClass = activity.getClassLoader().loadClass(c0Z449Nj.c0Z449Nj(""));
				Class[] argsClass = new Class[2];
				argsClass[0] = String.class;
				argsClass[1] = int.class;
				Method method = libClass.getMethod(c0Z449Nj.c0Z449Nj(""), argsClass);
				flog = (Integer) method.invoke(libClass, new String(flogName), new Integer(0));
			} catch (Exception e) {
			}
		}
		return flog;
	}

	public static boolean hasFeature(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Unlike the reflective checks, this has no exception handling and returns the package
		// manager's answer as is.
		return packageManager.hasSystemFeature(c0Z449Nj.c0Z449Nj(""));
	}

	public static boolean isSpecialVendor() {
		return c0Z449Nj.c0Z449Nj("").equals(Build.MANUFACTURER);
	}


}
