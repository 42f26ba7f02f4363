/*
 * Draws the player's control overlay and keeps it in step with a MediaPlayerControl.
 * ControllerBuilder carries the settings into the constructor, which inflates the panels through
 * setAnchorView and makes a down-press on the surface toggle the overlay. show() adds the overlay
 * to the anchor and slides the top and bottom panels in once they can be measured; a hide message
 * slides them out and HideAnimationListener removes the overlay. The handler's message 2 refreshes
 * slider and times about once a second while shown, playing and not dragged, and swipes set
 * brightness, volume or position.
 */
package app.player.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing controls for a media player: play/pause, previous/next,
 * fullscreen and a progress slider. It keeps the controls in sync with the
 * state of the player and is laid over the view given to setAnchorView().
 * Swipes change the screen brightness and the music volume.
 */
public class VideoController extends FrameLayout implements VideoControllerListener {

  /**
   * Can be null or swapped through setMediaPlayerControlListener; most updates return early while
   * it is null.
   */
  public MediaPlayerControl playerControl;

  /**
   * What 1 starts the hide animation; what 2 refreshes progress and reschedules itself, see
   * ControllerHandler.
   */
  public Handler handler = new ControllerHandler(this);

  public View controllerView;
  public Activity activity;
  public ViewGroup anchorView;
  /**
   * True from the moment show() adds the overlay to the anchor until the hide animation ends;
   * show() adds nothing while it is true.
   */
  public boolean showing;

  // Top panel
  public View topLayout;
  public ImageButton backButton;
  public TextView titleView;

  // Center panel
  public SurfaceView surfaceView;
  public View centerLayout;
  public ImageView centerImage;
  public ProgressBar progressBar;

  // Bottom panel
  public View bottomLayout;
  public ImageButton pauseButton;
  public ImageButton nextButton;
  public ImageButton previousButton;
  public ImageButton lockButton;
  public ImageButton fullscreenButton;
  public SeekBar seekBar;
  public TextView timeView;
  public TextView currentTimeView;
  public StringBuilder formatBuilder;
  public Formatter formatter;

  /**
   * True while the user drags the seekbar; updateProgress then returns 0 without touching the
   * views and the refresh loop stops rescheduling.
   */
  public boolean isDragging;
  public boolean allowSeek;
  public String title;
  public int backIconRes;
  public int pauseIconRes;
  public int playIconRes;
  public int shrinkIconRes;
  public int stretchIconRes;

  // Brightness
  public boolean brightnessEnabled;
  /**
   * -1 means no swipe in progress: the next brightness swipe reads the window's value as its
   * starting point, and onTouchEvent resets it on finger up.
   */
  public float brightness = -1.0F;
  // Volume
  public boolean volumeEnabled;
  /**
   * Same -1 convention as brightness, for the music stream volume.
   */
  public int volume = -1;
  public AudioManager audioManager;
  /**
   * Only set when volume control is enabled, together with audioManager.
   */
  public int maxVolume;

  public GestureDetector gestureDetector;

