// Stands in for WorkManager's WorkManagerImpl (work-runtime is not used): its database of work
// specs by id.
package workruntime;

import android.content.Context;

import java.util.HashMap;

public class WorkRuntime {
    public static final WorkRuntime instance = new WorkRuntime();
    public final Database database = new Database();

    public static WorkRuntime getInstance(Context context) {
        return instance;
    }

    public static class Database {
        public final HashMap<String, Object> specs = new HashMap<>();

        public Database specDao() {
            return this;
        }

        public Object findSpec(String id) {
            return specs.get(id);
        }
    }
}
