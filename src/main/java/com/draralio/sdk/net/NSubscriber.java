package com.draralio.sdk.net;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request's callback that reads the answer's JSON into T, the type argument the subclass gives
 * (new NSubscriber&lt;MediaList&gt;() {...}), and hands it to onNext. A failed request or an answer
 * that is not T goes to onError.
 */
public abstract class NSubscriber<T> implements Request.Callback {

    private static final Gson GSON = new Gson();

    public void onNext(T t) {
    }

    public void onError(Throwable e) {
        FSLogcat.e("YLSDK.Request", "request failed: " + e.getMessage());
    }

    @Override
    public void success(String data) {
        T t;
        try {
            t = GSON.fromJson(data, dataType());
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        onNext(t);
    }

    @Override
    public void error(int errorCode, String errorMsg) {
        onError(new IOException(errorCode + ": " + errorMsg));
    }

    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
