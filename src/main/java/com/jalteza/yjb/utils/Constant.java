package com.jalteza.yjb.utils;

public class Constant {
    // Posted in a BusBean when the goods details page is scrolled to the bottom: load more comments.
    public static final String MORE = "more";
}
