/*
 * Receives a load outcome: an AdEvent on success, a ConfigEntry on error.
 */
package unnamed;

public interface ResultCallback3 {
    public void onLoadSuccess(AdEvent banner);

    public void onLoadError(ConfigEntry error);
}
