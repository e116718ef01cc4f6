/*
 * Response holder whose result is a list of address entries. Only the entry class is Serializable,
 * so a single entry can be written through Java serialization.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {

        public int id;
        public String name;
        public String phone;
        public String pro;
        public String city;
        public String area;
        public String address;
        public double lat;
        public double lng;
        public int status;
    }
}
