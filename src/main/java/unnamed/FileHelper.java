/*
 * Instance wrappers around java.io.File creation, existence check and length, with no state of
 * their own.
 */
package unnamed;

import java.io.File;

class FileHelper {
    public boolean exists(File file) {
        return file.exists();
    }
    
    public File toFile(String path) {
        return new File(path);
    }
    
    public long length(File file) {
        return file.length();
    }
}
