package com.company.baselib.network;

import androidx.annotation.Keep;

/**
 * The game server's reply: code 0 means success and carries data; any other code carries msg.
 */
@Keep
public class BaseResponseEntity<T> {
    public int code = -1;
    public String msg = "";
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
