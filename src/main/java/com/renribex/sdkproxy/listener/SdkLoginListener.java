/*
 * Login outcomes, plus SDK logout and account-switch events that arrive later through the same
 * listener.
 */
package com.renribex.sdkproxy.listener;

import com.renribex.sdkproxy.entity.AuthEntity;

public interface SdkLoginListener {
    void onLoginSuccess(AuthEntity authEntity, String body);

    void onError(int code, String msg);

    //登录服务器请求失败
    void onError(int code);

    //SDK登出
    void onLoginBack();

    //SDK切换账号
    void accoutSwitch();
}
