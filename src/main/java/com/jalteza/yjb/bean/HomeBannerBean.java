/*
 * Response holder in which attach is typed, unlike in the other beans here. It carries a
 * centerBanner list beside the result list, whose entries add jumptype and jumpval.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class HomeBannerBean {

    public String code;
    public String desc;
    public AttachBean attach;
    public List<ResultBean> result;

    public static class AttachBean {

        public List<CenterBannerBean> centerBanner;

        public static class CenterBannerBean {

            public String bannertitle;
            public String bannerimg;
        }
    }

    public static class ResultBean {

        public String bannertitle;
        public String bannerimg;
        public int jumptype;
        public String jumpval;
    }
}
