/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: logout and account switch events raised by the SDK.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
