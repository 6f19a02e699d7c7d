package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * 已缓存的推广视频文件：以链接的哈希为文件名
 */
public final class VideoCache {

    public static String getKey(String url) {
        return url == null ? null : HashUtil.hash(url.getBytes(StandardCharsets.UTF_8));
    }

    public static File getFile(Context context, String key) {
        if (key == null) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), "video"), key);
        return file.isFile() ? file : null;
    }
}
