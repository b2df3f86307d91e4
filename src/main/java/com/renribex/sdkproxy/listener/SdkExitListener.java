/*
 * Exit outcome: onExit hands over the activity to finish; cancelExit means stay.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;

public interface SdkExitListener {
    void onExit(Activity activity);

    void cancelExit();
}
