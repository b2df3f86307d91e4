/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: login result.
 */
package com.flamingo.sdk.access;

public class GPUserResult {
    //0 成功, 1 失败
    public int mErrCode;
}
