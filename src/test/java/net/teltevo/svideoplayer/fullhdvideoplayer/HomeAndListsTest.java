/*
 * Fills a fake media store with four small video files in three folders, starts the home activity,
 * and checks how its scan groups folders and sorts videos. It also checks which screen each
 * button, drawer item and list row opens, and how the ad config changes that path. The @Before
 * method resets the static ad config list, the ads flag and the home activity's static folder and
 * video lists, because these statics outlive any one activity and would carry results into the
 * next test. Most tests go through scannedHome, open the list screens with intents carrying a
 * "key" extra, and read rows from a RecyclerView laid out by hand in laidOut.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.exit.AppConstants;
import app.ads.model.FolderItem;
import app.ads.model.VideoItem;
import app.player.storage.VideoStore;
import host.AppHost;
import host.MediaStoreProvider;
import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_FoldersFragmnet;
import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_VideoFragment;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.TapToStartActivity;
import video.player.app.core.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeAndListsTest {
    /**
     * The Robolectric application; its shadow supplies permissions, started intents and popup
     * windows.
     */
    Application app;
    /**
     * Movies folder under this test's temp root, kept so tests can compare folder paths and delete
     * its files.
     */
    File movies;

    @Before
    public void fillTheMediaStore() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Empties the shared config list so that, unless a test calls config, home and list
        // screens run with no config at all.
        Splace_Activity.adConfigs.clear();
        AppConstants.adsEnabled = false;
        // Fresh lists, so a size check such as folders.size() == 3 cannot pass on a previous
        // test's scan.
        AllFormat_MainActivity.folders = new ArrayList<>();
        AllFormat_MainActivity.videos = new ArrayList<>();
        MediaStoreProvider.register();
        // A new temp root for each test keeps files from earlier runs out of the scan.
        File root = Files.createTempDirectory("device").toFile();
        movies = new File(root, "Movies");
        // Durations are in milliseconds: 3_725_000 is 1 h 2 min 5 s, which the video row later
        // shows as "1:02:05".
        addVideo(new File(movies, "Holiday.mp4"), 125_000, 1920, 1080);
        addVideo(new File(movies, "Birthday.mp4"), 3_725_000, 1280, 720);
        addVideo(new File(root, "Camera/Clip.mp4"), 9_000, 720, 1280);
        // A subfolder whose path sorts between its parent folder's videos.
        addVideo(new File(movies, "Family/Archive.mp4"), 60_000, 640, 480);
    }

    /**
     * Creates missing parent folders and writes 16 zero bytes, so every file is 16 bytes long. A
     * folder size can then be checked by count: two files give 32. The file is then registered in
     * the fake media store with its duration and resolution.
     */
    private void addVideo(File file, long durationMs, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[16]);
        MediaStoreProvider.addVideo(app, file, durationMs, width, height);
    }

    /**
     * Polls up to 300 times. Each round moves the main looper 50 ms of fake time ahead and sleeps
     * 20 ms of real time, so background threads can progress as well. The worst case is about 6 s
     * of real waiting. The final assertTrue fails the test if the condition never holds. The
     * method is public static because StartFlowTest reuses it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Adds one config for the given network. Its three interstitial unit names are what the admob
     * tests later match against adUnitId.
     */
    private static void config(String network) {
        AdConfig config = new AdConfig();
        config.checkAd = network;
        config.mainInter = "main-unit";
        config.folderInter = "folder-unit";
        config.videoInter = "video-unit";
        Splace_Activity.adConfigs.add(config);
    }

    /**
     * Grants storage permission before setup so the home activity scans at once instead of asking.
     * It then waits for the three folders Camera, Movies and Family.
     */
    private AllFormat_MainActivity scannedHome() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AllFormat_MainActivity home = Robolectric.setupActivity(AllFormat_MainActivity.class);
        waitFor(() -> AllFormat_MainActivity.folders.size() == 3);
        return home;
    }

    /**
     * Each call removes one intent from Robolectric's queue of started activities, so the asserts
     * must follow the order of clicks. It returns null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Runs the screen through its lifecycle to resumed, then drains the main looper so any work
     * the screen posted during start-up has run before the test reads it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds strings such as "Movies:2", so one list comparison checks both the order of the
     * folders and their video counts.
     */
    private static List<String> folderNames() {
        List<String> names = new ArrayList<>();
        for (FolderItem folder : AllFormat_MainActivity.folders) {
            names.add(folder.name + ":" + folder.videoCount);
        }
        return names;
    }

    private static List<String> titles(List<VideoItem> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoItem video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void homeScanGroupsTheFoldersAndSortsTheVideosByName() throws InterruptedException {
        scannedHome();
        // The folders are not in name order: Camera comes first, then Movies, then its Family
        // subfolder.
        assertEquals(Arrays.asList("Camera:1", "Movies:2", "Family:1"), folderNames());
        assertEquals(movies.getPath(), AllFormat_MainActivity.folders.get(1).path);
        // The folder count alone does not show that the video list is sorted, so the test waits
        // for "Archive" to lead. Titles carry no ".mp4" extension.
        waitFor(() -> titles(AllFormat_MainActivity.videos).get(0).equals("Archive"));
        assertEquals(Arrays.asList("Archive", "Birthday", "Clip", "Holiday"), titles(AllFormat_MainActivity.videos));
    }

    @Test
    public void foldersOfTheSameNameStayApartAndAddUpTheirSizes() throws IOException, InterruptedException {
        // A second folder named Camera, at a different path under DCIM.
        addVideo(new File(movies.getParentFile(), "DCIM/Camera/Snap.mp4"), 5_000, 640, 480);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(AllFormat_MainActivity.class);
        waitFor(() -> AllFormat_MainActivity.folders.size() == 4);
        // The two Camera folders stay as separate entries with one video each, instead of merging
        // into "Camera:2".
        assertEquals(Arrays.asList("Camera:1", "Camera:1", "Movies:2", "Family:1"), folderNames());
        // Index 2 is now Movies. Holiday and Birthday at 16 bytes each give 32. Archive, in the
        // Family subfolder, does not count towards it.
        assertEquals(32, AllFormat_MainActivity.folders.get(2).size);
    }

    @Test
    public void twoVideosAreSortedByNameToo() throws InterruptedException {
        VideoStore store = new VideoStore(app);
        // Removes Holiday and Clip from the store before the home activity starts. Only Birthday
        // in Movies and Archive in Family remain, so two folders are expected.
        store.deleteVideo(Uri.fromFile(new File(movies, "Holiday.mp4")));
        store.deleteVideo(Uri.fromFile(new File(movies.getParentFile(), "Camera/Clip.mp4")));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(AllFormat_MainActivity.class);
        waitFor(() -> AllFormat_MainActivity.folders.size() == 2);
        waitFor(() -> titles(AllFormat_MainActivity.videos).equals(Arrays.asList("Archive", "Birthday")));
    }

    @Test
    public void deniedStoragePermissionToastsAndScansNothing() {
        // No permission is granted here, so setup does not scan. The denial is then delivered by
        // hand with request code 1.
        AllFormat_MainActivity home = Robolectric.setupActivity(AllFormat_MainActivity.class);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertTrue(AllFormat_MainActivity.folders.isEmpty());
    }

    /**
     * Consumes the next started intent and checks both its target screen and its "key" extra.
     */
    private void assertOpens(Class<?> screen, String key) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("key"));
    }

    /**
     * No config is in the list, so each control opens its list at once without going through an
     * ad.
     */
    @Test
    public void buttonsAndDrawerOpenTheListsDirectlyWithoutAConfig() throws InterruptedException {
        AllFormat_MainActivity home = scannedHome();
        home.videosButton.performClick();
        assertOpens(AllFormat_VideoFragment.class, "videos");
        home.foldersButton.performClick();
        assertOpens(AllFormat_FoldersFragmnet.class, "folder");
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The gallery item opens the video list and the slideshow item opens the folder list, just
        // as the two buttons do.
        nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertOpens(AllFormat_VideoFragment.class, "videos");
        nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        assertOpens(AllFormat_FoldersFragmnet.class, "folder");
    }

    @Test
    public void anotherNetworkOpensTheListsFoldersAndPlayerWithoutAnAd() throws InterruptedException {
        // A network name that matches no ad branch, so taps go straight through.
        config("none");
        AllFormat_MainActivity home = scannedHome();
        home.videosButton.performClick();
        assertOpens(AllFormat_VideoFragment.class, "videos");
        home.foldersButton.performClick();
        assertOpens(AllFormat_FoldersFragmnet.class, "folder");
        AllFormat_FoldersFragmnet folders = open(AllFormat_FoldersFragmnet.class,
                new Intent(app, AllFormat_FoldersFragmnet.class).putExtra("key", "folder"));
        // Row 0 is Camera, the first folder in the scan order.
        laidOut(folders.findViewById(R.id.rv_folders)).getChildAt(0).findViewById(R.id.folder_item_layout).performClick();
        assertEquals("Camera", nextStarted().getStringExtra("folder_name"));
        AllFormat_VideoFragment videos = open(AllFormat_VideoFragment.class,
                new Intent(app, AllFormat_VideoFragment.class).putExtra("key", "videos"));
        laidOut(videos.findViewById(R.id.rv_videos)).getChildAt(0).findViewById(R.id.video_item_layout).performClick();
        assertEquals(AllFormat_VideoPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void admobHomeOpensTheListThroughTheInterstitialAndLoadsTheNext() throws InterruptedException {
        config("admob");
        // Ads are switched on as well, so the home screen loads its main interstitial.
        AppConstants.adsEnabled = true;
        AllFormat_MainActivity home = scannedHome();
        assertEquals("main-unit", home.interstitialAd.adUnitId);
        assertTrue(home.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_admobsmallnative).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_admobmediumnative).getVisibility());

        home.foldersButton.performClick();
        // The click shows the loaded interstitial, which clears isLoaded. The folder list still
        // opens at once, as the next assert shows.
        assertFalse(home.interstitialAd.isLoaded());
        assertOpens(AllFormat_FoldersFragmnet.class, "folder");
        // After the looper runs, the home screen has loaded the next interstitial.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.interstitialAd.isLoaded());
        home.videosButton.performClick();
        assertOpens(AllFormat_VideoFragment.class, "videos");
    }

    @Test
    public void startappHomeShowsItsAdsAndOpensTheListOnceTheAdHides() throws InterruptedException {
        // The ads flag stays false here, yet each of the two start-app containers gets one ad
        // view.
        config("startapp");
        AllFormat_MainActivity home = scannedHome();
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.startappmrec)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.startappbanner)).getChildCount());
        home.videosButton.performClick();
        assertOpens(AllFormat_VideoFragment.class, "videos");
    }

    @Test
    public void backClosesAnOpenDrawerElseOpensTapToStart() throws InterruptedException {
        AllFormat_MainActivity home = scannedHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // 8388611 is Gravity.START. The drawer opens without animation, so it is fully open before
        // back is pressed.
        drawer.openDrawer(8388611, false);
        home.onBackPressed();
        // The close is animated. This runs 60 frames of 16 ms, about one second, calling
        // computeScroll each frame so the animation reaches its end.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(8388611));
        // The first back only closes the drawer and starts nothing.
        assertNull(nextStarted());
        home.onBackPressed();
        Intent tapToStart = nextStarted();
        assertEquals(TapToStartActivity.class.getName(), tapToStart.getComponent().getClassName());
        // The flags must match exactly, so any extra flag added to the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tapToStart.getFlags());
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStore() throws InterruptedException {
        AllFormat_MainActivity home = scannedHome();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        // Without activity checks, the market URI is started as is.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), nextStarted().getData());

        // From here Robolectric fails any startActivity that no activity resolves. Only a browser
        // for the web store URL is registered, so the market intent fails and the rate action
        // falls back to the web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        assertEquals(web.getData(), nextStarted().getData());
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. This fixes it at
     * 1080 by 1920 so the visible rows exist for getChildAt. It is public static because
     * StartFlowTest reuses it.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void folderListShowsCountsAndATapOpensThatFolderOnly() throws InterruptedException {
        scannedHome();
        AllFormat_FoldersFragmnet folders = open(AllFormat_FoldersFragmnet.class,
                new Intent(app, AllFormat_FoldersFragmnet.class).putExtra("key", "folder"));
        RecyclerView rows = laidOut(folders.findViewById(R.id.rv_folders));
        // Each row gives its name and then its count text.
        assertEquals(Arrays.asList("Camera", "Total Videos: 1", "Movies", "Total Videos: 2", "Family", "Total Videos: 1"),
                AppHost.texts(rows));

        // Row 1 is Movies, so the intent must carry its full path, not only its name.
        rows.getChildAt(1).findViewById(R.id.folder_item_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(movies.getPath(), intent.getStringExtra("folder_path"));
        // Opens the video list with the very intent the tap produced.
        AllFormat_VideoFragment videos = open(AllFormat_VideoFragment.class, intent);
        assertEquals("Movies", videos.getTitle().toString());
        // Only the two files directly in Movies appear. Archive, in the Family subfolder, is left
        // out.
        assertEquals(Arrays.asList("Birthday", "Holiday"), titles(videos.videos));
    }

    @Test
    public void videoListShowsEachVideoAndATapStartsThePlayerAtIt() throws InterruptedException {
        scannedHome();
        AllFormat_VideoFragment screen = open(AllFormat_VideoFragment.class,
                new Intent(app, AllFormat_VideoFragment.class).putExtra("key", "videos"));
        RecyclerView rows = laidOut(screen.findViewById(R.id.rv_videos));
        // Row 1 is Birthday, second in name order. Its 3_725_000 ms show as "1:02:05".
        assertEquals(Arrays.asList("Birthday", "1:02:05", "1280x720"), AppHost.texts(rows.getChildAt(1)));

        rows.getChildAt(1).findViewById(R.id.video_item_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(AllFormat_VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives the tapped position and the whole list of four videos.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(4, ((List<?>) intent.getSerializableExtra("list")).size());
    }

    /**
     * A long press opens a popup window whose content is a ListView of actions. Clicking a
     * position picks that action, and the idle lets the resulting dialog or deletion run.
     */
    private void longPressAndPick(View row, int position) {
        row.performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        menu.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void longPressDeletesTheFileAndTheRowOrShowsTheDetails() throws InterruptedException {
        scannedHome();
        AllFormat_VideoFragment screen = open(AllFormat_VideoFragment.class,
                new Intent(app, AllFormat_VideoFragment.class).putExtra("key", "videos"));
        RecyclerView rows = laidOut(screen.findViewById(R.id.rv_videos));

        // Position 2 opens the details dialog. Its Length is the raw duration in milliseconds, not
        // formatted time.
        longPressAndPick(rows.getChildAt(1).findViewById(R.id.video_item_layout), 2);
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(details).getMessage().toString().startsWith("Name :  Birthday\n\nLength : 3725000\nResolution : 1280x720"));

        // Position 1 asks for confirmation before it deletes.
        longPressAndPick(rows.getChildAt(1).findViewById(R.id.video_item_layout), 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button deletes the file from disk, not just the row.
        assertFalse(new File(movies, "Birthday.mp4").exists());
        assertEquals(Arrays.asList("Archive", "Clip", "Holiday"), titles(screen.videos));
        // The store returns the three remaining videos in its own order, not sorted by name, while
        // the screen's list keeps name order.
        assertEquals(Arrays.asList("Clip", "Holiday", "Archive"), titles(new VideoStore(app).getAllVideos()));
        assertEquals(3, screen.adapter.getItemCount());
    }
    @Test
    public void admobListsOpenFoldersAndPlayersThroughTheirInterstitials() throws InterruptedException {
        // The ads flag stays false here, yet the list adapters still load their own interstitials
        // from the config's folder and video units.
        config("admob");
        scannedHome();
        AllFormat_FoldersFragmnet folders = open(AllFormat_FoldersFragmnet.class,
                new Intent(app, AllFormat_FoldersFragmnet.class).putExtra("key", "folder"));
        RecyclerView folderRows = laidOut(folders.findViewById(R.id.rv_folders));
        shadowOf(getMainLooper()).idle();
        assertEquals("folder-unit", folders.adapter.interstitial.adUnitId);
        assertTrue(folders.adapter.interstitial.isLoaded());
        // With the folder interstitial loaded, the tap still starts the Camera folder screen at
        // once.
        folderRows.getChildAt(0).findViewById(R.id.folder_item_layout).performClick();
        assertEquals("Camera", nextStarted().getStringExtra("folder_name"));

        AllFormat_VideoFragment videos = open(AllFormat_VideoFragment.class,
                new Intent(app, AllFormat_VideoFragment.class).putExtra("key", "videos"));
        RecyclerView videoRows = laidOut(videos.findViewById(R.id.rv_videos));
        shadowOf(getMainLooper()).idle();
        assertEquals("video-unit", videos.adapter.interstitial.adUnitId);
        videoRows.getChildAt(2).findViewById(R.id.video_item_layout).performClick();
        Intent player = nextStarted();
        // Row 2 is Clip, so index 2 is passed. After the looper runs, the video interstitial is
        // loaded again for the next tap.
        assertEquals(2, player.getIntExtra("index", -1));
        shadowOf(getMainLooper()).idle();
        assertTrue(videos.adapter.interstitial.isLoaded());
    }
}
