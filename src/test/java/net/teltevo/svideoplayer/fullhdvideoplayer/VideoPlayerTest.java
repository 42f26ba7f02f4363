/*
 * Tests the video player activity through its controller panel. @Before registers three 16-byte
 * videos of 2, 4 and 6 minutes, starts the player on the second one, lets AppHost create the
 * surfaces and idles 100 ms so playback has begun. Each test then taps, clicks, seeks or swipes on
 * the panel and checks the activity's playback state, toasts, requested orientation, window
 * brightness and music volume. The surface tests call adjustToVideoSize directly to check how a
 * video is fitted into a panel or screen.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.model.VideoItem;
import app.player.controller.VideoController;
import host.AppHost;
import host.MediaStoreProvider;
import net.teltevo.svideoplayer.fullhdvideoplayer.player.ResizeSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Kept alongside the activity so a test can drive further lifecycle steps.
     */
    ActivityController<AllFormat_VideoPlayerActivity> controller;
    AllFormat_VideoPlayerActivity activity;
    /**
     * The activity's playerController, read once after setup.
     */
    VideoController panel;
    List<VideoItem> videos = new ArrayList<>();

    @Before
    public void playSecondOfThree() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreProvider.register();
        File dir = Files.createTempDirectory("videos").toFile();
        String[] names = {"Alpha", "Beta", "Gamma"};
        for (int i = 0; i < names.length; i++) {
            VideoItem video = new VideoItem();
            video.title = names[i];
            video.path = new File(dir, names[i] + ".mp4").getPath();
            Files.write(new File(video.path).toPath(), new byte[16]);
            // 120_000 * (i + 1) gives Alpha 120 000 ms, Beta 240 000 ms and Gamma 360 000 ms.
            MediaStoreProvider.addVideo(context, new File(video.path), 120_000 * (i + 1), 1280, 720);
            videos.add(video);
        }
        // The list is passed as a Serializable extra with index 1, so Beta plays first.
        Intent intent = new Intent(context, AllFormat_VideoPlayerActivity.class)
                .putExtra("list", (Serializable) videos).putExtra("index", 1);
        controller = Robolectric.buildActivity(AllFormat_VideoPlayerActivity.class, intent).setup();
        activity = controller.get();
        AppHost.createSurfaces(activity.getWindow().getDecorView());
        panel = activity.playerController;
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Touches the surface, then idles 500 ms so the panel has time to appear before the test reads
     * it.
     */
    private void tapSurface() {
        AppHost.touch(activity.surfaceView);
        idle(500);
    }

    @Test
    public void startsTheChosenVideoAndShowsItsTitleOnATap() {
        assertTrue(activity.isPlaying());
        // Beta's 240 000 ms, which the panel shows as "04:00".
        assertEquals(240_000, activity.getDuration());
        tapSurface();
        assertTrue(panel.isShowing());
        assertSame(activity.findViewById(R.id.videoSurfaceContainer), panel.getParent());
        assertEquals("Beta", panel.titleView.getText().toString());
        assertEquals("04:00", panel.timeView.getText().toString());
    }

    @Test
    public void nextAndPreviousWalkTheListAndToastAtEitherEnd() {
        tapSurface();
        panel.nextButton.performClick();
        assertEquals("Gamma", activity.currentVideo.title);
        assertTrue(activity.isPlaying());
        // Gamma is the last video, so a further next only toasts and the index stays at 2.
        panel.nextButton.performClick();
        assertEquals("this is the last video", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.currentIndex);
        panel.previousButton.performClick();
        panel.previousButton.performClick();
        assertEquals("Alpha", activity.currentVideo.title);
        // Two previous clicks reach Alpha at index 0, and a third only toasts.
        panel.previousButton.performClick();
        assertEquals("this is the first video", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.currentIndex);
    }

    @Test
    public void pauseButtonPausesResumesAndSwapsItsIcon() {
        tapSurface();
        // Each click flips both the play state and the button's drawable, play while paused and
        // pause while playing.
        panel.pauseButton.performClick();
        assertFalse(activity.isPlaying());
        assertEquals(R.drawable.ic_media_play, shadowOf(panel.pauseButton.getDrawable()).getCreatedFromResId());
        panel.pauseButton.performClick();
        assertTrue(activity.isPlaying());
        assertEquals(R.drawable.ic_media_pause, shadowOf(panel.pauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarMoveSeeksToTheMatchingTime() {
        tapSurface();
        // On Beta's 240 000 ms, progress 250 lands at 60 000 ms, a quarter of the length. This
        // matches a bar of 1000 steps. The panel's current-time text follows as "01:00".
        panel.seekBarListener.onProgressChanged(panel.seekBar, 250, true);
        idle(0);
        assertEquals(60_000, activity.getCurrentPosition());
        assertEquals("01:00", panel.currentTimeView.getText().toString());
        activity.pause();
        // A change with fromUser false, made while paused, moves nothing, so the position stays at
        // 60 000.
        panel.seekBarListener.onProgressChanged(panel.seekBar, 500, false);
        idle(0);
        assertEquals(60_000, activity.getCurrentPosition());
    }

    @Test
    public void fullscreenButtonFlipsTheOrientationAndTheIcon() {
        tapSurface();
        // The first click asks for landscape and shows the shrink icon; the second goes back to
        // portrait and the stretch icon.
        panel.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_media_fullscreen_shrink, shadowOf(panel.fullscreenButton.getDrawable()).getCreatedFromResId());
        panel.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_media_fullscreen_stretch, shadowOf(panel.fullscreenButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backReleasesThePlayerAndFinishes() {
        tapSurface();
        panel.backButton.performClick();
        // Going back releases the media player and sets the field to null before the activity
        // finishes.
        assertNull(activity.mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controllerShowsOnATapAndLeavesAfterTheHide() {
        tapSurface();
        assertTrue(panel.isShowing());
        // A tap while the panel shows starts its hide. After 1000 ms it is hidden and detached
        // from its parent, and a later tap attaches it again.
        panel.onTap();
        idle(1000);
        assertFalse(panel.isShowing());
        assertNull(panel.getParent());
        tapSurface();
        assertTrue(panel.isShowing());
    }

    @Test
    public void aTapShowsTheControllerAtOnceAndItStaysWhenTheFingerLifts() {
        long down = SystemClock.uptimeMillis();
        // The panel shows on ACTION_DOWN itself, before any idling.
        activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(panel.isShowing());
        idle(100);
        // Lifting the finger 100 ms later and waiting a further second does not hide the panel.
        activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(1000);
        assertTrue(panel.isShowing());
        assertSame(activity.findViewById(R.id.videoSurfaceContainer), panel.getParent());
    }

    /**
     * A down at fromY and one move 50 ms later at toY, at the same x. No up event is sent, so the
     * gesture stays open.
     */
    private void swipe(float x, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
    }

    @Test
    public void edgeSwipesSetBrightnessOnTheLeftAndVolumeOnTheRight() {
        tapSurface();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // x = 5 is at the left edge. Going from 80% to 30% of the height is a rise of half the
        // screen, which sets the window brightness to about 0.51, within 0.01.
        swipe(5, height * 0.8f, height * 0.3f);
        assertEquals(0.51f, activity.getWindow().getAttributes().screenBrightness, 0.01f);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // An up event ends the brightness gesture before the volume swipe begins. The volume
        // starts at 0.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        swipe(width - 5, height * 0.8f, height * 0.3f);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The same half-screen rise at the right edge sets the music volume to half the maximum,
        // cut to an int.
        assertEquals((int) (max * 0.5f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void surfaceFitsLandscapeAndPortraitVideosInAPortraitPanel() {
        ResizeSurfaceView surface = activity.surfaceView;
        assertTrue(activity.getResources().getDisplayMetrics().widthPixels
                < activity.getResources().getDisplayMetrics().heightPixels);
        // Panel 1080 by 1500 with a 1920 by 1080 video. Fitting the width gives 1080 × 1080 / 1920
        // = 607.5, cut to 607.
        surface.adjustToVideoSize(1080, 1500, 1920, 1080);
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        assertEquals(1080, lp.width);
        assertEquals(607, lp.height);
        // A 720 by 1280 video fits the height instead: 1500 × 720 / 1280 = 843.75, cut to 843.
        surface.adjustToVideoSize(1080, 1500, 720, 1280);
        assertEquals(843, surface.getLayoutParams().width);
        assertEquals(1500, surface.getLayoutParams().height);
        // A landscape video too tall for a short panel fits its height instead.
        surface.adjustToVideoSize(1080, 500, 1920, 1080);
        // Fitting the width would need 607 rows, which is more than 500, so the height is fitted:
        // 500 × 1920 / 1080 = 888.9, cut to 888.
        assertEquals(888, surface.getLayoutParams().width);
        assertEquals(500, surface.getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void surfaceFitsTheScreenWidthOrHeightInLandscape() {
        ResizeSurfaceView surface = activity.surfaceView;
        // The panel size passed is 0, so the 640 by 360 screen is used. A wide 1920 by 800 video
        // fills the width: 640 × 800 / 1920 = 266.7, cut to 266.
        surface.adjustToVideoSize(0, 0, 1920, 800);
        assertEquals(640, surface.getLayoutParams().width);
        assertEquals(266, surface.getLayoutParams().height);
        // A 4:3 video hits the height first: 360 × 2880 / 2160 = 480.
        surface.adjustToVideoSize(0, 0, 2880, 2160);
        assertEquals(480, surface.getLayoutParams().width);
        assertEquals(360, surface.getLayoutParams().height);
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenThereAreAny() {
        // 3_725_000 ms gives "1:02:05", with hours. 65_000 ms has no hours, so the minutes are
        // padded to two digits.
        assertEquals("1:02:05", panel.formatTime(3_725_000));
        assertEquals("01:05", panel.formatTime(65_000));
    }
}
