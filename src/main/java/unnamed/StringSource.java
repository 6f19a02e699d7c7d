package unnamed;

/**
 * 隐藏字符串的解码入口
 */
public final class StringSource {

    public static String getString(String text) {
        return text;
    }
}
