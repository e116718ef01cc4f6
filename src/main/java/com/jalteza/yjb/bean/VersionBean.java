/*
 * Holds a parsed version reply: version number, target size, update notes, download url, creation
 * time and status. DownloadDialog shows updatebody and downloads from url.
 */
package com.jalteza.yjb.bean;

public class VersionBean {

    public String code;
    public String desc;
    public ResultBean result;
    public Object attach;

    public static class ResultBean {

        public String id;
        public String versionnum;
        public String targetsize;
        public String updatebody;
        public String url;
        public long createdate;
        public int status;
    }
}
