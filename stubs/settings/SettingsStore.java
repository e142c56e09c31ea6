// Stand-in for Firebase Crashlytics' file store: the directory that holds its cached settings.
package settings;

import java.io.File;

public class SettingsStore {
    public final File directory;

    public SettingsStore(File directory) {
        this.directory = directory;
    }
}
