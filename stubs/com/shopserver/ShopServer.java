// Stand-in for the shop's server (api.example / shop.example): a local HTTP server the app reaches through the JVM proxy setting.
package com.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * The shop's server on 127.0.0.1 (a free port). The app's URLs stay http://api.example/... and
 * http://shop.example/...; useAsProxy() makes the JVM (OkHttp) send them here, with the full URI
 * and Host header. Both hosts get the same answers.
 * <ul>
 * <li>/apps/&lt;controller&gt;/&lt;action&gt;: the registered Endpoint, with the query string and
 * the form (or JSON) body as parameters; answers JSON {"code","hint","list"}.</li>
 * <li>/img/&lt;name&gt;.png: a small solid-colour PNG made for the name.</li>
 * <li>/upload/&lt;file&gt;: an image uploaded through apps/general/uploadImage.</li>
 * </ul>
 */
public class ShopServer {

    public static final String CODE_OK = "40000";
    /** No or unknown token: the app logs out and opens the login screen. */
    public static final String CODE_LOGIN = "40004";
    /** A missing or wrong parameter. */
    public static final String CODE_BAD_PARAM = "40020";
    /** The record asked for does not exist (any more). */
    public static final String CODE_NOT_FOUND = "40030";
    /** The path has no handler. */
    public static final String CODE_UNKNOWN_PATH = "40400";

    private static final int IMAGE_SIZE = 120;

    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private HttpServer http;
    private ExecutorService executor;

    public ShopServer() {
        this(new Store());
    }

    public ShopServer(Store store) {
        this.store = store;
        HomeApi.register(this);
        MemberApi.register(this);
        ProductApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        CouponApi.register(this);
        WalletApi.register(this);
        NewsApi.register(this);
        CircleApi.register(this);
        ShopApi.register(this);
        SellerShopApi.register(this);
        SellerProductApi.register(this);
        SellerOrderApi.register(this);
        SellerCouponApi.register(this);
        GeneralApi.register(this);
    }

    /**
     * Answers path (as the app sends it, without the leading slash, e.g. "apps/login/login").
     */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * The endpoint that answers path, or null.
     */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public Store getStore() {
        return store;
    }

    public ShopServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the shop server", e);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "shop-server-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                inFlight.incrementAndGet();
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                    inFlight.decrementAndGet();
                }
            }
        });
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /**
     * Sets the JVM proxy setting (http.proxyHost / http.proxyPort) to this server, so the app's
     * http://api.example/ and http://shop.example/ calls come here.
     */
    public ShopServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    /**
     * Every call so far, as "GET apps/index/index?page=1" / "POST apps/login/login" (images too).
     */
    public List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /**
     * The paths that were asked for but have no handler.
     */
    public List<String> getUnknownPaths() {
        synchronized (unknownPaths) {
            return new ArrayList<String>(unknownPaths);
        }
    }

    /**
     * How many calls are being answered right now.
     */
    public int getInFlight() {
        return inFlight.get();
    }

    // ---- answers ----

    /**
     * {"code":"40000","hint":"成功","list":list} (list left out when null).
     */
    public static JSONObject ok(Object list) {
        return ok("成功", list);
    }

    public static JSONObject ok(String hint, Object list) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", CODE_OK);
        answer.put("hint", hint);
        if (list != null) {
            answer.put("list", list);
        }
        return answer;
    }

    /**
     * {"code":code,"hint":hint}.
     */
    public static JSONObject fail(String code, String hint) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("hint", hint);
        return answer;
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        calls.add(method + " " + path + (query == null ? "" : "?" + query));

        if (path.startsWith("img/")) {
            String name = path.substring("img/".length());
            if (name.endsWith(".png")) {
                name = name.substring(0, name.length() - 4);
            }
            send(exchange, 200, "image/png", placeholderPng(name, IMAGE_SIZE, IMAGE_SIZE));
            return;
        }
        if (path.startsWith("upload/")) {
            String name = path.substring("upload/".length());
            byte[] bytes;
            synchronized (store) {
                bytes = store.upload(name);
            }
            if (bytes == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no upload " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            }
            return;
        }

        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(query, params);
        JSONObject json = null;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.toLowerCase().contains("json")) {
            if (text.trim().length() > 0) {
                json = JSON.parseObject(text, Feature.OrderedField);
                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    Object value = entry.getValue();
                    if (value != null && !(value instanceof Map) && !(value instanceof List)) {
                        params.put(entry.getKey(), String.valueOf(value));
                    }
                }
            }
        } else {
            parseForm(text, params);
        }

        JSONObject answer;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            unknownPaths.add(path);
            System.err.println("[ShopServer] no handler for " + method + " " + path + " " + params.keySet());
            answer = fail(CODE_UNKNOWN_PATH, "服务器没有这个接口: " + path);
        } else {
            ApiRequest request = new ApiRequest(method, exchange.getRequestHeaders().getFirst("Host"), path, params, json, store);
            try {
                synchronized (store) {
                    answer = endpoint.handle(request);
                }
            } catch (ApiException e) {
                answer = fail(e.getCode(), e.getHint());
            } catch (RuntimeException e) {
                System.err.println("[ShopServer] " + path + " failed: " + e);
                e.printStackTrace();
                send(exchange, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
        send(exchange, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Adds the pairs of an application/x-www-form-urlencoded text (a query string too) to params.
     */
    static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.length() == 0) {
            return;
        }
        String[] pairs = text.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].length() == 0) {
                continue;
            }
            int eq = pairs[i].indexOf('=');
            String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
            String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---- placeholder images ----

    /**
     * A w x h PNG of one colour chosen from the name (so different names look different).
     */
    static byte[] placeholderPng(String name, int w, int h) {
        int hash = name.hashCode();
        float hue = ((hash & 0x7fffffff) % 360) / 360f;
        int rgb = hsvToRgb(hue, 0.45f, 0.85f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflate = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_COMPRESSION));
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                deflate.write(row);
            }
            deflate.close();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, w);
            writeInt(header, h);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    private static int hsvToRgb(float hue, float saturation, float value) {
        float h = hue * 6f;
        int sector = (int) Math.floor(h) % 6;
        float f = h - (float) Math.floor(h);
        float p = value * (1 - saturation);
        float q = value * (1 - f * saturation);
        float t = value * (1 - (1 - f) * saturation);
        float r, g, b;
        switch (sector) {
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }
}
