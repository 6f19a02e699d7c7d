/*
 * Load request for a full-screen ad, holding only the network location name.
 */
package unnamed;

/**
 * 一个全屏广告的加载请求：网络的位置名
 */
public class AdLoadRequest {
    final String location;

    public AdLoadRequest(String location) {
        this.location = location;
    }
}
