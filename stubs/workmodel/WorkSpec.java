// Stand-in for WorkManager's WorkSpec: the work's id.
package workmodel;

public class WorkSpec {
    public String id;
}
