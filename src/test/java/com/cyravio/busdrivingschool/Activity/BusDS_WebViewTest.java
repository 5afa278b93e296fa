package com.cyravio.busdrivingschool.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.cyravio.busdrivingschool.BusDSWait;
import com.cyravio.busdrivingschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BusDS_WebViewTest {
    static final String GAME = "https://game.example/bus.html";

    private ActivityController<BusDS_WebView> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDS_WebView.class).putExtra("playUrl", GAME);
        return Robolectric.buildActivity(BusDS_WebView.class, intent).setup();
    }

    private static ShadowWebView web(BusDS_WebView screen) {
        return shadowOf((WebView) screen.findViewById(R.id.BusDs_web));
    }

    private static void pressBack(BusDS_WebView screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void connectedLoadsGameAndBackWalksHistoryThenCloses() throws InterruptedException {
        BusDS_WebView screen = open().get();
        BusDSWait.until(() -> GAME.equals(web(screen).getLastLoadedUrl()));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.BusDs_web).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lyuteror_bds).getVisibility());

        web(screen).setCanGoBack(true);
        pressBack(screen);
        assertEquals(1, web(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        web(screen).setCanGoBack(false);
        pressBack(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineShowsErrorAndRetryLoadsOnceBack() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        BusDS_WebView screen = open().get();
        View error = screen.findViewById(R.id.lyuteror_bds);
        BusDSWait.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.BusDs_web).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        screen.findViewById(R.id.btnalrt_bds).performClick();
        BusDSWait.until(() -> GAME.equals(web(screen).getLastLoadedUrl()));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void recreatedScreenLoadsSameGame() throws InterruptedException {
        BusDS_WebView screen = open().recreate().get();

        BusDSWait.until(() -> GAME.equals(web(screen).getLastLoadedUrl()));
    }
}
