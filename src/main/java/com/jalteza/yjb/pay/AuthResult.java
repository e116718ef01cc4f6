/*
 * Splits an Alipay authorisation result map into its status, its memo and the two codes carried
 * inside the result string. Everything is parsed once in the constructor; the getters only return
 * the stored fields, which stay null when absent.
 */
package com.jalteza.yjb.pay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation. Its result is "&"-joined key=value pairs, from which
 * result_code and auth_code are read; removeBrackets strips the quotes around their values.
 */
public class AuthResult {
    private String resultStatus;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string, resultCode and authCode stay null while status and memo are
        // still set.
        if (result == null)
            return;
        // Pairs are matched by prefix, so a key seen twice keeps its last value and other keys are
        // ignored. Example: result_code="200"&auth_code="abc" with removeBrackets gives 200 and
        // abc.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair.substring("result_code=".length()), removeBrackets);
            } else if (pair.startsWith("auth_code=")) {
                authCode = value(pair.substring("auth_code=".length()), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading and one trailing quote; a value that is a single quote becomes
     * empty.
     */
    private String value(String value, boolean removeBrackets) {
        if (removeBrackets) {
            if (value.startsWith("\""))
                value = value.substring(1);
            if (value.endsWith("\""))
                value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMemo() {
        return memo;
    }
}
