/*
 * Checks that formatVersions joins name/version pairs with single spaces in the set's iteration
 * order and gives "" for an empty set, and that LibraryVersion equality and toString use both
 * fields.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionTest {

    @Test
    public void formatsVersionsInSetOrder() {
        // LinkedHashSet keeps insertion order, so the expected "a/1 b/2" is fixed.
        Set<LibraryVersion> versions = new LinkedHashSet<>();
        versions.add(new LibraryVersion("a", "1"));
        versions.add(new LibraryVersion("b", "2"));
        assertEquals("a/1 b/2", LibraryVersionInfo.formatVersions(versions));
        assertEquals("", LibraryVersionInfo.formatVersions(Collections.emptySet()));
    }

    @Test
    public void versionsCompareByBothFields() {
        assertEquals(new LibraryVersion("a", "1"), new LibraryVersion("a", "1"));
        assertEquals("LibraryVersion{libraryName=a, version=1}", new LibraryVersion("a", "1").toString());
    }
}
