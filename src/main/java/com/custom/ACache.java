package com.custom;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache kept in the app's cache folder under "ACache": each key's text is one file there, so
 * it outlives the app's process. get returns one instance per folder, shared by every screen.
 */
public class ACache {
    private static Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();
    private File mCacheDir;

    private ACache(File cacheDir) {
        this.mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        File f = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache manager = mInstanceMap.get(f.getAbsolutePath());
            if (manager == null) {
                manager = new ACache(f);
                mInstanceMap.put(f.getAbsolutePath(), manager);
            }
            return manager;
        }
    }

    /**
     * Stores value under key, replacing what was there.
     */
    public synchronized void put(String key, String value) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(newFile(key)));
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The text stored under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forgets key; returns whether something was stored under it.
     */
    public synchronized boolean remove(String key) {
        return newFile(key).delete();
    }

    private File newFile(String key) {
        return new File(mCacheDir, key.hashCode() + "");
    }
}
