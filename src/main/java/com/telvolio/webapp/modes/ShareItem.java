package com.telvolio.webapp.modes;

/**
 * Immutable share content: ShareUtils sends its text fields and ShareHelper downloads imgUrl.
 */
public class ShareItem {
    public final String title;
    public final String desc;
    public final String imgUrl;
    public final String targetUrl;

    public ShareItem(String title, String desc, String imgUrl, String targetUrl, String extra) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.targetUrl = targetUrl;
    }
}
