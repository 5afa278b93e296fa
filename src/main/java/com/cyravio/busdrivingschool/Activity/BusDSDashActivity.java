/*
 * Sets up the start screen: it fills one banner container with ads from ViewAdMob_BusDS and, when
 * that utility reports a connection, also initializes Unity Ads and adds a 320x50 Unity banner to
 * the same container. The play button opens BusDS_WebView and passes it a game URL under the
 * "playUrl" extra. A short toast warns the user when no active network is found.
 */
package com.cyravio.busdrivingschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravio.busdrivingschool.R;
import com.cyravio.busdrivingschool.Utility.ViewAdMob_BusDS;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class BusDSDashActivity extends AppCompatActivity {
    Button btnplay_busds;
    LinearLayout bannerAd;

    String GameID = "YOUR_UNITY_GAME_ID";
    String BannerID="Banner_Android";
    Boolean TestMode = true;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busds_dash);

        bannerAd = findViewById(R.id.layoutBannerAds2);
        ViewAdMob_BusDS.showBannerAds_Bus(BusDSDashActivity.this, bannerAd);


        // When offline, Unity initialization and the banner load are skipped entirely, so the
        // container then holds only what showBannerAds_Bus added.
        if (ViewAdMob_BusDS.isConnectionAvailableBus(getApplicationContext())) {
            UnityAds.initialize(BusDSDashActivity.this, GameID, TestMode);
            BannerView bottomBanner = new BannerView(BusDSDashActivity.this, BannerID, new UnityBannerSize(320, 50));
            bottomBanner.load();
            bannerAd.addView(bottomBanner);

        }


        btnplay_busds = findViewById(R.id.btnplay);
        btnplay_busds.setOnClickListener(v -> {
            Intent intentweb = new Intent(this, BusDS_WebView.class);
            // The key "playUrl" must match the key BusDS_WebView reads from its extras and saved
            // state.
            intentweb.putExtra("playUrl", "https://www.vededo.com/embed/school-bus-simulation.html");
            startActivity(intentweb);

        });


        if (!isInternetConnection()) {
            Toast.makeText(this, this.getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true whenever any active network exists, even one that is not yet connected. It does
     * no reachability check, unlike CheckConnection in BusDS_WebView.
     */
    private boolean isInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }



}
