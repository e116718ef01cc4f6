/*
 * Declares an empty class with no fields or methods.
 */
package com.jalteza.yjb.bean;

public class SysBean {
}
