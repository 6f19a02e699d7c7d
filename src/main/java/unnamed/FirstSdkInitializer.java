/*
 * Holds a single shared SdkInitializer instance, created when the class loads.
 */
package unnamed;

public final class FirstSdkInitializer extends SdkInitializer {
    private static final FirstSdkInitializer instance = new FirstSdkInitializer();

    public static FirstSdkInitializer getInstance() {
        return instance;
    }
}
