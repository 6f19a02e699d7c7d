package unnamed;

import android.content.Context;

public class DeviceInfoFormatter {

    public static String getDeviceInfo(Context context) {
        return DeviceInfo2.getInstance(context).toString();
    }
}
