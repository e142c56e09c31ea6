// Stand-in for the Facebook SDK's view-indexing task: no view tree is captured here.
package suggestedevents;

import java.util.TimerTask;

public final class IndexingTask extends TimerTask {
    @Override
    public void run() {
    }
}
