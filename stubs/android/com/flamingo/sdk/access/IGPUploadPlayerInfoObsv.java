/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: role report observer.
 */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
