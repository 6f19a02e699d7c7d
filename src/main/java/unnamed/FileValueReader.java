/*
 * Reads a long value from a file once and keeps it in a static field. readValue returns the stored
 * value unless it is still -1. Otherwise it reads the first line of the file whose path
 * UtilStrings.getString returns, splits that line by another string from UtilStrings, and parses
 * the second piece.
 */
package unnamed;

import com.ixdemex.droid.utils.UtilStrings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileValueReader {
    private static long cachedValue;

    static {
        UtilStrings.getString("");
        // -1 marks that no value has been read yet.
        cachedValue = -1;
    }

    public static long readValue() {
        long value = cachedValue;
        // A failed read leaves -1 in place, so the next call tries the file again.
        if (value != -1) {
            return value;
        }
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(UtilStrings.getString(""));
            bufferedReader = new BufferedReader(fileReader, 4 * 1024);
            String data = bufferedReader.readLine();
            if (data != null) {
                String[] results = data.split(UtilStrings.getString(""));
                // At least two pieces are required; with fewer, or with an unparsable second
                // piece, cachedValue stays -1.
                if (results != null && results.length > 1) {
                    cachedValue = Long.parseLong(results[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try, so a failure closing one does not skip closing
            // the other.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedValue;
    }
}
