package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

public class AdLogger {

  private static StringBuilder join(String... args) {
    StringBuilder builder = new StringBuilder();
    for (String arg : args) {
      builder.append(arg);
    }
    return builder;
  }

  public static void logDebug(String... args) {
    if (Logger2.isDebugEnabled()) {
      Logger2.logWarning(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logWarning(String... args) {
    if (Logger2.isDebugEnabled()) {

      Logger2.logInfo(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logInfo(String... args) {
    if (Logger2.isDebugEnabled()) {
      Logger2.logDebug(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

  public static void logError(String... args) {
    if (Logger2.isDebugEnabled()) {
      Logger2.logError(AdsStrings.getString("OBEWOTkc"), join(args).toString());
    }
  }

}
