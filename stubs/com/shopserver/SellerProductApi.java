// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-products (the seller's products, groups, attributes, activity products).
package com.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Area seller-products. Data key: "product_groups" (group_id, company_id, name, sort). Products are
 * the area products' "products": status "1" on sale (sold out when stock is 0), "0" in the
 * warehouse; group_id ("0" none); activity "1" once joined to the platform activity.
 * Comments are "product_comments" (reply is the seller's answer).
 * Calls: company/productList, company/productDel, company/productAdd (GET the form, POST "datas"),
 * merchantsProduct/index, screening, groupList, groupAdd, groupDel, moveGroup, upSale, downSale,
 * addStock, participationActivity, comment, commentList, reply.
 */
public class SellerProductApi {

    /** Sort flags of merchantsProduct/index ("order"), offered by screening. */
    static final String[][] SORTS = {{"1", "最新发布"}, {"2", "销量最高"}, {"3", "价格最低"}, {"4", "价格最高"}};
    /** The rows of one spec in the product form: type, title, placeholder, required, key. */
    static final String[][] SPEC_ROWS = {
            {"title", "规格", "", "0", ""},
            {"child_two", "规格值一,规格值二", "如:红色,如:XL", "1", "spec1"},
            {"edit_text", "价格", "请输入价格", "1", "price"},
            {"edit_text", "原价", "请输入原价", "0", "oprice"},
            {"edit_text", "库存", "请输入库存", "1", "stock"},
            {"img_view", "规格图片", "", "0", "img"},
            {"edit_text", "货号", "请输入货号", "0", "sku"},
            {"edit_text", "重量(kg)", "请输入重量", "0", "weight"},
            {"edit_text", "起订量", "请输入起订量", "0", "min_num"},
            {"edit_text", "单位", "如:件", "0", "unit"},
            {"edit_text", "条形码", "请输入条形码", "0", "barcode"},
            {"edit_text", "备注", "请输入备注", "0", "remark"}};
    /** The text rows of the product form (section 1): title, placeholder, required, key. */
    static final String[][] TEXT_ROWS = {
            {"商品名称", "请输入商品名称", "1", "title"},
            {"副标题", "请输入副标题", "0", "short_title"},
            {"价格", "请输入价格", "1", "price"},
            {"原价", "请输入原价", "0", "oprice"},
            {"库存", "请输入库存", "1", "stock"}};

    public static void register(ShopServer server) {
        String[] paths = {"company/productList", "company/productDel", "company/productAdd", "merchantsProduct/index",
                "merchantsProduct/screening", "merchantsProduct/groupList", "merchantsProduct/groupAdd",
                "merchantsProduct/groupDel", "merchantsProduct/moveGroup", "merchantsProduct/upSale",
                "merchantsProduct/downSale", "merchantsProduct/addStock", "merchantsProduct/participationActivity",
                "merchantsProduct/comment", "merchantsProduct/commentList", "merchantsProduct/reply"};
        Endpoint endpoint = new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return dispatch(request);
            }
        };
        for (int i = 0; i < paths.length; i++) {
            server.register("apps/" + paths[i], endpoint);
        }
    }

    static JSONObject dispatch(ApiRequest r) {
        String action = r.path().substring("apps/".length());
        if (action.equals("company/productList")) {
            return productList(r);
        } else if (action.equals("company/productAdd")) {
            return r.has("datas") ? productSave(r) : productForm(r);
        } else if (action.equals("merchantsProduct/index")) {
            return index(r);
        } else if (action.equals("merchantsProduct/screening")) {
            return screening(r);
        } else if (action.equals("merchantsProduct/groupList")) {
            return groupList(r);
        } else if (action.equals("merchantsProduct/groupAdd")) {
            return groupAdd(r);
        } else if (action.equals("merchantsProduct/groupDel")) {
            return groupDel(r);
        } else if (action.equals("merchantsProduct/comment")) {
            return comment(r);
        } else if (action.equals("merchantsProduct/commentList")) {
            return commentList(r);
        } else if (action.equals("merchantsProduct/reply")) {
            return reply(r);
        }
        return productAction(r, action);
    }

    // ---- helpers ----

    /** The id of the seller's shop; 40020 when the user has none. */
    static String companyId(ApiRequest r) {
        String id = r.user().getString("company_id");
        if (id == null || id.length() == 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "您还没有开通店铺");
        }
        return id;
    }

    /** The comma-joined ids of parameter "id" ("5,7" or "5, 7"); 40020 when there is none. */
    static List<String> ids(ApiRequest r, String hint) {
        List<String> ids = new ArrayList<String>();
        String[] parts = r.param("id").split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0) {
                ids.add(parts[i].trim());
            }
        }
        if (ids.isEmpty()) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, hint);
        }
        return ids;
    }

    /** The seller's records of list key with these ids; 40030 when one is not the seller's. */
    static List<JSONObject> own(Store store, String key, String idField, List<String> ids, String company, String hint) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (String id : ids) {
            JSONObject item = store.find(key, idField, id);
            if (item == null || !company.equals(item.getString("company_id"))) {
                throw new ApiException(ShopServer.CODE_NOT_FOUND, hint);
            }
            found.add(item);
        }
        return found;
    }

    static JSONObject item(Store store, JSONObject p) {
        JSONObject item = new JSONObject(true);
        item.put("product_id", p.getString("product_id"));
        item.put("title", p.getString("title"));
        item.put("short_title", p.getString("short_title"));
        item.put("img", store.imageUrl(p.getString("img")));
        item.put("price", p.getString("price"));
        item.put("num", p.getString("stock"));
        item.put("sale_num", p.getString("sale_num"));
        return item;
    }

    static JSONObject productPage(Store store, List<JSONObject> products, int page) {
        JSONArray rows = new JSONArray();
        for (JSONObject p : store.page(products, page)) {
            rows.add(item(store, p));
        }
        JSONObject list = new JSONObject(true);
        list.put("product_list", rows);
        return ShopServer.ok(list);
    }

    static JSONObject group(String id, String title) {
        JSONObject item = new JSONObject(true);
        item.put("group_id", id);
        item.put("title", title);
        return item;
    }

    // ---- product lists ----

    /**
     * The seller's products: state "1" on sale, "2" sold out, "3" in the warehouse; group_id (a
     * group's products, only those on sale for others than its shop), order (SORTS), search (in
     * the title), type "4" (on sale and not yet in the platform activity).
     */
    static JSONObject index(ApiRequest r) {
        Store store = r.store();
        String groupId = r.param("group_id").trim();
        String company;
        if (groupId.length() > 0) {
            JSONObject g = store.find("product_groups", "group_id", groupId);
            if (g == null) {
                throw new ApiException(ShopServer.CODE_NOT_FOUND, "分组不存在");
            }
            company = g.getString("company_id");
        } else {
            company = companyId(r);
        }
        boolean own = company.equals(r.user().getString("company_id"));
        String state = r.param("state").trim();
        String search = r.param("search").trim();
        boolean activity = r.param("type").equals("4");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : store.filter("products", "company_id", company)) {
            boolean onSale = "1".equals(p.getString("status"));
            int stock = p.getIntValue("stock");
            if ((!own && !onSale) || (groupId.length() > 0 && !groupId.equals(p.getString("group_id")))
                    || (state.equals("1") && !(onSale && stock > 0)) || (state.equals("2") && !(onSale && stock <= 0))
                    || (state.equals("3") && onSale) || (activity && (!onSale || "1".equals(p.getString("activity"))))
                    || !p.getString("title").contains(search)) {
                continue;
            }
            found.add(p);
        }
        sort(found, r.param("order").trim());
        return productPage(store, found, r.page());
    }

    static void sort(List<JSONObject> products, final String order) {
        Collections.sort(products, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = 0;
                if (order.equals("2")) {
                    c = b.getIntValue("sale_num") - a.getIntValue("sale_num");
                } else if (order.equals("3") || order.equals("4")) {
                    c = Double.compare(Store.number(a.getString("price")), Store.number(b.getString("price")));
                    c = order.equals("4") ? -c : c;
                }
                return c != 0 ? c : b.getString("ctime").compareTo(a.getString("ctime"));
            }
        });
    }

    /** The seller's groups and the sort flags for the product list's filter drawer. */
    static JSONObject screening(ApiRequest r) {
        JSONArray groups = new JSONArray();
        for (JSONObject g : groups(r.store(), companyId(r))) {
            groups.add(group(g.getString("group_id"), g.getString("name")));
        }
        JSONArray sorts = new JSONArray();
        for (int i = 0; i < SORTS.length; i++) {
            JSONObject s = new JSONObject(true);
            s.put("title", SORTS[i][1]);
            s.put("flag", SORTS[i][0]);
            sorts.add(s);
        }
        JSONObject list = new JSONObject(true);
        list.put("group_list", groups);
        list.put("order_list", sorts);
        return ShopServer.ok(list);
    }

    /** id (a shop) or the seller's own shop: all its products. */
    static JSONObject productList(ApiRequest r) {
        String company = r.param("id").trim().length() > 0 ? r.param("id").trim() : companyId(r);
        List<JSONObject> products = r.store().filter("products", "company_id", company);
        sort(products, "");
        return productPage(r.store(), products, r.page());
    }

    /**
     * upSale, downSale, addStock (num), participationActivity, moveGroup (group_id, "0" out of
     * its group), company/productDel: on the seller's products of "id".
     */
    static JSONObject productAction(ApiRequest r, String action) {
        Store store = r.store();
        String company = companyId(r);
        List<JSONObject> products = own(store, "products", "product_id", ids(r, "请选择商品"), company, "商品不存在");
        String hint;
        if (action.equals("company/productDel")) {
            for (JSONObject p : products) {
                store.list("products").remove(p);
            }
            hint = "删除成功";
        } else if (action.equals("merchantsProduct/moveGroup")) {
            String groupId = r.param("group_id").trim();
            JSONObject g = store.find("product_groups", "group_id", groupId);
            if (!groupId.equals("0") && (g == null || !company.equals(g.getString("company_id")))) {
                throw new ApiException(ShopServer.CODE_NOT_FOUND, "分组不存在");
            }
            for (JSONObject p : products) {
                p.put("group_id", groupId);
            }
            hint = groupId.equals("0") ? "已移出分组" : "移动成功";
        } else if (action.equals("merchantsProduct/addStock")) {
            int num = r.intParam("num", 0);
            if (num <= 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的库存数量");
            }
            for (JSONObject p : products) {
                p.put("stock", String.valueOf(p.getIntValue("stock") + num));
                JSONArray specs = p.getJSONArray("spec");
                if (specs != null && specs.size() > 0) {
                    specs.getJSONObject(0).put("stock", String.valueOf(specs.getJSONObject(0).getIntValue("stock") + num));
                }
            }
            hint = "入库成功";
        } else if (action.equals("merchantsProduct/participationActivity")) {
            for (JSONObject p : products) {
                if (!"1".equals(p.getString("status"))) {
                    throw new ApiException(ShopServer.CODE_BAD_PARAM, "仓库中的商品不能参与活动");
                }
                p.put("activity", "1");
            }
            hint = "参与成功";
        } else {
            boolean up = action.equals("merchantsProduct/upSale");
            for (JSONObject p : products) {
                p.put("status", up ? "1" : "0");
            }
            hint = up ? "上架成功" : "下架成功";
        }
        return ShopServer.ok(hint, null);
    }

    // ---- groups ----

    static List<JSONObject> groups(Store store, String company) {
        List<JSONObject> groups = store.filter("product_groups", "company_id", company);
        Collections.sort(groups, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("sort") - b.getIntValue("sort");
            }
        });
        return groups;
    }

    /** id (a shop) or the seller's own shop: its groups, a page at a time. */
    static JSONObject groupList(ApiRequest r) {
        Store store = r.store();
        String company = r.param("id").trim().length() > 0 ? r.param("id").trim() : companyId(r);
        JSONArray rows = new JSONArray();
        for (JSONObject g : store.page(groups(store, company), r.page())) {
            JSONObject row = group(g.getString("group_id"), g.getString("name"));
            row.put("check", false);
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("group_list", rows);
        return ShopServer.ok(list);
    }

    /** title: a new group of the seller's shop; answers it as list {group_id, title}. */
    static JSONObject groupAdd(ApiRequest r) {
        Store store = r.store();
        String company = companyId(r);
        String title = r.required("title", "请输入分组名称");
        for (JSONObject g : store.filter("product_groups", "company_id", company)) {
            if (g.getString("name").equals(title)) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "分组名称已存在");
            }
        }
        JSONObject g = new JSONObject(true);
        g.put("group_id", store.nextId("product_groups", "group_id"));
        g.put("company_id", company);
        g.put("name", title);
        g.put("sort", String.valueOf(store.filter("product_groups", "company_id", company).size() + 1));
        store.list("product_groups").add(g);
        return ShopServer.ok("添加成功", group(g.getString("group_id"), title));
    }

    /** id: the seller's groups go; their products are left in no group. */
    static JSONObject groupDel(ApiRequest r) {
        Store store = r.store();
        String company = companyId(r);
        for (JSONObject g : own(store, "product_groups", "group_id", ids(r, "请选择要删除的分组"), company, "分组不存在")) {
            store.list("product_groups").remove(g);
            for (JSONObject p : store.filter("products", "group_id", g.getString("group_id"))) {
                p.put("group_id", "0");
            }
        }
        return ShopServer.ok("删除成功", null);
    }

    // ---- comments ----

    /** The seller's products with comments (search in the title). */
    static JSONObject comment(ApiRequest r) {
        Store store = r.store();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : store.filter("products", "company_id", companyId(r))) {
            if (p.getString("title").contains(r.param("search").trim())
                    && !store.filter("product_comments", "product_id", p.getString("product_id")).isEmpty()) {
                found.add(p);
            }
        }
        sort(found, "");
        return productPage(store, found, r.page());
    }

    /** id (a product of the seller): each comment (type "1") with the seller's reply ("2"). */
    static JSONObject commentList(ApiRequest r) {
        Store store = r.store();
        String id = r.param("id").trim();
        own(store, "products", "product_id", ids(r, "商品不存在"), companyId(r), "商品不存在");
        List<JSONObject> comments = store.filter("product_comments", "product_id", id);
        Collections.sort(comments, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("ctime").compareTo(a.getString("ctime"));
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject c : store.page(comments, r.page())) {
            rows.add(commentRow("1", c.getString("content"), c));
            if (c.getString("reply") != null && c.getString("reply").length() > 0) {
                rows.add(commentRow("2", c.getString("reply"), c));
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("comment_list", rows);
        return ShopServer.ok(list);
    }

    static JSONObject commentRow(String type, String content, JSONObject c) {
        JSONObject row = new JSONObject(true);
        row.put("type", type);
        row.put("content", content);
        row.put("comment_id", c.getString("comment_id"));
        return row;
    }

    /** id (a comment on the seller's product), content: the seller's reply. */
    static JSONObject reply(ApiRequest r) {
        Store store = r.store();
        JSONObject c = store.find("product_comments", "comment_id", r.param("id").trim());
        JSONObject p = c == null ? null : store.find("products", "product_id", c.getString("product_id"));
        if (p == null || !companyId(r).equals(p.getString("company_id"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "评价不存在");
        }
        c.put("reply", r.required("content", "请输入回复内容"));
        c.put("reply_time", store.now());
        return ShopServer.ok("回复成功", null);
    }

    // ---- the product form (company/productAdd) ----

    static JSONObject row(String type, String title, String placeholder, String required, JSONArray value) {
        JSONObject row = new JSONObject(true);
        row.put("title", title);
        row.put("type", type);
        row.put("value", value);
        row.put("required", required);
        row.put("placeholder", placeholder);
        row.put("top", "");
        row.put("width", "");
        row.put("num", "");
        return row;
    }

    static JSONArray values(String... values) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            array.add(values[i] == null ? "" : values[i]);
        }
        return array;
    }

    static String text(JSONObject o, String key) {
        return o == null || o.getString(key) == null ? "" : o.getString(key);
    }

    /**
     * id (the seller's product, or empty for a new one): list.section, three sections of rows
     * ([0]: the product id, its detail pictures and its pictures; [1]: the text fields; [2]:
     * category, group and specs), and list.category, the category tree.
     */
    static JSONObject productForm(ApiRequest r) {
        Store store = r.store();
        String company = companyId(r);
        JSONObject p = null;
        if (r.param("id").trim().length() > 0) {
            p = own(store, "products", "product_id", ids(r, "商品不存在"), company, "商品不存在").get(0);
        }
        JSONArray section0 = new JSONArray();
        section0.add(row("hidden", "商品编号", "", "0", values(text(p, "product_id"))));
        section0.add(row("hidden", "详情图片", "", "0", p == null ? new JSONArray() : store.imageUrls(p.getJSONArray("content_img"))));
        JSONObject images = row("img", "商品图片", "第一张为主图，最多5张", "1", p == null ? new JSONArray() : store.imageUrls(p.getJSONArray("carousel")));
        images.put("num", "5");
        section0.add(images);
        JSONArray section1 = new JSONArray();
        for (int i = 0; i < TEXT_ROWS.length; i++) {
            section1.add(row("edit_text", TEXT_ROWS[i][0], TEXT_ROWS[i][1], TEXT_ROWS[i][2], values(text(p, TEXT_ROWS[i][3]))));
        }
        JSONArray section2 = new JSONArray();
        JSONObject category = store.find("product_categories", "cid", text(p, "cid"));
        section2.add(row("select_category", "商品分类", "请选择分类", "1", values(text(p, "cid"), text(category, "name"))));
        JSONArray groupRows = new JSONArray();
        String groupName = "";
        for (JSONObject g : groups(store, company)) {
            boolean in = g.getString("group_id").equals(text(p, "group_id"));
            groupName = in ? g.getString("name") : groupName;
            groupRows.add(row("radio", g.getString("name"), "", "0", values(g.getString("group_id") + (in ? ",1" : ",0"))));
        }
        groupRows.add(row("group_add", "添加分组", "", "0", values("")));
        JSONObject groupRow = row("select_group", "选择分组", "", "0", values(groupName));
        groupRow.put("child", groupRows);
        section2.add(groupRow);
        JSONObject specRow = row("set_spec", "规格设置", "", "0", values(""));
        specRow.put("child", specRows(store, p));
        section2.add(specRow);
        JSONArray sections = new JSONArray();
        sections.add(section0);
        sections.add(section1);
        sections.add(section2);
        JSONObject list = new JSONObject(true);
        list.put("section", sections);
        list.put("category", categories(store, "0"));
        return ShopServer.ok(list);
    }

    /**
     * The spec rows: the switch, the two spec names, a label holding one empty spec (child, the
     * template "添加规格" inserts), each spec of the product (SPEC_ROWS) and "添加规格".
     */
    static JSONArray specRows(Store store, JSONObject p) {
        JSONArray rows = new JSONArray();
        JSONArray specs = p == null || p.getJSONArray("spec") == null ? new JSONArray() : p.getJSONArray("spec");
        rows.add(row("switch", "开启规格", "", "0", values(specs.isEmpty() ? "0" : "1")));
        rows.add(row("title", "规格名称", "", "0", values("")));
        JSONObject names = row("parent_two", "规格名一,规格名二", "如:颜色,如:尺寸", "1", values(text(p, "title1"), text(p, "title2")));
        rows.add(names);
        JSONObject label = row("title", "规格明细", "", "0", values(""));
        label.put("child", specBlock(store, null));
        rows.add(label);
        for (int i = 0; i < specs.size(); i++) {
            rows.addAll(specBlock(store, specs.getJSONObject(i)));
        }
        rows.add(row("spec_add", "添加规格", "", "0", values("")));
        return rows;
    }

    static JSONArray specBlock(Store store, JSONObject spec) {
        JSONArray block = new JSONArray();
        for (int i = 0; i < SPEC_ROWS.length; i++) {
            String key = SPEC_ROWS[i][4];
            JSONArray value;
            if (key.equals("spec1")) {
                value = values(text(spec, "spec1"), text(spec, "spec2"));
            } else if (key.equals("img")) {
                value = text(spec, "img").length() == 0 ? new JSONArray() : values(store.imageUrl(text(spec, "img")));
            } else {
                value = values(text(spec, key));
            }
            JSONObject row = row(SPEC_ROWS[i][0], SPEC_ROWS[i][1], SPEC_ROWS[i][2], SPEC_ROWS[i][3], value);
            if (i == 0) {
                row.put("num", String.valueOf(SPEC_ROWS.length));
            }
            block.add(row);
        }
        return block;
    }

    static JSONArray categories(Store store, String parent) {
        JSONArray tree = new JSONArray();
        for (JSONObject c : store.filter("product_categories", "parent_id", parent)) {
            JSONObject item = new JSONObject(true);
            item.put("name", c.getString("name"));
            item.put("cid", c.getString("cid"));
            if (!"3".equals(c.getString("level"))) {
                item.put("child", categories(store, c.getString("cid")));
            }
            tree.add(item);
        }
        return tree;
    }

    /** The form's row with this title (top level of any section), or null. */
    static JSONObject field(JSONArray sections, String title) {
        for (int i = 0; i < sections.size(); i++) {
            JSONArray rows = sections.getJSONArray(i);
            for (int j = 0; j < rows.size(); j++) {
                if (title.equals(rows.getJSONObject(j).getString("title"))) {
                    return rows.getJSONObject(j);
                }
            }
        }
        return null;
    }

    static String first(JSONObject row, int index) {
        JSONArray value = row == null ? null : row.getJSONArray("value");
        return value == null || value.size() <= index || value.getString(index) == null ? "" : value.getString(index).trim();
    }

    static boolean isNumber(String s, boolean integer) {
        try {
            return integer ? Integer.parseInt(s) >= 0 : Double.parseDouble(s) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * datas (the form's sections with the seller's values): saves a new product (on sale at once)
     * or the seller's product named in the form.
     */
    static JSONObject productSave(ApiRequest r) {
        Store store = r.store();
        String company = companyId(r);
        JSONArray sections = JSON.parseArray(r.param("datas"));
        JSONObject p = new JSONObject(true);
        for (int i = 0; i < TEXT_ROWS.length; i++) {
            String value = first(field(sections, TEXT_ROWS[i][0]), 0);
            if (TEXT_ROWS[i][2].equals("1") && value.length() == 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, TEXT_ROWS[i][1]);
            }
            p.put(TEXT_ROWS[i][3], value);
        }
        if (!isNumber(p.getString("price"), false) || !isNumber(p.getString("stock"), true)
                || (p.getString("oprice").length() > 0 && !isNumber(p.getString("oprice"), false))) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的价格和库存");
        }
        p.put("price", Store.money(Store.number(p.getString("price"))));
        p.put("oprice", p.getString("oprice").length() == 0 ? p.getString("price") : Store.money(Store.number(p.getString("oprice"))));
        JSONArray images = field(sections, "商品图片") == null ? null : field(sections, "商品图片").getJSONArray("value");
        if (images == null || images.isEmpty()) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请上传商品图片");
        }
        String cid = first(field(sections, "商品分类"), 0).split(",")[0].trim();
        if (store.find("product_categories", "cid", cid) == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择商品分类");
        }
        p.put("cid", cid);
        p.put("group_id", "0");
        JSONObject groupRow = field(sections, "选择分组");
        JSONArray groupRows = groupRow == null || groupRow.getJSONArray("child") == null ? new JSONArray() : groupRow.getJSONArray("child");
        for (int i = 0; i < groupRows.size(); i++) {
            String[] value = first(groupRows.getJSONObject(i), 0).split(",");
            if ("radio".equals(groupRows.getJSONObject(i).getString("type")) && value.length == 2 && value[1].equals("1")) {
                p.put("group_id", value[0]);
            }
        }
        String id = first(field(sections, "商品编号"), 0);
        JSONObject old = id.length() == 0 ? null : own(store, "products", "product_id", Collections.singletonList(id), company, "商品不存在").get(0);
        id = old == null ? store.nextId("products", "product_id") : id;
        readSpecs(store, p, field(sections, "规格设置"), old, id);
        JSONObject saved = old == null ? new JSONObject(true) : old;
        saved.put("product_id", id);
        saved.put("company_id", company);
        saved.putAll(p);
        saved.put("img", images.getString(0));
        saved.put("carousel", images);
        saved.put("content_img", field(sections, "详情图片") == null ? new JSONArray() : field(sections, "详情图片").getJSONArray("value"));
        if (old == null) {
            saved.put("sale_num", "0");
            saved.put("status", "1");
            saved.put("recommend", "0");
            saved.put("ctime", store.now());
            store.list("products").add(saved);
        }
        return ShopServer.ok(old == null ? "发布成功" : "保存成功", null);
    }

    /**
     * The specs of the form's spec rows into p (is_spec, title1, title2, spec, and then price the
     * lowest and stock the sum); a spec keeps its spec_id when its values stay the same.
     */
    static void readSpecs(Store store, JSONObject p, JSONObject specRow, JSONObject old, String productId) {
        JSONArray rows = specRow == null || specRow.getJSONArray("child") == null ? new JSONArray() : specRow.getJSONArray("child");
        JSONArray specs = new JSONArray();
        boolean on = rows.size() > 0 && first(rows.getJSONObject(0), 0).equals("1");
        for (int i = 0; on && i + SPEC_ROWS.length <= rows.size(); i++) {
            JSONObject head = rows.getJSONObject(i);
            if (!"title".equals(head.getString("type")) || !String.valueOf(SPEC_ROWS.length).equals(head.getString("num"))) {
                continue;
            }
            JSONObject spec = new JSONObject(true);
            for (int k = 1; k < SPEC_ROWS.length; k++) {
                JSONObject row = rows.getJSONObject(i + k);
                spec.put(SPEC_ROWS[k][4], first(row, 0));
                if (k == 1) {
                    spec.put("spec2", first(row, 1));
                }
            }
            if (spec.getString("spec1").length() == 0 || !isNumber(spec.getString("price"), false) || !isNumber(spec.getString("stock"), true)) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请填写完整的规格信息");
            }
            spec.put("price", Store.money(Store.number(spec.getString("price"))));
            specs.add(spec);
            i += SPEC_ROWS.length - 1;
        }
        JSONObject names = null;
        for (int i = 0; i < rows.size(); i++) {
            names = "parent_two".equals(rows.getJSONObject(i).getString("type")) ? rows.getJSONObject(i) : names;
        }
        p.put("is_spec", specs.isEmpty() ? "0" : "1");
        p.put("title1", specs.isEmpty() ? "" : first(names, 0));
        p.put("title2", specs.isEmpty() ? "" : first(names, 1));
        JSONArray oldSpecs = old == null || old.getJSONArray("spec") == null ? new JSONArray() : old.getJSONArray("spec");
        double lowest = Double.MAX_VALUE;
        int stock = 0;
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            String specId = productId + String.format("%02d", i + 1 + oldSpecs.size());
            for (int k = 0; k < oldSpecs.size(); k++) {
                JSONObject o = oldSpecs.getJSONObject(k);
                if (text(o, "spec1").equals(spec.getString("spec1")) && text(o, "spec2").equals(spec.getString("spec2"))) {
                    specId = o.getString("spec_id");
                }
            }
            JSONObject saved = new JSONObject(true);
            saved.put("spec_id", specId);
            saved.putAll(spec);
            specs.set(i, saved);
            lowest = Math.min(lowest, Store.number(spec.getString("price")));
            stock += Integer.parseInt(spec.getString("stock"));
        }
        if (!specs.isEmpty()) {
            p.put("price", Store.money(lowest));
            p.put("stock", String.valueOf(stock));
        }
        p.put("spec", specs);
    }

    private SellerProductApi() {
    }
}
