package com.telvolio.webapp.e;

/** 等待授权期间暂存的请求数据 */
public class PendingState {
    public static String cutImagePath;//待分享的拼图路径
    public static Object pendingData;//待处理的数据
    public static String callbackName;//页面的回调方法
}
