/*
 * Checks how ModelStory handles a story config announced by remote config. When the config's
 * configVersion is newer, the story file is downloaded from a local BackendServer into the app's
 * files directory, and the next init reads it instead of the bundled asset. The served file is the
 * bundled English story with its version raised to 2 and its first chapter renamed, so the chapter
 * name shows which copy was read. A second test feeds an empty body straight to StoryDataCallback
 * and expects it to be rejected with nothing written. The global state that gets swapped,
 * BackendServer.dir and the api.base property, is restored in finally.
 */
package com.code.bibleproject.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.LangConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import callbacks.StoryDataCallback;
import files.FileStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ModelStoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAnnouncedNewerStoryIsDownloadedAndReadAtTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String asset = FileStore.read(context, "story/story_en.json");
        File served = new File(folder.newFolder("files"), "story_en.json");
        // Both replacements need the asset to contain exactly `"configVersion": 1` and the chapter
        // name. If the asset's formatting changes, the served copy is not newer and the first
        // assertion fails.
        Files.writeString(served.toPath(), asset.replace("\"configVersion\": 1", "\"configVersion\": 2")
                .replace("God So Loved the World", "Born Again"));
        // The previous values are kept so finally can put them back for later tests in the same
        // JVM.
        File dir = BackendServer.dir;
        String base = System.getProperty("api.base");
        BackendServer.dir = folder.getRoot();
        // Port 0 lets start pick a free port, and the port it returns becomes part of api.base.
        System.setProperty("api.base", "http://127.0.0.1:" + BackendServer.start(0));
        File copy = new File(context.getFilesDir(), "story_en.json");
        try {
            LangConfig config = new LangConfig();
            config.vc = 1;
            // configVersion 2 is above the bundled asset's 1, so the config counts as newer and
            // triggers the download.
            config.configVersion = 2;
            config.lang = "en";
            config.url = "https://api.service.example/files/story_en.json";
            ModelStory.tryParseConfig(config);
            // The download finishes off the test thread. The loop polls up to 100 times at 50 ms,
            // about 5 seconds, and then goes on anyway so that the assertion below reports a
            // missing file.
            for (int i = 0; i < 100 && !copy.exists(); i++) {
                Thread.sleep(50);
            }
            // init now finds the downloaded copy in the files directory and reads it instead of
            // the asset.
            ModelStory.init(context);
            assertEquals("Born Again", ModelStory.getStoryChapter(0, 0, 0).chapterName);
        } finally {
            BackendServer.stop();
            BackendServer.dir = dir;
            if (base == null) {
                System.clearProperty("api.base");
            } else {
                System.setProperty("api.base", base);
            }
        }
        // A downloaded copy no newer than the bundled one is dropped.
        FileStore.write(context, "story_en.json", asset);
        ModelStory.init(context);
        // init deletes the copy, as the missing file shows, and falls back to the asset's chapter
        // name.
        assertFalse(copy.exists());
        assertEquals("God So Loved the World", ModelStory.getStoryChapter(0, 0, 0).chapterName);
    }

    @Test
    public void anEmptyDownloadedStoryIsRejectedAndNotStored() {
        Context context = RuntimeEnvironment.getApplication();
        LangConfig config = new LangConfig();
        config.vc = 1;
        config.configVersion = 2;
        config.lang = "en";
        // The empty body has to set InvalidFormat on the shared storyErrorCode and must leave no
        // story_en.json behind.
        new StoryDataCallback(config, 3).onSuccess("");
        assertEquals(StoryErrorCode.InvalidFormat, ModelStory.storyErrorCode);
        assertFalse(new File(context.getFilesDir(), "story_en.json").exists());
    }
}
