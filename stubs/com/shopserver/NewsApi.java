// Stand-in for the shop's server (api.example / shop.example): the calls of area news (site messages, chat list, news).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Area news. Data keys: "news_categories" (cid, cname, type, flags "1" = with a carousel), "news"
 * (news_id, cid, title, summary, thumbnail, content, content_img, ctime), "news_comments"
 * (comment_id, news_id, user_id, content, praise_user_ids, ctime, reply: reply_id, user_id,
 * content, ctime, msg_read, msg_del; newest comment first), "site_messages" (message_id, user_id,
 * title, content, read, ctime).
 * A reply to a user's comment by someone else is one of that user's news messages (member/newsMessage);
 * listing messages marks them read, deleting one hides it from the list (the reply stays).
 * Likewise a comment by someone else on a user's circle post is one of that user's circle messages.
 * News are collected through general/collectAdd with favorite_category 1.
 */
public class NewsApi {

    public static void register(ShopServer server) {
        server.register("apps/member/message", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                String userId = request.userId();
                int news = 0;
                for (JSONObject reply : newsMessages(request.store(), userId)) {
                    news += "1".equals(reply.getString("msg_read")) ? 0 : 1;
                }
                int site = 0;
                for (JSONObject message : request.store().filter("site_messages", "user_id", userId)) {
                    site += "1".equals(message.getString("read")) ? 0 : 1;
                }
                JSONObject list = new JSONObject(true);
                list.put("circle_count", String.valueOf(circleCount(request.store(), userId)));
                list.put("news_count", String.valueOf(news));
                list.put("site_count", String.valueOf(site));
                return ShopServer.ok(list);
            }
        });
        server.register("apps/member/rongCloud", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                request.user();
                JSONArray users = new JSONArray();
                String[] ids = request.param("id").split(",");
                for (int i = 0; i < ids.length; i++) {
                    JSONObject user = request.store().find("users", "ruid", ids[i].trim());
                    if (user != null) {
                        JSONObject item = new JSONObject(true);
                        item.put("id", user.getString("ruid"));
                        item.put("name", user.getString("username"));
                        item.put("head_pic", request.store().imageUrl(user.getString("head_pic")));
                        users.add(item);
                    }
                }
                JSONObject list = new JSONObject(true);
                list.put("rongcloud", users);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/member/newsMessage", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return messages(request, newsMessages(request.store(), request.userId()), "news_message");
            }
        });
        server.register("apps/member/circleMessage", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return messages(request, circleMessages(request.store(), request.userId()), "circle_message");
            }
        });
        Endpoint delete = new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                List<JSONObject> messages = request.path().endsWith("newsMessageDel")
                        ? newsMessages(request.store(), request.userId()) : circleMessages(request.store(), request.userId());
                String[] ids = request.required("id", "请选择要删除的消息").split(",");
                int deleted = 0;
                for (JSONObject reply : messages) {
                    for (int i = 0; i < ids.length; i++) {
                        if (ids[i].trim().equals(reply.getString("reply_id"))) {
                            reply.put("msg_del", "1");
                            deleted++;
                        }
                    }
                }
                if (deleted == 0) {
                    throw new ApiException(ShopServer.CODE_NOT_FOUND, "消息不存在");
                }
                return ShopServer.ok("删除成功", null);
            }
        };
        server.register("apps/member/newsMessageDel", delete);
        server.register("apps/member/circleMessageDel", delete);
        server.register("apps/member/siteMessage", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                List<JSONObject> messages = store.filter("site_messages", "user_id", request.userId());
                java.util.Collections.reverse(messages);
                JSONArray rows = new JSONArray();
                for (JSONObject message : store.page(messages, request.page())) {
                    message.put("read", "1");
                    JSONObject row = new JSONObject(true);
                    row.put("title", message.getString("title"));
                    row.put("addtime", message.getString("ctime"));
                    row.put("message", message.getString("content"));
                    rows.add(row);
                }
                JSONObject list = new JSONObject(true);
                list.put("site_message", rows);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/news/category", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONArray list = new JSONArray();
                for (JSONObject category : request.store().all("news_categories")) {
                    list.add(category);
                }
                return ShopServer.ok(list);
            }
        });
        server.register("apps/news/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/news/detail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return detail(request);
            }
        });
        server.register("apps/news/comment", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                String userId = request.userId();
                String newsId = request.param("id").trim();
                if (store.find("news", "news_id", newsId) == null) {
                    throw new ApiException(ShopServer.CODE_NOT_FOUND, "资讯不存在");
                }
                JSONObject comment = new JSONObject(true);
                comment.put("comment_id", store.nextId("news_comments", "comment_id"));
                comment.put("news_id", newsId);
                comment.put("user_id", userId);
                comment.put("content", content(request, "请输入评论内容"));
                comment.put("praise_user_ids", new JSONArray());
                comment.put("ctime", store.now());
                comment.put("reply", new JSONArray());
                store.list("news_comments").add(0, comment);
                return ShopServer.ok("评论成功", null);
            }
        });
        server.register("apps/news/commentDetail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return ShopServer.ok(comment(request.store(), request.userOrNull(), comment(request)));
            }
        });
        server.register("apps/news/reply", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                String userId = request.userId();
                JSONObject comment = comment(request);
                JSONObject reply = new JSONObject(true);
                reply.put("reply_id", String.valueOf(lastReplyId(store) + 1));
                reply.put("user_id", userId);
                reply.put("content", content(request, "请输入回复内容"));
                reply.put("ctime", store.now());
                reply.put("msg_read", "0");
                reply.put("msg_del", "0");
                comment.getJSONArray("reply").add(reply);
                return ShopServer.ok("回复成功", null);
            }
        });
        server.register("apps/news/praiseAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                String userId = request.userId();
                JSONArray praises = comment(request).getJSONArray("praise_user_ids");
                if (!praises.contains(userId)) {
                    praises.add(userId);
                }
                return ShopServer.ok("点赞成功", null);
            }
        });
        server.register("apps/news/praiseDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                String userId = request.userId();
                comment(request).getJSONArray("praise_user_ids").remove(userId);
                return ShopServer.ok("已取消点赞", null);
            }
        });
        server.register("apps/news/commentDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                String userId = request.userId();
                JSONObject comment = comment(request);
                if (!userId.equals(comment.getString("user_id"))) {
                    throw new ApiException(ShopServer.CODE_BAD_PARAM, "只能删除自己的评论");
                }
                request.store().list("news_comments").remove(comment);
                return ShopServer.ok("删除成功", null);
            }
        });
    }

    /**
     * categoryid, flags, title (search), page: the articles, newest first; a category with flags
     * "1" also gets a carousel of its three newest articles.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        String categoryId = request.param("categoryid").trim();
        String title = request.param("title").trim();
        List<JSONObject> news = new ArrayList<JSONObject>();
        for (JSONObject item : store.all("news")) {
            if ((categoryId.length() == 0 || categoryId.equals(item.getString("cid"))) && item.getString("title").contains(title)) {
                news.add(item);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject item : store.page(news, request.page())) {
            JSONObject row = new JSONObject(true);
            row.put("id", item.getString("news_id"));
            row.put("title", item.getString("title"));
            row.put("thumbnail", store.imageUrl(item.getString("thumbnail")));
            row.put("ctime", store.day(item.getString("ctime")));
            rows.add(row);
        }
        JSONArray carousel = new JSONArray();
        for (int i = 0; "1".equals(request.param("flags").trim()) && i < news.size() && i < 3; i++) {
            JSONObject slide = new JSONObject(true);
            slide.put("thumbnail", store.imageUrl(news.get(i).getString("thumbnail")));
            slide.put("name", news.get(i).getString("title"));
            slide.put("url", "news_detail?id=" + news.get(i).getString("news_id"));
            carousel.add(slide);
        }
        JSONObject list = new JSONObject(true);
        list.put("newslist", rows);
        list.put("carousel", carousel);
        return ShopServer.ok(list);
    }

    /**
     * id, page: the article (its page on the shop's site, collect state) and a page of its comments.
     */
    static JSONObject detail(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.userOrNull();
        String newsId = request.param("id").trim();
        JSONObject item = store.find("news", "news_id", newsId);
        if (item == null) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "资讯不存在");
        }
        List<JSONObject> comments = store.filter("news_comments", "news_id", newsId);
        JSONObject news = new JSONObject(true);
        news.put("news_id", newsId);
        news.put("title", item.getString("title"));
        news.put("content", item.getString("content"));
        news.put("weburl", Store.BASE_URL + "news/detail.html?id=" + newsId);
        news.put("shareurl", Store.BASE_URL + "news/detail.html?id=" + newsId);
        news.put("collect_code", store.collectCode(user, "1", newsId));
        news.put("comment_count", String.valueOf(comments.size()));
        news.put("content_img", store.imageUrls(item.getJSONArray("content_img")));
        JSONArray rows = new JSONArray();
        for (JSONObject comment : store.page(comments, request.page())) {
            rows.add(comment(store, user, comment));
        }
        JSONObject list = new JSONObject(true);
        list.put("news", news);
        list.put("comment", rows);
        return ShopServer.ok(list);
    }

    /**
     * A page of the user's news or circle messages (under key), newest first; they count as read
     * from now on.
     */
    static JSONObject messages(ApiRequest request, List<JSONObject> messages, String key) {
        Store store = request.store();
        JSONArray rows = new JSONArray();
        for (JSONObject reply : store.page(messages, request.page())) {
            reply.put("msg_read", "1");
            JSONObject from = store.userById(reply.getString("user_id"));
            JSONObject row = new JSONObject(true);
            row.put("reply_id", reply.getString("reply_id"));
            row.put("comment_id", reply.getString("comment_id"));
            row.put("head_pic", store.imageUrl(from == null ? "" : from.getString("head_pic")));
            row.put("username", from == null ? "" : from.getString("username"));
            row.put("content", reply.getString("content"));
            row.put("ctime", reply.getString("ctime"));
            row.put("circle_id", reply.getString("circle_id"));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put(key, rows);
        return ShopServer.ok(list);
    }

    /**
     * The replies of others to the user's comments that the user did not delete, newest first;
     * each with its comment_id put in.
     */
    private static List<JSONObject> newsMessages(Store store, String userId) {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (JSONObject comment : store.filter("news_comments", "user_id", userId)) {
            JSONArray replies = comment.getJSONArray("reply");
            for (int i = 0; i < replies.size(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                if (!userId.equals(reply.getString("user_id")) && !"1".equals(reply.getString("msg_del"))) {
                    reply.put("comment_id", comment.getString("comment_id"));
                    messages.add(reply);
                }
            }
        }
        newestFirst(messages);
        return messages;
    }

    private static void newestFirst(List<JSONObject> messages) {
        java.util.Collections.sort(messages, new java.util.Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("ctime").compareTo(a.getString("ctime"));
            }
        });
    }

    /**
     * Unread circle messages.
     */
    private static int circleCount(Store store, String userId) {
        int count = 0;
        for (JSONObject comment : circleMessages(store, userId)) {
            count += "1".equals(comment.getString("msg_read")) ? 0 : 1;
        }
        return count;
    }

    /**
     * The comments of others on the user's circle posts that the user did not delete, newest
     * first; each with its circle_id and a reply_id ("<post id>_<index>") put in.
     */
    private static List<JSONObject> circleMessages(Store store, String userId) {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (JSONObject post : store.filter("circle_posts", "user_id", userId)) {
            JSONArray comments = post.getJSONArray("comments");
            for (int i = 0; comments != null && i < comments.size(); i++) {
                JSONObject comment = comments.getJSONObject(i);
                if (!userId.equals(comment.getString("user_id")) && !"1".equals(comment.getString("msg_del"))) {
                    comment.put("circle_id", post.getString("id"));
                    comment.put("reply_id", post.getString("id") + "_" + i);
                    messages.add(comment);
                }
            }
        }
        newestFirst(messages);
        return messages;
    }

    /**
     * The comment whose id was sent (answers 40030 when it is gone).
     */
    private static JSONObject comment(ApiRequest request) {
        JSONObject comment = request.store().find("news_comments", "comment_id", request.param("id").trim());
        if (comment == null) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "评论不存在");
        }
        return comment;
    }

    /**
     * A comment as the app reads it; praise_code 40008 / delect_code 40010 when the user (may be
     * null) praised / wrote it.
     */
    private static JSONObject comment(Store store, JSONObject user, JSONObject comment) {
        String userId = user == null ? "" : user.getString("user_id");
        JSONArray replies = new JSONArray();
        JSONArray items = comment.getJSONArray("reply");
        for (int i = 0; i < items.size(); i++) {
            JSONObject reply = author(store, items.getJSONObject(i).getString("user_id"));
            reply.put("comment_id", comment.getString("comment_id"));
            reply.put("content", items.getJSONObject(i).getString("content"));
            reply.put("ctime", items.getJSONObject(i).getString("ctime"));
            replies.add(reply);
        }
        JSONArray praises = comment.getJSONArray("praise_user_ids");
        JSONObject row = author(store, comment.getString("user_id"));
        row.put("comment_id", comment.getString("comment_id"));
        row.put("content", comment.getString("content"));
        row.put("ctime", comment.getString("ctime"));
        row.put("praise_code", praises.contains(userId) ? "40008" : "40007");
        row.put("delect_code", userId.equals(comment.getString("user_id")) ? "40010" : "40009");
        row.put("praise_count", String.valueOf(praises.size()));
        row.put("reply_count", String.valueOf(replies.size()));
        row.put("reply", replies);
        return row;
    }

    /**
     * username, head_pic, company_id, company_name of a comment's or reply's writer.
     */
    private static JSONObject author(Store store, String userId) {
        JSONObject user = store.userById(userId);
        String companyId = user == null ? "" : user.getString("company_id");
        JSONObject company = store.find("companies", "company_id", companyId);
        JSONObject author = new JSONObject(true);
        author.put("username", user == null ? "" : user.getString("username"));
        author.put("head_pic", store.imageUrl(user == null ? "" : user.getString("head_pic")));
        author.put("company_id", company == null ? "" : companyId);
        author.put("company_name", company == null ? "" : company.getString("name"));
        return author;
    }

    private static String content(ApiRequest request, String emptyHint) {
        String content = request.required("content", emptyHint);
        if (content.length() > 300) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "最多可输300字");
        }
        return content;
    }

    private static int lastReplyId(Store store) {
        int last = 0;
        for (JSONObject comment : store.all("news_comments")) {
            JSONArray replies = comment.getJSONArray("reply");
            for (int i = 0; i < replies.size(); i++) {
                last = Math.max(last, Integer.parseInt(replies.getJSONObject(i).getString("reply_id")));
            }
        }
        return last;
    }

    private NewsApi() {
    }
}
