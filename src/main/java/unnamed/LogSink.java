/*
 * Writes tracker log calls to the debug log.
 */
package unnamed;

import com.ixdemex.droid.mone.MoneStrings;

import java.util.Arrays;

/**
 * 跟踪器的日志
 */
public class LogSink {
    public void log(Object... args) {
        // Arrays.toString joins the arguments, so log("a", 1) prints "[a, 1]".
        DebugLogger.logDebug(MoneStrings.getString(""), Arrays.toString(args));
    }
}
