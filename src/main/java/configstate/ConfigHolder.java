/*
 * Holds the single ConfigState that every class reading or writing the version numbers shares.
 */
package configstate;

public class ConfigHolder {
    public static final ConfigState state = new ConfigState();
}
