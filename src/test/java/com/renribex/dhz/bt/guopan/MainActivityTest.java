/*
 * Drives MainActivity under Robolectric against GPApiStandIn and a LoginServer, whose login URL
 * replaces the static LOGIN_URL before the activity starts. start() clears the certification flag
 * and queues an age of 30 before creating the activity, then waits until the WebView has a URL, so
 * the start-up login and page load are done before each test. The tests check the loaded address,
 * the preload service, the certification, re-login after logout, the keyboard workaround and the
 * exit dialog.
 */
package com.renribex.dhz.bt.guopan;

import static com.renribex.sdkproxy.GameApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.renribex.dhz.bt.guopan.service.X5CorePreLoadService;
import com.renribex.dhz.bt.guopan.util.GameConfig;
import com.renribex.loginserver.LoginServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * GPApiFactory returns one static instance, so the age and logout set here reach any code that
     * fetches it.
     */
    private final GPApiStandIn mGPApi = (GPApiStandIn) GPApiFactory.getGPApi();
    private LoginServer mServer;
    private MainActivity mActivity;
    private WebView mWebView;

    @Before
    public void start() throws Exception {
        mServer = new LoginServer(0);
        // Set before setupActivity, because onCreate starts the login that uses it.
        com.renribex.sdkproxy.config.GameConfig.LOGIN_URL = mServer.loginUrl();
        GameConfig.isCertifi = false;
        // Queued before creation so the real-name query after the first login consumes it; 30
        // certifies an adult.
        mGPApi.enterIdentity(30);
        mActivity = Robolectric.setupActivity(MainActivity.class);
        mWebView = (WebView) mActivity.findViewById(R.id.webView);
        // Login answers arrive on another thread, so this polls via GameApiTest.await until
        // loadUrl has run.
        await(() -> mWebView.getUrl() != null);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private String gameAddress() {
        String uin = mGPApi.getLoginUin();
        // Replaces c/login/ in the server URL with game/index.html?uid= and appends gameid,
        // channel and access token; uid and token depend on the current uin, so the address is
        // rebuilt after every login.
        return mServer.loginUrl().replace("c/login/", "game/index.html?uid=") + LoginServer.uid(uin, "100001")
                + "&gameid=1001&channel=guopan&accesstoken=" + LoginServer.accessToken(uin, mGPApi.getLoginToken(), "100001");
    }

    @Test
    public void startLogsInAndLoadsGame() {
        System.out.println("WebView loaded: " + mWebView.getUrl());
        assertEquals(gameAddress(), mWebView.getUrl());
        assertEquals(X5CorePreLoadService.class.getName(), shadowOf(mActivity).getNextStartedService().getComponent().getClassName());
        assertTrue(GameConfig.isCertifi);
    }

    @Test
    public void logoutFromSdkLogsInAgain() throws Exception {
        String first = mWebView.getUrl();
        // Logout clears the uin and fires the SDK observer; MainActivity's onLoginBack then logs
        // in again with a new random uin, so the URL changes.
        mGPApi.logout();
        await(() -> !first.equals(mWebView.getUrl()));
        assertEquals(gameAddress(), mWebView.getUrl());
    }

    @Test
    public void keyboardWorkaroundSetsContentHeight() {
        View root = mWebView.getRootView();
        mWebView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root.getHeight(), mWebView.getLayoutParams().height);
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // The negative button gives exit result 6 in GPApiStandIn and must leave the activity
        // open; the positive one, result 1, must finish it.
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button listeners run through main-looper messages, so the looper is idled before
        // isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(mActivity.isFinishing());
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mActivity.isFinishing());
    }
}
