/*
 * Channel SDK hooks mirroring the Activity lifecycle, each taking the activity it concerns.
 * onRequestPermissionsResult and onConfigurationChanged carry no activity, and
 * onConfigurationChanged also comes in a no-argument form.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道SDK需要的Activity生命周期
 */
public interface SdkControllorListener {
    void onCreate(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onNewItent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onConfigurationChanged();
}
