/*
 * Exposes the raw JSON object that the config node keeps.
 */
package unnamed;

/**
 * 只保留原始JSON的通用配置节点
 */
public class JsonTreeNode extends AbTestConfig {

    public org.json.JSONObject getJson() {
        return json;
    }
}
