/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: hands out the one GPApiStandIn.
 */
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {
    private static final IGPApi sGPApi = new GPApiStandIn();

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        callback.onCallBack(sGPApi);
    }

    public static IGPApi getGPApi() {
        return sGPApi;
    }
}
