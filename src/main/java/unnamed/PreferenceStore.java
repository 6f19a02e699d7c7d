package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PreferenceStore {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	public boolean commit() {
		// Use apply() instead of commit() when possible
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			// apply() is not available before API 9, fall back to commit()
			editor.commit();
		}
		return true;
	}
	
	public PreferenceStore(Context context, String prefs_name) {
		// The special name selects the default shared preferences
		if (TextUtils.equals(prefs_name, "pangu_system_sp")) {
			this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		} else {
			this.prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
		}
		this.editor = this.prefs.edit();
	}
	
	public int getInt(String key, int defValue) {
		return this.prefs.getInt(key, defValue);
	}
}
