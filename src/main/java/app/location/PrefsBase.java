/*
 * Wraps a named SharedPreferences file with typed reads that return fixed defaults and writes that
 * commit synchronously. A null context makes each method fail with a NullPointerException.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {

    protected String getString(Context context, String prefsName, String key) {
        SharedPreferences unEncryptedSharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return unEncryptedSharedPrefs.getString(key, "");
    }

    protected void putString(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the value is written, so a read right after it sees the new value.
        editor.commit();
    }

    protected long getLong(Context context, String prefsName, String key) {
        SharedPreferences unEncryptedSharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Integer.MIN_VALUE is widened to a long default, so a missing key yields a large negative
        // value, not 0.
        return unEncryptedSharedPrefs.getLong(key, Integer.MIN_VALUE);
    }

    protected void remove(Context context, String prefsName, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    protected int getInt(Context context, String prefsName, String key) {
        SharedPreferences unEncryptedSharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as -1.
        return unEncryptedSharedPrefs.getInt(key, -1);
    }


}
