package buildinfo;

// Build values. The ad router code is a secret kept out of the source.
public final class BuildConfig {
    public static final String DDCCB_AD_ROUTER_CODE = "";
}
