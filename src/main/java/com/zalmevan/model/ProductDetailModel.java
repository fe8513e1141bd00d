package com.zalmevan.model;

import android.content.Context;

import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zalmevan.OnLoadCompleteListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Server calls of one product's detail screen: the detail itself and putting it into the cart.
 */
public class ProductDetailModel extends BaseModel {
    private String mProductId;

    public ProductDetailModel(Context context, String productId) {
        super(context);
        this.mProductId = productId;
    }

    /**
     * apps/product/detail with the product id and the token (empty for a guest); the answer's
     * text goes to onLoadRequest.
     */
    @Override
    public void loadData(OnLoadCompleteListener listener) {
        get("apps/product/detail?id=" + mProductId + "&token=" + UserUntil.getToken(context), listener);
    }

    /**
     * apps/cart/add with every entry of map as a form field (type, uuid = token, id, nums,
     * spec_id); the answer's text goes to onLoadRequest.
     */
    public void addShop(OnLoadCompleteListener listener, HashMap<String, String> map) {
        // The map decides every field, the token included, and HashMap gives them no fixed order.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value is sent as an empty field.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The answer's text is handed on unread; the listener decides what its code means.
        post("apps/cart/add", builder, listener);
    }
}
