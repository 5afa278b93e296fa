/*
 * Holds the Unity Ads identifiers and a shared visibility flag, and loads a Unity banner into a
 * given layout only when that flag is true and a network connection is reported.
 */
package com.cyravio.busdrivingschool.Utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class ViewAdMob_BusDS {

    public static final String UNITY_GAME_ID_BUS = "YOUR_UNITY_GAME_ID";
    /**
     * Boxed Boolean read by showBannerAds_Bus; the splash screen sets it to false on one of its
     * routes.
     */
    public static Boolean UNITY_IS_VISIBLE_BUS = true;
    public static final String UNITY_BANNER_ID_BUS  = "Banner_Android";

    public static boolean isConnectionAvailableBus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connecting network counts as available, so a load can still fail and hide the layout.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static void showBannerAds_Bus(Activity activity, LinearLayout layoutAds) {
        if (UNITY_IS_VISIBLE_BUS) {
            if (isConnectionAvailableBus(activity)) {
                BannerView view = new BannerView(activity, UNITY_BANNER_ID_BUS, UnityBannerSize.getDynamicSize(activity));
                view.setListener(new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        // The layout is shown and filled only after the ad loads, replacing any
                        // earlier children so one banner remains.
                        layoutAds.setVisibility(View.VISIBLE);
                        layoutAds.removeAllViews();
                        layoutAds.addView(view);
                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                        // On failure the layout is hidden and no retry is made.
                        layoutAds.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {

                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {

                    }
                });
                view.load();
            }
        }
    }
}
