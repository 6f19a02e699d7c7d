/*
 * Ties a placement id from a ConfigItem to a snapshot of network availability, taken at
 * construction and on each refresh. Both network getters return that snapshot, not a live check.
 */
package unnamed;

/**
 * 跟踪器的投放位和网络状态
 */
public class ConnectionState {
    final String registryKey;
    private final int placementId;
    private boolean networkAvailable;

    public ConnectionState(ConfigItem configItem) {
        placementId = configItem.id;
        registryKey = String.valueOf(configItem.id);
        refresh();
    }

    public void refresh() {
        networkAvailable = NetworkUtil.isNetworkAvailable(AppContextHolder.getContext());
    }

    public boolean isConnected() {
        return networkAvailable;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /** 投放位已有加载好的广告 */
    public boolean isReady() {
        // Goes through AdFactory.create for the placement on every call, then asks the result
        // whether an ad is loaded.
        return AdFactory.getInstance().create(placementId).isReady();
    }
}
