/*
 * Returns the text form of the context's DeviceExperiments instance as device info.
 */
package unnamed;

import android.content.Context;

public class DeviceInfoFormatter {

    public static String getDeviceInfo(Context context) {
        return DeviceExperiments.getInstance(context).toString();
    }
}
