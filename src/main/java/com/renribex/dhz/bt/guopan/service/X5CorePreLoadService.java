/*
 * An IntentService that warms up the QbSdk web core off the main thread. On Android O and later
 * onCreate first promotes the service to the foreground with a silent ongoing notification,
 * because background services are limited there. Each delivered intent then runs initX5Web on the
 * IntentService worker thread: pre-init only when the core is not yet ready, then apply loader
 * settings, then start the full environment init. onDestroy undoes the foreground state on O+ and
 * calls stopSelf on older releases.
 */
package com.renribex.dhz.bt.guopan.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renribex.dhz.bt.guopan.R;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5CorePreLoadService extends IntentService {

    private static final String TAG = "X5CorePreLoadService";

    public X5CorePreLoadService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id here must match the id given to the NotificationCompat builder below,
            // or the notification has no channel to post to on O+.
            NotificationChannel channel =
                    new NotificationChannel("com.renribex.djdh.service",
                            TAG,
                            NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, "com.renribex.djdh.service")
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("启动X5")
                    .setPriority(NotificationManager.IMPORTANCE_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();

            // Notification id 2 ties this notification to the service so that stopForeground(true)
            // in onDestroy can remove it.
            startForeground(2, notification);
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread; once it returns and no more intents are queued,
        // IntentService stops the service itself.
        initX5Web(this);
    }

    private void initX5Web(Context context) {

        // preInit is skipped when the core already reports ready, so repeated intents do not
        // pre-initialise twice.
        if (!QbSdk.isTbsCoreInited()) {// x5内核初始化接口
            QbSdk.preInit(context, null);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);

        // Settings are applied before initX5Environment so the loader options are in place when
        // the environment starts.
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(context, cb);//X5内核初始化接口
    }

    /**
     * Both callbacks have empty bodies, so initialisation results are not observed anywhere in
     * this service.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {

        }

        @Override
        public void onViewInitFinished(boolean b) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification created in onCreate.
            stopForeground(true);
        } else {
            stopSelf();
        }
    }
}
