/*
 * Opens an asset as a raw InputStream from the path given to the base loader and closes it with
 * the stream's own close; getType reports InputStream as the produced type.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends BaseAssetLoader<InputStream> {
    public AssetStreamLoader(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected InputStream open(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    protected void close(InputStream stream) throws IOException {
        stream.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getType() {
        return InputStream.class;
    }
}
