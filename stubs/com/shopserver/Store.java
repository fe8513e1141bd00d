// Stand-in for the shop's server (api.example / shop.example): its in-memory state, seeded from shop-data.json.
package com.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's state: one JSONObject read from /com/shopserver/shop-data.json (each area under its
 * own top-level keys, see "_keys" there), plus the uploaded images. Handlers run one at a time
 * under this object's lock (ShopServer takes it), so they may read and change it freely.
 */
public class Store {

    /**
     * Items per page of every paged list (the app's lists stop loading more below 10).
     */
    public static final int PAGE_SIZE = 10;
    public static final String BASE_URL = "http://shop.example/";
    public static final String DATA_FILE = "/com/shopserver/shop-data.json";

    private static final Pattern RELATIVE_TIME = Pattern.compile("^@now([+-]\\d+)([dhms])$");
    private static String seedText;

    private final JSONObject data;
    /**
     * Wall-clock time at seeding (java.util.Date, so not Robolectric's paused clock).
     */
    private final long startMillis;
    private final Map<String, Integer> counters = new HashMap<String, Integer>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    /**
     * A fresh store from the data file.
     */
    public Store() {
        this(JSON.parseObject(readSeed(), Feature.OrderedField));
    }

    /**
     * A store over the given state (its "@now..." values are turned into times).
     */
    public Store(JSONObject data) {
        this.data = data;
        this.startMillis = new Date().getTime();
        resolveTimes(data);
    }

    private static synchronized String readSeed() {
        if (seedText == null) {
            InputStream in = Store.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                throw new IllegalStateException("missing " + DATA_FILE + " on the classpath");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                seedText = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
        }
        return seedText;
    }

