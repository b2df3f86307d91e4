/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: payment observer.
 */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
