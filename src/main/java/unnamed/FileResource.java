/*
 * Wraps a file as a Glide Resource: get returns the same file, and recycle does nothing, so the
 * file stays on disk.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResource implements Resource<File> {
    private final File file;

    public FileResource(File file) {
        this.file = file;
    }

    @Override
    public File get() {
        return file;
    }

    @Override
    public void recycle() {
    }
}
