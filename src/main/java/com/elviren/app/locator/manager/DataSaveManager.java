/*
 * Keeps JSON-serialized objects in a two-level cache: an in-memory LruCache sized in bytes and an
 * OkHttp DiskLruCache under the app cache directory. Each entry is stamped with its write time.
 * put serializes the object with fastjson and writes it to memory, then to disk. get tries memory
 * first, falls back to disk, copies disk hits back into memory, and uses the caller's time-to-live
 * to decide freshness on both levels. get reads under the read lock of one ReentrantReadWriteLock,
 * while put, remove and the two clear methods take its write lock. Callers of put, get and remove
 * pass a raw key plus TYPE_CACHE or TYPE_API, which getUniKey turns into the stored key.
 */
package com.elviren.app.locator.manager;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.Sink;
import okio.Source;

/**
 * 用于封装api数据和缓存数据的保存读取
 */
public class DataSaveManager {
    /**
     * Type tags choose the key prefix: TYPE_CACHE keys start with 'c' and TYPE_API keys with 'a',
     * which is how clearCache tells them apart.
     */
    public static final int TYPE_CACHE = 1;
    public static final int TYPE_API = 2;
    private static DataSaveManager dataSaveManager = null;
    /**
     * get holds the read lock. put, remove, clearCache, clearAll and get's stale-entry cleanup
     * hold the write lock.
     */
    ReadWriteLock mLock = new ReentrantReadWriteLock();
    /**
     * Values are the serialized JSON bytes, and MyLruCache measures them by length, so this
     * cache's limit counts bytes.
     */
    LruCache<String, byte[]> memoryCache;
    /**
     * When each value in memoryCache was written, so a memory hit is aged like a disk one.
     */
    Map<String, Long> memoryTimes = new ConcurrentHashMap<>();
    /**
     * Each entry holds two values: index 0 is the JSON bytes and index 1 is an 8-byte write time
     * in milliseconds. clearAll replaces this instance with a fresh one.
     */
    DiskLruCache diskLruCache;

    /**
     * Creates the instance only on the main thread, so until a main-thread call has happened, a
     * call from another thread returns null.
     */
    public static DataSaveManager getInstance() {
        if (dataSaveManager == null && isMainThread()) {
            dataSaveManager = new DataSaveManager();
        }
        return dataSaveManager;
    }

    /**
     * Gives the memory cache one eighth of the app's heap class and registers a
     * ComponentCallbacks2 on the application that shrinks or empties it when the system asks.
     */
    private LruCache<String, byte[]> createMemoryLruCache() {
        ActivityManager activityManager = (ActivityManager) MyApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryCache = activityManager.getMemoryClass();
        // getMemoryClass is in megabytes. For example, a class of 256 gives 256 / 8 * 1024 * 1024
        // = 33554432 bytes.
        memoryCache = (int) (memoryCache / 8f * 1024 * 1024);
        MyLruCache mLruCache = new MyLruCache(memoryCache);
        MyApplication.getApplication().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }

