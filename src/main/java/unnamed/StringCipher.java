package unnamed;

/**
 * 隐藏字符串的解码入口
 */
public class StringCipher {
    public String decode(String text, String key) {
        return text;
    }
}
