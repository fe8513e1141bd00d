// Stand-in for the shop's server (api.example / shop.example): the general calls, image upload and collecting.
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

/**
 * general/uploadImage, general/collectAdd, general/collectDel. Data key: "collects" (collect_id,
 * user_id, favorite_category 1 news / 2 product / 3 company / 4 need / 5 circle post, data_id,
 * title, ctime); Store.collectCode / collectCount read it for the other areas.
 */
public class GeneralApi {

    public static void register(ShopServer server) {
        server.register("apps/general/uploadImage", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return uploadImage(request);
            }
        });
        server.register("apps/general/collectAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return collectAdd(request);
            }
        });
        server.register("apps/general/collectDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return collectDel(request);
            }
        });
    }

    /**
     * img_stream: base64 images joined by ","; suffix: their suffixes (".jpg,.png,"). Answers
     * list.imgUrl, the URLs in the same order.
     */
    static JSONObject uploadImage(ApiRequest request) {
        String[] streams = request.param("img_stream").split(",");
        String[] suffixes = request.param("suffix").split(",");
        JSONArray urls = new JSONArray();
        for (int i = 0; i < streams.length; i++) {
            String stream = streams[i].trim();
            if (stream.length() == 0) {
                continue;
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(stream);
            } catch (IllegalArgumentException e) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "图片格式不正确");
            }
            String suffix = i < suffixes.length ? suffixes[i] : "";
            urls.add(request.store().saveUpload(bytes, suffix));
        }
        if (urls.size() == 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择图片");
        }
        JSONObject list = new JSONObject(true);
        list.put("imgUrl", urls);
        return ShopServer.ok("上传成功", list);
    }

    /**
     * title, favorite_category, aid, token: the user collects (follows, for a company) aid.
     */
    static JSONObject collectAdd(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        String category = request.required("favorite_category", "收藏类别不能为空");
        String aid = request.required("aid", "收藏对象不能为空");
        boolean company = category.equals("3");
        if (store.collect(userId, category, aid) != null) {
            return ShopServer.ok(company ? "已关注" : "已收藏", null);
        }
        JSONObject collect = new JSONObject(true);
        collect.put("collect_id", store.nextId("collects", "collect_id"));
        collect.put("user_id", userId);
        collect.put("favorite_category", category);
        collect.put("data_id", aid);
        collect.put("title", request.param("title"));
        collect.put("ctime", store.now());
        store.list("collects").add(collect);
        return ShopServer.ok(company ? "关注成功" : "收藏成功", null);
    }

    /**
     * favorite_category, aid, token: the user's collect of aid goes.
     */
    static JSONObject collectDel(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        String category = request.required("favorite_category", "收藏类别不能为空");
        String aid = request.required("aid", "收藏对象不能为空");
        JSONObject collect = store.collect(userId, category, aid);
        if (collect != null) {
            store.list("collects").remove(collect);
        }
        return ShopServer.ok(category.equals("3") ? "已取消关注" : "已取消收藏", null);
    }

    private GeneralApi() {
    }
}