    private void resolveTimes(Object node) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    String time = relativeTime((String) value);
                    if (time != null) {
                        entry.setValue(time);
                    }
                } else {
                    resolveTimes(value);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.size(); i++) {
                Object value = array.get(i);
                if (value instanceof String) {
                    String time = relativeTime((String) value);
                    if (time != null) {
                        array.set(i, time);
                    }
                } else {
                    resolveTimes(value);
                }
            }
        }
    }

    private String relativeTime(String value) {
        Matcher m = RELATIVE_TIME.matcher(value);
        if (!m.matches()) {
            return null;
        }
        long amount = Long.parseLong(m.group(1));
        char unit = m.group(2).charAt(0);
        long seconds = unit == 'd' ? amount * 86400 : unit == 'h' ? amount * 3600 : unit == 'm' ? amount * 60 : amount;
        return formatTime(startMillis + seconds * 1000);
    }

    // ---- the state ----

    public JSONObject data() {
        return data;
    }

    /**
     * The top-level list under key (an empty one is made when missing).
     */
    public JSONArray list(String key) {
        JSONArray array = data.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            data.put(key, array);
        }
        return array;
    }

    /**
     * The top-level object under key (an empty one is made when missing).
     */
    public JSONObject object(String key) {
        JSONObject object = data.getJSONObject(key);
        if (object == null) {
            object = new JSONObject(true);
            data.put(key, object);
        }
        return object;
    }

    /**
     * The first record of list key whose field equals value, or null.
     */
    public JSONObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        JSONArray array = list(key);
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (value.equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The records of list key whose field equals value, in list order.
     */
    public List<JSONObject> filter(String key, String field, String value) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        JSONArray array = list(key);
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (value != null && value.equals(item.getString(field))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * All records of list key, as JSONObjects.
     */
    public List<JSONObject> all(String key) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        JSONArray array = list(key);
        for (int i = 0; i < array.size(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    /**
     * Removes the records of list key whose field equals value; returns how many went.
     */
    public int remove(String key, String field, String value) {
        JSONArray array = list(key);
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(array.getJSONObject(i).getString(field))) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /**
     * A new id for list key: one above the highest numeric value of idField ever seen there.
     */
    public synchronized String nextId(String key, String idField) {
        String counter = key + "." + idField;
        Integer last = counters.get(counter);
        int max = last == null ? 0 : last;
        JSONArray array = list(key);
        for (int i = 0; i < array.size(); i++) {
            try {
                max = Math.max(max, Integer.parseInt(array.getJSONObject(i).getString(idField)));
            } catch (NumberFormatException e) {
                // ids that are not numbers do not count
            }
        }
        max++;
        counters.put(counter, max);
        return String.valueOf(max);
    }

    // ---- users ----

    public JSONObject userByToken(String token) {
        if (token == null || token.length() == 0) {
            return null;
        }
        return find("users", "token", token);
    }

    public JSONObject userByPhone(String mphone) {
        return find("users", "mphone", mphone);
    }

    public JSONObject userById(String userId) {
        return find("users", "user_id", userId);
    }

    // ---- start settings ----

    public String getIndexTemplate() {
        return object("start").getString("index_template");
    }

    /**
     * Chooses the home template ("1" or "2") that apps/start/index gives.
     */
    public void setIndexTemplate(String template) {
        object("start").put("index_template", template);
    }

    // ---- time ----

    public long nowMillis() {
        return new Date().getTime();
    }

    public long nowSeconds() {
        return nowMillis() / 1000;
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public String now() {
        return formatTime(nowMillis());
    }

    public String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") as seconds since 1970, 0 when it is not a time.
     */
    public long parseSeconds(String time) {
        if (time == null) {
            return 0;
        }
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (int i = 0; i < formats.length; i++) {
            try {
                return new SimpleDateFormat(formats[i], Locale.CHINA).parse(time.trim()).getTime() / 1000;
            } catch (ParseException e) {
                // try the next format
            }
        }
        return 0;
    }

    /**
     * Seconds from now until time (0 when it has passed).
     */
    public long secondsUntil(String time) {
        return Math.max(0, parseSeconds(time) - nowSeconds());
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public String day(String time) {
        return time != null && time.length() >= 10 ? time.substring(0, 10) : time;
    }

    // ---- images ----

    /**
     * The URL of a placeholder image name (served by ShopServer as a solid-colour PNG); a value
     * that is already a URL, or empty, is given back as it is.
     */
    public String imageUrl(String name) {
        if (name == null || name.length() == 0 || name.startsWith("http://") || name.startsWith("https://")) {
            return name == null ? "" : name;
        }
        return BASE_URL + "img/" + name + ".png";
    }

    /**
     * imageUrl of each name of a JSON array of names.
     */
    public JSONArray imageUrls(JSONArray names) {
        JSONArray urls = new JSONArray();
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                urls.add(imageUrl(names.getString(i)));
            }
        }
        return urls;
    }

    /**
     * Keeps an uploaded image; returns its URL (served by ShopServer under /upload/).
     */
    public String saveUpload(byte[] bytes, String suffix) {
        String ext = suffix == null ? "" : suffix.trim();
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        if (ext.length() == 0) {
            ext = "jpg";
        }
        String name = nextId("_uploads", "id") + "." + ext.toLowerCase(Locale.ROOT);
        uploads.put(name, bytes);
        return BASE_URL + "upload/" + name;
    }

    /**
     * The bytes of an uploaded image by its file name ("3.jpg"), or null.
     */
    public byte[] upload(String name) {
        return uploads.get(name);
    }

    public int uploadCount() {
        return uploads.size();
    }

    // ---- paging ----

    /**
     * Page (1-based) of items, PAGE_SIZE long; empty past the end.
     */
    public <T> List<T> page(List<T> items, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= items.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    // ---- collections (general/collectAdd, general/collectDel) ----

    /**
     * The user's collect record of (favorite_category, data_id), or null.
     * Categories: 1 news, 2 product, 3 company (follow), 4 circle post / need.
     */
    public JSONObject collect(String userId, String category, String dataId) {
        JSONArray array = list("collects");
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.getString("user_id").equals(userId) && item.getString("favorite_category").equals(category)
                    && item.getString("data_id").equals(dataId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * "40006" when the user (may be null) collected the thing, else "40005", as the app reads
     * collect_code.
     */
    public String collectCode(JSONObject user, String category, String dataId) {
        if (user != null && collect(user.getString("user_id"), category, dataId) != null) {
            return "40006";
        }
        return "40005";
    }

    /**
     * How many users collected (followed) the thing.
     */
    public int collectCount(String category, String dataId) {
        int count = 0;
        JSONArray array = list("collects");
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.getString("favorite_category").equals(category) && item.getString("data_id").equals(dataId)) {
                count++;
            }
        }
        return count;
    }

    // ---- money ----

    /**
     * A money string with two decimals ("12.5" -> "12.50").
     */
    public static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    public static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
