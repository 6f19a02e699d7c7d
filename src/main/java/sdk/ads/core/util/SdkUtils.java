/*
 * Static helpers for the ad SDK. It provides preference stores, a lazily built config whose data
 * directory is files/pangu under the app context, a lazily built StoragePaths, one background
 * executor and recursive deletion of files. getConfig needs PanguInitProvider to have run first,
 * because it reads the stored app context.
 */
package sdk.ads.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.pangu.android.service.PanguInitProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.ads.core.common.ConfigHolder;
import unnamed.PreferenceStore;
import unnamed.StoragePaths;

/**
 * 广告SDK的工具：偏好存储、配置、文件和后台执行
 */
public final class SdkUtils {
    /**
     * Single thread, so tasks passed to execute run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static StoragePaths storagePaths;
    private static ConfigHolder config;

    public static PreferenceStore getPreferences(Context context, String name) {
        // Each call creates a new PreferenceStore instance.
        return new PreferenceStore(context, name);
    }

    /**
     * Synchronized, so concurrent first calls build only one config. The declared return type is
     * Object, so callers cast it to ConfigHolder.
     */
    public static synchronized Object getConfig() {
        if (config == null) {
            config = new ConfigHolder();
            config.dataDir = new File(PanguInitProvider.getAppContext().getFilesDir(), "pangu").getPath();
        }
        return config;
    }

    public static synchronized StoragePaths getStoragePaths() {
        if (storagePaths == null) {
            storagePaths = new StoragePaths();
        }
        return storagePaths;
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** 删除目录及其内容 */
    public static void deleteData(String path) {
        // Depth-first: children are removed before their directory, because a non-empty directory
        // can't be deleted. listFiles returns null for plain files and missing paths, so those go
        // straight to delete. Failed deletions are ignored.
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteData(child.getPath());
            }
        }
        file.delete();
    }

    public static boolean deleteFile(String path) {
        // False when nothing was deleted, which includes a non-empty directory.
        return new File(path).delete();
    }
}
