package com.telvolio.webapp.modes;

/** 分享内容 */
public class ShareItem {
    public final String title;
    public final String desc;
    public final String imgUrl;
    public final String targetUrl;
    public final String extra;

    public ShareItem(String title, String desc, String imgUrl, String targetUrl, String extra) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.targetUrl = targetUrl;
        this.extra = extra;
    }
}
