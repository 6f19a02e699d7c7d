/*
 * Converts text to lowercase hex of its UTF-8 bytes and back again. For example, "é" is encoded as
 * c3a9, and c3a9 decodes back to "é".
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 文件内容的十六进制编解码（UTF-8字节）
 */
public final class HexCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes sign extension: 0xC3 is -61 as a byte, -61 >> 4 is -4, and -4 & 0xF
            // is 12, which gives 'c'.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }

    public static String decode(String hex) {
        // An odd-length input drops its last character. A non-hex pair makes parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
