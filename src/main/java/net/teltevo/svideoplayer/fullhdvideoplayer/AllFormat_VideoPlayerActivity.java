/*
 * Plays a list of local video files with a MediaPlayer drawn on a ResizeSurfaceView, and acts as
 * the control interface that VideoController calls for play, pause, seek, next, previous,
 * fullscreen and exit. onCreate reads the "list" and "index" extras, builds the controller and
 * sets the first data source. surfaceCreated then attaches the display and prepares
 * asynchronously, and onPrepared hides the loading view and starts playback. onVideoSizeChanged
 * and onConfigurationChanged resize the surface, and the completed flag is shared between the
 * completion listener and the start paths. exit and surfaceDestroyed release the player and set it
 * to null, which is why most control methods check for null first.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ads.model.VideoItem;
import app.player.controller.VideoController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.player.ResizeSurfaceView;

public class AllFormat_VideoPlayerActivity extends Activity implements
        SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener,
        VideoController.MediaPlayerControl,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener
{
    public ResizeSurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public VideoController playerController;
    /**
     * Stay 0 until onVideoSizeChanged reports a real size, so onConfigurationChanged skips
     * resizing before then.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Set to true only by onCompletion and reset to false by every path that starts playback; the
     * controller reads it through isComplete.
     */
    public boolean completed;
    public View videoContainer;
    public VideoItem currentVideo;
    public int currentIndex;
    public View loadingView;
    public List<VideoItem> videoList=new ArrayList<VideoItem>();

    @Override
    public boolean isFullScreen() {
        // Goes by the requested orientation, not the current one, so an unspecified request counts
        // as not fullscreen and toggleFullScreen switches to landscape.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void playNext() {
        // Example: with 3 videos and currentIndex 2, 3 < 3 fails and only the toast appears; with
        // currentIndex 0 it moves to index 1.
        if (currentIndex + 1 < videoList.size())
        {
            currentIndex++;
            currentVideo = videoList.get(currentIndex);
            try
            {
                mediaPlayer.stop();
                // reset returns the player to its idle state, which setDataSource needs before a
                // new file can be loaded.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.fromFile(new File(currentVideo.path)));
                playerController.setmVideoTitle(currentVideo.title);
                // Preparing synchronously here lets start run straight away rather than waiting
                // for a callback.
                mediaPlayer.prepare();
                mediaPlayer.start();
                completed=false;
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }else
        {
            Toast.makeText(this, "this is the last video", Toast.LENGTH_SHORT).show();
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void playPrevious() {
        // Example: from index 0, i is -1, so nothing changes and the "first video" toast is shown.
        int i=currentIndex-1;
        if(i>=0){
            currentIndex=i;
            currentVideo=videoList.get(currentIndex);
            try
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.fromFile(new File(currentVideo.path)));
                playerController.setmVideoTitle(currentVideo.title);
                mediaPlayer.prepare();
                mediaPlayer.start();
                completed=false;
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }else
        {
            Toast.makeText(this, "this is the first video", Toast.LENGTH_SHORT).show();
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void toggleFullScreen()
    {
        if(isFullScreen()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    @Override
    public boolean isPlaying() {
        if (mediaPlayer!=null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }
    @Override
    public void exit() {
        if (mediaPlayer != null)
        {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        finish();
    }

    @Override
    public int getBufferPercentage() {
        // A constant 0 is reported to the controller as the buffer level.
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer!=null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer!=null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mediaPlayer!=null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isComplete() {
        return completed;
    }
    @Override
    public void pause() {
        if (mediaPlayer!=null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void start() {
        if (mediaPlayer!=null) {
            mediaPlayer.start();
            // Clears the completion flag so the controller stops treating the video as finished
            // once it is resumed.
            completed=false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.video_player );
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The surface callback is registered before the player exists, which works because
        // surfaceCreated only runs after onCreate returns and the layout is attached.
        surfaceView = (ResizeSurfaceView) this.findViewById(R.id.videoSurface);
        videoContainer = this.findViewById(R.id.video_container);
        loadingView = this.findViewById(R.id.loading);
        surfaceView.getHolder().addCallback(this);
        Bundle extras=getIntent().getExtras();
        // The caller must pass a serializable List<VideoItem> under "list" and an index within it
        // under "index".
        videoList=(List<VideoItem>) extras.getSerializable("list");
        currentIndex=extras.getInt("index");
        currentVideo=videoList.get(currentIndex);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                playerController.toggleVisibility();
                // Returning false leaves the touch unconsumed after the controls are shown or
                // hidden.
                return false;
            }
        });
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(this);
        VideoController.ControllerBuilder builder=new VideoController.ControllerBuilder(this,this);
        builder.title=currentVideo.title;
        builder.surfaceView=surfaceView;
        builder.canControlVolume=true;
        builder.canControlBrightness=true;
        builder.allowSeek=true;
        builder.backIconRes=R.drawable.video_top_back;
        builder.pauseIconRes=R.drawable.ic_media_pause;
        builder.playIconRes=R.drawable.ic_media_play;
        builder.shrinkIconRes=R.drawable.ic_media_fullscreen_shrink;
        builder.stretchIconRes=R.drawable.ic_media_fullscreen_stretch;
        builder.anchorView=(FrameLayout) findViewById(R.id.videoSurfaceContainer);
        playerController=new VideoController(builder);
        try
        {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Only the data source is set here, and preparation waits for surfaceCreated so the
            // display is attached before frames are decoded.
            mediaPlayer.setDataSource(this, Uri.fromFile(new File(currentVideo.path)));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        catch ( IllegalArgumentException e ){ e.printStackTrace(); }
        catch ( SecurityException e ){ e.printStackTrace(); }
        catch ( IllegalStateException e ){ e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if ( videoWidth > 0 && videoHeight > 0 )
        {
            DisplayMetrics widthMetrics = new DisplayMetrics();
            (( WindowManager) getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getMetrics(widthMetrics);
            DisplayMetrics heightMetrics = new DisplayMetrics();
            (( WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(heightMetrics);
            // The display's full width and height are passed as the first pair and the surface's
            // current size as the second.
            surfaceView.adjustToVideoSize(
                    widthMetrics.widthPixels,
                    heightMetrics.heightPixels,
                    surfaceView.getWidth(),
                    surfaceView.getHeight());
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height){
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        try
        {
            // Any exception here is ignored, and then onPrepared never fires and the loading view
            // stays visible.
            mediaPlayer.setDisplay(surfaceholder);
            mediaPlayer.prepareAsync();
        } catch ( Exception e ){

        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
    {
        // The player is released with its surface, and setting the field to null makes the guarded
        // control methods return defaults.
        if ( mediaPlayer != null )
        {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        loadingView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        // Starts the field player rather than the callback argument; both refer to the same
        // prepared instance.
        mediaPlayer.start();
        completed=false;
    }
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height)
    {
        // The sizes are read from the player instead of the callback arguments, and a zero size,
        // as reported for media without video, skips the resize.
        videoHeight = mediaplayer.getVideoHeight();
        videoWidth = mediaplayer.getVideoWidth();
        if ( videoHeight > 0 && videoWidth > 0 )
        {
            // Fits the video's native width and height into the container's current size.
            surfaceView.adjustToVideoSize(
                    videoContainer.getWidth(),
                    videoContainer.getHeight(),
                    mediaPlayer.getVideoWidth(),
                    mediaPlayer.getVideoHeight());
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        completed=true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the foreground ends the screen, so playback never resumes after a pause.
        finish();
    }
}
