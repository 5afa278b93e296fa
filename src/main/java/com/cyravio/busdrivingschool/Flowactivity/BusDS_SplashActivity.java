/*
 * Picks the first screen after startup from values kept by BusDS_AppUtils. A saved link, or an
 * Adjust attribution with a campaign that passes isValidBusDSchool_Campaign, leads to
 * BusDS_PlusActivity; anything else leads to BusDSDashActivity. onCreate asks Adjust for the
 * Google advertising id and saves it, then starts the routing. The first run waits on a background
 * executor, later runs decide at once, and each route finishes the splash.
 */
package com.cyravio.busdrivingschool.Flowactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.cyravio.busdrivingschool.Activity.BusDSDashActivity;
import com.cyravio.busdrivingschool.R;
import com.cyravio.busdrivingschool.Utility.ViewAdMob_BusDS;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BusDS_SplashActivity extends AppCompatActivity {

    /**
     * Created only on the first run; onDestroy shuts it down when it exists.
     */
    ScheduledExecutorService BusDSchool_executorService;
    /**
     * Counted in ticks of 500 ms, not seconds, so 10 ticks is roughly 5 s before attribution is
     * consulted.
     */
    private long BusDSchool_REFF_TIMER = 10;
    /**
     * The first tick runs with no delay, so tick 10 lands at 4500 ms and tick 16 at 7500 ms.
     */
    int BusDSchool_timer = 0;
    /**
     * With no attribution saved by tick 16, the main screen is chosen.
     */
    private long BusDSchool_APP_TIMER = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startscreen_busds);

        try {
            // getSupportActionBar returns null when the theme has no action bar; requireNonNull
            // turns that into an exception that is ignored.
            Objects.requireNonNull(getSupportActionBar()).hide();
        } catch (Exception ignored) {

        }

        try {
            // The id arrives in a callback, so it may be saved after routing has already begun;
            // failures on either side are only logged.
            Adjust.getGoogleAdId(this, googleAdId -> {
                try {
                    BusDS_AppUtils.saveBusDSchool_GPSADID(BusDS_SplashActivity.this, googleAdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        runBusDSchool_ScheduledExecutorService();
    }

    public void sendToBusDSchool_Next() {
        // Clears the shared flag that showBannerAds_Bus checks, so no Unity banner loads while it
        // stays false.
        ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS = false;
        Intent intent = new Intent(BusDS_SplashActivity.this, BusDS_PlusActivity.class);
        startActivity(intent);
        finish();
    }

    public void runBusDSchool_ScheduledExecutorService() {
        try {
            // The flag is saved before waiting, so a later launch takes the immediate branch even
            // if this wait never completes.
            if (!BusDS_AppUtils.isBusDSchool_SecondOpen(this)) {
                BusDS_AppUtils.saveBusDSchool_SecondOpen(this, true);
                // First launch: poll every 500 ms until a link or attribution arrives, or the timers run out.
                BusDSchool_executorService = Executors.newScheduledThreadPool(5);
                BusDSchool_executorService.scheduleAtFixedRate(() -> {
                    BusDSchool_timer++;
                    if (!BusDS_AppUtils.getBusDSchool_link(BusDS_SplashActivity.this).isEmpty()) {

                        try {
                            // Shutting down cancels later periodic ticks, so the route is taken
                            // once.
                            BusDSchool_executorService.shutdown();
                        } catch (Exception ignored) {
                        }
                        sendToBusDSchool_Next();
                    } else {
                        if (BusDSchool_timer >= BusDSchool_REFF_TIMER) {
                            if (!BusDS_AppUtils.getBusDSchool_AdjustAttribute(BusDS_SplashActivity.this).isEmpty()) {
                                try {
                                    BusDSchool_executorService.shutdown();
                                } catch (Exception ignored) {
                                }
                                // Attribution alone is not enough: an empty or invalid campaign
                                // still goes to the main screen.
                                if (!BusDS_AppUtils.getBusDSchool_Campaign(BusDS_SplashActivity.this).isEmpty() && BusDS_AppUtils.isValidBusDSchool_Campaign(this)) {
                                    sendToBusDSchool_Next();
                                } else {
                                    sendToBusDSchool_Main();
                                }
                            } else {
                                if (BusDSchool_timer >= BusDSchool_APP_TIMER) {
                                    try {
                                        BusDSchool_executorService.shutdown();
                                    } catch (Exception ignored) {
                                    }
                                    sendToBusDSchool_Main();
                                }
                            }
                        }
                    }
                }, 0, 500, TimeUnit.MILLISECONDS);
            } else {
                // Same decision as the polling path, made from the values already saved, with no
                // waiting.
                if (!BusDS_AppUtils.getBusDSchool_link(BusDS_SplashActivity.this).isEmpty()) {
                    sendToBusDSchool_Next();
                } else {
                    if (!BusDS_AppUtils.getBusDSchool_AdjustAttribute(BusDS_SplashActivity.this).isEmpty()) {
                        if (!BusDS_AppUtils.getBusDSchool_Campaign(BusDS_SplashActivity.this).isEmpty() && BusDS_AppUtils.isValidBusDSchool_Campaign(this)) {
                            sendToBusDSchool_Next();
                        } else {
                            sendToBusDSchool_Main();
                        }
                    } else {
                        sendToBusDSchool_Main();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while setting up falls back to the main screen.
            sendToBusDSchool_Main();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null on later runs, where no executor is made.
        if (BusDSchool_executorService != null) {
            BusDSchool_executorService.shutdown();
        }
    }

    public void sendToBusDSchool_Main() {
        Intent intent = new Intent(BusDS_SplashActivity.this, BusDSDashActivity.class);
        startActivity(intent);
        finish();
    }
}
