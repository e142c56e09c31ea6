// Stand-in for the Digital Turbine Ignite SDK's service version: whether the service answered,
// its version text and a status code.
package versioning;

public final class VersionInfo {
    public final boolean resolved;
    public final String version;
    public final int status;

    public VersionInfo(boolean resolved, String version, int status) {
        this.resolved = resolved;
        this.version = version;
        this.status = status;
    }
}
