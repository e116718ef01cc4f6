// Stand-in for RxEasyHttp (com.zhouyou.http): the error handed to onError (HTTP code, or -1 for I/O failures).
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message == null ? "error " + code : message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