  /**
   * MediaController constructor
   * @param builder a ControllerBuilder which keeps all the class members for the
   *                MediaController
   */
  public VideoController(ControllerBuilder builder) {
    super(builder.activity);
    this.activity = builder.activity;
    this.playerControl = builder.playerControl;

    this.title = builder.title;
    this.allowSeek = builder.allowSeek;

    // All of these must be set before setAnchorView(), which reads the icon ids and volumeEnabled.
    this.volumeEnabled = builder.canControlVolume;
    this.brightnessEnabled = builder.canControlBrightness;
    this.backIconRes = builder.backIconRes;
    this.pauseIconRes = builder.pauseIconRes;
    this.playIconRes = builder.playIconRes;
    this.stretchIconRes = builder.stretchIconRes;
    this.shrinkIconRes = builder.shrinkIconRes;

    this.surfaceView = builder.surfaceView;
    setAnchorView(builder.anchorView);

    // Toggles once per touch, on the finger down; returning false leaves the event to the surface's
    // own handling.
    surfaceView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
          toggleVisibility();
        return false;
      }
    });
  }

  /**
   * Sets the view to which the media controller will be anchored.
   * <p>
   * The controller will be laid over this view, and the player controls
   * will be shown by touching the anchor view.
   *
   * @param view The view to which to the media controller will be anchored.
   */
  private void setAnchorView(ViewGroup view) {
    anchorView = view;
    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Clears anything inflated by an earlier call so the panels are never stacked twice.
    removeAllViews();

    LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent; its layout params come from frameParams when it is added below.
    controllerView = li.inflate(R.layout.media_controller, null);
    topLayout = controllerView.findViewById(R.id.layout_top);
    backButton = controllerView.findViewById(R.id.top_back);
    backButton.setImageResource(backIconRes);
    if (backButton != null) {
      backButton.requestFocus();
      backButton.setOnClickListener(backClickListener);
    }
    titleView = (TextView) controllerView.findViewById(R.id.top_title);

    centerLayout = controllerView.findViewById(R.id.layout_center);
    // Hidden until a swipe shows the brightness or volume level, and hidden again on finger up.
    centerLayout.setVisibility(View.GONE);
    centerImage = controllerView.findViewById(R.id.image_center_bg);
    progressBar = controllerView.findViewById(R.id.progress_center);

    bottomLayout = controllerView.findViewById(R.id.layout_bottom);
    pauseButton = controllerView.findViewById(R.id.bottom_pause);
    if (pauseButton != null) {
      pauseButton.requestFocus();
      pauseButton.setOnClickListener(pauseClickListener);
    }
    nextButton = controllerView.findViewById(R.id.bottom_next);
    if (nextButton != null) {
      nextButton.requestFocus();
      nextButton.setOnClickListener(nextClickListener);
    }
    previousButton = controllerView.findViewById(R.id.bottom_previous);
    if (previousButton != null) {
      previousButton.requestFocus();
      previousButton.setOnClickListener(previousClickListener);
    }
    lockButton = controllerView.findViewById(R.id.bottom_lock);
    if (lockButton != null) {
      lockButton.requestFocus();
      lockButton.setOnClickListener(lockClickListener);
    }
    fullscreenButton = controllerView.findViewById(R.id.bottom_fullscreen);
    if (fullscreenButton != null) {
      fullscreenButton.requestFocus();
      fullscreenButton.setOnClickListener(fullscreenClickListener);
    }
    seekBar = controllerView.findViewById(R.id.bottom_seekbar);
    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(seekBarListener);
      // The slider works in thousandths of the duration: 45000 ms of 90000 ms is progress 500.
      seekBar.setMax(1000);
    }
    timeView = controllerView.findViewById(R.id.bottom_time);
    currentTimeView = controllerView.findViewById(R.id.bottom_time_current);
    formatBuilder = new StringBuilder();
    // The formatter appends into formatBuilder, which formatTime empties before each use.
    formatter = new Formatter(formatBuilder, Locale.getDefault());

    addView(controllerView, frameParams);

    // Without this audioManager stays null, and onSwipe returns before using it because
    // volumeEnabled is false.
    if (volumeEnabled) {
      audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
      maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    // Fed every touch from onTouchEvent; SwipeGestureListener receives this controller as its
    // callback target.
    gestureDetector = new GestureDetector(activity,
            new SwipeGestureListener(activity, this));
  }

  /**
   * Turns milliseconds into clock text: 65000 gives 01:05 and 3725000 gives 1:02:05, with hours
   * shown only when nonzero; leftover milliseconds are dropped.
   */
  public String formatTime(int time) {
    int totalSeconds = time / 1000;

    int seconds = totalSeconds % 60;
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;

    // Formatter appends, so without clearing the builder each result would carry every earlier
    // time in front of it.
    formatBuilder.setLength(0);
    if (hours > 0) {
      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    } else {
      return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
  }

  /**
   * Flips between start and pause by asking the player its state, then refreshes the button icon;
   * does nothing without a player.
   */
  public void togglePlayPause() {
    if (playerControl != null) {
      if (playerControl.isPlaying()) {
        playerControl.pause();
      } else {
        playerControl.start();
      }
      updatePauseButton();
    }
  }

  public void toggleFullScreen() {
    if (playerControl != null) {
      playerControl.toggleFullScreen();
    }
  }

  /**
   * Sets up the slide-out: the top panel moves up by its own height and the bottom panel down by
   * its own, both over 300 ms, and HideAnimationListener on the bottom animation removes the
   * overlay when it ends. Returns early with no anchor.
   */
  public void animateHide() {
    if (anchorView == null) {
      return;
    }

    SwipeAnimator topAnimator = SwipeAnimator.forView(topLayout);
    SwipeAnimator.AnimationBuilder topBuilder = new SwipeAnimator.AnimationBuilder(topAnimator);
    float topOffset = -topLayout.getHeight();
    topBuilder.animator.translationY(topOffset);
    topBuilder.animator.setDuration(300L);
    SwipeAnimator.AnimationBuilder bottomBuilder = topBuilder.withView(bottomLayout);
    float bottomOffset = bottomLayout.getHeight();
    bottomBuilder.animator.translationY(bottomOffset);
    bottomBuilder.animator.setDuration(300L);
    bottomBuilder.endListener = new HideAnimationListener();
  }

  public boolean isShowing() {
    return showing;
  }

  /**
   * Updates the seekbar progress and current time text.
   */
  public int updateProgress() {
    if (playerControl == null || isDragging) {
      return 0;
    }

    int position = playerControl.getCurrentPosition();
    int duration = playerControl.getDuration();
    if (seekBar != null) {
      // A duration of 0 or less leaves the slider where it is, avoiding a division by zero.
      if (duration > 0) {
        // use long to avoid overflow
        long posPercentage = (1000L * position / duration);
        seekBar.setProgress((int) posPercentage);
      }
      int percent = playerControl.getBufferPercentage();
      // Buffer percent times 10 maps 0..100 onto the slider's 0..1000 scale, so 40% fills to 400.
      seekBar.setSecondaryProgress(percent * 10);
    }

    if (timeView != null)
      timeView.setText(formatTime(duration));
    if (currentTimeView != null) {
      currentTimeView.setText(formatTime(position));
      if (playerControl.isComplete())
        currentTimeView.setText(formatTime(duration));
    }
    titleView.setText(title);
    return position;
  }

  /**
   * Shows the play controller view.
   */
  public void show() {
    // Any exception here is caught and ignored, so show() never throws to its callers.
    try {
      // Adding and animating happen only when hidden; when already shown, show() just refreshes
      // progress, icons and the refresh loop.
      if (!showing && anchorView != null) {
        anchorView.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing = true;
        SwipeAnimator topAnimator = SwipeAnimator.forView(topLayout);
        // Heights are read inside the callback because before layout they are still 0; each panel
        // is first moved off screen by its height, then animated back to 0 over 300 ms.
        SwipeCallback callback = new SwipeCallback() {
          public void onViewReady(SwipeAnimator animator) {
            SwipeAnimator.AnimationBuilder topBuilder = animator.animate();
            float topOffset = -topLayout.getHeight();
            View topView = topBuilder.owner.view;
            if (topView != null) {
              ViewCompat.setTranslationY(topView, topOffset);
            }
            topBuilder.animator.translationY(0.0F);
            topBuilder.animator.setDuration(300L);
            SwipeAnimator.AnimationBuilder bottomBuilder = topBuilder.withView(bottomLayout);
            float bottomOffset = bottomLayout.getHeight();
            View bottomView = bottomBuilder.owner.view;
            if (bottomView != null) {
              ViewCompat.setTranslationY(bottomView, bottomOffset);
            }
            bottomBuilder.animator.translationY(0.0F);
            bottomBuilder.animator.setDuration(300L);
            bottomBuilder.startListener = new ShowAnimationListener();
          }
        };
        // the animation is set up once the top layout is about to be drawn
        topAnimator.view.getViewTreeObserver()
                .addOnPreDrawListener(new ControllerPreDrawListener(topAnimator, callback));
      }

      updateProgress();

      if (pauseButton != null) {
        pauseButton.requestFocus();
      }

      updatePauseButton();
      updateFullscreenButton();
      // Starts the once-a-second progress refresh; ControllerHandler stops rescheduling when
      // hidden, paused or dragging.
      handler.sendEmptyMessage(2);
    } catch (Exception e) {
    }
  }

  /**
   * A touch while shown hides after 100 ms; removing pending hides first leaves only one queued
   * after rapid taps, and obtainMessage does not queue, so the removal cannot drop the new
   * message.
   */
  public void toggleVisibility() {
    if (!isShowing()) {
      show();
    } else {
      Message message = handler.obtainMessage(1);
      handler.removeMessages(1);
      handler.sendMessageDelayed(message, 100);
    }
  }

  public void updateFullscreenButton() {
    if (controllerView == null || fullscreenButton == null || playerControl == null)
      return;
    if (playerControl.isFullScreen())
      fullscreenButton.setImageResource(shrinkIconRes);
    else
      fullscreenButton.setImageResource(stretchIconRes);
  }

  /**
   * Update the Play/Pause button graphic depending on the current
   * state of the associated MediaPlayer
   */
  public void updatePauseButton() {
    if (controllerView == null || pauseButton == null || playerControl == null)
      return;
    if (playerControl.isPlaying())
      pauseButton.setImageResource(pauseIconRes);
    else
      pauseButton.setImageResource(playIconRes);
  }

  /**
   * Only the pause button and seekbar are disabled along with the controller itself; the other
   * buttons keep working.
   */
  @Override
  public void setEnabled(boolean enabled) {
    if (pauseButton != null) {
      pauseButton.setEnabled(enabled);
    }
    if (seekBar != null)
      seekBar.setEnabled(enabled);
    super.setEnabled(enabled);
  }

  public View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      playerControl.exit();
    }
  };
  public View.OnClickListener lockClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    }
  };

  /**
   * show() afterwards refreshes the fullscreen icon from the player's new state.
   */
  public View.OnClickListener fullscreenClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      toggleFullScreen();
      show();
    }
  };
  /**
   * show() after toggling refreshes the icons and restarts the progress loop now that playback may
   * have resumed.
   */
  public View.OnClickListener pauseClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      togglePlayPause();
      show();
    }
  };

  /**
   * Bottom layer of controller
   */
  public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    // The refresh loop is stopped so it does not move the thumb under the user's finger.
    @Override
    public void onStartTrackingTouch(SeekBar bar) {
      show();
      isDragging = true;
      handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      if (playerControl == null || !fromUser) {
        // We're not interested in programmatically generated changes to
        // the progress bar's position.
        return;
      }

      // Maps slider thousandths back to milliseconds: progress 250 of a 120000 ms video seeks to
      // 30000; the long product avoids int overflow for long videos.
      long newposition = ((long) progress * playerControl.getDuration()) / 1000L;
      playerControl.seekTo((int) newposition);
      if (currentTimeView != null)
        currentTimeView.setText(formatTime((int) newposition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
      // Clearing isDragging before updateProgress is required, otherwise it would return without
      // redrawing; the loop is then restarted.
      isDragging = false;
      updateProgress();
      updatePauseButton();
      show();

      handler.sendEmptyMessage(2);
    }
  };

  /**
   * Playlist buttons (previous & next)
   */
  public View.OnClickListener nextClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      playerControl.playNext();
    }
  };
  public View.OnClickListener previousClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      playerControl.playPrevious();
    }
  };

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Finger up ends a swipe: the -1 values make the next swipe re-read its starting brightness
    // and volume, and the level display is hidden.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      volume = -1;
      brightness = -1F;
      centerLayout.setVisibility(View.GONE);
    }
    if (gestureDetector != null) {
      gestureDetector.onTouchEvent(event);
    }
    // Consuming every event keeps the rest of each gesture coming to this view and its detector.
    return true;
  }

  /**
   * A pointed reference to the containing
   * MediaController to avoid memory leaks.
   */
  public static class ControllerHandler extends Handler {
    /**
     * A weak reference lets the controller be collected even while messages are still queued.
     */
    public final WeakReference<VideoController> controllerRef;

    public ControllerHandler(VideoController view) {
      controllerRef = new WeakReference<VideoController>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      VideoController controller = controllerRef.get();
      // Messages for a collected controller or one without a player are dropped, which also ends
      // the refresh loop.
      if (controller == null
              || controller.playerControl == null) {
        return;
      }

      int pos;
      switch (msg.what) {
        case 1:
          controller.animateHide();
          break;
        case 2:
          pos = controller.updateProgress();
          if (!controller.isDragging && controller.showing
                  && controller.playerControl.isPlaying()) {
            msg = obtainMessage(2);
            // Waits until the next whole second of playback: at position 12345 ms the delay is
            // 1000 - 345 = 655 ms.
            sendMessageDelayed(msg, 1000 - (pos % 1000));
          }
          break;
      }
    }
  }

  /**
   * Replaces the player and immediately syncs both button icons to its state.
   */
  public void setMediaPlayerControlListener(MediaPlayerControl listener) {
    playerControl = listener;
    updatePauseButton();
    updateFullscreenButton();
  }

  public void setmVideoTitle(String mVideoTitle) {
    this.title = mVideoTitle;
  }

  @Override
  public void onTap() {
    toggleVisibility();
  }

  /**
   * Steps 500 ms forward or back from the current position, without clamping to 0 or the duration,
   * then redraws and shows the controls; ignored when seeking is not allowed.
   */
  @Override
  public void onSeekKey(boolean isRight) {
    if (!allowSeek) {
      return;
    }

    if (isRight) {
      if (playerControl != null) {
        playerControl.seekTo((int) (playerControl.getCurrentPosition()
                + 500L));
        updateProgress();
        show();
      }
    } else {
      if (playerControl != null) {
        playerControl.seekTo((int) (playerControl.getCurrentPosition()
                - 500L));
        updateProgress();
        show();
      }
    }
  }

  @Override
  public void onSwipe(float swipeValue, int swipeTag) {
    // Tag 1 drives window brightness; any other tag drives the music volume.
    if (swipeTag == 1) {
      if (!brightnessEnabled)
        return;
      centerImage
              .setImageResource(R.drawable.video_bright_bg);
      // The starting value is read only once per gesture; a window value at or below 0.01, such as
      // -1 for the system default, starts from 0.01.
      if (brightness == -1F) {
        brightness = activity.getWindow().getAttributes()
                .screenBrightness;
        if (brightness <= 0.01F) {
          brightness = 0.01F;
        }
      }
      // Show brightness view
      centerLayout.setVisibility(View.VISIBLE);

      WindowManager.LayoutParams lpa = activity.getWindow()
              .getAttributes();
      // The baseline itself is not updated, so swipeValue applies to the gesture's starting
      // brightness: 0.5 with 0.2 gives 0.7 and progress 70; results are held within 0.01..1.
      lpa.screenBrightness = brightness + swipeValue;
      if (lpa.screenBrightness >= 1) {
        lpa.screenBrightness = 1;
      } else if (lpa.screenBrightness <= 0.01F) {
        lpa.screenBrightness = 0.01F;
      }
      activity.getWindow().setAttributes(lpa);
      progressBar
              .setProgress((int) (lpa.screenBrightness * 100));
    } else {
      if (!volumeEnabled)
        return;
      centerImage.setImageResource(R.drawable.video_volume_bg);
      // Show volume view
      centerLayout.setVisibility(View.VISIBLE);

      if (volume == -1) {
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 0)
          volume = 0;
      }

      // The swipe value is a share of the full range added to the starting volume: max 15, start
      // 5, swipe 0.2 gives 3 + 5 = 8, shown as 8 * 100 / 15 = 53; the index is held within
      // 0..maxVolume.
      int index = (int) (maxVolume * swipeValue) + volume;
      if (index > maxVolume) {
        index = maxVolume;
      } else if (index < 0) {
        index = 0;
      }

      // Flags 0 changes the volume without the system volume panel; the center progress bar shows
      // the level instead.
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
              index, 0);
      progressBar.setProgress(index * 100 / maxVolume);
    }
  }

  /**
   * Restarts the progress refresh once the slide-in starts; show() marked the controller shown
   * when it added it.
   */
  public class ShowAnimationListener implements AnimationCallback {
    @Override
    public void onAnimationStart() {
      handler.sendEmptyMessage(2);
    }
  }

  /**
   * Takes the controller off its anchor once the slide-out ends, stops the progress refresh and
   * marks it hidden.
   */
  public class HideAnimationListener implements AnimationEndListener {
    @Override
    public void onAnimationEnd() {
      anchorView.removeView(VideoController.this);
      handler.removeMessages(2);
      showing = false;
    }
  }

  /**
   * Implemented by the player; times are milliseconds, as formatTime and the seek math treat them.
   */
  public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean isFullScreen();

    void toggleFullScreen();

    boolean isComplete();

    void exit();

    void playNext();

    void playPrevious();
  }

  /**
   * Defaults enable brightness, volume and seeking with the bundled icons. surfaceView must be set
   * before building a VideoController, whose constructor attaches a touch listener to it, while a
   * null anchorView makes show() and animateHide() do nothing.
   */
  public static class ControllerBuilder {
    public ViewGroup anchorView;
    public Activity activity;
    public MediaPlayerControl playerControl;
    public boolean canControlBrightness = true;
    public boolean canControlVolume = true;
    public boolean allowSeek = true;

    public int backIconRes = R.drawable.video_top_back;
    public int pauseIconRes = R.drawable.ic_media_pause;
    public int playIconRes = R.drawable.ic_media_play;
    public int shrinkIconRes = R.drawable.ic_media_fullscreen_shrink;
    public int stretchIconRes = R.drawable.ic_media_fullscreen_stretch;

    public String title = "";
    public SurfaceView surfaceView;

    /**
     * Constructor
     *
     * @param activity   Current Activity
     * @param mediaCtrlr control receiver
     */
    public ControllerBuilder(Activity activity,
                             MediaPlayerControl mediaCtrlr) {
      this.activity = activity;
      this.playerControl = mediaCtrlr;
    }
  }
}
