/*
 * Gson fills code and content from the backend's JSON by field name. A missing code stays 0, so
 * isSuccess then gives false.
 */
package com.norranor.tile.master.blast.free.match.base.stat.bean;

/**
 * The backend's answer: a code, 20000 on success, and its content as a JSON string.
 */
public class ResponseDTO {
    public static final int CODE_SUCCESS = 20000;

    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
