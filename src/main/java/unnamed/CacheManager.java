/*
 * Migrates stored SDK config data and prunes old ad creative files. The constructor reads the
 * stored config version from a preference store. migrateConfig deletes the config data directory
 * when that version is below 4, records 4 as the current version, then hands checkCache to
 * SdkUtils.execute. checkCache runs cleanDirectory over the video and playable directories, and
 * cleanDirectory deletes each entry that isCacheValid rejects.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdk.ads.core.common.ConfigHolder;
import sdk.ads.core.common.SdkLog;
import sdk.ads.core.util.SdkUtils;

public class CacheManager implements StartupTask {
    public PreferenceStore prefs;
    public int cachedConfigVersion;

    public CacheManager(Context context) {
        prefs = SdkUtils.getPreferences(context, "pangu_sp");
        // Defaults to 0 when no version was stored, so a first run counts as older than 4 and the
        // data directory is deleted.
        cachedConfigVersion = prefs.getInt("pangu_cur_config_ver", 0);
    }

    public void migrateConfig() {
        SdkLog.logger.debug(String.format("current config data version:%d, min support version:%d", cachedConfigVersion, 4));
        // Data written under a version below 4 is treated as incompatible; a stored 3 triggers
        // deletion, while 4 or above keeps the data.
        if (cachedConfigVersion < 4) {
            SdkLog.logger.info("ATTENTION!!! config data is imcompatiable, delete old data..");
            SdkUtils.deleteData(((ConfigHolder) SdkUtils.getConfig()).dataDir);
        }
        // Writes only when the stored value differs, so a stored version above 4 is also
        // overwritten with 4.
        if (cachedConfigVersion != 4) {
            prefs.editor.putInt("pangu_cur_config_ver", 4);
            prefs.commit();
        }
        // The version is committed before cache checking is handed to SdkUtils.execute.
        SdkUtils.execute(() -> CacheManager.this.checkCache());
    }

    private void checkCache() {
        SdkLog.logger.debug("\n" +
                "\n" +
                "===================================start checking cache=================================\n" +
                "\n");
        // Any exception in the cleanup is swallowed, so it never reaches the caller and the
        // finishing log line still runs.
        try {
            //check old videos cache
            StoragePaths sp = SdkUtils.getStoragePaths();
            // When packageName is empty, a video directory built under filesDir is assigned back
            // to it before cleaning.
            if (SdkUtils.isEmpty(sp.packageName)) {
                sp.packageName = sp.buildDir(sp.filesDir, "video");
            }
            cleanDirectory(sp.packageName);
            cleanDirectory(SdkUtils.getStoragePaths().getPlayableDir());
        } catch (Exception e) {
        }
        SdkLog.logger.debug("\n" +
                "\n" +
                "===================================finished checking cache=================================\n" +
                "\n" +
                "\n");
    }

    public final void cleanDirectory(String directory) {
        File file = new File(directory);
        // Returns without action when the path is not a directory; an empty or unreadable listing
        // only logs.
        if (!file.isDirectory()) {
            return;
        }
        List<String> removeList = null;
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            SdkLog.logger.debug(String.format("no ad creative cache found in directory:[%s]", directory));
            return;
        }
        // Expired paths are gathered first and deleted in a second loop, so nothing is removed
        // while the listing is walked.
        for (File f : files) {
            if (f.exists() && !isCacheValid(f.getAbsolutePath())) {
                if (removeList == null) {
                    removeList = new ArrayList<>();
                }
                removeList.add(f.getAbsolutePath());
            }
        }

        if (null != removeList && removeList.size() > 0) {
            for (String fileName : removeList) {
                SdkUtils.deleteFile(fileName);
                SdkLog.logger.info(String.format("successfully deleted invalid ad creative cache[%s] in directory:[%s]", fileName, directory));
            }
        }
    }

    /**
     * Treats md5 as a file path; a missing file or any exception yields false, which makes
     * cleanDirectory delete the entry.
     */
    public boolean isCacheValid(String md5) {
        try {
            File file = new File(md5);
            if (!file.exists()) {
                return false;
            }
            long lastModified = file.lastModified();
            long currentTime = System.currentTimeMillis();
            // The limit is 5 * 24 * 60 * 60 * 1000L = 432,000,000 ms, five days; the long factor
            // keeps the product in long arithmetic, and a file exactly five days old is invalid.
            boolean valid = (currentTime - lastModified) < 5 * 24 * 60 * 60 * 1000L;
            SdkLog.logger.debug(String.format("ad creative cache[%s] last modified at:%s, current time is:%s, valid:%s", md5, TimeFormatter.formatTime(lastModified), TimeFormatter.formatTime(currentTime), String.valueOf(valid)));
            return valid;
        } catch (Exception ignored) {
        }

        return false;
    }
}
