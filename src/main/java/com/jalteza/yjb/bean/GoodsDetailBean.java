/*
 * Response holder for one goods entry. Its result groups a GoodsBean, a list of LabelBean, a
 * SellerBean, an int nowIdentity and a boolean isConllection. Only LabelBean is Serializable, so a
 * single label can be passed on alone.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public GoodsBean goods;
        public List<LabelBean> label;
        public SellerBean seller;
        public int nowIdentity;
        public boolean isConllection;

        public static class GoodsBean {

            public int id;
            /**
             * A String, matching the type of SellerBean.id, while the goods id is an int.
             */
            public String sellerid;
            public String goodsname;
            public String goodsimgs;
            public String goodsbody;
            public String labellistjson;
            public double currency;
            public double goodsrawprice;
            public double goodsmailprice;
            public int goodsallnum;
            public int goodscollectionnum;
            public int goodsmouthnum;
            public int deduction;
        }

        /**
         * Each label carries its own stock and four separate prices, next to headimg and
         * labeljson.
         */
        public static class LabelBean implements Serializable {

            public int id;
            public String headimg;
            public String labeljson;
            public int stock;
            public double price;
            public double ghsprice;
            public double sjprice;
            public double supplierprice;
        }

        public static class SellerBean {

            public String id;
            public String shopheadimg;
            public String shopname;
            public double shopscore;
            public int shopgoodsnum;
            public int shopfavornum;
            public int shopsalesnum;
        }
    }
}
