package configstate;

// Versions of the story data: stored (in use), parsed (last download) and remote (announced).
public class ConfigState {
    public int storedVc, storedConfigVersion;
    public int parsedVc, parsedConfigVersion;
    public int remoteVc, remoteConfigVersion;
}
