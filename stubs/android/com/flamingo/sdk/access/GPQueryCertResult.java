/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: real-name query result.
 */
package com.flamingo.sdk.access;

public class GPQueryCertResult {
    //0 成功
    public int mErrCode;
}
