/*
 * Checks SharedHelper's write, read and delete cycle on a fresh Robolectric application. Before
 * anything is written, string keys read as "no", dates as 0, and the MY_PREF file does not exist.
 * After putKey and putdate the values come back and the file exists. After del, both reads return
 * their defaults again.
 */
package com.app.foxnetwork.apihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keysAndDatesAreStoredUntilDeleted() {
        assertEquals("no", SharedHelper.getKey(context, SharedHelper.ding_id));
        assertEquals(0, SharedHelper.getdate(context, SharedHelper.lastday));
        assertFalse(SharedHelper.preferenceFileExist(context, SharedHelper.MY_PREF));

        SharedHelper.putKey(context, SharedHelper.ding_id, "FOX1001");
        SharedHelper.putdate(context, SharedHelper.lastday, 17);
        assertEquals("FOX1001", SharedHelper.getKey(context, SharedHelper.ding_id));
        assertEquals(17, SharedHelper.getdate(context, SharedHelper.lastday));
        assertTrue(SharedHelper.preferenceFileExist(context, SharedHelper.MY_PREF));

        SharedHelper.del(context);
        assertEquals("no", SharedHelper.getKey(context, SharedHelper.ding_id));
        assertEquals(0, SharedHelper.getdate(context, SharedHelper.lastday));
    }
}
