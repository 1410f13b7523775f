/*
 * Stand-in for the maker's in-house HTTP library's response wrapper (com.zzxy.httplibrary), which no
 * registry serves: every backend reply is {code, msg, data}, and code 200 means success.
 */
package com.zzxy.httplibrary;

public class QdResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
