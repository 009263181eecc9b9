package cydevan.com.apbakus;

import android.content.Context;

/**
 * The signed-in user, kept in the "session" preferences under "userId" and "email".
 */
public class Session {
    private static final String PREFS = "session";

    public static void saveUserData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * The saved value, or "" when nothing is saved under the key.
     */
    public static String getSavedUserData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
