/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: real-name registration window result.
 */
package com.flamingo.sdk.access;

public class GPOpenCertWindowResult {
    //1 登记失败, 2 已登记, 需重新查询
    public int mErrCode;
}
