package com.welnorex.zss.net;

import n.b;
import n.d0;
import n.d_2;

public abstract class RetrofitCallback<T> implements d_2<T> {
    @Override
    public void onResponse(b<T> call, d0<T> response) {
        if(response.a()){
            onSuccess(call , response);
        } else {
            onFailure(call , new Throwable(response.a.d)) ;
        }
    }

    public void onLoading(long total, long progress){};
    public abstract void onSuccess(b<T> call , d0<T> response) ;





}
