// Stand-in for the shop's server (api.example / shop.example): one call (apps/<controller>/<action>) of its API.
package com.shopserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Answers one path. Runs under the store's lock; returns the whole answer
 * (usually ShopServer.ok(...)) or throws ApiException for an error answer.
 */
public interface Endpoint {
    JSONObject handle(ApiRequest request);
}
