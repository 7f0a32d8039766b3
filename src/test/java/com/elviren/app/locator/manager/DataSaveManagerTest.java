/*
 * Exercises the application's DataSaveManager. An entry is found by its key and its kind, so one
 * key can hold a cache entry and an API entry at once. get also takes the greatest age allowed for
 * the entry. Passing Long.MAX_VALUE as that age takes freshness out of the first test, so only
 * clearCache decides what remains.
 */
package com.elviren.app.locator.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elviren.app.locator.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store behind the cached service terms: its two kinds of entry and their living time. */
@RunWith(RobolectricTestRunner.class)
public class DataSaveManagerTest {

    @Test
    public void clearCacheRemovesCacheEntriesOnly() {
        DataSaveManager store = MyApplication.getApplication().getDataSaveManager();
        // Both kinds are stored under the same key with different values, so the later reads show
        // which entry survived.
        store.put("terms", "cached", DataSaveManager.TYPE_CACHE);
        store.put("terms", "from the server", DataSaveManager.TYPE_API);
        store.clearCache();
        assertNull(store.get("terms", DataSaveManager.TYPE_CACHE, Long.MAX_VALUE, String.class));
        assertEquals("from the server", store.get("terms", DataSaveManager.TYPE_API, Long.MAX_VALUE, String.class));
    }

    @Test
    public void anEntryOlderThanItsLivingTimeIsNotServedFromMemory() throws Exception {
        DataSaveManager store = MyApplication.getApplication().getDataSaveManager();
        store.put("terms", "from the server", DataSaveManager.TYPE_API);
        // After sleeping 20 ms the entry is at least 20 ms old against a 10 ms limit, so a null
        // result shows the age check applies to entries held in memory.
        Thread.sleep(20);
        assertNull(store.get("terms", DataSaveManager.TYPE_API, 10, String.class));
    }
}
