package unnamed;

public final class ThirdSdkInitializer extends SdkInitializer {
    private static final ThirdSdkInitializer instance = new ThirdSdkInitializer();

    public static ThirdSdkInitializer getInstance() {
        return instance;
    }
}
