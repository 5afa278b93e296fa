// Stand-in for the Unity Ads SDK's banner error: the stand-in banner never fails, so it holds nothing.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
