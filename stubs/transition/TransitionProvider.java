// Stand-in for Glide's TransitionFactory in the form the shrunk build calls: the data source's ordinal + 1 picks the transition.
package transition;

import com.bumptech.glide.request.transition.Transition;

public interface TransitionProvider {
    Transition transitionFor(int dataSourceId);
}
