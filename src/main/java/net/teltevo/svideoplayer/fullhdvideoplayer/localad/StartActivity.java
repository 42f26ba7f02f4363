/*
 * Landing screen after the splash, with a get-started button, a grid of promoted apps, a terms
 * dialog and interstitials, routed by checkAd of Splace_Activity.adConfigs entry 0. For "startapp"
 * it shows a StartApp ad on create and another on each tap. For "admob" it builds an interstitial
 * only after MyApplication calls back through StartCallback, and a tap shows it once it is loaded.
 * Each branch of the tap handler opens TapToStartActivity, either directly or from an ad-closed or
 * ad-not-shown callback. The same callback fills the static adList read by AdAdapter and shows the
 * terms dialog built from adList entry 0. An "ACTION_CLOSE" broadcast finishes the screen, and a
 * download-count POST is sent once per install, guarded by a preference flag.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.ads.exit.AppViewHolder;
import app.ads.exit.ItemClickSupport;
import app.ads.exit.StartActivityItemListener;
import app.privacy.policy.dialog.PolicyDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    public Context context;
    public ImageView getStartedView;

    public RelativeLayout localAdLayout;
    /**
     * Static so the static AdAdapter can read it. onAdsLoaded replaces it with the
     * MyApplication.ads reference, not a copy, before any adapter is created.
     */
    public static ArrayList<MyApplication.AdItem> adList = new ArrayList<>();
    public RecyclerView recyclerView;
    public AdAdapter adapter;
    /**
     * Used for the StartApp ad shown on a tap; the ad shown on create goes through the static
     * StartAppAd.showAd instead.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Only created in setupAdmobInterstitial, after MyApplication reports ads loaded. A tap before
     * that goes straight on, as with an ad that is not loaded.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    public CloseReceiver closeReceiver;

    //get download update code
    public AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Holds the "success" value returned by the download-count request; it is used only for the
     * toast.
     */
    public int updateCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;

        // Empty or missing settings skip StartApp entirely. With "startapp" the SDK is initialised
        // here before showing an ad, because this screen may start without the splash having
        // called init.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                StartAppSDK.init(this, Splace_Activity.adConfigs.get(0).startAppId, true);
                StartAppAd.showAd(this);


            }
        }

        getStartedView = (ImageView)findViewById(R.id.btn_getStarted);
        getStartedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without settings a tap goes straight to TapToStartActivity, with no ad.
                if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
                    if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                        // An ad that is still loading or failed to load counts as not ready, and
                        // the tap moves on at once. If an ad is shown, navigation waits for
                        // onAdClosed.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                            mInterstitialAd.show();
                        else {
                            Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                            // CLEAR_TOP reuses an existing TapToStartActivity in the task and
                            // drops the screens above it, so repeated taps do not stack copies.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                    else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                        startAppAd.showAd(new AdDisplayListener() {
                            public void adDisplayed(Ad arg0) {
                            }
                            @SuppressLint("WrongConstant")
                            public void adHidden(Ad arg0) {
                                Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                            public void adClicked(Ad arg0) {
                            }
                            public void adNotDisplayed(Ad arg0) {
                                Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                    }
                    else {
                        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        localAdLayout = (RelativeLayout) findViewById(R.id.localad);
        // Stays hidden until onAdsLoaded reports promoted apps, so an empty grid is never shown.
        localAdLayout.setVisibility(View.GONE);


        try{
            IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            this.registerReceiver(closeReceiver,intentFilter);

            // The cast needs the application class to be MyApplication. Otherwise the exception is
            // caught, and the callback and download count below are both skipped.
            MyApplication myApplication = (MyApplication) getApplication();

            myApplication.registerListener(new MyApplication.StartCallback() {
                @Override
                public void onAdsLoaded() {
                    adList = MyApplication.ads;
                    // Shown before the grid is set up. With an empty adList, showTermsDialog
                    // catches the error and no dialog appears.
                    showTermsDialog();

                    localAdLayout.setVisibility(View.VISIBLE);

                    // The grid is built only when there is at least one promoted app, so
                    // getItemCount never runs on an empty or null list.
                    boolean hasApps = adList != null && adList.size() > 0;
                    if (hasApps) {
                        recyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
                        recyclerView.setHasFixedSize(true);
                        // The grid is frozen, so it takes no scrolling. Only the items that fit
                        // are reachable, while clicks still arrive through ItemClickSupport.
                        recyclerView.setLayoutFrozen(true);
                        // Three columns, so 7 apps fill rows of 3, 3 and 1.
                        final GridLayoutManager layoutManager = new GridLayoutManager(StartActivity.this, 3);
                        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);

                        adapter = new AdAdapter(context);
                        recyclerView.setAdapter(adapter);

                        // Clicks on grid items go to StartActivityItemListener, which keeps a
                        // reference to this activity.
                        ItemClickSupport.from(recyclerView).clickListener =
                                new StartActivityItemListener(StartActivity.this);
                    }

                    // Runs only when ad settings exist. The Runnable makes one more call on
                    // loading 2500 ms after this setup.
                    if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {

                        final e_2 loading = new e_2(StartActivity.this);
                        loading.a(e_2.c_2.SPIN_INDETERMINATE);
                        loading.a("Please wait");
                        loading.g_2 = 100;
                        loading.c();
                        loading.a(90);
                        boolean cancelable = loading.b();
                        if (cancelable)
                            loading.a.setCancelable(false);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loading.a();
                            }
                        }, 2500);

                        // Only AdMob needs the interstitial prepared here; StartApp ads are
                        // requested when they are shown.
                        if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                            setupAdmobInterstitial();
                        }

                    }
                }
            });


            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // The flag is saved right after the POST is started, not when it answers, so each
            // install sends at most one request, even if that request fails.
            if (!settings.getBoolean("install_pref_vd", false)){
                sendDownloadCount();
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("install_pref_vd",true);
                editor.apply();
            }
        }catch (Exception e) {
		}



    }
    /**
     * Builds the "start_inter" interstitial with the application context and starts its first
     * load. A tap shows it only after the load succeeds; failures are not retried here.
     */
    public final void setupAdmobInterstitial()
    {
        try{
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(Splace_Activity.adConfigs.get(0).startInter);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    // A shown interstitial cannot be shown again, so a new one is loaded after
                    // each close for the next tap.
                    loadInterstitialRequest();
                }
                @Override
                public void onAdFailedToLoad(int errorCode){
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                }
            });
            loadInterstitialRequest();
        }catch (Exception e) {
		}
    }

    /**
     * Needs mInterstitialAd to be non-null; the only shown callers are setupAdmobInterstitial and
     * its close listener, which run after it is assigned.
     */
    public final void loadInterstitialRequest() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        mInterstitialAd.loadAd(adRequest.build());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen itself; it only starts
        // AdViewExitActivity.
        Intent intent = new Intent(context,AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Static and stateless, so the constructor ignores its context and each bind reads
     * StartActivity.adList by position.
     */
    public static class AdAdapter extends RecyclerView.Adapter<AppViewHolder> {

        public AdAdapter (Context context){

        }
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem,parent,false);

            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            final  AppViewHolder adHolder = (AppViewHolder) holder;
            // A failed bind, for example a position past the end of the list, is swallowed and
            // leaves that cell with whatever it showed before.
            try {
                // Picasso loads the icon asynchronously into the holder's ImageView, with no
                // callback.
                Picasso.with(adHolder.itemView.getContext()).load(adList.get(position).iconUrl).into(adHolder.icon, null);

                adHolder.name.setText(adList.get(position).appName);
                // Selecting the label lets a marquee ellipsize, if the layout sets one, scroll
                // long app names.
                adHolder.name.setTextSize(11f);
                adHolder.name.setSelected(true);
            }
            catch (Exception e){

            }
        }


        @Override
        public int getItemCount() {
            // Follows the static list, so a later change to MyApplication.ads's contents changes
            // the count without a notify call.
            return adList.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; the receiver must have been registered for this
        // call to succeed.
        unregisterReceiver(closeReceiver);
    }

    /**
     * Non-static so onReceive can call this activity's finish.
     */
    public class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to "ACTION_CLOSE"; this check repeats it before
            // finishing.
            if (intent.getAction().equals("ACTION_CLOSE"))
                finish();
        }
    }

    /**
     * Builds the same policy dialog as showTermsDialog, but both link arguments are fixed strings
     * instead of the first promoted app's privacyPolicy.
     */
    public final void showPrivacyDialog(){
        try {
            PolicyDialog dialog = new PolicyDialog(this, "http://privacy-policy.example/2018/11/09/6b0490704089e8cc805b0d1387e98e89.htm",
                    "http://privacy-policy.example/2018/11/09/6b0490704089e8cc805b0d1387e98e89.htm");
            dialog.consentListener = new PolicyDialog.ConsentListener() {
                @Override
                public void onCancel() {
                    // Declining the policy closes this screen; accepting does nothing further.
                    finish();
                }

                @Override
                public void onAccept(boolean requestAds) {

                }
            };
            dialog.addPoliciesLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");

            dialog.addPoliciesLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.addPoliciesLine("1. Your prior permission.");
            dialog.addPoliciesLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.addPoliciesLine("3. By requests from public and governmental authorities.");
            dialog.addPoliciesLine("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            dialog.addPoliciesLine("Privacy Policy Changes.");
            dialog.addPoliciesLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.acceptText = "Terms of Service";
            dialog.acceptText2 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
            dialog.closeTextColor = Color.parseColor("#222222");
            dialog.btnColor = ContextCompat.getColor(this, R.color.colorAccent);
            dialog.show();
        }catch (Exception e) {
		}
    }

    public final void showTermsDialog(){
        try {
            // The first promoted app's privacyPolicy is passed for both link arguments. An empty
            // adList throws here and is caught, so no dialog appears.
            PolicyDialog policyDialog = new PolicyDialog(this, adList.get(0).privacyPolicy, adList.get(0).privacyPolicy);

            policyDialog.consentListener = new PolicyDialog.ConsentListener() {
                @Override
                public void onCancel() {
                    // Cancelling the terms closes the start screen, and accepting leaves it as it
                    // is.
                    finish();
                }
                @Override
                public void onAccept(boolean requestAds) {

                }
            };
            policyDialog.addPoliciesLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");

            policyDialog.addPoliciesLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            policyDialog.addPoliciesLine("1. Your prior permission.");
            policyDialog.addPoliciesLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            policyDialog.addPoliciesLine("3. By requests from public and governmental authorities.");
            policyDialog.addPoliciesLine("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            policyDialog.addPoliciesLine("Privacy Policy Changes.");
            policyDialog.addPoliciesLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            policyDialog.acceptText = "Terms of Service";
            policyDialog.acceptText2 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
            policyDialog.closeTextColor = Color.parseColor("#222222");
            policyDialog.btnColor = ContextCompat.getColor(this, R.color.colorAccent);
            policyDialog.show();
        }catch (Exception e){
		}
    }

    public final void openInMarket(String pkg) {
        // Delegates to TapToStartActivity with a null second argument and the given package name.
        TapToStartActivity.openPlayStoreLinkFor(this, null, pkg);
    }

    /**
     * Reports this package to the backend's download counter. Network failures are ignored, so the
     * preference flag set in onCreate stays true either way.
     */
    public void sendDownloadCount(){
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        client.post(MyApplication.backend() + "/localadservice/updatedownloadcount.php", params , new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t){

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                try {
                    JSONObject obj = new JSONObject(String.valueOf(res));
                    updateCount = obj.getInt("success");
                    // The returned success value is shown to the user in a long toast.
                    Toast.makeText(getApplicationContext(),"updatecounter = " + updateCount, Toast.LENGTH_LONG).show();
                }
                catch (JSONException e2){
                    e2.printStackTrace();
                }
            }
        });

    }
}
