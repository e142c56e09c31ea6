package version;

// Versions of the Bible database: in use (cur), announced by the remote config, and downloaded.
public class BibleVersionHolder {
    public static final BibleVersionHolder versions = new BibleVersionHolder();
    public int curVc, curConfigVersion;
    public int remoteVc, remoteConfigVersion;
    public int downloadedVc, downloadedConfigVersion;
}
