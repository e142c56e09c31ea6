package files;

import java.io.File;

public class FileUtil {
    public static boolean delete(File file) {
        return file.delete();
    }
}
