/*
 * Single result of sdkInit; MainActivity starts its login from onSucceed.
 */
package com.renribex.sdkproxy.listener;

import android.content.Context;

public interface SdkInitListener {
    void onSucceed(Context context);
}
