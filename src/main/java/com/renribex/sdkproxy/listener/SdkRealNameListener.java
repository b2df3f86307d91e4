/*
 * Real-name outcome; GameApiTest gets realNameError for uncertified or logged-out players.
 */
package com.renribex.sdkproxy.listener;

public interface SdkRealNameListener {
    //0: 成年, 1: 未成年
    void realNameSucess(int type);

    void realNameError();
}
