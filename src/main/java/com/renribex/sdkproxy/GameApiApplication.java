/*
 * Application subclass whose onCreate only calls the platform implementation and adds no setup of
 * its own.
 */
package com.renribex.sdkproxy;

import android.app.Application;

public class GameApiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
