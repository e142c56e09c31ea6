// Stand-in for the Digital Turbine Ignite SDK's service connection: binds the Ignite service of
// targetPackage and asks it for its version.
package app.ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import versioning.VersionInfo;

public class IgniteServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public String targetPackage;
    public Context context;
    public Service service;
    public VersionInfo versionInfo;

    public interface Service {
        String version() throws Exception;
    }

    public boolean isConnected() {
        return service != null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
