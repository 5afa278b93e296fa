package com.cyravio.busdrivingschool.Flowactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adjust.sdk.Adjust;
import com.cyravio.busdrivingschool.Activity.BusDSDashActivity;
import com.cyravio.busdrivingschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BusDS_PlusActivityTest {
    Context app = RuntimeEnvironment.getApplication();

    private static ShadowWebView web(BusDS_PlusActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview_BusDSchoolWeb));
    }

    private static void failLoad(BusDS_PlusActivity screen, String url, boolean mainFrame) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : method.getName().equals("isForMainFrame") ? mainFrame : method.getReturnType() == boolean.class ? false : null);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_UNSUPPORTED_SCHEME; }
            public CharSequence getDescription() { return "unknown scheme"; }
        };
        web(screen).getWebViewClient().onReceivedError(screen.findViewById(R.id.webview_BusDSchoolWeb), request, error);
    }

    @Test
    public void connectedLoadsTrackerLinkFromStoredValues() {
        BusDS_AppUtils.saveBusDSchool_Campaign(app, "123e4567-e89b-12d3-a456-426614174000_summer sale&more");
        BusDS_AppUtils.saveBusDSchool_AdjustAttribute(app, "network:Campaign campaign:x=1");
        BusDS_AppUtils.saveBusDSchool_GPSADID(app, "gps-1");
        BusDS_AppUtils.saveBusDSchool_ClickId(app, "c1ick");
        BusDS_AppUtils.saveBusDSchool_link(app, "app://level?n=2");

        BusDS_PlusActivity screen = Robolectric.setupActivity(BusDS_PlusActivity.class);

        assertEquals("https://tracker.example?naming=123e4567-e89b-12d3-a456-426614174000_summer+sale%26more"
                + "&gps_adid=gps-1&adid=" + Adjust.getAdid() + "&package=com.cyravio.busdrivingschool&click_id=c1ick"
                + "&adjust_attribution=network%3ACampaign+campaign%3Ax%3D1&deeplink=app%3A%2F%2Flevel%3Fn%3D2",
                web(screen).getLastLoadedUrl());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void offlineShowsErrorAndRetryLoadsOnceBack() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        BusDS_PlusActivity screen = Robolectric.setupActivity(BusDS_PlusActivity.class);
        View error = screen.findViewById(R.id.layout_error_BusDSchool);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(web(screen).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        screen.findViewById(R.id.button_retry_BusDSchool).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(BusDS_AppUtils.myBusDSchool_Link(app), web(screen).getLastLoadedUrl());
    }

    @Test
    public void failedNonHttpPageIsHandedOnAndOtherFailuresStay() {
        BusDS_PlusActivity screen = Robolectric.setupActivity(BusDS_PlusActivity.class);

        failLoad(screen, "https://tracker.example/missing", true);
        failLoad(screen, "data:image/png;base64,AA", false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        failLoad(screen, "market://details?id=game", true);
        // Latest first: the hand-off, then the dashboard started before it.
        Intent handed = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("market://details?id=game", handed.getDataString());
        assertEquals(BusDSDashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
