package com.cyravio.busdrivingschool.Flowactivity;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

/**
 * Makes the click id once and starts Adjust; what Adjust reports is stored for
 * BusDS_SplashActivity to route on and for BusDS_PlusActivity's link.
 */
public class BusDS_Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BusDS_AppUtils.createBusDSchool_ClickID(this);

        AdjustConfig config = new AdjustConfig(this, BusDS_AppUtils.BusDSchool_ADJUST_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(attribution -> {
            BusDS_AppUtils.saveBusDSchool_AdjustAttribute(this, attribution.toString());
            BusDS_AppUtils.saveBusDSchool_Campaign(this, attribution.campaign);
        });
        config.setOnDeeplinkResponseListener(deeplink -> {
            BusDS_AppUtils.saveBusDSchool_link(this, deeplink.toString());
            return false;
        });
        Adjust.onCreate(config);
    }
}
