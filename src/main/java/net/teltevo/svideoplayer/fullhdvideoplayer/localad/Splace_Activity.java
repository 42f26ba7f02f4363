/*
 * Shows a full-screen splash, fetches ad settings for this package from the backend, then either
 * shows a splash interstitial from AdMob or StartApp or moves on to StartActivity. Once storage
 * access is granted, either in onCreate or in onRequestPermissionsResult, the POST in
 * requestAdConfig and a 4-second Timer from startSplashTimer start together, and whichever
 * finishes first decides the route. The timer sets timeoutFired when it runs; the HTTP callbacks
 * cancel the timer and skip their own navigation once that flag is set. Parsed settings go into
 * the static adConfigs list and into AppConstants, where later screens read them.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import app.ads.exit.AppConstants;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import video.player.app.core.ads.AdConfig;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity {

    /**
     * Holds the "success" value of the last config response; only a value of 1 leads to parsing
     * and an ad.
     */
    public int successCode;
    /**
     * Static so later screens such as StartActivity read the fetched config through
     * Splace_Activity.adConfigs. Only element 0 is ever read. Each successful fetch replaces the
     * list, so a second fetch in the same process reads the new settings.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
    public Context context;
    public Activity activity;
    public InterstitialAd mInterstitialAd;

    /**
     * One client per splash instance, used for the single config POST.
     */
    public AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Null until startSplashTimer runs. The HTTP callbacks cancel it before they navigate, and
     * onDestroy cancels it too.
     */
    public Timer timer;
    /**
     * Set to true by the timer task when the 4 seconds pass. The HTTP callbacks check it so the
     * start screen is not opened a second time. It is reset in onCreate and again in every
     * onResume.
     */
    public boolean timeoutFired;

    /**
     * Built at field initialisation with this activity; used only on the "startapp" route.
     */
    public StartAppAd startAppAd = new StartAppAd(Splace_Activity.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        // Both fields point at this same activity; the permission calls below take them as their
        // context and activity.
        context = this;
        activity = this;

        timeoutFired = false;
        try{
            // The fetch and the timer start only on Lollipop and later. On older releases neither
            // is started here.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                int writePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Either permission already granted is enough to go ahead;
                // onRequestPermissionsResult instead needs both.
                if(writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED)
                {
                    requestAdConfig();
                    startSplashTimer();
                }
                else {
                    // Request code 1 is matched in onRequestPermissionsResult, which then starts
                    // the same fetch and timer.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Loads an AdMob interstitial using the splash unit from adConfigs[0]. On load it shows a
     * "showing ad" view for 5 seconds, then shows the ad. Closing the ad, or a load failure, opens
     * StartActivity and finishes this screen, and so does an exception during the setup.
     */
    public final void showAdmobInterstitial()
    {
        try{
            // Called only after adConfigs holds at least one entry, so get(0) finds the entry
            // parsed from the response.
            MobileAds.initialize(this, adConfigs.get(0).admobAppId);

            mInterstitialAd = new InterstitialAd(this);
            // The splash unit comes from the "splash_inter" field of the first config entry.
            mInterstitialAd.setAdUnitId(adConfigs.get(0).splashInter);

            AdRequest.Builder adRequest = new AdRequest.Builder();
            mInterstitialAd.loadAd(adRequest.build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    // onAdLoaded may run after onCreate has set the layout, so the showingAd view
                    // from activity_splace__screen is present.
                    findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.showingAd).setVisibility(View.GONE);
                            mInterstitialAd.show();

                        }
                    }, 5000);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {

                }
            });
        } catch (Exception e) {
            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
            intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
		}
    }

    public final void requestAdConfig()
    {

        RequestParams params = new RequestParams();
        // The package name is the only parameter and picks which settings the backend returns.
        params.put("packagename", getApplicationContext().getPackageName());

        client.post(MyApplication.backend() + "/adservice/get_SuperToolsAve..php", params , new JsonHttpResponseHandler() {

            // A failed request cancels the timer first, so the start screen is opened here at most
            // once, and only if the timer has not already done it.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t){

                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }

                if (!timeoutFired) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                try {
                    // The response is turned back into text and parsed again, so obj carries the
                    // same keys as res.
                    JSONObject obj = new JSONObject(String.valueOf(res));
                    successCode = obj.getInt("success");
                    // Any success value other than 1 leaves adConfigs unchanged and lets the timer
                    // move on after 4 seconds.
                    if (successCode == 1) {
                        // Cleared before filling, so index 0 always comes from this response and
                        // not from an earlier fetch.
                        adConfigs.clear();
                        JSONArray dataArray = obj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject menuObj = dataArray.getJSONObject(i);

                            // Every getBoolean or getString throws JSONException if its key is
                            // missing or has the wrong type. The catch below then ends parsing,
                            // and the timer handles navigation.
                            boolean check_native = menuObj.getBoolean("check_native");
                            String packagename = menuObj.getString("packagename");
                            String nativeurl = menuObj.getString("native_url");
                            String admob_app_id = menuObj.getString("admob_appid");
                            String check_ad = menuObj.getString("check_ad");
                            String start_app_id = menuObj.getString("startappid");
                            String splashinter = menuObj.getString("splash_inter");
                            String startactivityinter = menuObj.getString("start_inter");
                            String taptostartinter = menuObj.getString("taptostart_inter");
                            String mainmenuinter = menuObj.getString("main_inter");
                            String folderinter = menuObj.getString("folder_inter");
                            String videointer = menuObj.getString("video_inter");
                            AdConfig ad_config = new AdConfig();
                            ad_config.checkNative = check_native;
                            ad_config.packageName = packagename;
                            ad_config.nativeUrl = nativeurl;
                            ad_config.admobAppId = admob_app_id;
                            ad_config.checkAd = check_ad;
                            ad_config.startAppId = start_app_id;
                            ad_config.splashInter = splashinter;
                            ad_config.startInter = startactivityinter;
                            ad_config.tapToStartInter = taptostartinter;
                            ad_config.mainInter = mainmenuinter;
                            ad_config.folderInter = folderinter;
                            ad_config.videoInter = videointer;
                            adConfigs.add(ad_config);

                            // This check reads entry 0 inside the loop. With three rows whose
                            // first says "startapp", StartAppSDK.init runs three times.
                            if (adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                                StartAppSDK.init(Splace_Activity.this, adConfigs.get(0).startAppId, true);


                            }
                        }
                        // An empty "data" array leaves navigation to the 4-second timer.
                        if (adConfigs.isEmpty()) {
                            return;
                        }
                        // The native ad settings of the first entry serve every screen.
                        AppConstants.adsEnabled = adConfigs.get(0).checkNative;
                        AppConstants.nativeAdUnitId = adConfigs.get(0).nativeUrl;
                        AppConstants.appId = adConfigs.get(0).admobAppId;
                        // checkAd is compared without regard to case, so "AdMob" also takes this
                        // branch.
                        if (adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                            // Cancelling before the ad starts keeps the timer from opening
                            // StartActivity while the interstitial is loading or on screen.
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }

                            if (!timeoutFired) {
                                showAdmobInterstitial();
                            }
                        }
                        else if (adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }

                            if (!timeoutFired) {
                                // Whether StartApp hides the ad or fails to show it, the same move
                                // to StartActivity follows; a display or a click does nothing by
                                // itself.
                                startAppAd.showAd(new AdDisplayListener() {
                                    public void adDisplayed(Ad arg0) {
                                    }
                                    @SuppressLint("WrongConstant")
                                    public void adHidden(Ad arg0) {
                                        Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                        intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();
                                    }
                                    public void adClicked(Ad arg0) {
                                    }
                                    public void adNotDisplayed(Ad arg0) {
                                        Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                        intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        // Matches the code sent with requestPermissions in onCreate.
        if (requestCode == 1){

            // Both requested permissions must be granted here, with results in the order they were
            // requested. On refusal the splash finishes without opening any other screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                requestAdConfig();
                startSplashTimer();
            }else {
                finish();
            }
        }
    }

    // Falls back to the start screen if no ad has been handled after 4 seconds.
    public void startSplashTimer() {
        // The task runs on the Timer's own background thread. It sets the flag before navigating,
        // so any HTTP callback that arrives later skips its navigation.
        TimerTask task = new TimerTask() {
            public void run() {
                timeoutFired = true;
                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        timer = new Timer();
        // A single run after 4000 ms, not repeated.
        timer.schedule(task, 4000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first resume after onCreate, so a
        // later HTTP reply is again allowed to navigate.
        timeoutFired = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the four seconds are up keeps the timer from opening the
        // start screen.
        if (timer != null) {
            timer.cancel();
        }
    }


}
