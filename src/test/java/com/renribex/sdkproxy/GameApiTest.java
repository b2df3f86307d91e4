/*
 * Exercises GameApi against GPApiStandIn and one LoginServer shared by every test in the class.
 * Each login() rebuilds a ChanelConfig from inline JSON, runs sdkInit then sdkLogin with one
 * Recorder as every listener, and waits for the login result. The Recorder appends each callback
 * as text to mCalls, so tests compare exact call sequences. Real-name, role-report and payment
 * tests log in first, then read back what GameApi handed the SDK through GPApiStandIn's public
 * fields.
 */
package com.renribex.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.google.gson.Gson;
import com.renribex.loginserver.LoginServer;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
    private static LoginServer sServer;
    /**
     * Copy-on-write because callbacks may be added from OkHttp's thread while the test thread
     * reads the list in await.
     */
    private final List<String> mCalls = new CopyOnWriteArrayList<>();
    private final Recorder mRecorder = new Recorder();
    private final GameApi mGameApi = GameApi.getInstance();
    private final GPApiStandIn mGPApi = (GPApiStandIn) GPApiFactory.getGPApi();
    private Activity mActivity;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new LoginServer(0);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void setUp() {
        // Reset for each test, since the error test points the static LOGIN_URL at bad addresses.
        GameConfig.LOGIN_URL = sServer.loginUrl();
        mActivity = Robolectric.setupActivity(Activity.class);
    }

    /** Waits for what the login server's answer sets off on OkHttp's thread and the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; each round idles the main looper so callbacks
        // posted there run before the next check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Rechecked once more so a loop that ran out fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    private void login(String appkey) throws InterruptedException {
        login(appkey, "1001");
    }

    private void login(String appkey, String gameid) throws InterruptedException {
        // Cleared first so each login sees only its own sequence.
        mCalls.clear();
        // Single quotes and bare keys parse because Gson reads leniently here.
        ChanelConfig config = new Gson().fromJson("{appid:'100001',appkey:'" + appkey + "',gameid:'" + gameid + "',cpid:'7',"
                + "channelid:'guopan',channelgameid:'2002',sdkConfig:{scrren_oritentation:0,assit_showing:2}}", ChanelConfig.class);
        mGameApi.sdkInit(mActivity, config, mRecorder);
        mGameApi.sdkLogin(mActivity, mRecorder, false);
        // sdkInit answers at once with onSucceed, so the wait ends when a different callback is
        // last, namely the login result.
        await(() -> !mCalls.isEmpty() && !mCalls.get(mCalls.size() - 1).equals("onSucceed"));
    }

    private void report(int action) {
        RoleEntity role = new Gson().fromJson("{level:'12',roleid:'r9',rolename:'名',serverid:'s3',servername:'三服'}", RoleEntity.class);
        // Actions 0, 1 and 2 become SDK player-info types 100, 101 and 102, as the role test
        // checks.
        mGameApi.sdkReport(mActivity, role, 0, action);
    }

    @Test
    public void sdkInitLoadsChanelConfigAndSucceeds() {
        ChanelConfig config = new Gson().fromJson("{appid:'a',appkey:'k',gameid:'g',cpid:'c',channelid:'ch',channelgameid:'cg',sdkConfig:{}}", ChanelConfig.class);
        mGameApi.sdkInit(mActivity, config, mRecorder);
        assertEquals(Arrays.asList("a", "k", "g", "c", "ch", "cg"), Arrays.asList(GameConfig.APPID, GameConfig.APPKEY,
                GameConfig.GAMEID, GameConfig.CPID, GameConfig.CHANNEL_ID, GameConfig.CHANNEL_GAMEID));
        // Init success arrives synchronously, before sdkInit returns.
        assertEquals(Arrays.asList("onSucceed"), mCalls);
    }

    @Test
    public void loginSucceedsOrReportsItsErrors() throws Exception {
        login("key");
        String uid = LoginServer.uid(mGPApi.getLoginUin(), "100001");
        // Index 1 because index 0 is init's onSucceed.
        assertEquals("onLoginSuccess", mCalls.get(1));
        // The stored UID is the value LoginServer derives from the uin and app id 100001.
        assertEquals(uid, GameConfig.UID);

        // An empty gameid still logs in successfully.
        login("key", "");
        assertEquals(Arrays.asList("onSucceed", "onLoginSuccess"), mCalls);

        // An empty appkey makes GPApiStandIn report init error 2, yet onSucceed is still recorded;
        // the failure surfaces only at login as onError(-1,初始化配置错误).
        login("");
        assertEquals(Arrays.asList("onSucceed", "onError(-1,初始化配置错误)"), mCalls);

        // A rewritten login path gives the one-argument onError(-1), as does the unreachable port
        // below.
        GameConfig.LOGIN_URL = sServer.loginUrl().replace("login", "nologin");
        login("key");
        assertEquals(Arrays.asList("onSucceed", "onError(-1)"), mCalls);

        GameConfig.LOGIN_URL = "http://127.0.0.1:1/c/login/";
        login("key");
        assertEquals(Arrays.asList("onSucceed", "onError(-1)"), mCalls);
    }

    @Test
    public void realNameAnswersByCertificationAndAge() throws Exception {
        login("key");
        mCalls.clear();
        // No age entered yet, so registration fails with realNameError.
        mGameApi.sdkRealName(mRecorder);
        mGPApi.enterIdentity(20);
        // Age 20 certifies an adult (0); the next query keeps 0 because certification lasts until
        // the next login.
        mGameApi.sdkRealName(mRecorder);
        mGameApi.sdkRealName(mRecorder);
        assertEquals(Arrays.asList("realNameError", "realNameSucess(0)", "realNameSucess(0)"), mCalls);

        login("key");
        mCalls.clear();
        // A fresh login gives an uncertified player; age 15 yields 1, a minor.
        mGPApi.enterIdentity(15);
        mGameApi.sdkRealName(mRecorder);
        mGameApi.sdkRealName(mRecorder);
        // Logout clears the uin and triggers onLoginBack, after which the query fails with
        // realNameError.
        mGPApi.logout();
        mGameApi.sdkRealName(mRecorder);
        assertEquals(Arrays.asList("realNameSucess(1)", "realNameSucess(1)", "onLoginBack", "realNameError"), mCalls);
    }

    @Test
    public void roleReportUploadsTypeAndRole() throws Exception {
        login("key");
        int[] types = {100, 101, 102};
        for (int action = 0; action < 3; action++) {
            report(action);
            GPSDKPlayerInfo info = mGPApi.lastPlayerInfo;
            assertEquals(types[action], info.mType);
            assertEquals(Arrays.asList("12", "r9", "名", "s3", "三服"),
                    Arrays.asList(info.mGameLevel, info.mPlayerId, info.mPlayerNickName, info.mServerId, info.mServerName));
        }
    }

    @Test
    public void paymentCarriesOrderAndAnswersUnpaidUnlessSet() throws Exception {
        login("key");
        // Reported first, since the payment's role and server fields match the last reported role.
        report(2);
        mCalls.clear();
        CommonPay pay = new Gson().fromJson("{subject:'元宝',desc:'60元宝',price:'6.5',txid:'t1',wid:'w2',userdata:'u3'}", CommonPay.class);
        // No answer set, so GPApiStandIn answers 1 and GameApi reports payError(支付失败).
        mGameApi.sdkPayPrice(pay, mRecorder, mActivity);
        // Each set answer is used once, then falls back to 1.
        mGPApi.setNextPayResult(0);
        mGameApi.sdkPayPrice(pay, mRecorder, mActivity);
        mGPApi.setNextPayResult(4);
        mGameApi.sdkPayPrice(pay, mRecorder, mActivity);
        assertEquals(Arrays.asList("payError(支付失败)", "paySucess", "payCancel"), mCalls);
        GPSDKGamePayment p = mGPApi.lastPayment;
        assertEquals(Arrays.asList("元宝", "60元宝", "t1", "w2", "u3", "r9", "名", "s3", "三服"), Arrays.asList(p.mItemName,
                p.mPaymentDes, p.mSerialNumber, p.mItemId, p.mReserved, p.mPlayerId, p.mPlayerNickName, p.mServerId, p.mServerName));
        // Count 1 and rate 10 do not come from CommonPay, which holds neither; the price text 6.5
        // becomes 6.5f.
        assertEquals(Arrays.asList(6.5f, 1f, 10f), Arrays.asList(p.mItemPrice, (float) p.mItemCount, p.mRate));
        assertEquals(mActivity, p.mCurrentActivity);
    }

    /**
     * One object for all four listener types; each callback records its name and arguments, e.g.
     * onError(-1,初始化配置错误).
     */
    private class Recorder implements SdkInitListener, SdkLoginListener, SdkRealNameListener, SdkPayListener {
        public void onSucceed(Context context) { mCalls.add("onSucceed"); }
        public void onLoginSuccess(AuthEntity authEntity, String body) { mCalls.add("onLoginSuccess"); }
        public void onError(int code, String msg) { mCalls.add("onError(" + code + "," + msg + ")"); }
        public void onError(int code) { mCalls.add("onError(" + code + ")"); }
        public void onLoginBack() { mCalls.add("onLoginBack"); }
        public void accoutSwitch() { mCalls.add("accoutSwitch"); }
        public void realNameSucess(int type) { mCalls.add("realNameSucess(" + type + ")"); }
        public void realNameError() { mCalls.add("realNameError"); }
        public void paySucess() { mCalls.add("paySucess"); }
        public void payCancel() { mCalls.add("payCancel"); }
        public void payError(String msg) { mCalls.add("payError(" + msg + ")"); }
    }
}
