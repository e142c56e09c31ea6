// Stand-in for Firebase sessions' settings.
package settings;

public class SessionConfig {
}
