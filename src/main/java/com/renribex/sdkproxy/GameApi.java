/*
 * Singleton bridge between the game and the IGPApi channel SDK, turning its callbacks into this
 * project's Sdk*Listener calls. The call order matters. sdkInit stores the context and copies the
 * channel config into static GameConfig. sdkLogin obtains the SDK object, which triggers init,
 * then login, then an OkHttp request to the login server whose reply is parsed into an AuthEntity.
 * sdkReport, sdkPayPrice and sdkExit use the SDK object and activity saved during login, and
 * sdkPayPrice also reads the role stored by sdkReport. Listener fields are overwritten on each
 * call, so only the latest listener of each kind gets results.
 */
package com.renribex.sdkproxy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPOpenCertWindowResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPOpenCertWindowObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkControllorListener;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GameApi implements SdkControllorListener {
    /**
     * volatile lets getInstance's unsynchronised first null check see a fully constructed object
     * published by another thread.
     */
    private static volatile GameApi mInstance;
    private Gson gson;
    //请求码
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int REQUEST_CODE = 1;
    /**
     * Saved by sdkReport and read by sdkPayPrice for role and server fields, so a role must be
     * reported before any purchase.
     */
    private RoleEntity mRoleEntity;
    /**
     * Taken from the accesstoken pair in the login server reply; it is overwritten on every
     * successful login.
     */
    private String accessToken;
    private String costPoint;
    private Context mContext;
    /**
     * Saved by sdkLogin and reused for the SDK login dialog, the post-login side call and the exit
     * callback.
     */
    private Activity mActivity;
    String sign;
    private int currentType;
    private static final int RNA_REQUEST = 2;
    //冠盘SDK接口对象
    private IGPApi mIGPApi;
    //初始化回调
    private SdkInitListener mSdkInitListener;
    /**
     * Also receives init failures, because init is started from sdkLogin and reports through this
     * listener.
     */
    private SdkLoginListener mSdkLoginListener;
    private SdkPayListener mSdkPayListener;
    private SdkExitListener mSdkExitListener;

    private boolean screen_landscape;//横竖屏幕
    private boolean assist_show;//是否悬浮按钮 显示

    private AlertDialog.Builder builder;

    //冠盘初始化回调
    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult mGPSDKInitResult) {
            // Only code 0 continues to login. Codes 1 to 3 end the flow with an error, and any
            // other code gets no callback.
            switch (mGPSDKInitResult.mInitErrCode) {
                case 0:
                    // Init success goes straight into the login dialog, so a single sdkLogin call
                    // covers both init and login.
                    isFirstActInit = true;
                    loginReal();
                    break;
                case 1:
                    //初始化失败
                    mSdkLoginListener.onError(-1, "初始化网络错误");
                    break;
                case 2:
                    //初始化失败
                    mSdkLoginListener.onError(-1, "初始化配置错误");
                    break;
                case 3:
                    //需要更新
                    mSdkLoginListener.onError(-1, "游戏需要更新");
                    break;
            }
        }
    };

    /**
     * 获取单例实例模式
     *
     * @return
     */
    public static GameApi getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (GameApi.class) {
                if (mInstance == null) {
                    mInstance = new GameApi();
                }
            }
        }
        return mInstance;
    }

    private GameApi() {
    }

    /**
     * sdk初始化
     *
     * @param context           上下文
     * @param chanelConfig      渠道配置对象
     * @param sdkInitListener sdkInit回调
     */
    public void sdkInit(Context context, ChanelConfig chanelConfig, SdkInitListener sdkInitListener) {
        // mContext must be set here before sdkLogin, which hands it to GPApiFactory.
        mSdkInitListener = sdkInitListener;
        mContext = context;
        gson = new Gson();
        //加载渠道配置类
        loadChanelConfig(chanelConfig);
        // Success is reported synchronously right after the config is copied; nothing in this
        // method waits on the channel SDK.
        mSdkInitListener.onSucceed(context);

    }

    /**
     * 加载渠道配置信息
     *
     * @param chanelConfig
     */
    private void loadChanelConfig(ChanelConfig chanelConfig) {
        //APPID
        GameConfig.APPID = chanelConfig.getAppid();
        //APPKEY
        GameConfig.APPKEY = chanelConfig.getAppkey();
        //GAMEID
        GameConfig.GAMEID = chanelConfig.getGameid();
        //CPID
        GameConfig.CPID = chanelConfig.getCpid();
        //CHANNEL_ID
        GameConfig.CHANNEL_ID = chanelConfig.getChannelid();
        //CHANNEL_GAMEID
        GameConfig.CHANNEL_GAMEID = chanelConfig.getChannelgameid();
        // An orientation value of 0 means landscape; every other value is treated as portrait.
        if (chanelConfig.getSdkConfig().getScrren_oritentation() == 0) {
            screen_landscape = true;
        } else {
            screen_landscape = false;
        }

        // Only the value 2 turns the floating assist button on; every other value leaves it off.
        if (chanelConfig.getSdkConfig().getAssit_showing() == 2) {
            assist_show = true;
        } else {
            assist_show = false;
        }

    }

    /**
     * 账号登录
     *
     * @param context
     * @param sdkLoginListener sdk登录回调
     * @param isSwitchUser     是否切换用户
     */
    public void sdkLogin(Activity context, final SdkLoginListener sdkLoginListener, boolean isSwitchUser) {
        // isSwitchUser is not read. A switch-account call repeats the full factory, init and login
        // sequence.
        mActivity = context;
        mSdkLoginListener = sdkLoginListener;
        //获取冠盘api实现类
        GPApiFactory.getGPApiForMarshmellow(mContext, new Callback() {
            @Override
            public void onCallBack(IGPApi iGPApi) {
                // The order inside this callback matters: the SDK object is stored first because
                // mInitObsv and loginListener read it. The lifecycle onCreate and the event
                // observer are set up before initSdk, whose result then starts login.
                mIGPApi = iGPApi;
                //关闭log开关
                mIGPApi.setLogOpen(false);
                //调用SDK生命周期函数
                mIGPApi.onCreate(context);
                //向SDK注册用户收到登出消息观察者
                mIGPApi.setSDKInnerEventObserver(mInnerEventObsv);
                //初始化SDK
                mIGPApi.initSdk(context, GameConfig.APPID, GameConfig.APPKEY, mInitObsv);
            }
        });

    }

    /**
     * Set to true again on every successful init; nothing in this class reads it.
     */
    private boolean isFirstActInit = true;
    /**
     * SDK注册用户收到登出消息观察者对象,某些情况会回调用户onSdkLogout方法通知渠道登出
     */
    private IGPSDKInnerEventObserver mInnerEventObsv = new IGPSDKInnerEventObserver() {
        @Override
        public void onSdkLogout() {
            // SDK-side logout and account-switch events go to whichever login listener the most
            // recent sdkLogin registered.
            mSdkLoginListener.onLoginBack();
        }

        @Override
        public void onSdkSwitchAccount() {
            //触发切换账号
            mSdkLoginListener.accoutSwitch();

        }
    };

    /**
     * 初始化之后，调用登录接口
     */
    private void loginReal() {
        //弹出登录
        mIGPApi.login(mActivity, loginListener);
    }

    /**
     * 登录回调
     */
    private IGPUserObsv loginListener = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult mGPUserResult) {
            // Error code 0 continues to the server login. Code 1 reports failure, and any other
            // code gets no callback.
            switch (mGPUserResult.mErrCode) {
                case 0:
                    // The SDK's uin and token are valid only after a successful login, which is
                    // why they are read inside this branch.
                    String uin = mIGPApi.getLoginUin();
                    String token = mIGPApi.getLoginToken();
                    //登录成功需要通知cp服务器
                    loadGame(uin, token, mSdkLoginListener);

                    break;
                case 1:
                    mSdkLoginListener.onError(-1, "登录失败");
                    break;
            }

        }
    };


    /**
     * sdk请求实名认证
     *
     * @param sdkRealNameListener
     */
    public void sdkRealName(SdkRealNameListener sdkRealNameListener) {
        // The result always comes back through the listener asynchronously, through one of
        // realNameSucess(0), realNameSucess(1) or realNameError.
        cpInvokeCert(sdkRealNameListener);
    }

    /**
     * cp发起实名认证
     */
    private void cpInvokeCert(final SdkRealNameListener sdkRealNameListener) {
        // The SDK object is taken from GPApiFactory.getGPApi() here, not from mIGPApi, so this
        // path reads whatever instance the factory holds.
        GPApiFactory.getGPApi().queryCertInfo(new IGPQueryCertInfoObsv() {
            @Override
            public void onQueryCertInfoFinish(GPQueryCertResult mGPQueryCertResult, GPQueryCertInfo mGPQueryCertInfo) {
                if (mGPQueryCertResult.mErrCode == 0) {
                    // CP需要根据当前用户实名认证情况判断用户的行为
                    if (mGPQueryCertInfo.mHasCertified) {
                        // Age 18 or over maps to result 0 (adult), anything lower to 1 (minor);
                        // both count as certified.
                        if (mGPQueryCertInfo.mAge >= 18) {
                            //回调认证通过
                            sdkRealNameListener.realNameSucess(0);
                        } else {
                            //回调认证通过,未成年
                            sdkRealNameListener.realNameSucess(1);
                        }
                    } else { // 需要调用openCertWindow() 启动认证流程
                        //调用实名认证
                        GPApiFactory.getGPApi().openCertWindow(new IGPOpenCertWindowObsv() {
                            @Override
                            public void onOpenCertWindowFinish(GPOpenCertWindowResult mGPOpenCertWindowResult) {
                                // Code 1 fails. Codes 0 and 2 query the status again, and any
                                // other code produces no listener call.
                                switch (mGPOpenCertWindowResult.mErrCode) {
                                    case 1: //实名登记失败
                                        sdkRealNameListener.realNameError();
                                        break;
                                    case 0: //实名登记成功
                                    // The second query uses the same age mapping, but an
                                    // uncertified user now gets realNameError instead of another
                                    // certification window, so the flow cannot loop.
                                    case 2://重新查询认证信息
                                        GPApiFactory.getGPApi().queryCertInfo(new IGPQueryCertInfoObsv() {
                                            @Override
                                            public void onQueryCertInfoFinish(GPQueryCertResult mGPQueryCertResult, GPQueryCertInfo mGPQueryCertInfo) {
                                                if (mGPQueryCertResult.mErrCode == 0) {
                                                    // CP需要根据当前用户实名认证情况判断用户的行为
                                                    if (mGPQueryCertInfo.mHasCertified) {
                                                        if (mGPQueryCertInfo.mAge >= 18) {
                                                            //回调认证通过
                                                            sdkRealNameListener.realNameSucess(0);
                                                        } else {
                                                            //回调认证通过,未成年
                                                            sdkRealNameListener.realNameSucess(1);
                                                        }
                                                    } else {
                                                        sdkRealNameListener.realNameError();
                                                    }
                                                } else { // SDK异常/报错
                                                    sdkRealNameListener.realNameError();
                                                }
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                    }
                } else { // SDK异常/报错
                    // A failed first query reports an error without opening the certification
                    // window.
                    sdkRealNameListener.realNameError();
                }
            }
        });


    }

    /**
     * 向SDK服务器游戏登录
     *
     * @param game_uin 用户唯一标识
     * @param token    用户token
     */
    private void loadGame(final String game_uin, String token, final SdkLoginListener sdkLoginListener) {
        // Every dynamic value is passed through Uri.encode, so reserved characters in tokens or
        // ids cannot split the query string. The endpoint is LOGIN_URL followed by CHANNEL_ID and
        // ".php".
        String loginUrl = GameConfig.LOGIN_URL + GameConfig.CHANNEL_ID + ".php?gameid=" + Uri.encode(GameConfig.GAMEID) + "&game_uin=" + Uri.encode(game_uin) + "&token=" + Uri.encode(token) + "&appid=" + Uri.encode(GameConfig.APPID) + "&source_type=andriod";
        Request request = new Request.Builder()
                .url(loginUrl)
                .get()
                .build();
        // enqueue runs the request asynchronously, and OkHttp calls back on a background thread,
        // so both login listener calls below happen off the main thread.
        new OkHttpClient().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        sdkLoginListener.onError(-1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in a variable and reused
                        // for parsing and for onLoginSuccess.
                        String body = response.body().string();
                        // A reply without "?" has no query part to parse and is treated as a
                        // failed login, as are non-2xx responses.
                        if (!response.isSuccessful() || !body.contains("?")) {
                            sdkLoginListener.onError(-1);
                            return;
                        }
                        // Turns JSON-escaped slashes back into "/" and drops quotes, so a reply
                        // such as "a\/b?uid=7&gameid=3" becomes a/b?uid=7&gameid=3.
                        String obj = body.replace("\\/", "/");
                        obj = obj.replace("\"", "");
                        // Keeps the text after the first "?", i.e. uid=7&gameid=3 in the example,
                        // which is then split into key=value pairs on "&".
                        obj = obj.split("\\?", -1)[1];
                        String[] s = obj.split("&");
                        String channel = "";
                        String gameid = "";
                        String gameUid = "";
                        // Keys other than uid, gameid, channel and accesstoken are ignored; a
                        // repeated key keeps its last value. uid is also written to the static
                        // GameConfig.UID.
                        for (String s1 : s) {

                            if (s1.split("=")[0].equals("uid")) {
                                gameUid = s1.split("=", -1)[1];
                                GameConfig.UID = gameUid;
                            } else if (s1.split("=")[0].equals("gameid")) {
                                gameid = s1.split("=", -1)[1];
                            } else if (s1.split("=")[0].equals("channel")) {
                                channel = s1.split("=", -1)[1];
                            }
                            if (s1.split("=")[0].equals("accesstoken")) {
                                accessToken = s1.split("=", -1)[1];
                            }
                        }

                        // Missing keys leave the matching field as an empty string; the raw body
                        // goes to the listener alongside the parsed entity.
                        AuthEntity authEntity = new AuthEntity();
                        authEntity.setGameUid(gameUid);
                        authEntity.setGameid(gameid);
                        authEntity.setChannel(channel);
                        sdkSideShow(mActivity);
                        //返回
                        sdkLoginListener.onLoginSuccess(authEntity, body);
                    }
                });

    }

    /**
     * 账号退出回调
     *
     * @param exitListener
     */
    public void sdkExit(SdkExitListener exitListener, Activity activity) {
        // Requires a completed sdkLogin, since mIGPApi is only assigned there; the activity
        // parameter is not read, and the exit callback uses mActivity.
        mSdkExitListener = exitListener;
        mIGPApi.exit(mExitObsv);
    }


    /**
     * 上报角色信息
     *
     * @param context
     * @param mRoleEntity role对象entity
     * @param actionType
     * @param action      0：创建角色， 1 升级， 2 进入游戏
     */
    public void sdkReport(Context context, RoleEntity mRoleEntity, int actionType, int action) {
        // Only actions 0, 1 and 2 set mType, mapping to SDK types 100, 101 and 102. Any other
        // value leaves mType unset by this method.
        this.mRoleEntity = mRoleEntity;
        GPSDKPlayerInfo mDataObj = new GPSDKPlayerInfo();
        //-------------通用信息上报方式----------
        //设置类型,这里转换为冠盘的3个类型
        if (action == 0) {
            //创建角色
            currentType = 1;
            // currentType numbers the actions 1 (create), 2 (enter) and 3 (level up), which is a
            // separate scale from the SDK's mType codes.
            mDataObj.mType = 100;
        } else if (action == 2) {
            //进入游戏
            currentType = 2;
            mDataObj.mType = 102;
        } else if (action == 1) {
            //升级
            currentType = 3;
            mDataObj.mType = 101;
        }
        //----------必须参数---------
        //设置角色等级
        mDataObj.mGameLevel = mRoleEntity.getLevel();
        //设置角色ID
        mDataObj.mPlayerId = mRoleEntity.getRoleid();
        //设置角色名
        mDataObj.mPlayerNickName = mRoleEntity.getRolename();
        //设置服务器ID
        mDataObj.mServerId = mRoleEntity.getServerid();
        //设置服务器名
        mDataObj.mServerName = mRoleEntity.getServername();
        //-----------建议上报------------
        //设置余额
        mDataObj.mBalance = 0;
        //设置VIP等级
        mDataObj.mGameVipLevel = "0";
        //设置公会名
        mDataObj.mPartyName = "";
        // Requires mIGPApi from a completed sdkLogin. The upload result goes to
        // mGPUploadPlayerInfoObsv, which ignores it.
        mIGPApi.uploadPlayerInfo(mDataObj, mGPUploadPlayerInfoObsv);
    }

    /**
     * 发起支付请求
     *
     * @param mCommonPay             CommonPay支付对象
     * @param mSdkPayListener        支付回调
     * @param currentActivity        当前游戏Activity
     */
    public void sdkPayPrice(CommonPay mCommonPay, SdkPayListener mSdkPayListener,Activity currentActivity) {
        // The pay listener is replaced on each call, so if purchases overlap only the newest
        // listener receives results.
        this.mSdkPayListener = mSdkPayListener;
        GPSDKGamePayment mGPSDKGamePayment = new GPSDKGamePayment();
        mGPSDKGamePayment.mItemName = mCommonPay.getSubject();
        mGPSDKGamePayment.mPaymentDes = mCommonPay.getDesc();
        //设置商品价格, 单位元
        mGPSDKGamePayment.mItemPrice = Float.valueOf(mCommonPay.getPrice());
        //设置商品个数
        mGPSDKGamePayment.mItemCount = 1;
        //设置当前游戏Activity
        mGPSDKGamePayment.mCurrentActivity = currentActivity;
        //----------可选参数---------
        //设置订单号
        mGPSDKGamePayment.mSerialNumber = mCommonPay.getTxid();
        //设置商品id
        mGPSDKGamePayment.mItemId = mCommonPay.getWid();
        //设置cp自定义数据
        mGPSDKGamePayment.mReserved = mCommonPay.getUserdata();
        // Role and server fields come from the last sdkReport call, so sdkReport must have run
        // before any payment.
        mGPSDKGamePayment.mPlayerId = mRoleEntity.getRoleid();
        mGPSDKGamePayment.mPlayerNickName = mRoleEntity.getRolename();
        mGPSDKGamePayment.mServerId = mRoleEntity.getServerid();
        mGPSDKGamePayment.mServerName = mRoleEntity.getServername();
        //设置外网钱币兑换内网钱币比率(1元外网钱币等于多少内网钱币)
        mGPSDKGamePayment.mRate = 10;
        // With the fixed rate of 10, a 6-yuan item corresponds to 60 units of in-game currency on
        // the SDK side.
        mIGPApi.buy(mGPSDKGamePayment, mPayObsv);
    }

    //-----------冠盘回调------------
    /**
     * 冠盘退出回调observer
     */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult exitResult) {
            // Result 1 means exit; 6 and 7 both count as cancelled; any other code produces no
            // listener call.
            switch (exitResult.mResultCode) {
                case 1:
                    //退出游戏
                    mSdkExitListener.onExit(mActivity);
                    break;
                case 6:
                    mSdkExitListener.cancelExit();
                    break;
                case 7:
                    mSdkExitListener.cancelExit();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * 冠盘用户上报回调
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult result) {
        }
    };

    /**
     * 冠盘支付回调
     */
    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult result) {
            // A null result is dropped without calling the listener, so the caller never hears
            // about that payment.
            if (result == null) {
                return;
            }
            // Only 0 counts as success and 4 as a user cancel; every other code is reported as a
            // failure with a fixed message.
            if (result.mErrCode == 0) {
                //只有0就是支付成功
                mSdkPayListener.paySucess();
            } else {
                //支付失败的回调
                if (result.mErrCode == 4) {
                    mSdkPayListener.payCancel();

                } else {
                    mSdkPayListener.payError("支付失败");

                }
            }
        }
    };

    /**
     * These lifecycle hooks have empty bodies, so activity events forwarded through
     * SdkControllorListener do not reach the channel SDK.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onNewItent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    private void sdkSideShow(final Activity activity) {
    }

    private long mExitTime = 0;


}
