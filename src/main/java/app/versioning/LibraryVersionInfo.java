/*
 * Joins a set of LibraryVersion entries into one text line at construction and keeps it along with
 * a DelegateHolder source.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {

    public final String versions;
    public final DelegateHolder source;


    public LibraryVersionInfo(Set libraryVersions, DelegateHolder source) {
        versions = formatVersions(libraryVersions);
        this.source = source;
    }

    /**
     * Writes each entry as name/version, with single spaces between them and none at the end: two
     * entries give "a/1 b/2", and an empty set gives "". Order follows the set's iteration.
     */
    public static String formatVersions(Set libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator it = libraryVersions.iterator();
        while (it.hasNext()) {
            // Each element must be a LibraryVersion, or the cast throws ClassCastException.
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
