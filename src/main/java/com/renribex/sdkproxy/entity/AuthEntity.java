/*
 * Holder of the game uid, game id and channel; it has setters only, no getters.
 */
package com.renribex.sdkproxy.entity;

/**
 * 登录成功后的游戏授权信息
 */
public class AuthEntity {
    private String gameUid;
    private String gameid;
    private String channel;

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
