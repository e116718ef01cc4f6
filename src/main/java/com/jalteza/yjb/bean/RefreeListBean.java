/*
 * Holds one parsed server reply. code, desc and attach wrap the payload, and result carries three
 * separate lists. Each entry in every list has an image, a name, a prices amount and a createDate.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class RefreeListBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    /**
     * The three lists each sit inside their own wrapper object, so a caller reaches entries as
     * result.userData.refreeUserList and the like, and must check each wrapper for null first.
     */
    public static class ResultBean {

        public UserDataBean userData;
        public RefreeSellerDownDataBean refreeSellerDownData;
        public RefreeSellerUpDataBean refreeSellerUpData;

        public static class UserDataBean {

            public List<RefreeUserListBean> refreeUserList;

            public static class RefreeUserListBean {

                public String userHeadImg;
                public String userNickName;
                public double prices;
                public long createDate;
            }
        }

        public static class RefreeSellerDownDataBean {

            public List<RefreeSellerDownListBean> refreeSellerDownList;

            /**
             * Same shape as the user entries, with shop fields in place of user fields.
             */
            public static class RefreeSellerDownListBean {

                public String shopHeadImg;
                public String shopName;
                public double prices;
                public long createDate;
            }
        }

        public static class RefreeSellerUpDataBean {

            public List<RefreeSellerUpListBean> refreeSellerUpList;

            public static class RefreeSellerUpListBean {

                public String shopHeadImg;
                public String shopName;
                public double prices;
                public long createDate;
            }
        }
    }
}
