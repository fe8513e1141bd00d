// Stand-in for the shop's server (api.example / shop.example): an error answer ({"code","hint"}) that a handler throws.
package com.shopserver;

/**
 * Thrown by a handler to answer {"code": code, "hint": hint} instead of a success.
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String hint;

    public ApiException(String code, String hint) {
        super(code + " " + hint);
        this.code = code;
        this.hint = hint;
    }

    public String getCode() {
        return code;
    }

    public String getHint() {
        return hint;
    }
}
