/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: hands the SDK object to the caller.
 */
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi iGPApi);
}
