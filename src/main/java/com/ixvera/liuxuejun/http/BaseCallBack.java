package com.ixvera.liuxuejun.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * 网络请求回调，均在主线程执行：code 为 1 时 onSuccess(data, msg)，其他 code 时 onError(code, msg)，网络异常时 onFailure
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
