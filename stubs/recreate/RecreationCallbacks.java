// Stand-in for androidx ActivityRecreator's lifecycle callbacks: the activity being recreated.
package recreate;

import android.app.Application;

public abstract class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object recreatingActivity;
}
