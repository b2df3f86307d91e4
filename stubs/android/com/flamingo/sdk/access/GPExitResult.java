/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: exit result.
 */
package com.flamingo.sdk.access;

public class GPExitResult {
    //1 退出, 6 取消
    public int mResultCode;
}
