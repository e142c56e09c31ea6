/*
 * Passes a downloaded response body, with the LangConfig it was fetched for, to
 * ModelStory.onStoryDataReceived.
 */
package callbacks;

import app.listener.OnSuccessListener;

import com.code.bibleproject.remote.LangConfig;
import com.code.bibleproject.story.ModelStory;

// Hands the story config that ModelStory.tryParseConfig downloaded to ModelStory (kind 3).
public final class StoryDataCallback implements OnSuccessListener {
    public final LangConfig config;
    public final int kind;

    public StoryDataCallback(LangConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(String data) {
        // Runs on the HTTP helper's thread, so ModelStory receives the data off the UI thread.
        ModelStory.onStoryDataReceived(config, data);
    }
}
