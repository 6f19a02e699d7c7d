/*
 * Reads and writes whole text files, optionally passing the text through HexCodec. The path
 * overloads join filePath and fileName directly. The Context overloads resolve the app files
 * directory and add a separator. Failures come back as null or false, and the stack trace is
 * printed.
 */
package unnamed;

import android.content.Context;

import android.text.TextUtils;

import com.ixdemex.droid.utils.UtilStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class FileUtils {

    /**
     * Returns null for an empty argument, a missing file, any Exception, or an OutOfMemoryError.
     * Otherwise it returns the whole file, decoded when decoder is true. filePath must end with a
     * separator, because "dir" plus "a.txt" gives "dira.txt".
     */
    public static String readFile(String filePath, String fileName, boolean decoder) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        File file = new File(filePath + fileName);
        if (!file.exists()) {
            return null;
        }

        InputStream fis = null;
        InputStreamReader isReader = null;
        StringWriter writer = null;
        try {
            fis = new FileInputStream(file);
            writer = new StringWriter();
            isReader = new InputStreamReader(fis, UtilStrings.getString(""));
            // Reads in 4096-char chunks and writes only n chars each time, because the last chunk
            // is usually shorter.
            char[] b = new char[4096];
            int n;
            while ((n = isReader.read(b)) != -1) {
                writer.write(b, 0, n);
            }
            String rs = writer.toString();
            if (decoder) {
                return HexCodec.decode(rs);
            }
            return rs;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            // The finally block runs even after the return in try, so the reader and stream are
            // closed on success too.
            if (null != isReader) {
                try {
                    isReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * An empty value is refused, so an empty file is never written. Missing directories are
     * created first. The file is overwritten, not appended to. The method returns true only when
     * the write finished without throwing.
     */
    public static boolean writeFile(String filePath, String fileName, String value, boolean encoder) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(value)) {
            return false;
        }
        if (encoder) {
            value = HexCodec.encode(value);
        }
        File fe = new File(filePath);
        if (!fe.exists()) {
            fe.mkdirs();
        }
        File file = new File(filePath + fileName);
        FileOutputStream oStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            oStream = new FileOutputStream(file, false);
            oStream.write(value.getBytes(UtilStrings.getString("")));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oStream != null) {
                try {
                    oStream.flush();
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /** 应用文件目录下的文件 */
    public static String readFile(Context context, String fileName, boolean decoder) {
        // Adds File.separator because the path overload joins the directory and file name with no
        // separator.
        return context == null ? null : readFile(AppEnvUtils.getFilesDirPath(context) + File.separator, fileName, decoder);
    }

    public static boolean writeFile(Context context, String fileName, String value, boolean encoder) {
        return context != null && writeFile(AppEnvUtils.getFilesDirPath(context) + File.separator, fileName, value, encoder);
    }
}
