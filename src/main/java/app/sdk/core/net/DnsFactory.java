/*
 * Builds an OkHttp resolver that maps configured hostnames to a fixed address and sends every
 * other name to system lookup.
 */
package app.sdk.core.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/**
 * 按配置把域名固定解析到IP，其余交给系统解析
 */
public final class DnsFactory {

    public static Dns create(Map<String, String> dnsConfig) {
        return hostname -> {
            String address = dnsConfig == null ? null : dnsConfig.get(hostname);
            if (address == null) {
                return Dns.SYSTEM.lookup(hostname);
            }
            // The configured value may be an IP literal or another name; an empty result fails
            // with the original hostname.
            List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(address));
            if (addresses.isEmpty()) {
                throw new UnknownHostException(hostname);
            }
            return addresses;
        };
    }
}
