/*
 * Shows an uncancelable exit dialog over the activity's own layout as soon as it is created. Both
 * dialog buttons dismiss the dialog and finish the activity; only yes also sends the broadcast.
 * With AppConstants.adsEnabled true, two separate requests go out on the same native unit: an
 * app-install ad whose load events go to ExitAdListener, and a unified native ad whose handler
 * also receives the dialog. populateNativeAd binds a loaded install ad's texts to its view.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.exit.AppConstants;
import app.ads.exit.ExitAdListener;
import app.ads.exit.NativeInstallAdHandler;
import app.ads.exit.TemplateAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

/**
 * Asks whether to leave the app, with native ads on the screen and in the question. Yes closes
 * the app's screens through the ACTION_CLOSE broadcast; no goes back.
 */
public class AdViewExitActivity extends AppCompatActivity {

    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_view_exit);

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        // Being uncancelable, the dialog cannot be dismissed by back presses while the activity
        // stays up; only the two buttons end both.
        exitDialog.setCancelable(false);
        exitDialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("ACTION_CLOSE"));
                // Dismissing before finish() keeps the dialog window from outliving its activity.
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        if (AppConstants.adsEnabled) {
            // The SDK is initialized before either loader is built and loaded.
            MobileAds.initialize(this, AppConstants.appId);
            // Both loaders use the same unit id; only this install loader has an ad listener for
            // load events.
            AdLoader installLoader = new AdLoader.Builder(this, AppConstants.nativeAdUnitId)
                    .forAppInstallAd(new NativeInstallAdHandler(this))
                    .withAdListener(new ExitAdListener(this)).build();
            installLoader.loadAd(new AdRequest.Builder().build());
            // The dialog goes to this handler so the template ad can be placed inside it.
            AdLoader templateLoader = new AdLoader.Builder(this, AppConstants.nativeAdUnitId)
                    .forUnifiedNativeAd(new TemplateAdListener(this, exitDialog)).build();
            templateLoader.loadAd(new AdRequest.Builder().build());
        }
        // Shown at once whether or not ads are enabled; ad results arrive later through the
        // handlers.
        exitDialog.show();
    }

    /**
     * Binds the install ad's texts to the views of the ad layout.
     */
    public static void populateNativeAd(AdViewExitActivity activity, NativeAppInstallAd ad,
                                        NativeAppInstallAdView adView) {
        // The views are registered with the ad view first, so the getters below return them when
        // the texts are set.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        // setNativeAd comes last, after the views are registered and filled, tying the ad to this
        // view.
        adView.setNativeAd(ad);
    }
}
