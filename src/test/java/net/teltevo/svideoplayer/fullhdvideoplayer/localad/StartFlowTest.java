/*
 * Tests the launch path from the splash screen through the start screen and its terms dialog, the
 * tap-to-start screen and the exit screen. A local AdBackend serves JSON from stubs/host/data; it
 * starts once per class, and its URL goes into the "ads.backend" system property. Each test resets
 * the static config list, the ad flags, the backend's install counts and its config file. Tests
 * then point configFile at an admob or start-app config, a missing file, or a config naming
 * another package, and check where the splash goes and what it stores.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import static android.os.Looper.getMainLooper;
import static net.teltevo.svideoplayer.fullhdvideoplayer.HomeAndListsTest.laidOut;
import static net.teltevo.svideoplayer.fullhdvideoplayer.HomeAndListsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.ads.exit.AppConstants;
import app.ids.ViewIds;
import host.AdBackend;
import host.AppHost;
import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import video.player.app.core.ads.AdConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Resolved against the working directory the tests run from.
     */
    static final Path DATA = Paths.get("stubs/host/data");
    static AdBackend backend;
    Application app;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new AdBackend(0, DATA.resolve("config-admob.json"), DATA.resolve("apps.json"));
        System.setProperty("ads.backend", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Points the property at a fixed local address so it no longer names the stopped backend.
        System.setProperty("ads.backend", "http://127.0.0.1:9");
    }

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        Splace_Activity.adConfigs.clear();
        AppConstants.adsEnabled = false;
        AppConstants.nativeAdUnitId = "";
        backend.installs.clear();
        // Tests replace the config file, so each test starts again from the admob one.
        backend.configFile = DATA.resolve("config-admob.json");
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns only the class name of the next started screen, or null when none was started.
     */
    private String nextStartedScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Both storage permissions are granted before setup, so the splash goes on to request the
     * config instead of asking for permission.
     */
    private Splace_Activity splashWithPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(Splace_Activity.class);
    }

    @Test
    public void admobSplashKeepsTheConfigAndGoesOnAfterTheInterstitial() throws InterruptedException {
        Splace_Activity splash = splashWithPermission();
        // The splash shows its ad view once the config has arrived. By then the config's units,
        // the ads flag, the native unit and the app id are stored.
        waitFor(() -> splash.findViewById(R.id.showingAd).getVisibility() == View.VISIBLE);
        AdConfig config = Splace_Activity.adConfigs.get(0);
        assertEquals("splash-unit-1", config.splashInter);
        assertEquals("taptostart-unit-1", config.tapToStartInter);
        assertTrue(AppConstants.adsEnabled);
        assertEquals("native-unit-1", AppConstants.nativeAdUnitId);
        assertEquals("admob-app-1", AppConstants.appId);
        assertNull(nextStartedScreen());
        // Nothing starts before this 5000 ms idle, so the splash moves on to the start screen only
        // after the interstitial step.
        idle(5000);
        assertEquals(StartActivity.class.getName(), nextStartedScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startappSplashGoesOnThroughTheStartAppAd() throws InterruptedException {
        backend.configFile = DATA.resolve("config-startapp.json");
        Splace_Activity splash = splashWithPermission();
        waitFor(splash::isFinishing);
        assertEquals(StartActivity.class.getName(), nextStartedScreen());
        assertEquals("startapp-app-1", StartAppSDK.appId);
        // The start-app config sets the start-app id, and the ads flag stays false.
        assertFalse(AppConstants.adsEnabled);
    }

    @Test
    public void failedConfigRequestGoesStraightOnAndDeniedPermissionFinishes() throws InterruptedException {
        // The backend has no such file, so the config request fails.
        backend.configFile = DATA.resolve("missing.json");
        Splace_Activity splash = splashWithPermission();
        waitFor(splash::isFinishing);
        // The failure moves on at once rather than through the timeout, and stores no config.
        assertFalse(splash.timeoutFired);
        assertEquals(StartActivity.class.getName(), nextStartedScreen());
        assertTrue(Splace_Activity.adConfigs.isEmpty());

        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Splace_Activity denied = Robolectric.setupActivity(Splace_Activity.class);
        // Write is granted but read is denied, and that one denial is enough to finish the splash.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        // The only screen started is the system permission request; no start screen follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onApi21TheSplashStillRequestsTheConfig() throws InterruptedException {
        backend.configFile = DATA.resolve("missing.json");
        // Forces the reported API level to 21 through reflection, to check that the config request
        // is still made on that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        Splace_Activity splash = splashWithPermission();
        waitFor(splash::isFinishing);
        assertEquals(StartActivity.class.getName(), nextStartedScreen());
    }

    @Test
    public void withoutAConfigForThisAppTheTimerOpensTheStartScreenAfterFourSeconds() throws Exception {
        Path other = Files.createTempFile("config", ".json");
        // Copies the admob config with this app's package name replaced, so no entry in it matches
        // this app.
        Files.write(other, new String(Files.readAllBytes(DATA.resolve("config-admob.json")), StandardCharsets.UTF_8)
                .replace(app.getPackageName(), "com.example.other").getBytes(StandardCharsets.UTF_8));
        backend.configFile = other;
        long start = System.currentTimeMillis();
        Splace_Activity splash = splashWithPermission();
        waitFor(splash::isFinishing);
        assertTrue(splash.timeoutFired);
        // Only the timer moves the splash on, and that takes at least 4000 ms of real time.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertEquals(StartActivity.class.getName(), nextStartedScreen());
        assertTrue(Splace_Activity.adConfigs.isEmpty());
    }

    private ActivityController<StartActivity> startScreen() throws InterruptedException {
        // Waits for the application to finish loading its ad data, then builds the start screen
        // and idles 100 ms so its dialogs and lists appear.
        waitFor(() -> ((MyApplication) app).adsLoaded);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        idle(100);
        return controller;
    }

    /**
     * Returns the first showing dialog that contains the terms title view, or null when none is
     * showing.
     */
    private static Dialog termsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(ViewIds.termsOfServiceTitle) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void startScreenListsTheAppsAndATapOpensItsStorePage() throws InterruptedException {
        StartActivity start = startScreen().get();
        RecyclerView apps = laidOut(start.findViewById(R.id.ad_recycle_view));
        assertEquals(Arrays.asList("Music Player", "Photo Editor", "File Manager"), AppHost.texts(apps));
        // Row 1 is Photo Editor, and tapping it opens that package's market page.
        apps.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.photoeditor"),
                shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void installIsReportedOnce() throws InterruptedException {
        startScreen();
        // The first start screen reports the install, which the toast shows as a count of 1.
        waitFor(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));

        startScreen();
        // Gives a second report real and fake time to arrive, before checking that the backend
        // still counts only 1.
        Thread.sleep(300);
        idle(100);
        assertEquals(Integer.valueOf(1), backend.installs.get(app.getPackageName()));
    }

    @Test
    public void termsDialogShowsTheLinesAndAcceptingIsRemembered() throws InterruptedException {
        StartActivity start = startScreen().get();
        Dialog terms = termsDialog();
        assertEquals("Terms of Service", ((TextView) terms.findViewById(ViewIds.termsOfServiceTitle)).getText().toString());
        TextView text = terms.findViewById(ViewIds.termsOfServiceSubtitleTextView);
        assertTrue(text.getText().toString().startsWith("If you click on Accept, you acknowledge"));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // Two links are in the subtitle; the second leads to the privacy page.
        assertEquals(2, links.length);
        assertEquals("https://privacy-policy.example/music.htm", links[1].getURL());
        RecyclerView lines = laidOut(terms.findViewById(ViewIds.policiesRecyclerView));
        List<String> first = AppHost.texts(lines.getChildAt(2));
        // Row 2 holds a number and its line of text.
        assertEquals(Arrays.asList("3.", "1. Your prior permission."), first);

        terms.findViewById(ViewIds.acceptButton).performClick();
        assertFalse(terms.isShowing());
        assertFalse(start.isFinishing());
        // Accepting closes the dialog, leaves the start screen open and stores true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("examplePoliciesAccepted", false));
        ShadowDialog.reset();
        startScreen();
        // With dialogs reset and true stored, a new start screen shows no terms.
        assertNull(termsDialog());
    }

    @Test
    public void cancellingTheTermsStoresItAndFinishesTheStartScreen() throws InterruptedException {
        StartActivity start = startScreen().get();
        termsDialog().findViewById(ViewIds.cancelButton).performClick();
        assertTrue(start.isFinishing());
        // The default passed here is true, so reading false shows that cancelling wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("examplePoliciesAccepted", true));
    }

    /**
     * Adds an admob config with start and tap-to-start units and switches ads on with a native
     * unit.
     */
    private static void admobConfig() {
        AdConfig config = new AdConfig();
        config.checkAd = "admob";
        config.startInter = "start-unit";
        config.tapToStartInter = "taptostart-unit";
        Splace_Activity.adConfigs.add(config);
        AppConstants.adsEnabled = true;
        AppConstants.nativeAdUnitId = "native-unit";
    }

    @Test
    public void getStartedWaitsOutTheLoadingThenGoesThroughTheInterstitialToTapToStart() throws InterruptedException {
        admobConfig();
        StartActivity start = startScreen().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog's only text is "Please wait".
        assertEquals(Arrays.asList("Please wait"), AppHost.texts(loading.getWindow().getDecorView()));
        // After 2500 ms the loading dialog is gone and the start interstitial has loaded.
        idle(2500);
        assertFalse(loading.isShowing());
        assertEquals("start-unit", start.mInterstitialAd.adUnitId);
        assertTrue(start.mInterstitialAd.isLoaded());
        start.getStartedView.performClick();
        assertEquals(TapToStartActivity.class.getName(), nextStartedScreen());
        // After the click and an idle, the next interstitial is loaded again.
        idle(0);
        assertTrue(start.mInterstitialAd.isLoaded());
    }

    @Test
    public void getStartedGoesOnBeforeTheInterstitialExistsAndForAnotherNetwork() throws InterruptedException {
        admobConfig();
        waitFor(() -> ((MyApplication) app).adsLoaded);
        // The app list is still on its way, so the start screen has made no interstitial yet.
        ((MyApplication) app).adsLoaded = false;
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.getStartedView.performClick();
        assertEquals(TapToStartActivity.class.getName(), nextStartedScreen());
        // With any other network name, the button still goes straight to tap-to-start.
        Splace_Activity.adConfigs.get(0).checkAd = "none";
        start.getStartedView.performClick();
        assertEquals(TapToStartActivity.class.getName(), nextStartedScreen());
    }

    @Test
    public void tapToStartShowsTheAppsAndTheAdAndGoesHome() throws InterruptedException {
        admobConfig();
        startScreen();
        TapToStartActivity tap = Robolectric.setupActivity(TapToStartActivity.class);
        idle(100);
        assertEquals("taptostart-unit", tap.interstitialAd.adUnitId);
        assertEquals(View.VISIBLE, tap.findViewById(R.id.card_admobmediumnative).getVisibility());
        RecyclerView apps = laidOut(tap.findViewById(R.id.ad_recycle_view));
        // The same three apps appear. Row 2 opens the File Manager market page.
        assertEquals(3, apps.getChildCount());
        apps.getChildAt(2).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.filemanager"),
                shadowOf(app).getNextStartedActivity().getData());

        // The tap-to-start button opens the home screen, and after an idle its interstitial is
        // loaded again.
        tap.findViewById(R.id.btn_tapToStart).performClick();
        assertEquals(AllFormat_MainActivity.class.getName(), nextStartedScreen());
        idle(0);
        assertTrue(tap.interstitialAd.isLoaded());
    }

    @Test
    public void backOpensTheExitScreenWhoseYesClosesTheApp() throws InterruptedException {
        // Ads are on with "exit-unit" as the native unit, which the exit screen's placeholder
        // shows as "Ad exit-unit".
        AppConstants.adsEnabled = true;
        AppConstants.nativeAdUnitId = "exit-unit";
        StartActivity start = startScreen().get();
        start.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), nextStartedScreen());

        AdViewExitActivity no = Robolectric.setupActivity(AdViewExitActivity.class);
        idle(0);
        // No finishes only the exit screen and leaves the start screen open.
        no.exitDialog.findViewById(R.id.btn_no).performClick();
        idle(0);
        assertTrue(no.isFinishing());
        assertFalse(start.isFinishing());

        AdViewExitActivity exit = Robolectric.setupActivity(AdViewExitActivity.class);
        idle(0);
        ViewGroup placeholder = exit.findViewById(R.id.fl_adplaceholder);
        assertEquals("Ad exit-unit", AppHost.texts(placeholder).get(0));
        assertEquals(View.VISIBLE, exit.exitDialog.findViewById(R.id.card_admobmediumnative).getVisibility());
        // Yes finishes both the exit screen and the start screen behind it.
        exit.exitDialog.findViewById(R.id.btn_yes).performClick();
        idle(0);
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }
}
