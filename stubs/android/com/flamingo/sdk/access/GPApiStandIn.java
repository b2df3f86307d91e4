/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: sign-in, real-name, role report,
 * billing and exit, answered at once. Each login signs in a new, uncertified player. Its own calls
 * (enterIdentity, setNextPayResult, logout, switchAccount) take the place of the SDK's windows and menu.
 * Billing answers unpaid unless a test's own call set the next answer.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

public class GPApiStandIn implements IGPApi {
    private final Random mRandom = new Random();
    private IGPSDKInnerEventObserver mEventObserver;
    private Activity mActivity;
    private boolean mInited;
    private String mLoginUin;
    private String mLoginToken;
    private GPQueryCertInfo mCertInfo;
    private int mEnteredAge = -1;
    private int mNextPayResult = 1;
    public GPSDKPlayerInfo lastPlayerInfo;
    public GPSDKGamePayment lastPayment;

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        mEventObserver = observer;
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
        mInited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = mInited ? 0 : 2;
        obsv.onInitFinish(result);
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        result.mErrCode = 1;
        if (mInited) {
            mLoginUin = String.valueOf(10000000 + mRandom.nextInt(90000000));
            mLoginToken = UUID.randomUUID().toString();
            mCertInfo = new GPQueryCertInfo();
            result.mErrCode = 0;
        }
        obsv.onFinish(result);
    }

    @Override
    public String getLoginUin() {
        return mLoginUin;
    }

    @Override
    public String getLoginToken() {
        return mLoginToken;
    }

    @Override
    public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
        GPQueryCertResult result = new GPQueryCertResult();
        result.mErrCode = mLoginUin == null ? 1 : 0;
        obsv.onQueryCertInfoFinish(result, mCertInfo);
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        GPOpenCertWindowResult result = new GPOpenCertWindowResult();
        result.mErrCode = 1;
        if (mLoginUin != null && mEnteredAge >= 0) {
            mCertInfo.mHasCertified = true;
            mCertInfo.mAge = mEnteredAge;
            mEnteredAge = -1;
            result.mErrCode = 0;
        }
        obsv.onOpenCertWindowFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        lastPlayerInfo = playerInfo;
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = mNextPayResult;
        mNextPayResult = 1;
        obsv.onPayFinish(result);
    }

    @Override
    public void exit(final IGPExitObsv obsv) {
        new AlertDialog.Builder(mActivity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> exitFinish(obsv, 1))
                .setNegativeButton("取消", (dialog, which) -> exitFinish(obsv, 6))
                .show();
    }

    /** The identity (an age) that the player types into the registration window. */
    public void enterIdentity(int age) {
        mEnteredAge = age;
    }

    /** The next payment's answer: 0 paid, 4 cancelled. */
    public void setNextPayResult(int errCode) {
        mNextPayResult = errCode;
    }

    /** Logout from the SDK's menu. */
    public void logout() {
        mLoginUin = null;
        mEventObserver.onSdkLogout();
    }

    /** Account switch from the SDK's menu. */
    public void switchAccount() {
        mEventObserver.onSdkSwitchAccount();
    }

    private static void exitFinish(IGPExitObsv obsv, int resultCode) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = resultCode;
        obsv.onExitFinish(result);
    }
}
