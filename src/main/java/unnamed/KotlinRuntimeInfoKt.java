/*
 * Returns the Kotlin runtime version string, or null when the Kotlin standard library classes
 * cannot be loaded.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class KotlinRuntimeInfoKt {
    @Nullable
    public static String getRuntimeInfo() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        }
        catch (NoClassDefFoundError e) {
            // Kotlin runtime classes are not available
            return null;
        }
    }
}
