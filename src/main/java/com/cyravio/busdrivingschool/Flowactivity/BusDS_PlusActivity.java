/*
 * Shows the attribution link built by BusDS_AppUtils in a WebView. onCreate configures the WebView
 * and calls lets_load_BusDSchool, which loads the link when a network is connected or connecting.
 * Otherwise it shows the error layout, whose retry button repeats the same check. A failed
 * main-frame load of a non-http URL starts BusDSDashActivity, then tries to open that URL in
 * another app and finishes either way. The back key is ignored on this screen.
 */
package com.cyravio.busdrivingschool.Flowactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravio.busdrivingschool.Activity.BusDSDashActivity;
import com.cyravio.busdrivingschool.R;

public class BusDS_PlusActivity extends AppCompatActivity {
    private WebView webview_BusDSchool;
    LinearLayout errorLayout_BusDSchool;
    Button BusDSchool_button_retry;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busds_plus);

        initBusDSchool_webconfig();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initBusDSchool_webconfig() {
        webview_BusDSchool = findViewById(R.id.webview_BusDSchoolWeb);
        errorLayout_BusDSchool = findViewById(R.id.layout_error_BusDSchool);

        webview_BusDSchool.getSettings().setJavaScriptEnabled(true);
        webview_BusDSchool.getSettings().setDomStorageEnabled(true);
        webview_BusDSchool.getSettings().setLoadWithOverviewMode(true);
        webview_BusDSchool.getSettings().setUseWideViewPort(true);
        webview_BusDSchool.getSettings().setPluginState(WebSettings.PluginState.ON);
        CookieManager.getInstance().setAcceptCookie(true);
        webview_BusDSchool.setWebChromeClient(new WebChromeClient());
        webview_BusDSchool.setVisibility(View.VISIBLE);
        webview_BusDSchool.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }


            // A non-http page that fails to load is handed to an external app, then this screen closes.
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(final WebView view, final WebResourceRequest req, final WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);

                // This overload is only called on API 23 and later, so older devices never take
                // this path.
                String url = req.getUrl().toString();
                // Only main-frame failures for URLs that do not start with "http" are handled,
                // such as a custom-scheme URL. A failed https page or a failed sub-resource leaves
                // the screen as it is.
                if (req.isForMainFrame() && !url.startsWith("http")) {

                    // The dashboard is started first, so that after the external app, or after a
                    // failed hand-off, the user lands on it once this activity finishes.
                    Intent i = new Intent(BusDS_PlusActivity.this, BusDSDashActivity.class);
                    startActivity(i);
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        finish();

                    } catch (final Exception ignored) {
                        finish();
                    }
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }


        });
        lets_load_BusDSchool();
    }

    protected void lets_load_BusDSchool() {
        // The check looks only at the reported network state, and the loaded URL is "" whenever
        // building the link failed.
        if (BusDS_AppUtils.hasBusDSchool_InternetConnected(this)) {
            webview_BusDSchool.loadUrl(BusDS_AppUtils.myBusDSchool_Link(this));
        } else {
            showBusDSchool_ErrorView();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        webview_BusDSchool.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview_BusDSchool.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webview_BusDSchool.loadUrl("about:blank");
        webview_BusDSchool.destroy();
    }

    /**
     * Returning without calling super makes the back button do nothing here.
     */
    @Override
    public void onBackPressed() {
        return;

    }

    public void showBusDSchool_ErrorView() {
        errorLayout_BusDSchool.setVisibility(View.VISIBLE);
        // The retry listener is set again each time the error view appears, and each new listener
        // replaces the previous one.
        BusDSchool_button_retry = findViewById(R.id.button_retry_BusDSchool);
        BusDSchool_button_retry.setOnClickListener(v -> {
            errorLayout_BusDSchool.setVisibility(View.GONE);
            lets_load_BusDSchool();
        });
    }
}
