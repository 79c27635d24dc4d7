/*
 * In-memory LRU cache of bitmaps for Volley's ImageLoader, keyed by URL and bounded to an eighth
 * of the VM's maximum heap, with capacity and entry sizes both counted in kilobytes.
 */
package jp.co.valvilio.androtils.network;

import android.graphics.Bitmap;
import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class MemoryImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division truncates, e.g. 400 row bytes times 300 rows is 120000 bytes, which
        // counts as 117.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

    public MemoryImageCache() {
        this(getMemoryCacheSize());
    }

    private MemoryImageCache(long maxKBSize) {
        super((int) (maxKBSize / 1024));
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
    
    /**
     * @return The default max amount of memory the cache should use.
     */
    static long getMemoryCacheSize() {
        return Runtime.getRuntime().maxMemory() / 8;
    }
}
