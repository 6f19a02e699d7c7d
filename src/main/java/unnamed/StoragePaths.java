/*
 * Resolves app-private storage directories from the application context provided by the init
 * provider, and hashes strings through HashUtil. buildDir appends an optional id to a root and
 * creates the directory on every call. getPlayableDir computes its path once and then reuses the
 * stored value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pangu.android.service.PanguInitProvider;
import com.pangu.android.utils.DeferredComputation;

public class StoragePaths {
    public Context appContext;
    public StoragePaths(){
        appContext = PanguInitProvider.getAppContext();
        cacheDir = appContext.getCacheDir().getPath();
        appContext.getExternalCacheDir();
        filesDir = appContext.getFilesDir().getPath();
        appContext.getExternalFilesDir("");
        try{
            // Any Throwable from creating the WebView is caught, so construction still finishes
            // when no WebView can be made.
            WebView webView = new WebView(appContext);
        }catch (Throwable error){
        }
    }

    public String hashString(String str){
        // Null or empty input returns "" without hashing.
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // getBytes uses the platform default charset, so the hash depends on that encoding.
        byte[] data = str.getBytes();
        return HashUtil.hash(data);
    }
    public String packageName;
    public String cacheDir;
    public String extraInfo;
    public String playableDir;
    public String filesDir;

    public String getPath2(String packId) {
        return buildDir(cacheDir, packId);
    }
    public String getPlayableDir(){
        if(DeferredComputation.isEmpty(playableDir)){
            playableDir = buildDir(filesDir, "playable");
        }
        return playableDir;
    }

    /**
     * Example: root "/data/cache" with id "42" gives "/data/cache/42/". An empty or null id leaves
     * the root unchanged and without a trailing slash.
     */
    public final String buildDir(String root, String adId) {
        String dir = root;
        if (!TextUtils.isEmpty(adId)) {
            dir += "/" + adId + "/";
        }
        DeferredComputation.makeDirs(dir);
        return dir;
    }
}
