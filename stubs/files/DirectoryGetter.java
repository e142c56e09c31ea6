// Stand-in for a library's file-location provider.
package files;

import java.io.File;

public interface DirectoryGetter {
    File getFile();
}
