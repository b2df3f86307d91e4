/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: real-name query observer.
 */
package com.flamingo.sdk.access;

public interface IGPQueryCertInfoObsv {
    void onQueryCertInfoFinish(GPQueryCertResult mGPQueryCertResult, GPQueryCertInfo mGPQueryCertInfo);
}
