// The start: Robolectric stands in for the device. This does the host's part and no more: it
// starts the ad backend stand-in on this machine, puts a few video files in the media store
// stand-in, launches the manifest's LAUNCHER activity with the storage permission granted, hands
// each activity the app starts to Android, delivers the taps named by -Dtaps (view id names,
// comma-separated), and prints each screen with the texts it shows, until the app waits for a tap
// that was not given. -Dconfig picks the backend's ad config (admob or startapp).
// Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    static AdBackend backend;

    Application app;
    ActivityController<? extends Activity> current;

    @BeforeClass
    public static void startBackend() throws IOException {
        Path data = Paths.get("stubs/host/data");
        backend = new AdBackend(0, data.resolve("config-" + System.getProperty("config", "admob") + ".json"),
                data.resolve("apps.json"));
        System.setProperty("ads.backend", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreProvider.register();
        File movies = Files.createTempDirectory("device").toFile();
        addVideo(new File(movies, "Movies/Holiday.mp4"), 125_000, 1920, 1080);
        addVideo(new File(movies, "Movies/Birthday.mp4"), 3_725_000, 1280, 720);
        addVideo(new File(movies, "Camera/Clip.mp4"), 9_000, 720, 1280);

        Deque<String> taps = new ArrayDeque<>(Arrays.asList(
                System.getProperty("taps", "acceptButton,btn_getStarted").split(",")));
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (true) {
            Intent next = awaitStartedActivity(Duration.ofSeconds(10));
            if (next != null) {
                launch(next);
                continue;
            }
            String tap = taps.poll();
            if (tap == null || tap.isEmpty()) {
                System.out.println("== waiting for a tap");
                return;
            }
            System.out.println("-- tap " + tap);
            tap(tap);
            settle(500);
            print(current.get());
        }
    }

    void addVideo(File file, long durationMs, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1024]);
        MediaStoreProvider.addVideo(app, file, durationMs, width, height);
    }

    void launch(Intent intent) throws Exception {
        // An implicit intent is only printed, not resolved to an activity as Android would.
        if (intent.getComponent() == null) {
            System.out.println("== opens " + intent.getData());
            return;
        }
        if (current != null) {
            // The stopped activity is never resumed; when the current one finishes, a device would
            // return to it.
            current.pause().stop();
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(screen, intent).setup();
        createSurfaces(current.get().getWindow().getDecorView());
        settle(1500);
        print(current.get());
    }

    /**
     * Lets the main looper run, and the app's background work finish, for about this long.
     */
    void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    Intent awaitStartedActivity(Duration timeout) throws InterruptedException {
        for (long waited = 0; waited < timeout.toMillis(); waited += 100) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle(100);
        }
        return null;
    }

    void tap(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = current.get().findViewById(id);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
        }
        // A clickable view gets performClick alone, so touch listeners and the pressed state never
        // see the tap, unlike on a device.
        if (view.isClickable()) {
            view.performClick();
        } else {
            touch(view);
        }
    }

    /**
     * A finger down and up at the view's center.
     */
    public static void touch(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The device creates the surface of each surface view once its window is shown.
     */
    public static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                // Only surfaceCreated is called; a device follows it with surfaceChanged, giving
                // the format and size.
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + ": " + texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    /**
     * The texts of the visible text views under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(text.length() > 60 ? text.substring(0, 57) + "..." : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
