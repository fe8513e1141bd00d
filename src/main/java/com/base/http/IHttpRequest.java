package com.base.http;

/**
 * 网络请求成功的回调
 */
public interface IHttpRequest {
    /**
     * @param type   请求类型
     * @param s      返回的json
     * @param mClass 解析后的bean, 没有传bean时为null
     */
    void responseSucceed(int type, String s, Object mClass);
}
