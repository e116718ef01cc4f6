/*
 * Parsed reply of the category menu, a three-level tree. Each top entry holds ChildrenBeanX
 * groups, and each group holds ChildrenBean items with an id, name and image. ClassIfAty lists the
 * top level on the left, the groups on the right, and the items in each group's grid, using an
 * item's id to start a search.
 */
package com.jalteza.yjb.classif;

import java.util.List;

public class MenuLinkBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String name;
        public Object headImg;
        public Object parentId;
        public List<ChildrenBeanX> children;

        public static class ChildrenBeanX {

            public int id;
            public String name;
            public Object headImg;
            public int parentId;
            public List<ChildrenBean> children;

            public static class ChildrenBean {

                public int id;
                public String name;
                public String headImg;
                public int parentId;
                public Object children;
            }
        }
    }
}
