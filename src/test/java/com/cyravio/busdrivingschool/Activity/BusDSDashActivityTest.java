package com.cyravio.busdrivingschool.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.cyravio.busdrivingschool.R;
import com.cyravio.busdrivingschool.Utility.ViewAdMob_BusDS;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusDSDashActivityTest {

    @Before
    public void bannersOn() {
        ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS = true;
    }

    @Test
    public void connectedShowsBannerAndPlayOpensGame() {
        BusDSDashActivity dash = Robolectric.setupActivity(BusDSDashActivity.class);

        LinearLayout banner = dash.findViewById(R.id.layoutBannerAds2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The helper's screen-wide banner, then the dashboard's own bottom banner.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        assertNull(ShadowToast.getTextOfLatestToast());

        dash.findViewById(R.id.btnplay).performClick();
        Intent game = shadowOf(dash).getNextStartedActivity();
        assertEquals(BusDS_WebView.class.getName(), game.getComponent().getClassName());
        assertEquals("https://www.vededo.com/embed/school-bus-simulation.html", game.getStringExtra("playUrl"));
    }

    @Test
    public void offlineShowsToastAndNoBanner() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        BusDSDashActivity dash = Robolectric.setupActivity(BusDSDashActivity.class);

        assertEquals(0, ((LinearLayout) dash.findViewById(R.id.layoutBannerAds2)).getChildCount());
        assertEquals(dash.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerHelperAddsNothingWhenBannersAreOff() {
        ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS = false;
        BusDSDashActivity dash = Robolectric.setupActivity(BusDSDashActivity.class);
        LinearLayout container = new LinearLayout(dash);

        ViewAdMob_BusDS.showBannerAds_Bus(dash, container);

        assertEquals(0, container.getChildCount());
    }
}
