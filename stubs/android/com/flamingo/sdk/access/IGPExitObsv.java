/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: exit observer.
 */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}
