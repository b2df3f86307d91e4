/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: login observer.
 */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult mGPUserResult);
}
