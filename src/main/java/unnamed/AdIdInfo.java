/*
 * Immutable pair of an advertising id and whether ad tracking is limited.
 */
package unnamed;

/**
 * 广告id以及是否限制广告跟踪
 */
public class AdIdInfo {
    private final String id;
    private final boolean limited;

    AdIdInfo(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    public String getId() {
        return id;
    }

    public boolean isLimited() {
        return limited;
    }
}