            @Override
            public void onTrimMemory(int level) {
                // UI_HIDDEN and every higher trim level empty the whole memory cache. Disk entries
                // stay, so later gets reload them from disk.
                if (level >= TRIM_MEMORY_UI_HIDDEN) {//进入后台清空
                    L.d("memory level is higher than ui hidden ");
                    DataSaveManager.this.memoryCache.evictAll();
                } else {

                    int size = mLruCache.size();
                    int max = mLruCache.maxSize();
                    ActivityManager activityManager = (ActivityManager) MyApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(outInfo);
                    // The target is the current size minus how far available memory falls below a
                    // floor. The floor is half of maxSize when maxSize exceeds 100 MB, otherwise
                    // 50 MB.
                    long destSize;
                    if (max > 100 * 1024 * 1024) {
                        destSize = max / 2 - outInfo.availMem;
                    } else {//50Mb
                        destSize = 50 * 1024 * 1024 - outInfo.availMem;
                    }
                    // Example: a 50 MB floor, 40 MB available and 20 MB cached give 20 - (50 - 40)
                    // = 10 MB. When available memory is above the floor, the shortfall is negative
                    // and the target exceeds size, so no trim happens.
                    destSize = size - destSize;
                    L.d("trim to size  " + destSize);
                    // Trims only when the target lies strictly between 0 and the current size.
                    // Because the target is below an int size, the cast cannot overflow.
                    if (destSize > 0 && destSize < size) {
                        mLruCache.trimToSize((int) destSize);
                    }
                }
            }
        });
        return mLruCache;
    }

    /**
     * Stores entries under cacheDir/DataSave with app version 25, two values per entry and a limit
     * of 31488000 bytes. DiskLruCache discards an existing journal whose version or value count
     * differs. Its own TaskRunner runs cleanup on daemon threads.
     */
    private DiskLruCache createDiskLruCache() {
        final Context application = MyApplication.getApplication();
        File result = application.getCacheDir();
        File cacheDir = new File(result, "DataSave");
        return new DiskLruCache(FileSystem.SYSTEM, cacheDir, 25, 2, 31488000, new TaskRunner(
                new TaskRunner.RealBackend(Util.threadFactory("OkHttp DiskLruCache", true))));
    }

    DataSaveManager() {
        memoryCache = createMemoryLruCache();
        diskLruCache = createDiskLruCache();
    }

    /**
     * @param key
     * @return 真正使用的key值
     */
    private final String getUniKey(String key, int type) {
        // The type letter goes first so hasType can read it. The hex hash follows so keys cut to
        // 64 chars still differ when they share a long prefix. At most 8 hash chars leave 55
        // chars of the key. DiskLruCache rejects keys outside lowercase letters, digits, '-' and
        // '_'.
        String uniKey = onGetUniKey(key, type);
        StringBuilder sb = new StringBuilder();
        sb.append(uniKey.charAt(0));
        sb.append(Integer.toHexString(uniKey.hashCode()));
        sb.append(uniKey);
        // Example: a 60-char uniKey with 8 hash chars makes 69 chars, and the last 5 are cut.
        if (sb.length() > 64) {
            sb.delete(64, sb.length());
        }
        return sb.toString();
    }

    /**
     * 传入的key进行自定义处理，不能为null
     *
     * @return nonnull
     */
    protected String onGetUniKey(String oriKey, int type) {
        // Example for TYPE_API: "User/List?Id=3" becomes "auser/list?id=3" and then
        // "auserlistid3", so keys that differ only in case or punctuation share one entry.
        // TYPE_CACHE keys pass through unchanged after the "c", and any other type throws.
        switch (type) {
            case TYPE_CACHE:
                return "c" + oriKey;
            case TYPE_API:
                //api的缓存 前缀必须是a
                return ("a" + oriKey).toLowerCase().replaceAll("[^0-9a-z_]", "");
            default:
                throw new IllegalArgumentException("传入的type无效");
        }
    }

    /**
     * Reads only the first letter, which getUniKey copies from the onGetUniKey prefix. A null key
     * matches neither type, and an unknown type throws.
     */
    private boolean hasType(String uniKey, int type) {
        switch (type) {
            case TYPE_CACHE:
                return uniKey != null && uniKey.startsWith("c");
            case TYPE_API:
                //api的缓存 前缀必须是a
                return uniKey != null && uniKey.startsWith("a");
            default:
                throw new IllegalArgumentException("传入的type无效");
        }
    }

    public void put(String oriKey, Object data, int type) {
        // The key is built outside the try, so an unknown type throws IllegalArgumentException to
        // the caller. Serialization and disk errors below are only printed.
        final String uniKey = getUniKey(oriKey, type);

        mLock.writeLock().lock();
        try {
            // Null data serializes to null, which removes the key from both levels instead of
            // storing it.
            byte[] dataByte = generateBytes(data);
            // Memory is written before disk, so if the disk write fails the new value is still
            // served from memory until it is evicted.
            putMemory(uniKey, dataByte);
            putDisk(uniKey, dataByte);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.writeLock().unlock();
        }
    }

    private byte[] generateBytes(Object data) {
        return data == null ? null : JSON.toJSONBytes(data);
    }

    /**
     * Each stored value also records the current time in memoryTimes, which get compares with the
     * caller's time-to-live.
     */
    private void putMemory(String uniKey, byte[] dataByte) {
        if (dataByte == null) {
            memoryCache.remove(uniKey);
        } else {
            memoryCache.put(uniKey, dataByte);
            memoryTimes.put(uniKey, System.currentTimeMillis());
        }
    }

    private void putDisk(String uniKey, byte[] dataByte) throws IOException {
        //disk操作
        if (diskLruCache != null) {
            if (dataByte == null) {
                diskLruCache.remove(uniKey);
            } else {
                Sink sink = null, sink2 = null;
                DiskLruCache.Editor editor = null;
                try {
                    //index 0 写入数据 ；index 1 写入时间戳
                    editor = diskLruCache.edit(uniKey);
                    sink = editor.newSink(0);
                    Buffer buffer = new Buffer();
                    buffer.write(dataByte);
                    buffer.flush();
                    sink.write(buffer, dataByte.length);
                    sink.flush();

                    sink2 = editor.newSink(1);
                    Buffer buffer1 = new Buffer();
                    // The time is written as an 8-byte big-endian long, which getFromDisk reads
                    // back with readLong.
                    buffer1.writeLong(System.currentTimeMillis());
                    buffer1.flush();
                    sink2.write(buffer1, buffer1.size());
                    sink2.flush();
                    // commit publishes both values together. Until then, readers still see the
                    // previous entry, if there is one.
                    editor.commit();
                } catch (IOException e) {
                    if (editor != null) {
                        try {
                            // abort drops the half-written values and leaves any earlier version
                            // of the entry. The exception is rethrown so put prints it.
                            editor.abort();
                        } catch (Exception ignored) {
                        }
                    }
                    throw e;
                } finally {
                    if (sink != null) {
                        try {
                            sink.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (sink2 != null) {
                        try {
                            sink2.close();
                        } catch (IOException ignored) {

                        }
                    }
                }
            }
        }
    }

    private <T> T parseObject(byte[] data, Class<T> clazz) {
        T t;
        if (data == null) {
            t = null;
        } else {
            t = JSON.parseObject(data, clazz);
        }
        return t;
    }

    private <T> T parseObject(String data, Class<T> clazz) {
        T t;
        // An empty string yields null just like a null one, so an empty disk value reads as a
        // miss.
        if (data == null || data.isEmpty()) {
            t = null;
        } else {
            t = JSON.parseObject(data, clazz);
        }
        return t;
    }

    /**
     * Returns the stored bytes only when the entry's time is within livingTimeInMs. An absent
     * entry, a time value shorter than 8 bytes, an expired time and any read error all return
     * null.
     */
    private byte[] getFromDisk(String uniKey, long livingTimeInMs) {
        DiskLruCache.Snapshot ss = null;
        Source source = null, source2 = null;
        if (diskLruCache != null) {
            byte[] bytes = null;
            try {
                ss = diskLruCache.get(uniKey);
                if (ss != null) {
                    source2 = ss.getSource(1);
                    Buffer buffer1 = new Buffer();
                    long read = 0, writable = 8;
                    // read may deliver fewer bytes than asked, so the loop repeats until all 8
                    // time bytes arrive or the source ends.
                    do {
                        long temp = source2.read(buffer1, writable - read);
                        if (temp == -1) {
                            break;
                        }
                        read += temp;
                    } while (read != writable);
                    long writtenAt = read == writable ? buffer1.readLong() : 0;
                    if (read != writable || !withinMilli(writtenAt, livingTimeInMs)) {
                        // Returning here still runs the finally block, which closes both sources
                        // and the snapshot.
                        return null;
                    }
                    // A value that get copies into memory keeps its disk write time.
                    memoryTimes.put(uniKey, writtenAt);
                    source = ss.getSource(0);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // buffer1 is empty after readLong, so it is reused to move the value into the
                    // stream in chunks of up to 1024 bytes.
                    while (source.read(buffer1, 1024) != -1) {
                        buffer1.writeTo(stream);
                    }
                    bytes = stream.toByteArray();
                }
            } catch (Exception e) {
            } finally {
                if (source2 != null) {
                    try {
                        source2.close();
                    } catch (IOException ignored) {
                    }
                }
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                    }
                }
                if (ss != null) {
                    try {
                        ss.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return bytes;
        }
        return null;
    }

    /**
     * Fresh when the age is at most livingTimeInMs. Example: written at 1000 and checked at 61000
     * with 60000 allowed gives 60000 <= 60000, which is still fresh.
     */
    private boolean withinMilli(long data, long livingTimeInMs) {
        return System.currentTimeMillis() - data <= livingTimeInMs;
    }


    /**
     * @param oriKey         key值
     * @param clazz          解析的对象类型
     * @param livingTimeInMs 数据存活的毫秒数
     */
    public <T> T get(String oriKey, int type, long livingTimeInMs, Class<T> clazz) {
        // As in put, an unknown type throws here before any lock is taken.
        final String uniKey = getUniKey(oriKey, type);

        T t = null;
        boolean hasCache = true;
        mLock.readLock().lock();
        try {
            byte[] data = memoryCache.get(uniKey);
            // A memory value with no recorded time counts as fresh. An expired one is ignored, and
            // the disk copy is then checked against the same time-to-live.
            Long writtenAt = memoryTimes.get(uniKey);
            if (writtenAt != null && !withinMilli(writtenAt, livingTimeInMs)) {
                data = null;
            }
            // A parse error jumps to the catch, which returns null and leaves hasCache true, so no
            // stale-entry cleanup follows.
            t = parseObject(data, clazz);
            if (t != null) {
                L.d("get from memoryCache " + oriKey);
            }
            if (t == null && diskLruCache != null) {
                data = getFromDisk(uniKey, livingTimeInMs);
                if (data != null) {
                    String content = new String(data);
                    L.d("get data string " + content);
                    t = parseObject(content, clazz);
                }
                if (t != null) {
                    L.d("get from disk");
                    // getFromDisk already put the disk write time into memoryTimes, so this memory
                    // copy keeps the disk entry's age.
                    memoryCache.put(uniKey, data);
                }
            }
            hasCache = t != null;
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        } finally {
            mLock.readLock().unlock();
        }

        // A ReentrantReadWriteLock cannot take the write lock while this thread holds the read
        // lock, so cleanup waits until the read lock is released.
        if (!hasCache) {
            // On the main thread the disk cleanup moves to a new thread so the caller does not
            // wait on disk I/O. On other threads it runs before returning.
            if (isMainThread()) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            mLock.writeLock().lock();
                            // Checks again under the write lock, because another thread may have
                            // stored a fresh value after the read lock was dropped. The entry is
                            // removed only if it is still missing or expired.
                            if (diskLruCache != null && getFromDisk(uniKey, livingTimeInMs) == null) {
                                diskLruCache.remove(uniKey);
                            }
                        } catch (Exception e) {
                        } finally {
                            mLock.writeLock().unlock();
                        }
                    }
                }.start();
            } else {
                try {
                    mLock.writeLock().lock();
                    if (diskLruCache != null && getFromDisk(uniKey, livingTimeInMs) == null) {
                        diskLruCache.remove(uniKey);
                    }
                } catch (Exception e) {
                } finally {
                    mLock.writeLock().unlock();
                }
            }
        }
        return t;
    }

    /**
     * A thread without a Looper gets null from myLooper, so it never counts as the main thread.
     */
    private static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Removes TYPE_CACHE entries from memory and disk and leaves TYPE_API entries. The loop walks
     * the snapshot, a separate map, so removing from the cache inside it is allowed. Only keys
     * currently in memory are visited.
     */
    public void clearCache() {
        mLock.writeLock().lock();
        try {
            Map<String, byte[]> map = memoryCache.snapshot();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                if (hasType(key, TYPE_CACHE)) {
                    memoryCache.remove(key);
                    if (diskLruCache != null) {
                        diskLruCache.remove(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void clearAll() {
        mLock.writeLock().lock();
        try {
            memoryCache.evictAll();
            if (diskLruCache != null) {
                // delete closes the disk cache and erases its directory. A closed DiskLruCache
                // cannot be edited, so a new one is created over the same path.
                diskLruCache.delete();
                diskLruCache = createDiskLruCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Drops the key from both levels. A disk error is swallowed, so the memory removal still
     * stands.
     */
    public void remove(String oriKey, int type) {
        final String uniKey = getUniKey(oriKey, type);
        mLock.writeLock().lock();
        try {
            memoryCache.remove(uniKey);
            if (diskLruCache != null) {
                try {
                    diskLruCache.remove(uniKey);
                } catch (IOException ignored) {
                }
            }
        } catch (Exception e) {

        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * sizeOf returns each value's byte length, so maxSize and trimToSize work in bytes rather than
     * entry counts.
     */
    static class MyLruCache extends LruCache<String, byte[]> {


        /**
         * @param maxSize for caches that do not override {@link #sizeOf}, this is
         *                the maximum number of entries in the cache. For all other caches,
         *                this is the maximum sum of the sizes of the entries in this cache.
         */
        public MyLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    }
}
