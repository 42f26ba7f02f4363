/*
 * When the process starts, posts the app's package name to the backend. A reply whose success is 1
 * is turned into AdItem objects, swapped into the static ads list, and then adsLoaded is set and
 * the waiting callbacks run and are cleared. registerListener chooses between running a callback
 * at once and queueing it based on adsLoaded. A failed request, any other success value or a JSON
 * error leave ads unchanged and adsLoaded false, so queued callbacks keep waiting.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the cross-promotion app list from the ad backend when the process starts, and tells the
 * screens that wait for it.
 */
public class MyApplication extends Application {

    /**
     * Static and replaced as a whole, so readers see the old list or the complete new one; empty
     * until a good reply.
     */
    public static ArrayList<AdItem> ads = new ArrayList<>();
    public boolean adsLoaded;
    /**
     * Cleared after the one time they are told, so each queued callback runs once.
     */
    public final ArrayList<StartCallback> listeners = new ArrayList<>();
    public AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The ad backend's address: the system property ads.backend, if set.
     */
    public static String backend() {
        return System.getProperty("ads.backend", "https://ads-backend.example");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RequestParams params = new RequestParams();
        // The package name is the only parameter sent with the request.
        params.put("packagename", getPackageName());

        client.post(backend() + "/localadservice/get_localads.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                try {
                    // Any value other than 1 skips the update entirely.
                    if (res.getInt("success") == 1) {
                        JSONArray dataArray = res.getJSONArray("data");
                        ArrayList<AdItem> items = new ArrayList<>();
                        // getString throws on a missing key, which aborts the whole list and
                        // leaves ads unchanged, since the swap happens only after the loop.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject appObj = dataArray.getJSONObject(i);
                            AdItem item = new AdItem();
                            item.appName = appObj.getString("app_name");
                            item.iconUrl = appObj.getString("icon_url");
                            item.url = appObj.getString("package_name");
                            item.privacyPolicy = appObj.getString("privacy_policy");
                            items.add(item);
                        }
                        // The list is swapped before adsLoaded is set and callbacks run, so every
                        // callback already sees the new list.
                        ads = items;
                        adsLoaded = true;
                        for (StartCallback callback : listeners) {
                            callback.onAdsLoaded();
                        }
                        listeners.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The callback runs at once when the list has already arrived, else when it arrives.
     */
    public void registerListener(StartCallback callback) {
        if (adsLoaded) {
            callback.onAdsLoaded();
        } else {
            listeners.add(callback);
        }
    }

    /**
     * One promoted app; url is its package name.
     */
    public static class AdItem {
        public String appName;
        public String iconUrl;
        public String url;
        public String privacyPolicy;
    }

    public interface StartCallback {
        void onAdsLoaded();
    }
}
