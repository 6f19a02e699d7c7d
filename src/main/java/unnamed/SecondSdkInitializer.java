package unnamed;

public final class SecondSdkInitializer extends SdkInitializer {
    private static final SecondSdkInitializer instance = new SecondSdkInitializer();

    public static SecondSdkInitializer getInstance() {
        return instance;
    }
}
