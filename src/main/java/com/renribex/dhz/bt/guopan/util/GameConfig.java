package com.renribex.dhz.bt.guopan.util;

/**
 * A static field, so the certification state lasts for the whole process.
 */
public class GameConfig {
    /**
     * 是否已经游戏认证,
     * false： 未认证
     * true： 已经认证
     */
    public static boolean isCertifi = false;
}
