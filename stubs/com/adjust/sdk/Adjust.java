// Stand-in for the Adjust attribution SDK and its server, which no registry here serves. Once
// started it makes its Adjust id and reports on the main thread an attribution: organic, unless the
// JVM setting adjust.campaign names a campaign; and a deferred deep link only when the setting
// adjust.deeplink names one. The Google ad id is one made per run, as a device without the
// store's services would lend.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Adjust {
    private static final String GOOGLE_AD_ID = UUID.randomUUID().toString();
    private static String adid;

    public static void onCreate(AdjustConfig config) {
        adid = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            String campaign = System.getProperty("adjust.campaign", "");
            String deeplink = System.getProperty("adjust.deeplink", "");
            if (config.attributionListener != null) {
                config.attributionListener.onAttributionChanged(new AdjustAttribution(campaign));
            }
            if (!deeplink.isEmpty() && config.deeplinkListener != null) {
                config.deeplinkListener.launchReceivedDeeplink(Uri.parse(deeplink));
            }
        });
    }

    /** Null until Adjust is started. */
    public static String getAdid() {
        return adid;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead callback) {
        callback.onGoogleAdIdRead(GOOGLE_AD_ID);
    }
}
