/*
 * Hosts the game page in an X5 WebView behind a channel SDK. onCreate reads the channel settings
 * from assets/chanel_config.json and hands them to GameApi.sdkInit, whose success starts a login.
 * A successful login yields the game address, which is loaded into the WebView and followed by a
 * real-name query that sets the app-wide certification flag on success. SDK logout and
 * account-switch events start a new login through the same listener, and the back key leaves the
 * exit decision to the SDK.
 */
package com.renribex.dhz.bt.guopan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renribex.dhz.bt.guopan.service.X5CorePreLoadService;
import com.renribex.dhz.bt.guopan.util.AndroidBug5497Workaround;
import com.renribex.dhz.bt.guopan.util.GameConfig;
import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStreamReader;

public class MainActivity extends Activity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mWebView = findViewById(R.id.webView);
        AndroidBug5497Workaround.assistActivity(this);
        //预加载X5内核
        startService(new Intent(this, X5CorePreLoadService.class));

        ChanelConfig chanelConfig;
        // A missing or unreadable asset aborts start-up with IllegalStateException, so the SDK is
        // never initialised without settings; try-with-resources closes the reader either way.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("chanel_config.json"), "UTF-8")) {
            chanelConfig = new Gson().fromJson(reader, ChanelConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException("chanel_config.json", e);
        }
        GameApi.getInstance().sdkInit(this, chanelConfig, new SdkInitListener() {
            @Override
            public void onSucceed(Context context) {
                // Login waits for init success; false asks for an ordinary login, not an account
                // switch.
                login(false);
            }
        });
    }

    private void login(boolean isSwitchUser) {
        GameApi.getInstance().sdkLogin(this, mLoginListener, isSwitchUser);
    }

    /**
     * One listener shared by every login call, so the first login and each re-login after logout
     * or switch report to the same handlers.
     */
    private final SdkLoginListener mLoginListener = new SdkLoginListener() {
        @Override
        public void onLoginSuccess(AuthEntity authEntity, String body) {
            //游戏地址
            final String url = body.replace("\\/", "/").replace("\"", "");
            // Login results can arrive off the main thread (GameApiTest waits on OkHttp's thread
            // for them), so WebView work is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                    // The real-name query runs once per successful login, after the page starts
                    // loading.
                    GameApi.getInstance().sdkRealName(mRealNameListener);
                }
            });
        }

        @Override
        public void onError(int code, String msg) {
            showToast(msg);
        }

        @Override
        public void onError(int code) {
            showToast("登录服务器连接失败");
        }

        @Override
        public void onLoginBack() {
            login(false);
        }

        @Override
        public void accoutSwitch() {
            login(true);
        }
    };

    private final SdkRealNameListener mRealNameListener = new SdkRealNameListener() {
        @Override
        public void realNameSucess(int type) {
            // The age type is ignored, and nothing in this class resets the flag, so it stays true
            // across later logins.
            GameConfig.isCertifi = true;
        }

        @Override
        public void realNameError() {
        }
    };

    /**
     * Error callbacks can come from any thread, so the toast is posted to the UI thread.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here; the activity finishes only when the SDK calls onExit,
            // and cancelling leaves it open.
            GameApi.getInstance().sdkExit(new SdkExitListener() {
                @Override
                public void onExit(Activity activity) {
                    activity.finish();
                }

                @Override
                public void cancelExit() {
                }
            }, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
