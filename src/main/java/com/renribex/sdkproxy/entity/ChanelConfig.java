/*
 * Channel settings parsed by Gson from assets/chanel_config.json, so each field name is a JSON key
 * and renaming one stops it being filled. GameApiTest shows sdkInit copying the six string values
 * into the static GameConfig.
 */
package com.renribex.sdkproxy.entity;

/**
 * 渠道配置, 由 assets/chanel_config.json 解析而来
 */
public class ChanelConfig {
    private String appid;
    private String appkey;
    private String gameid;
    private String cpid;
    private String channelid;
    private String channelgameid;
    private SdkConfig sdkConfig;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGameid() {
        return gameid;
    }

    public String getCpid() {
        return cpid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getChannelgameid() {
        return channelgameid;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * Nested sdkConfig object; keys left out stay 0, as with sdkConfig:{} in GameApiTest.
     */
    public static class SdkConfig {
        //0: 横屏
        private int scrren_oritentation;
        //2: 显示悬浮按钮
        private int assit_showing;

        public int getScrren_oritentation() {
            return scrren_oritentation;
        }

        public int getAssit_showing() {
            return assit_showing;
        }
    }
}
