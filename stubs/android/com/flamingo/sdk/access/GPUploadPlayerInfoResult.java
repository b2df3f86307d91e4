/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: role report result.
 */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
