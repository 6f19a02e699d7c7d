/*
 * Reads the SSID of the current Wi-Fi connection through WifiManager.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixdemex.droid.abtest.AbTestStrings;

public class WifiSsidHelper {
    public static final String TAG = AbTestStrings.getString("");

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(AbTestStrings.getString(""));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Stays empty when there is no connection info; a null from getSSID is returned as null.
        String ssid = "";
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
            DebugLogger.logError(TAG, AbTestStrings.getString("") + ssid);
        }
        // An SSID containing the marker string is replaced by an empty string.
        if (ssid != null && ssid.contains(AbTestStrings.getString(""))) {
            ssid = "";
        }
        return ssid;
    }
}
