/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: init result.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    //0 成功, 1 网络错误, 2 配置错误, 3 需要更新
    public int mInitErrCode;
}
