/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: real-name registration window result.
 */
package com.flamingo.sdk.access;

public class GPOpenCertWindowResult {
    //0 登记成功, 1 登记失败, 2 需重新查询
    public int mErrCode;
}
