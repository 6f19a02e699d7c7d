/*
 * Base for one experiment config entry. parse(JSONObject) keeps the raw node and reads the common
 * id and value fields. It then calls parse(int, JSONObject), which by default calls the empty
 * parseFromJson hook, so subclasses can override either level.
 */
package unnamed;

import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONObject;

/**
 * 一条实验配置：通用字段（id、取值）加上由子类解析的内容
 */
public abstract class AbTestConfig {
    protected int id;
    protected int value;
    protected JSONObject json;

    public void parse(JSONObject node) {
        // A null node leaves every field unchanged.
        if (node == null) {
            return;
        }
        json = node;
        // optInt gives 0 when the key is missing or not numeric.
        id = node.optInt(AbTestStrings.getString(""));
        value = node.optInt(AbTestStrings.getString(""));
        parse(id, node);
    }

    public void parse(int id, JSONObject json) {
        parseFromJson(id, json);
    }

    public void parseFromJson(int id, JSONObject json) {
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
