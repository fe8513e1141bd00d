// Stand-in for the shop's server (api.example / shop.example): the calls of area shops (shop pages, shop classify, map).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Area shops. Data keys: "company_categories" (cid, name, logo), "companies" (company_id, user_id,
 * cid, name, logo, bgimg, business, summary, contact_user, telephone, address, lat, lng, photos
 * [{id, img}] (the album), ad_img + ad_product_id (the banner), ad_list [{img, product_id}],
 * status "1" open). A shop's products and coupons are read from "products" and "coupons", its
 * followers from "collects" (favorite_category 3).
 * Calls: company/category, company/index, company/detail, company/album, company/albumAdd,
 * company/albumDel.
 */
public class ShopApi {

    private static final int ALBUM_PAGE = 20;

    public static void register(ShopServer server) {
        server.register("apps/company/category", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONObject list = new JSONObject(true);
                list.put("category", CircleApi.categories(request.store()));
                return ShopServer.ok(list);
            }
        });
        server.register("apps/company/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/company/detail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return detail(request);
            }
        });
        server.register("apps/company/album", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONArray photos = album(company(request.store(), request.param("id")));
                JSONArray page = new JSONArray();
                for (int i = (request.page() - 1) * ALBUM_PAGE; i < photos.size() && i < request.page() * ALBUM_PAGE; i++) {
                    JSONObject photo = new JSONObject(true);
                    photo.put("id", photos.getJSONObject(i).getString("id"));
                    photo.put("img", request.store().imageUrl(photos.getJSONObject(i).getString("img")));
                    page.add(photo);
                }
                JSONObject list = new JSONObject(true);
                list.put("album", page);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/company/albumAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONArray photos = album(ownCompany(request));
                int last = 0;
                for (int i = 0; i < photos.size(); i++) {
                    last = Math.max(last, photos.getJSONObject(i).getIntValue("id"));
                }
                String[] urls = request.required("img", "请选择图片").split(",");
                for (int i = 0; i < urls.length; i++) {
                    if (urls[i].trim().length() > 0) {
                        JSONObject photo = new JSONObject(true);
                        photo.put("id", String.valueOf(++last));
                        photo.put("img", urls[i].trim());
                        photos.add(photo);
                    }
                }
                return ShopServer.ok("上传成功", null);
            }
        });
        server.register("apps/company/albumDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONArray photos = album(ownCompany(request));
                List<String> ids = new ArrayList<String>();
                String[] parts = request.required("ids", "请选择要删除的照片").split(",");
                for (int i = 0; i < parts.length; i++) {
                    ids.add(parts[i].trim());
                }
                for (int i = photos.size() - 1; i >= 0; i--) {
                    if (ids.contains(photos.getJSONObject(i).getString("id"))) {
                        photos.remove(i);
                    }
                }
                return ShopServer.ok("删除成功", null);
            }
        });
    }

    /**
     * title (in the name or business), cid, page; with lat and lng the nearest shops come first.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        String title = request.param("title").trim();
        String cid = request.param("cid").trim();
        List<JSONObject> companies = new ArrayList<JSONObject>();
        for (JSONObject c : store.filter("companies", "status", "1")) {
            if ((cid.length() == 0 || cid.equals(c.getString("cid")))
                    && (c.getString("name").contains(title) || CircleApi.text(c, "business").contains(title))) {
                companies.add(c);
            }
        }
        final double lat = request.doubleParam("lat", Double.NaN);
        final double lng = request.doubleParam("lng", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            Collections.sort(companies, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        }
        JSONArray rows = new JSONArray();
        String[] fields = {"company_id", "name", "business", "address", "lat", "lng"};
        for (JSONObject c : store.page(companies, request.page())) {
            JSONObject row = new JSONObject(true);
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], CircleApi.text(c, fields[i]));
            }
            row.put("logo", store.imageUrl(c.getString("logo")));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("company_list", rows);
        return ShopServer.ok(list);
    }

    /**
     * Kilometres from (lat, lng) to the shop; a shop without a place comes last.
     */
    static double distance(JSONObject company, double lat, double lng) {
        double lat2;
        double lng2;
        try {
            lat2 = Double.parseDouble(company.getString("lat"));
            lng2 = Double.parseDouble(company.getString("lng"));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /**
     * id, token, type (ranking: 1 sales, 2 collects, 3 sales per day since listed), page (of the
     * recommended products).
     */
    static JSONObject detail(ApiRequest request) {
        final Store store = request.store();
        JSONObject company = company(store, request.param("id"));
        String companyId = company.getString("company_id");
        JSONObject user = request.userOrNull();

        JSONObject info = new JSONObject(true);
        String[] fields = {"company_id", "user_id", "name", "business", "summary", "contact_user", "telephone", "address"};
        for (int i = 0; i < fields.length; i++) {
            info.put(fields[i], CircleApi.text(company, fields[i]));
        }
        info.put("logo", store.imageUrl(company.getString("logo")));
        info.put("bgimg", store.imageUrl(company.getString("bgimg")));
        info.put("collect_code", store.collectCode(user, "3", companyId));
        info.put("collect_count", String.valueOf(store.collectCount("3", companyId)));

        List<JSONObject> products = new ArrayList<JSONObject>();
        List<JSONObject> recommended = new ArrayList<JSONObject>();
        for (JSONObject p : store.filter("products", "company_id", companyId)) {
            if ("1".equals(p.getString("status"))) {
                products.add(p);
                if ("1".equals(p.getString("recommend"))) {
                    recommended.add(p);
                }
            }
        }
        final int type = request.intParam("type", 1);
        Collections.sort(products, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(rank(store, b, type), rank(store, a, type));
            }
        });
        JSONArray top = new JSONArray();
        for (int i = 0; i < products.size() && i < 3; i++) {
            top.add(product(store, products.get(i)));
        }
        JSONArray productList = new JSONArray();
        for (JSONObject p : store.page(recommended, request.page())) {
            productList.add(product(store, p));
        }

        JSONArray coupons = new JSONArray();
        for (JSONObject c : store.filter("coupons", "company_id", companyId)) {
            if ("1".equals(c.getString("status")) && store.secondsUntil(c.getString("end_time")) > 0
                    && c.getIntValue("received") < c.getIntValue("total")) {
                JSONObject coupon = new JSONObject(true);
                coupon.put("coupon_id", c.getString("coupon_id"));
                coupon.put("title", c.getString("title"));
                coupon.put("money", c.getString("money"));
                coupon.put("condition", "满" + c.getString("condition") + "元可用");
                coupon.put("effect_time", store.day(c.getString("start_time")) + "至" + store.day(c.getString("end_time")));
                coupons.add(coupon);
            }
        }
        JSONObject ad = new JSONObject(true);
        ad.put("ad_img", store.imageUrl(CircleApi.text(company, "ad_img")));
        ad.put("product_id", CircleApi.text(company, "ad_product_id"));
        JSONArray ads = new JSONArray();
        JSONArray adList = CircleApi.array(company, "ad_list");
        for (int i = 0; i < adList.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.put("ad_img", store.imageUrl(adList.getJSONObject(i).getString("img")));
            item.put("product_id", adList.getJSONObject(i).getString("product_id"));
            ads.add(item);
        }

        JSONObject list = new JSONObject(true);
        list.put("company_info", info);
        list.put("top_list", top);
        list.put("product_list", productList);
        list.put("company_coupon", coupons);
        list.put("company_ad", ad);
        list.put("ad_list", ads);
        return ShopServer.ok(list);
    }

    private static double rank(Store store, JSONObject product, int type) {
        if (type == 2) {
            return store.collectCount("2", product.getString("product_id"));
        }
        double sales = product.getIntValue("sale_num");
        if (type == 3) {
            long days = (store.nowSeconds() - store.parseSeconds(product.getString("ctime"))) / 86400;
            return sales / Math.max(1, days);
        }
        return sales;
    }

    private static JSONObject product(Store store, JSONObject p) {
        JSONObject item = new JSONObject(true);
        item.put("product_id", p.getString("product_id"));
        item.put("title", p.getString("title"));
        item.put("img", store.imageUrl(p.getString("img")));
        item.put("price", p.getString("price"));
        item.put("sale_num", p.getString("sale_num"));
        return item;
    }

    static JSONObject company(Store store, String id) {
        JSONObject company = store.find("companies", "company_id", id);
        if (company == null) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "店铺不存在");
        }
        return company;
    }

    private static JSONObject ownCompany(ApiRequest request) {
        JSONObject company = company(request.store(), request.param("id"));
        if (!company.getString("company_id").equals(CircleApi.text(request.user(), "company_id"))) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "只能管理自己店铺的相册");
        }
        return company;
    }

    private static JSONArray album(JSONObject company) {
        return CircleApi.array(company, "photos");
    }

    private ShopApi() {
    }
}
