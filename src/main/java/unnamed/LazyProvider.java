/*
 * Implements ConfigSource by forwarding every call to a ConfigDelegate built from the stored
 * config on first use.
 */
package unnamed;

public class LazyProvider implements ConfigSource {

    private AnalyticConfig config;
    private ConfigDelegate delegate;

    public LazyProvider(AnalyticConfig config) {
        this.config = config;
    }

    @Override
    public String getAdUnitId() {
        return getDelegate().getAdUnitId();
    }

    public ConfigDelegate getDelegate() {
        // The first getter call builds the delegate, and later calls reuse the same instance.
        if (delegate == null)
            delegate = new ConfigDelegate(config);
        return delegate;
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return getDelegate().getIntValue(key, defaultValue);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        return getDelegate().getStringValue(key, defaultValue);
    }

    @Override
    public boolean isEnabled() {
        return getDelegate().isEnabled();
    }
}
