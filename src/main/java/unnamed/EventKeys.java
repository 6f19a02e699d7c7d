/*
 * getKey returns the text it is given, unchanged.
 */
package unnamed;

/**
 * 隐藏字符串的解码入口
 */
public final class EventKeys {

    public static String getKey(String text) {
        return text;
    }
}
