/*
 * Stand-in for the Guopan (flamingo) SDK, which cannot be had here: role report.
 */
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    //100 创建角色, 101 升级, 102 进入游戏
    public int mType;
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
}
