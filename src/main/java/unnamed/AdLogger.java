/*
 * Static helpers that join their string arguments and pass the text to DebugLogger under one tag
 * taken from AdsStrings, doing nothing unless DebugLogger.isDebugEnabled() is true.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

public class AdLogger {

  /**
   * Concatenates with no separator, so join("slot=", "12") builds "slot=12"; a null element is
   * appended as the text null.
   */
  private static StringBuilder join(String... args) {
    StringBuilder builder = new StringBuilder();
    for (String arg : args) {
      builder.append(arg);
    }
    return builder;
  }

  public static void logDebug(String... args) {
    // Checking first skips building the string at all when debug output is off.
    if (DebugLogger.isDebugEnabled()) {
      DebugLogger.logWarning(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logWarning(String... args) {
    if (DebugLogger.isDebugEnabled()) {

      DebugLogger.logInfo(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logInfo(String... args) {
    if (DebugLogger.isDebugEnabled()) {
      DebugLogger.logDebug(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logError(String... args) {
    if (DebugLogger.isDebugEnabled()) {
      DebugLogger.logError(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

}
