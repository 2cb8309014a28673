/*
 * Parses an Alipay authorization result map into three values: resultStatus, and result_code and
 * auth_code taken from the result string, whose pairs look like key="value" joined by &.
 */
package com.ralledex.zrf.ls_store.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及从result（形如 key="value"&key="value"）
 * 中取出的result_code和auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 为true时去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null; a missing "result" entry leaves the two codes
        // null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair is split at its first '=', so a value may itself contain '='. Pairs with no
        // '=' are skipped, and a repeated key keeps its last value. For example, result_code="200"
        // with removeBrackets true stores 200.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Quotes are stripped only when the value has at least two characters and starts and
            // ends with one, so a lone " is kept as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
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
}
