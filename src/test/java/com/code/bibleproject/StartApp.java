package com.code.bibleproject;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.service.AudioPlayerNotificationService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app the way its users do, with Robolectric as the host and the stand-in backend on a loopback port:
 * MainApplication, then the launcher SplashActivity (or -Dstart.activity). It plays the device's system: the fake
 * clock moves with real time in 50 ms steps (Choreographer frames only as it moves); each started activity comes
 * over the one beneath, which pauses and stops, and a finished one gives its result to its caller and hands the front
 * back to the one beneath, which restarts and resumes.
 * Each second it presses, as a user would, the next of the -Dstart.press words once it shows: on the front window (a
 * shown dialog or sheet, else the activity), the first view on the screen whose text is (or else holds) the word, else
 * whose description is (holds) it, scrolling a list in sight to it; "type:some words" types them into the first shown
 * text box, "key:back" presses the Back key, and while the app's request to the system (a permission, the overlay
 * settings page) is open, "Allow" or "Don't allow" answers it. Notifications are on exactly while POST_NOTIFICATIONS is
 * granted; a widget that the app pins is placed on the home screen, whose views take the words that no window holds.
 * Prints each toast, then the screen that ends in front with its texts and the home screen's, and writes its picture
 * to target/start.png.
 * mvn -q test -Dtest=StartApp [-Dstart.press=Agree,Later,Later] [-Dstart.activity=QuizActivity]
 *     [-Dstart.extras=key=value,...] [-Dstart.seconds=30]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static Application app;
    // The open screens, the front one last.
    static final List<Screen> stack = new ArrayList<>();
    // The launcher's home screen, a window that holds the placed widgets' views, and their ids in the order placed.
    static LinearLayout home;
    static final List<Integer> placed = new ArrayList<>();

    // An open screen: an activity, or a page of the system's (controller null) that the app asked for.
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Screen caller;
        boolean paused, stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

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
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        // as on Android 13 and up, notifications are off until POST_NOTIFICATIONS is granted; the launcher pins widgets
        notifications();
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        home = new LinearLayout(app);
        home.setOrientation(LinearLayout.VERTICAL);
        app.getSystemService(WindowManager.class).addView(home, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 0));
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
        stack.add(new Screen(start(intent), intent, -1, null));
        List<String> press = new ArrayList<>(Arrays.asList(System.getProperty("start.press", "").split(",")));
        press.removeIf(String::isEmpty);
        int toasts = 0;
        for (int step = 1; step <= Integer.getInteger("start.seconds", 30) * 20; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            place();
            List<Toast> shown = shadowOf(app).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
            }
            if (step % 20 == 0 && !press.isEmpty()) {
                String word = press.get(0), on = press(word);
                if (on != null) {
                    System.out.println("pressed " + word + " on " + on);
                    press.remove(0);
                    idle();
                } else if (!word.contains(":")) {
                    // the user scrolls a list in sight to the row that shows the word, to press it next time
                    for (View window : windows()) {
                        if (scrollTo(window, word, true) || scrollTo(window, word, false)) {
                            break;
                        }
                    }
                }
            }
        }
        for (Screen screen : stack) {
            if (screen.controller == null) {
                System.out.println("open: " + describe(screen));
            }
        }
        System.out.println("in front: " + describe(front()));
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (i < windows.size() - 1) {
                System.out.println("a window over it:");
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
            }
            printTexts(window);
            if (i == 0 && home.getChildCount() > 0) {
                System.out.println("on the home screen:");
                printTexts(home);
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The activity in front (a request to the system may stand over it).
    private static Screen front() {
        return top(false);
    }

    // The topmost open activity, or request to the system.
    private static Screen top(boolean asked) {
        Screen top = null;
        for (Screen screen : stack) {
            top = (screen.controller == null) == asked ? screen : top;
        }
        return top;
    }

    private static String describe(Screen screen) {
        return screen.controller == null ? "the system's page for " + screen.intent : screen.controller.get().getClass().getName();
    }

    // Takes each activity the app started (and each request to the system) as the system would, then closes the
    // finished activities.
    private static void follow() {
        for (List<ShadowActivity.IntentForResult> started; !(started = started()).isEmpty(); ) {
            for (ShadowActivity.IntentForResult request : started) {
                Intent next = request.intent;
                int requestCode = request.requestCode;
                Screen top = front();
                pause(top);
                if (next.getComponent() == null) {
                    System.out.println("asked the system for " + next);
                    stack.add(new Screen(null, next, requestCode, top));
                } else if (launchMode(next) == ActivityInfo.LAUNCH_SINGLE_TASK && open(next) != null) {
                    // a single-task activity already open takes the intent, and what stands above it closes
                    Screen target = open(next);
                    System.out.println("new intent for " + next.getComponent().getClassName());
                    target.controller.newIntent(next);
                    idle();
                    List<Screen> above = new ArrayList<>(stack.subList(stack.indexOf(target) + 1, stack.size()));
                    stack.removeAll(above);
                    resume(target);
                    for (Screen screen : above) {
                        destroy(screen);
                    }
                } else {
                    stack.add(new Screen(start(next), next, requestCode, top));
                    idle();
                    stop(top);
                }
            }
        }
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.controller != null && screen.controller.get().isFinishing()
                    && stack.stream().filter(open -> open.controller != null).count() > 1) {
                close(screen, shadowOf(screen.controller.get()).getResultCode(), shadowOf(screen.controller.get()).getResultIntent());
            }
        }
    }

    // The activities started since the last look (and the requests to the system), in the order they were started.
    private static List<ShadowActivity.IntentForResult> started() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            shadowOf(app).getNextStartedActivity();
            started.add(0, next);
        }
        return started;
    }

    private static void pause(Screen screen) {
        if (screen.controller != null && !screen.paused) {
            screen.controller.pause();
            screen.paused = true;
            idle();
        }
    }

    private static void stop(Screen screen) {
        pause(screen);
        if (screen.controller != null && !screen.stopped) {
            screen.controller.stop();
            screen.stopped = true;
            idle();
        }
    }

    private static void destroy(Screen screen) {
        stop(screen);
        if (screen.controller != null) {
            screen.controller.destroy();
            idle();
        }
    }

    private static void restart(Screen screen) {
        if (screen.controller != null && screen.stopped) {
            screen.controller.restart();
            screen.stopped = false;
            idle();
        }
    }

    // Restarts a stopped screen and resumes it.
    private static void resume(Screen screen) {
        restart(screen);
        if (screen.controller != null && screen.paused) {
            screen.controller.resume();
            screen.paused = false;
            idle();
        }
    }

    // Closes a screen: its result goes to its caller, the one beneath comes back if it was in front, and it is destroyed.
    private static void close(Screen screen, int resultCode, Intent result) {
        boolean inFront = screen == stack.get(stack.size() - 1);
        pause(screen);
        stack.remove(screen);
        // the requests it left open to the system go with it
        stack.removeIf(asked -> asked.controller == null && asked.caller == screen);
        // the one beneath starts again before the result comes, and resumes after it
        if (inFront) {
            restart(front());
        }
        if (screen.requestCode >= 0 && stack.contains(screen.caller) && screen.caller.controller != null) {
            shadowOf(screen.caller.controller.get()).receiveResult(screen.intent, resultCode, result);
            idle();
        }
        if (inFront) {
            resume(front());
        }
        destroy(screen);
    }

    // Answers the app's open request to the system as a user who allows it, or not: the asked permissions, or the
    // overlay permission on its settings page.
    private static void answer(Screen asked, boolean allow) {
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Intent result = null;
        if (names != null) {
            int[] results = new int[names.length];
            if (allow) {
                shadowOf(app).grantPermissions(names);
                notifications();
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(asked.intent.getAction())) {
            ShadowSettings.setCanDrawOverlays(allow);
        }
        close(asked, names != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    // Presses the word, and says where (the front activity, or the home screen); null while there is nothing to press.
    private static String press(String word) {
        String on = describe(front());
        Screen asked = top(true);
        boolean onTop = asked != null && asked == stack.get(stack.size() - 1);
        if (asked != null && (word.equalsIgnoreCase("Allow") || word.equalsIgnoreCase("Don't allow"))
                || onTop && word.equals("key:back")) {
            answer(asked, word.equalsIgnoreCase("Allow"));
            return on;
        }
        List<View> windows = windows();
        if (word.equals("key:back")) {
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return on;
        }
        List<View> targets = new ArrayList<>();
        // from the front window back, then the home screen: texts, whole then held, then descriptions
        windows.add(home);
        for (int i = 0; targets.isEmpty() && i < windows.size() * 4; i++) {
            find(windows.get(i / 4), word, i % 2 == 0, i % 4 < 2, targets);
        }
        if (!targets.isEmpty() && onTop && asked.intent.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
            // a tap on the screen beneath a permission prompt falls outside it: that closes it, not allowed
            System.out.println("tapped outside the system's prompt");
            answer(asked, false);
            return null;
        }
        for (View target : targets) {
            if (word.startsWith("type:")) {
                ((EditText) target).setText(word.substring(5));
                return on;
            }
            AdapterView<?> list = target.getParent() instanceof AdapterView ? (AdapterView<?>) target.getParent() : null;
            if (target.isClickable() ? target.performClick() : list.performItemClick(target, list.getPositionForView(target),
                    list.getItemIdAtPosition(list.getPositionForView(target)))) {
                return target.getRootView() == home ? "the home screen" : on;
            }
        }
        return null;
    }

    // Notifications are on exactly while POST_NOTIFICATIONS is granted.
    private static void notifications() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(
                app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    // Places each widget that the app pinned as the launcher does: its provider updates it, and the home screen shows
    // each placed widget's latest view.
    private static void place() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Map<Integer, Object> infos = ReflectionHelpers.getField(widgets, "widgetInfos");
        for (int id : new ArrayList<>(infos.keySet())) {
            if (!placed.contains(id)) {
                placed.add(id);
                // straight to the provider: Robolectric would deliver an explicit broadcast to every provider
                ComponentName provider = ReflectionHelpers.getField(infos.get(id), "providerComponent");
                System.out.println("placed a widget of " + provider.getClassName());
                ((BroadcastReceiver) ReflectionHelpers.callConstructor(classOf(new Intent().setComponent(provider))))
                        .onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
                idle();
            }
        }
        List<View> views = new ArrayList<>();
        for (int id : placed) {
            View view = widgets.getViewFor(id);
            if (view != null) {
                views.add(view);
            }
        }
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) != home.getChildAt(i)) {
                // an update that brought a new layout gives a new view
                home.removeView(views.get(i));
                home.addView(views.get(i), i,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        home.removeViews(views.size(), home.getChildCount() - views.size());
    }

    // The front activity's windows, the one in front first: its shown dialogs, sheets and pop-ups, then its own.
    private static List<View> windows() {
        Activity activity = front().controller.get();
        View own = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        for (View root : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (root != own && context == activity && root.isShown()) {
                windows.add(0, root);
            }
        }
        windows.add(own);
        return windows;
    }

    // Adds what a press reaches (its nearest clickable parent or itself, or the row of a list that it stands in) on
    // each view on the screen whose text (or else, icon's description) is the word (or else holds it); for
    // "type:some words", each shown text box.
    private static void find(View view, String word, boolean whole, boolean text, List<View> targets) {
        if (!view.isShown()) {
            return;
        }
        CharSequence shown = text ? (view instanceof TextView ? ((TextView) view).getText() : null) : view.getContentDescription();
        String said = shown == null ? null : shown.toString().toLowerCase();
        if (word.startsWith("type:") ? view instanceof EditText && whole && text
                : said != null && (whole ? said.equals(word.toLowerCase()) : said.contains(word.toLowerCase()))
                && onScreen(view, true)) {
            for (View target = view; target != null; target = (View) (target.getParent() instanceof View ? target.getParent() : null)) {
                if (word.startsWith("type:") || target.isClickable() || target.getParent() instanceof AdapterView) {
                    targets.add(target);
                    break;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), word, whole, text, targets);
        }
    }

    // Scrolls the first list in sight that holds a row, off the screen, whose item is the word (or holds it) to that row.
    private static boolean scrollTo(View view, String word, boolean whole) {
        if (view instanceof AdapterView && view.isShown() && onScreen(view, false)) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                String item = String.valueOf(list.getItemAtPosition(i)).toLowerCase();
                if ((whole ? item.equals(word.toLowerCase()) : item.contains(word.toLowerCase()))
                        && (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition())) {
                    list.setSelection(i);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), word, whole)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Whether some of the view lies on the screen. Else, to press it, the user first scrolls the nearest list or page
    // that scrolls up and down, if that is in sight, to bring it there.
    private static boolean onScreen(View view, boolean scroll) {
        for (ViewParent parent = view.getParent(); scroll && parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)) {
                if (!view.getGlobalVisibleRect(new Rect()) && ((View) parent).getGlobalVisibleRect(new Rect())) {
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                    idle();
                }
                break;
            }
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    private static int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Screen open(Intent intent) {
        for (Screen screen : stack) {
            if (screen.controller != null && screen.controller.get().getClass() == classOf(intent)) {
                return screen;
            }
        }
        return null;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !onScreen(view, false)) {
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
