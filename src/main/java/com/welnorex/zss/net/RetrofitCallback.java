/*
 * Base Retrofit callback that sends non-2xx responses to onFailure with the raw HTTP message, so
 * subclasses get onSuccess only for successful responses.
 */
package com.welnorex.zss.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful()){
            onSuccess(call , response);
        } else {
            onFailure(call , new Throwable(response.raw().message())) ;
        }
    }

    public void onLoading(long total, long progress){};
    public abstract void onSuccess(Call<T> call , Response<T> response) ;





}
