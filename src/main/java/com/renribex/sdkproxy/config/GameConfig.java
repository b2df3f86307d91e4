/*
 * Process-wide static settings: sdkInit copies the channel values in, login stores UID, and tests
 * reassign LOGIN_URL to reach a local server.
 */
package com.renribex.sdkproxy.config;

/**
 * 渠道配置, 由 GameApi.sdkInit 从 ChanelConfig 加载
 */
public class GameConfig {
    public static String APPID;
    public static String APPKEY;
    public static String GAMEID;
    public static String CPID;
    public static String CHANNEL_ID;
    public static String CHANNEL_GAMEID;
    //登录后游戏服务器返回的用户id
    public static String UID;
    //游戏登录服务器地址
    public static String LOGIN_URL = "https://sdk.h5game.example/c/login/";
}
