/*
 * Stores user and session values in one private SharedPreferences file named MY_PREF, with string
 * and int getters and setters and a wipe. The public static strings are the keys that callers pass
 * in. Some stored key names differ from their field names: coins is stored under PASS and lastday
 * under taken. Each method reopens the preferences from the given context, so no setup call is
 * needed first.
 */
package com.app.foxnetwork.apihelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class SharedHelper {
    public static String MY_PREF="MY_PREF";
    public static String Name="Name";
    public static String email="email";
    public static String phone="phone";
    public static String coins="PASS";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    public static String status="STATUS";
    public static String id="id";
    public static String minningCoin="minningCoin";
    public static String miningTime="miningTime";
    public static String myRefral="myRefral";
    public static String lastday="taken";
    public static String ding_id="ding_id";

    public static void putKey(Context context,
                              String key,
                              String value)
    {
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk before returning, so a following getKey sees the value at once.
        editor.commit();
    }

    public static String getKey(
            Context context,
            String key) {
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // A missing key reads as the string no, so callers test for no rather than for null.
        return sharedPreferences.getString(key, "no");

    }

    public static void del(Context context) {
        // Deletes the backing XML file in the app data directory and then clears the preferences.
        // Without the clear, the in-memory copy that the framework caches would keep returning the
        // old values for the rest of the process.
        File file = new File(context.getFilesDir().getParent() + "/shared_prefs/"+MY_PREF+".xml");
        file.delete();
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Checks for prefName.xml under the app's data directory. Because it looks at the file and not
     * at the cache, it can tell whether a preferences file with that name exists on disk.
     */
    public static boolean preferenceFileExist(
            Context c,
            String prefName) {
        final String dataDir = c.getApplicationInfo().dataDir;
        final String prefsDir = dataDir + "/shared_prefs/";
        final String fullFileName = prefsDir + prefName + ".xml";
        final File file = new File(fullFileName);
        return file.exists();
    }

    /**
     * Stores an int under key. If one key is written with both putKey and putdate, the getter for
     * the other type throws ClassCastException.
     */
    public static void putdate(
            Context context, String key, int value)
    {
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getdate(
            Context context,
            String key) {
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // A missing key reads as 0.
        return sharedPreferences.getInt(key, 0);

    }

}
