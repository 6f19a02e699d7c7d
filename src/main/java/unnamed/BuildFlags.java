/*
 * Reads the host app's manifest meta-data through AppContextHolder's context and exposes it as
 * string flags. The cached Flags and a version counter are shared static state. Callers such as
 * DebugLogger compare versions to learn when the flags became available.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Set;

/**
 * 调试/构建开关，取自宿主应用清单中的meta-data；
 * 每次重新读取后版本号加一
 */
public final class BuildFlags {
    private static Flags flags;
    private static int version;

    public static synchronized Flags getFlags() {
        Context context = AppContextHolder.getContext();
        // Until a context exists, each call returns a new empty Flags without caching it, so
        // version stays 0. The first call with a context caches the result and moves version to 1.
        if (flags == null && context != null) {
            Bundle meta = null;
            try {
                meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // A missing package leaves meta null, which Flags turns into an empty Bundle; that
            // empty result is still cached.
            flags = new Flags(meta);
            version++;
        }
        return flags == null ? new Flags(null) : flags;
    }

    public static int getVersion() {
        getFlags();
        return version;
    }

    public static String getValue(String key) {
        return getFlags().get(key);
    }

    public static boolean isEnabled(String key) {
        return isTrue(getValue(key));
    }

    public static boolean isTrue(String value) {
        // Accepts "true" in any case or "1"; null and any other text are not true. isFalse mirrors
        // this with "false" and "0", so a value like "yes" is neither.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static boolean isFalse(String value) {
        return "false".equalsIgnoreCase(value) || "0".equals(value);
    }

    public static final class Flags {
        private final Bundle values;

        Flags(Bundle values) {
            this.values = values == null ? new Bundle() : values;
        }

        public Set<String> keys() {
            return values.keySet();
        }

        public String get(String key) {
            Object value = values.get(key);
            // String.valueOf lets non-string meta-data work: a boolean true becomes "true" and an
            // integer 1 becomes "1", and isTrue accepts both.
            return value == null ? null : String.valueOf(value);
        }
    }
}
