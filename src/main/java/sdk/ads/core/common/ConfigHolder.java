package sdk.ads.core.common;

/**
 * 广告SDK的配置
 */
public class ConfigHolder {
    /** SDK的数据目录 */
    public String dataDir;
}
