package com.elviren.app.locator.model.apimodel;

/**
 * The envelope of every server reply: {code, msg, data}. code 10000 is success and 10001 an
 * expired session (see RequestCallBack); data is filled by Gson with the type named by T.
 */
public class ApiModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
