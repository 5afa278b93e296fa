// Stand-in for the Adjust SDK's deferred deep link callback: see Adjust.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    /** Answers whether the SDK should open the link itself. */
    boolean launchReceivedDeeplink(Uri deeplink);
}
