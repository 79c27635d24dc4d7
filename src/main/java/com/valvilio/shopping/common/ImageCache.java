/*
 * Volley image cache backed by an LRU map from keys to bitmaps, evicting the least recently used
 * entry once full.
 */
package com.valvilio.shopping.common;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class ImageCache implements ImageLoader.ImageCache {
    public LruCache<String, Bitmap> cache;

    /**
     * Without a sizeOf override, LruCache counts each bitmap as one, so cacheSize caps the entry
     * count.
     */
    public ImageCache(int cacheSize) {
        this.cache = new LruCache<>(cacheSize);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }

    @Override
    public Bitmap getBitmap(String key) {
        Bitmap bmp = this.cache.get(key);
        if (null == bmp) {
            return null;
        } else {
            return bmp;
        }
    }
}
