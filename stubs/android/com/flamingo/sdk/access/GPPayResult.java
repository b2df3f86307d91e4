/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: payment result.
 */
package com.flamingo.sdk.access;

public class GPPayResult {
    //0 成功, 1 失败, 4 取消
    public int mErrCode;
}
