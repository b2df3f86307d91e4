/*
 * Read-only payment order from the game, filled from JSON by Gson as in GameApiTest; price is text
 * in yuan, e.g. '6.5' reaches the SDK order as 6.5f.
 */
package com.renribex.sdkproxy;

/**
 * 游戏发起的支付订单
 */
public class CommonPay {
    //商品名
    private String subject;
    //商品描述
    private String desc;
    //价格, 单位元
    private String price;
    //订单号
    private String txid;
    //商品id
    private String wid;
    //cp自定义数据
    private String userdata;

    public String getSubject() {
        return subject;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getTxid() {
        return txid;
    }

    public String getWid() {
        return wid;
    }

    public String getUserdata() {
        return userdata;
    }
}
