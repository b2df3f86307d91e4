/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: the player's certification.
 */
package com.flamingo.sdk.access;

public class GPQueryCertInfo {
    public boolean mHasCertified;
    public int mAge;
}
