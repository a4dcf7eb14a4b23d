/*
 * Read-only envelope: with no setters or constructor, its fields can be filled only by
 * reflection-based deserialisation, such as a JSON library.
 */
package com.brinevo.orangevideo.bean;

/**
 * The envelope of every API answer: code 0 is success, msg the server's message, data the payload.
 */
public class BaseResp<T> {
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
}
