/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: init observer.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult mGPSDKInitResult);
}
