// Stand-in for the Adjust SDK's device id callback: see Adjust.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
