package config;

// What every AdMob request carries.
public final class AdConfig {
    public String requestAgent = "bibleproject";
}
