package com.bellevio.news.struct;

/**
 * Envelope {code, msg, data} of every API reply. data keeps the nested JSON (object, array or
 * scalar) as text; callers parse it with JsonUtils.
 */
public class CommonResp {
    /**
     * The one code the server sends for success; any other code is an error shown as msg.
     */
    public static final int SUCCESS_CODE = 1;

    public int code;
    public String msg;
    public String data;

    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
