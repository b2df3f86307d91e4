/*
 * Checks X5CorePreLoadService under Robolectric: creating it must register its notification
 * channel and go foreground with a notification titled 启动X5 using the app icon, and handling an
 * intent must initialise the X5 environment.
 */
package com.renribex.dhz.bt.guopan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renribex.dhz.bt.guopan.R;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class X5CorePreLoadServiceTest {

    @Test
    public void runsInForegroundAndInitsX5() {
        X5CorePreLoadService service = Robolectric.buildService(X5CorePreLoadService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("com.renribex.djdh.service"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("启动X5", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.icon, notification.getSmallIcon().getResId());

        // Called directly on the test thread, so the X5 check right after needs no waiting.
        service.onHandleIntent(new Intent());
        assertTrue(QbSdk.getIsInitX5Environment());
    }
}
