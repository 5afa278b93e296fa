/*
 * Full-screen activity that shows the web page named by the "playUrl" extra. onCreate takes the
 * URL from the launching intent on a first start, or from the saved state after re-creation. It
 * then runs CheckConnection, whose result decides whether the WebView or the error layout is
 * shown, and the retry button reruns the same check. Only a successful check calls initGlobal,
 * which configures the WebView and loads the URL. Lifecycle callbacks forward pause and resume to
 * the WebView and tear it down on destroy, and the back key walks the WebView history before
 * closing the screen.
 */
package com.cyravio.busdrivingschool.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravio.busdrivingschool.R;

import java.net.InetAddress;
import java.util.Objects;

public class BusDS_WebView extends AppCompatActivity {

    private WebView BusDsweb;
    LinearLayout layoutError_busds;
    Button btnRetry_busds;


    /**
     * Page to load; it is written to saved state so a re-created activity loads the same page. It
     * stays null when the activity is started without extras.
     */
    String playUrl = null;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_busds_webview);
        BusDsweb = findViewById(R.id.BusDs_web);
        layoutError_busds = findViewById(R.id.lyuteror_bds);
        btnRetry_busds = findViewById(R.id.btnalrt_bds);
        try {
            // Hides the action bar if the theme has one; the catch absorbs the
            // NullPointerException that requireNonNull throws when there is none.
            Objects.requireNonNull(getSupportActionBar()).hide();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                playUrl= null;
            } else {
                playUrl= extras.getString("playUrl");
            }
        } else {
            // Reads the key written in onSaveInstanceState, so the two names must stay in step.
            playUrl = (String) savedInstanceState.getSerializable("playUrl");
        }

        // A new task is created for every check because an AsyncTask instance can be executed only
        // once.
        new CheckConnection().execute();
        btnRetry_busds.setOnClickListener(v -> new CheckConnection().execute());

    }

    /**
     * Runs on every successful check, including retries, so the settings are reapplied and playUrl
     * is loaded again from scratch each time.
     */
    public void initGlobal() {
        CookieManager.getInstance().setAcceptCookie(true);
        BusDsweb.getSettings().setJavaScriptEnabled(true);
        BusDsweb.getSettings().setDomStorageEnabled(true);
        BusDsweb.getSettings().setLoadWithOverviewMode(true);
        BusDsweb.getSettings().setUseWideViewPort(true);
        BusDsweb.getSettings().setPluginState(WebSettings.PluginState.ON);
        BusDsweb.setWebChromeClient(new WebChromeClient());
        BusDsweb.setVisibility(View.VISIBLE);

        BusDsweb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        BusDsweb.loadUrl(playUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down event is handled. Back moves through the WebView history while there
        // is any, otherwise it finishes the activity, and returning true stops the default back
        // handling for that key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (BusDsweb.canGoBack()) {
                        BusDsweb.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("playUrl", playUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusDsweb.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BusDsweb.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusDsweb.loadUrl("about:blank");
        BusDsweb.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class CheckConnection extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Treats the connection as usable only if a host name can be resolved.
        @Override
        protected Boolean doInBackground(Void... voids) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            Boolean isInternetAvailable = false;
            // A network must both exist and report itself connected before the DNS lookup is
            // tried. The lookup runs here, off the main thread, because Android rejects network
            // calls on the UI thread. Any exception, such as an unknown host, counts as offline.
            if (networkInfo != null && networkInfo.isConnected()) {
                try {
                    isInternetAvailable = InetAddress.getByName("google.com") != null;
                } catch (Exception e) {
                    isInternetAvailable = false;
                }
            }
            return isInternetAvailable;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, so the views can be toggled here directly.
            if (result)

            {
                BusDsweb.setVisibility(View.VISIBLE);
                layoutError_busds.setVisibility(View.GONE);
                initGlobal();

            } else {
                BusDsweb.setVisibility(View.GONE);
                layoutError_busds.setVisibility(View.VISIBLE);
            }


        }
    }
}
