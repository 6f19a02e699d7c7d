/*
 * Immutable holder for the device advertising id string, which may be null since the constructor
 * checks nothing.
 */
package unnamed;

/**
 * 设备的广告 id
 */
public class AppIdObject {
    public final String advertisingId;

    public AppIdObject(String advertisingId) {
        this.advertisingId = advertisingId;
    }
}
