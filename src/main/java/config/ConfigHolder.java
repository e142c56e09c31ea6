package config;

// Picks the native ad layout variant for a controller's load type.
public class ConfigHolder {

    public static int ordinal(int loadType) {
        return loadType;
    }
}
