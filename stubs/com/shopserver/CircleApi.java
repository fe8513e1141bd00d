// Stand-in for the shop's server (api.example / shop.example): the calls of area circle (industry circle and ask-to-buy).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Area circle. Data keys: "circle_categories" (cid, cname), "circle_posts" (id, user_id,
 * company_id, cid, content, image [names or URLs], share_model, data_id, praise_user_ids,
 * comments [{user_id, content, ctime}], ctime), "needs" (need_id, user_id, company_id, cid (a
 * company category), title, short_title, price "10" or "10,20", num, days (listed that many days
 * after ctime), summary, pic_url, status "1", ctime).
 * Calls: circle/category, circle/index, circle/histroy, circle/detail, circle/commentAdd,
 * circle/publish, circle/praiseAdd, circle/praiseDel, company/needAdd (GET: the form's data, POST:
 * save), company/needDel, index/need, index/needDetail. Collect codes: favorite_category 5 for a
 * post, 4 for a need (GeneralApi keeps them).
 */
public class CircleApi {

    static final String PRAISED = "40008";
    static final String NOT_PRAISED = "40007";

    public static void register(ShopServer server) {
        server.register("apps/circle/category", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONArray list = new JSONArray();
                for (JSONObject c : request.store().all("circle_categories")) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", c.getString("cid"));
                    item.put("title", c.getString("cname"));
                    list.add(item);
                }
                return ShopServer.ok(list);
            }
        });
        server.register("apps/circle/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/circle/histroy", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                JSONArray circle = new JSONArray();
                for (JSONObject post : store.page(newestFirst(store.filter("circle_posts", "user_id", request.userId()), "ctime"), request.page())) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", post.getString("id"));
                    item.put("cname", cname(store, post.getString("cid")));
                    item.put("content", post.getString("content"));
                    item.put("ctime", post.getString("ctime"));
                    item.put("image", store.imageUrls(post.getJSONArray("image")));
                    circle.add(item);
                }
                JSONObject list = new JSONObject(true);
                list.put("circle", circle);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/circle/detail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                JSONObject post = post(store, request.param("id"));
                JSONArray comments = new JSONArray();
                JSONArray all = post.getJSONArray("comments");
                for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
                    JSONObject c = all.getJSONObject(i);
                    JSONObject author = store.userById(c.getString("user_id"));
                    JSONObject item = new JSONObject(true);
                    item.put("logo", author == null ? "" : store.imageUrl(author.getString("head_pic")));
                    item.put("username", author == null ? "" : author.getString("username"));
                    item.put("ctime", c.getString("ctime"));
                    item.put("content", c.getString("content"));
                    comments.add(item);
                }
                JSONObject list = new JSONObject(true);
                list.put("detail", row(store, post, request.userOrNull()));
                list.put("comment", comments);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/circle/commentAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                String userId = request.userId();
                String content = request.required("content", "请输入评论内容");
                JSONObject post = post(request.store(), request.param("id"));
                JSONObject comment = new JSONObject(true);
                comment.put("user_id", userId);
                comment.put("content", content);
                comment.put("ctime", request.store().now());
                array(post, "comments").add(comment);
                return ShopServer.ok("评论成功", null);
            }
        });
        server.register("apps/circle/publish", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return publish(request);
            }
        });
        server.register("apps/circle/praiseAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return praise(request, true);
            }
        });
        server.register("apps/circle/praiseDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return praise(request, false);
            }
        });
        server.register("apps/index/need", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return needs(request);
            }
        });
        server.register("apps/index/needDetail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                JSONObject need = store.find("needs", "need_id", request.param("id"));
                if (need == null || !"1".equals(need.getString("status"))) {
                    throw new ApiException(ShopServer.CODE_NOT_FOUND, "求购信息不存在");
                }
                JSONObject list = new JSONObject(true);
                list.put("detail", needDetail(store, need, store.find("companies", "company_id", need.getString("company_id")), request.userOrNull()));
                return ShopServer.ok(list);
            }
        });
        server.register("apps/company/needAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return "POST".equals(request.method()) ? saveNeed(request) : needForm(request);
            }
        });
        server.register("apps/company/needDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONObject need = ownNeed(request, ownCompany(request));
                request.store().list("needs").remove(need);
                return ShopServer.ok("删除成功", null);
            }
        });
    }

    // ---- circle ----

    /**
     * cid, uid (the author), title (in the text), page; newest first.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        String cid = request.param("cid").trim();
        String uid = request.param("uid").trim();
        String title = request.param("title").trim();
        List<JSONObject> posts = new ArrayList<JSONObject>();
        for (JSONObject post : store.all("circle_posts")) {
            if ((cid.length() == 0 || cid.equals(post.getString("cid"))) && (uid.length() == 0 || uid.equals(post.getString("user_id")))
                    && post.getString("content").contains(title)) {
                posts.add(post);
            }
        }
        JSONObject user = request.userOrNull();
        JSONArray list = new JSONArray();
        for (JSONObject post : store.page(newestFirst(posts, "ctime"), request.page())) {
            list.add(row(store, post, user));
        }
        return ShopServer.ok(list);
    }

    /**
     * A post as the circle list and the detail show it (MomentsInfo.ListBean).
     */
    static JSONObject row(Store store, JSONObject post, JSONObject user) {
        JSONObject author = store.userById(post.getString("user_id"));
        JSONObject company = store.find("companies", "company_id", post.getString("company_id"));
        JSONArray praises = array(post, "praise_user_ids");
        JSONObject row = new JSONObject(true);
        row.put("id", post.getString("id"));
        row.put("logo", author == null ? "" : store.imageUrl(author.getString("head_pic")));
        row.put("username", author == null ? "" : author.getString("username"));
        row.put("company_id", company == null ? "" : company.getString("company_id"));
        row.put("company_name", company == null ? "" : company.getString("name"));
        row.put("share_model", text(post, "share_model"));
        row.put("data_id", text(post, "data_id"));
        row.put("cname", cname(store, post.getString("cid")));
        row.put("content", post.getString("content"));
        row.put("image", store.imageUrls(post.getJSONArray("image")));
        row.put("ctime", post.getString("ctime"));
        row.put("comment_count", String.valueOf(array(post, "comments").size()));
        row.put("praise_count", String.valueOf(praises.size()));
        row.put("praise_code", user != null && praises.contains(user.getString("user_id")) ? PRAISED : NOT_PRAISED);
        row.put("collect_code", store.collectCode(user, "5", post.getString("id")));
        JSONArray mobile = new JSONArray();
        if (author != null) {
            mobile.add(author.getString("mphone"));
        }
        row.put("mobile", mobile);
        return row;
    }

    /**
     * token, cid, content, image (URLs joined by ","), share_model, data_id.
     */
    static JSONObject publish(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        String cid = request.required("cid", "请选择圈子");
        if (store.find("circle_categories", "cid", cid) == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择圈子");
        }
        JSONArray images = new JSONArray();
        String[] urls = request.param("image").split(",");
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].trim().length() > 0) {
                images.add(urls[i].trim());
            }
        }
        String content = request.param("content").trim();
        String shareModel = request.param("share_model").trim();
        if (content.length() == 0 && images.size() == 0 && shareModel.length() == 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入内容");
        }
        JSONObject post = new JSONObject(true);
        post.put("id", store.nextId("circle_posts", "id"));
        post.put("user_id", user.getString("user_id"));
        post.put("company_id", text(user, "company_id"));
        post.put("cid", cid);
        post.put("content", content);
        post.put("image", images);
        post.put("share_model", shareModel);
        post.put("data_id", request.param("data_id").trim());
        post.put("praise_user_ids", new JSONArray());
        post.put("comments", new JSONArray());
        post.put("ctime", store.now());
        store.list("circle_posts").add(post);
        return ShopServer.ok("发布成功", null);
    }

    static JSONObject praise(ApiRequest request, boolean add) {
        String userId = request.userId();
        JSONArray praises = array(post(request.store(), request.param("id")), "praise_user_ids");
        if (add == praises.contains(userId)) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, add ? "您已经赞过了" : "您还没有点赞");
        }
        if (add) {
            praises.add(userId);
        } else {
            praises.remove(userId);
        }
        return ShopServer.ok(add ? "点赞成功" : "已取消点赞", null);
    }

    private static JSONObject post(Store store, String id) {
        JSONObject post = store.find("circle_posts", "id", id);
        if (post == null) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "动态不存在");
        }
        return post;
    }

    private static String cname(Store store, String cid) {
        JSONObject category = store.find("circle_categories", "cid", cid);
        return category == null ? "" : category.getString("cname");
    }

    // ---- ask to buy ----

    /**
     * title, cid, company_id, page: the needs still within their days (a shop's owner also sees
     * its expired ones), newest first; list.category are the company categories, list.count all
     * that match.
     */
    static JSONObject needs(ApiRequest request) {
        Store store = request.store();
        String cid = request.param("cid").trim();
        String companyId = request.param("company_id").trim();
        String title = request.param("title").trim();
        JSONObject user = request.userOrNull();
        boolean owner = user != null && companyId.length() > 0 && companyId.equals(user.getString("company_id"));
        List<JSONObject> needs = new ArrayList<JSONObject>();
        for (JSONObject need : store.filter("needs", "status", "1")) {
            boolean valid = store.parseSeconds(need.getString("ctime")) + need.getIntValue("days") * 86400L >= store.nowSeconds();
            if ((valid || owner) && (cid.length() == 0 || cid.equals(need.getString("cid")))
                    && (companyId.length() == 0 || companyId.equals(need.getString("company_id")))
                    && (need.getString("title").contains(title) || need.getString("short_title").contains(title))) {
                needs.add(need);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject need : store.page(newestFirst(needs, "ctime"), request.page())) {
            JSONObject company = store.find("companies", "company_id", need.getString("company_id"));
            JSONArray pics = need.getJSONArray("pic_url");
            JSONObject row = new JSONObject(true);
            row.put("need_id", need.getString("need_id"));
            row.put("title", need.getString("title"));
            row.put("price", need.getString("price"));
            row.put("img", store.imageUrl(pics != null && pics.size() > 0 ? pics.getString(0) : company == null ? "" : company.getString("logo")));
            row.put("ctime", need.getString("ctime"));
            row.put("company_name", company == null ? "" : company.getString("name"));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("category", categories(store));
        list.put("need_list", rows);
        list.put("count", String.valueOf(needs.size()));
        return ShopServer.ok(list);
    }

    /**
     * GET id, token: the need to edit (need_id "" for a new one) with the shop's name, logo and
     * business, and the categories to choose from.
     */
    static JSONObject needForm(ApiRequest request) {
        Store store = request.store();
        JSONObject company = ownCompany(request);
        JSONObject need = request.param("id").trim().length() == 0 ? null : ownNeed(request, company);
        JSONObject list = new JSONObject(true);
        list.put("detail", needDetail(store, need, company, request.userOrNull()));
        list.put("category", categories(store));
        return ShopServer.ok(list);
    }

    /**
     * POST token, id ("" new), title, short_title, price, pic_url, summary, days, num, category_id.
     */
    static JSONObject saveNeed(ApiRequest request) {
        Store store = request.store();
        JSONObject company = ownCompany(request);
        boolean add = request.param("id").trim().length() == 0;
        JSONObject need = add ? new JSONObject(true) : ownNeed(request, company);
        String title = request.required("title", "请输入标题");
        String price = request.required("price", "请输入价钱");
        int days = request.intParam("days", 0);
        if (days < 1 || days > 99) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "有效天数为1到99天");
        }
        JSONArray pics = new JSONArray();
        String[] urls = request.param("pic_url").split(",");
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].trim().length() > 0) {
                pics.add(urls[i].trim());
            }
        }
        if (add) {
            need.put("need_id", store.nextId("needs", "need_id"));
            need.put("user_id", request.userId());
            need.put("company_id", company.getString("company_id"));
            need.put("status", "1");
        }
        need.put("cid", request.param("category_id").trim());
        need.put("title", title);
        need.put("short_title", request.param("short_title").trim());
        need.put("price", price);
        need.put("num", request.param("num").trim());
        need.put("days", String.valueOf(days));
        need.put("summary", request.param("summary"));
        need.put("pic_url", pics);
        need.put("ctime", store.now());
        if (add) {
            store.list("needs").add(need);
        }
        return ShopServer.ok(add ? "发布成功" : "修改成功", null);
    }

    /**
     * The detail of need (null: an empty one for the form) published by company.
     */
    static JSONObject needDetail(Store store, JSONObject need, JSONObject company, JSONObject user) {
        JSONObject detail = new JSONObject(true);
        detail.put("need_id", need == null ? "" : need.getString("need_id"));
        detail.put("company_id", company == null ? "" : company.getString("company_id"));
        detail.put("company_name", company == null ? "" : company.getString("name"));
        detail.put("company_logo", company == null ? "" : store.imageUrl(company.getString("logo")));
        detail.put("business", company == null ? "" : company.getString("business"));
        String[] fields = {"title", "short_title", "price", "summary", "days", "num", "ctime"};
        for (int i = 0; i < fields.length; i++) {
            detail.put(fields[i], need == null ? "" : text(need, fields[i]));
        }
        detail.put("pic_url", need == null ? new JSONArray() : store.imageUrls(need.getJSONArray("pic_url")));
        detail.put("collect_code", need == null ? "40005" : store.collectCode(user, "4", need.getString("need_id")));
        return detail;
    }

    private static JSONObject ownCompany(ApiRequest request) {
        JSONObject company = request.store().find("companies", "company_id", text(request.user(), "company_id"));
        if (company == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请先入驻成为商家");
        }
        return company;
    }

    private static JSONObject ownNeed(ApiRequest request, JSONObject company) {
        JSONObject need = request.store().find("needs", "need_id", request.param("id").trim());
        if (need == null || !company.getString("company_id").equals(need.getString("company_id"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "求购信息不存在");
        }
        return need;
    }

    static JSONArray categories(Store store) {
        JSONArray list = new JSONArray();
        for (JSONObject c : store.all("company_categories")) {
            JSONObject item = new JSONObject(true);
            item.put("category_id", c.getString("cid"));
            item.put("name", c.getString("name"));
            item.put("logo", store.imageUrl(c.getString("logo")));
            list.add(item);
        }
        return list;
    }

    // ---- helpers ----

    /**
     * Sorted by field, latest first; of equal times the one added last comes first.
     */
    static List<JSONObject> newestFirst(List<JSONObject> items, final String field) {
        Collections.reverse(items);
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return text(b, field).compareTo(text(a, field));
            }
        });
        return items;
    }

    static JSONArray array(JSONObject object, String field) {
        JSONArray array = object.getJSONArray(field);
        if (array == null) {
            array = new JSONArray();
            object.put(field, array);
        }
        return array;
    }

    static String text(JSONObject object, String field) {
        String value = object.getString(field);
        return value == null ? "" : value;
    }

    private CircleApi() {
    }
}
