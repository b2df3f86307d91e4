/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: real-name registration window observer.
 */
package com.flamingo.sdk.access;

public interface IGPOpenCertWindowObsv {
    void onOpenCertWindowFinish(GPOpenCertWindowResult mGPOpenCertWindowResult);
}
