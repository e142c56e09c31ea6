package com.code.bibleproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.service.AudioPlayerNotificationService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app the way its users do, with Robolectric as the host and the stand-in backend on a loopback port:
 * MainApplication, then the launcher SplashActivity (or -Dstart.activity), following each activity that is started.
 * Each second it presses, as a user would, the first shown text that is (or else holds) one of the -Dstart.press words;
 * a word "type:some words" types them into the first shown text box.
 * Prints the screen that ends in front with its texts and writes its picture to target/start.png.
 * mvn -q test -Dtest=StartApp [-Dstart.press=Agree,Later] [-Dstart.activity=QuizActivity]
 *     [-Dstart.extras=key=value,...] [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("api.base", "http://127.0.0.1:" + BackendServer.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's media player decodes nothing: each chapter recording that the backend serves (a one-second tone)
        // is described to it where the app keeps the download.
        for (String recording : new File(BackendServer.dir, "files/audio/en").list()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.getFilesDir(), "audio/" + recording).getPath()),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The reading tab's player service, whose binder the system hands over on a bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerNotificationService.class),
                Robolectric.buildService(AudioPlayerNotificationService.class).create().get().onBind(null));
        String name = System.getProperty("start.activity", "SplashActivity");
        Intent intent = new Intent(app, Class.forName(name.contains(".") ? name : "com.code.bibleproject.activity." + name));
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else if (kv[1].matches("true|false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(start(intent));
        List<String> press = new ArrayList<>(Arrays.asList(System.getProperty("start.press", "").split(",")));
        for (int second = 0; second < Integer.getInteger("start.seconds", 20); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Activity front = stack.get(stack.size() - 1).get();
            View root = front.getWindow().getDecorView();
            for (String word : press) {
                if (word.startsWith("type:") ? type(root, word.substring(5))
                        : !word.isEmpty() && (press(root, word, true) || press(root, word, false))) {
                    System.out.println("pressed " + word + " on " + front.getClass().getSimpleName());
                    press.remove(word);
                    break;
                }
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("asked the system for " + next);
                } else if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                        == ActivityInfo.LAUNCH_SINGLE_TASK && open(stack, next) >= 0) {
                    // a single-task activity already open takes the intent, and what stands above it closes
                    while (stack.size() > open(stack, next) + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    System.out.println("new intent for " + next.getComponent().getClassName());
                    stack.get(stack.size() - 1).newIntent(next);
                } else {
                    stack.add(start(next));
                }
            }
            while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
            }
        }
        Activity front = stack.get(stack.size() - 1).get();
        System.out.println("in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static ActivityController<? extends Activity> start(Intent intent) {
        System.out.println("starting " + intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).setup();
    }

    // Clicks the shown view whose text (an icon's description) is the word (or else holds it), or its nearest
    // clickable parent.
    private static boolean press(View view, String word, boolean whole) {
        if (!view.isShown()) {
            return false;
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        String text = shown == null ? null : shown.toString().toLowerCase();
        if (text != null && (whole ? text.equals(word.toLowerCase()) : text.contains(word.toLowerCase()))) {
            for (View target = view; target != null; target = (View) (target.getParent() instanceof View ? target.getParent() : null)) {
                if (target.isClickable()) {
                    return target.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), word, whole)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int open(List<ActivityController<? extends Activity>> stack, Intent intent) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == classOf(intent)) {
                return i;
            }
        }
        return -1;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // Types the text into the first shown text box.
    private static boolean type(View view, String text) {
        if (view.isShown() && view instanceof EditText) {
            ((EditText) view).setText(text);
            return true;
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (type(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
