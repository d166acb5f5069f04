package com.tencent.news.minsheng.affair;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;

/**
 * 缓存路径与缓存时长设置
 */
public class CacheConfig {
    // 缓存路径
    public final static String affairCachePath = ConstantsCopy.CACHE_PATH + "affair/";// 城市服务

    /**
     * 6 小时
     */
    public static long expireMillis = 6 * 60 * 60 * 1000;

    /**
     * 1 小时
     */
    public static long shortExpireMillis = 1 * 60 * 60 * 1000;
}
