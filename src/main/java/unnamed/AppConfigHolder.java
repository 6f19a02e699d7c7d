/*
 * Holds a mutable map from host names to fixed IP addresses; the map instance never changes but
 * its entries can.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络模块的配置：域名到IP的固定解析
 */
public class AppConfigHolder {
    public final Map<String, String> dnsConfig = new HashMap<>();
}
