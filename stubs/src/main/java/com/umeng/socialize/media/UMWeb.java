// Stand-in for UMeng share (com.umeng.socialize.media): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title, description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
