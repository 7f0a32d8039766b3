/*
 * Defines the three outcomes a request handler receives: success, service failure and an expired
 * login credential.
 */
package com.elviren.app.locator.api;

import com.elviren.app.locator.model.apimodel.ApiModel;

import retrofit2.Call;

public interface RequestHandle<E extends ApiModel> {
    //请求成功处理
    void onSuc(Call<E> call, E obj);

    //错误处理
    void onServiceFail(Call<E> call, E obj);

    //登录凭证过期
    void onCookieExpired();
}
