/*
 * Immutable pair of a library name and its version, compared, hashed and printed by both fields; a
 * null version is rejected in the constructor.
 */
package app.versioning;

import common.PayloadCallback;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so equal objects hash equally,
        // as equals requires.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // PayloadCallback.buildString receives the prefix built so far, the version and the
        // closing brace to complete the text.
        return PayloadCallback.buildString(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }

}
