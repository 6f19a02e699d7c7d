package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 上报数据的Base64编码
 */
public final class StringCodec {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
