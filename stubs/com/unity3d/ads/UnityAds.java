// Stand-in for the Unity Ads SDK, which no registry here serves: there is no ad network to join,
// so initialising does nothing and the banners in com.unity3d.services.banners load at once.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}
