/*
 * Serves as the application object: onCreate starts analytics, opens the private preferences file,
 * keeps one shared editor, sets up the image loader and registers activity callbacks. The static
 * getters and setters wrap fixed preference keys, each getter with its own default. They all rely
 * on preferences and editor being set in onCreate, so calling them earlier throws
 * NullPointerException; setDeviceId checks for null first, and setScreenWidth and setScreenHeight
 * catch the exception. Most setters apply at once, and because every write goes through the one
 * editor, a put without apply is saved by whichever apply comes next. The callbacks cancel
 * notifications and send the user to Dashboard when the screen size is unknown.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import offline.games.tonk.Dashboard;
import offline.games.tonk.Playing;
import offline.games.tonk.R;
import offline.games.tonk.Splash;

public class PreferenceManager extends Application {

    /**
     * Application context set in onCreate; isNetworkAvailable and getServerAddress use it.
     */
    public static Context appContext;
    static SharedPreferences preferences;
    /**
     * One editor reused for every write; pending puts stay in it until the next apply().
     */
    static SharedPreferences.Editor editor;

    /**
     * Empty string until setDeviceId has stored an id.
     */
    public static String getSavedDeviceId() {
        return preferences.getString("DEVICE_ID", "");
    }

    // The bet of the knock and no-knock games, at the table against one computer seat (2, Playing2)
    // and against two (3, Playing). Not applied here; persisted with the next apply() on the shared
    // editor.
    public static void setKnockBet2(long bet) {
        editor.putLong("ValueK2", bet);
    }

    /**
     * Applied at once, unlike the four bet setters, so an apply here also saves any bet put before
     * it.
     */
    public static void setGameType(int gameType) {
        editor.putInt("typeGame", gameType).apply();
    }

    /**
     * Reads 0 until a game type is set.
     */
    public static int getGameType() {
        return preferences.getInt("typeGame", 0);
    }

    /**
     * Like setKnockBet2, this is only persisted by a later apply() on the shared editor.
     */
    public static void setNoKnockBet2(long bet) {
        editor.putLong("ValueNK2", bet);
    }

    /**
     * Pending only, like setKnockBet2, until the next apply().
     */
    public static void setKnockBet3(long bet) {
        editor.putLong("ValueK3", bet);
    }

    /**
     * Also pending until the next apply().
     */
    public static void setNoKnockBet3(long bet) {
        editor.putLong("ValueNK3", bet);
    }

    /**
     * All four bets read 500 until something has been stored.
     */
    public static long getKnockBet2() {
        return preferences.getLong("ValueK2", 500);
    }

    public static long getNoKnockBet2() {
        return preferences.getLong("ValueNK2", 500);
    }

    public static long getKnockBet3() {
        return preferences.getLong("ValueK3", 500);
    }

    public static long getNoKnockBet3() {
        return preferences.getLong("ValueNK3", 500);
    }

    public static boolean isNotificationEnabled() {
        // With nothing stored, notifications default to on and mute and vibrate default to off.
        return preferences.getBoolean("Notification", true);
    }

    public static boolean isMuted() {
        return preferences.getBoolean("Mute", false);
    }

    public static boolean isVibrateEnabled() {
        return preferences.getBoolean("Vibrate", false);
    }

    public static long getLastDate() {
        // Reads 0 until a date has been stored.
        return preferences.getLong("ldate", 0);
    }

    public static void setLastDate(long time) {
        editor.putLong("ldate", time).apply();
    }

    /**
     * Returns true on the first network reported as CONNECTED. Returns false if the service or its
     * list is missing, or if none is connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static int getExitCount() {
        return preferences.getInt("DB_COUNT5", 0);
    }

    public static void setExitCount(int count) {
        editor.putInt("DB_COUNT5", count).apply();
    }

    /**
     * Reads 1, not 0, until a value has been stored.
     */
    public static int getDbCountDays() {
        return preferences.getInt("DB_COUNT_DAYS", 1);
    }

    public static void setDbCountDays(int days) {
        editor.putInt("DB_COUNT_DAYS", days).apply();
    }

    public static int getDbCollectCount() {
        return preferences.getInt("Get_DB_Collect_Count", 0);
    }

    public static void setDbCollectCount(int count) {
        editor.putInt("Get_DB_Collect_Count", count).apply();
    }

    public static long getChips() {
        // A new install starts with 10000 chips.
        return preferences.getLong("chips", 10000L);
    }

    public static void setChips(long chips) {
        // A zero balance is not written, so the last stored amount remains: after setChips(300),
        // setChips(0) leaves getChips at 300. Negative amounts are stored.
        if (chips != 0) {
            editor.putLong("chips", chips).apply();
        }
    }

    /**
     * The four boot values read 0 until set.
     */
    public static long getBoot() {
        return preferences.getLong("boot", 0);
    }

    public static void setBoot(long boot) {
        editor.putLong("boot", boot).apply();
    }

    public static long getBoot2() {
        return preferences.getLong("boot2", 0);
    }

    public static void setBoot2(long boot) {
        editor.putLong("boot2", boot).apply();
    }

    public static long getBootNoKnock() {
        return preferences.getLong("bootNoKnock", 0);
    }

    public static void setBootNoKnock(long boot) {
        editor.putLong("bootNoKnock", boot).apply();
    }

    public static long getBootNoKnock2() {
        return preferences.getLong("bootNoKnock2", 0);
    }

    public static void setBootNoKnock2(long boot) {
        editor.putLong("bootNoKnock2", boot).apply();
    }

    public static int getProfilePic() {
        // Defaults to the id of the built-in drawable menew.
        return preferences.getInt("profilepic", R.drawable.menew);
    }

    public static void setProfilePic(int resId) {
        editor.putInt("profilepic", resId).apply();
    }

    public static String getRowId() {
        // Reads 1000 until setUserId writes this same key.
        return preferences.getString(PrefKeys.keyRowId, "1000");
    }

    public static void setUserId(String userId) {
        editor.putString(PrefKeys.keyRowId, userId).apply();
    }

    public static String getUserName() {
        // Reads Guest until a name is set.
        return preferences.getString(PrefKeys.keyUn, "Guest");
    }

    public static void setUserName(String name) {
        editor.putString(PrefKeys.keyUn, name).apply();
    }

    public static Boolean isFirstTime() {
        return preferences.getBoolean(PrefKeys.keyIsFirstTime, true);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException; the same
     * holds for the other Boolean setters.
     */
    public static void setFirstTime(Boolean firstTime) {
        editor.putBoolean(PrefKeys.keyIsFirstTime, firstTime).apply();
    }

    public static Boolean isFirstTimeChips() {
        return preferences.getBoolean("isFirstTimechips", true);
    }

    public static void setFirstTimeChips(Boolean firstTime) {
        editor.putBoolean("isFirstTimechips", firstTime).apply();
    }

    public static Boolean isAvatarPic() {
        return preferences.getBoolean("avatarPic", true);
    }

    public static void setAvatarPic(Boolean avatarPic) {
        editor.putBoolean("avatarPic", avatarPic).apply();
    }

    public static int getWinCount() {
        return preferences.getInt("WinCount", 0);
    }

    public static void setWinCount(int count) {
        editor.putInt("WinCount", count).apply();
    }

    public static int getPick() {
        return preferences.getInt("pick", 0);
    }

    public static void setPick(int pick) {
        editor.putInt("pick", pick).apply();
    }

    public static String getPickPath() {
        return preferences.getString("pickPathc", "");
    }

    public static void setPickPath(String path) {
        editor.putString("pickPathc", path).apply();
    }

    /**
     * If the editor is missing but the preferences exist, a new editor is taken from them and kept
     * for later writes. If both are missing, nothing is stored. Exceptions are printed, not
     * thrown.
     */
    public static void setDeviceId(String deviceId) {
        try {
            if (editor != null) {
                editor.putString("DEVICE_ID", deviceId).apply();
            } else if (preferences != null) {
                editor = preferences.edit();
                editor.putString("DEVICE_ID", deviceId).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPendingChips() {
        // Stored as a long but cut to an int: 3,000,000,000 would come back as -1,294,967,296.
        return (int) preferences.getLong("PendingChips", 0);
    }

    public static void clearPendingChips() {
        editor.putLong("PendingChips", 0).apply();
    }

    public static boolean isControl() {
        // control and Connected both read true until written.
        return preferences.getBoolean("control", true);
    }

    public static void setConnected(boolean connected) {
        editor.putBoolean("Connected", connected).apply();
    }

    public static boolean isConnected() {
        return preferences.getBoolean("Connected", true);
    }

    public static boolean isAd() {
        return PreferenceManager.preferences.getBoolean("Ad", false);
    }

    public static void setAd() {
        PreferenceManager.editor.putBoolean("Ad", true).apply();
    }

    public static void resetAdd() {
        PreferenceManager.editor.putBoolean("Add", false).apply();
    }

    public static boolean isRated() {
        return PreferenceManager.preferences.getBoolean("rateUs", false);
    }

    public static void setRated() {
        PreferenceManager.editor.putBoolean("rateUs", true).apply();
    }

    /**
     * Writes the same key as setRated, so passing false undoes it.
     */
    public static void setRateUs(boolean rated) {
        PreferenceManager.editor.putBoolean("rateUs", rated).apply();
    }

    // The game server's "host:port"; the setting "ip" overrides the built-in address.
    public static String getServerAddress() {
        // The built-in address string is fetched on every call, even when a stored value will be
        // returned.
        return preferences.getString(PrefKeys.keyIp, appContext.getString(R.string.server_address));
    }

    // A quest or achievement reward waiting to be claimed.
    public static boolean isClaimAvailable() {
        return preferences.getBoolean("ClaimAvailable", false);
    }

    public static boolean isAdInvent() {
        return PreferenceManager.preferences.getBoolean("AdInvent", false);
    }

    public static void setAdInvent() {
        PreferenceManager.editor.putBoolean("AdInvent", true).apply();
    }

    public static void setDailyBonusDay(int day) {
        editor.putInt("Daily_Bonus_day", day).apply();
    }

    public static int getDailyBonusDay() {
        // Reads -1 until a day has been stored.
        return preferences.getInt("Daily_Bonus_day", -1);
    }

    public static int getDbCollectDay() {
        return preferences.getInt("DB_COLLECT_DAY", 0);
    }

    public static void setDbCollected() {
        editor.putBoolean("SetDBcollected", true).apply();
    }

    public static int getInstallDay() {
        return preferences.getInt("INSTALL_DAY", 0);
    }

    public static void setInstallDay(int day) {
        editor.putInt("INSTALL_DAY", day).apply();
    }

    public static int getInstallYear() {
        return preferences.getInt("INSTALL_YEAR", 0);
    }

    public static void setInstallYear(int year) {
        editor.putInt("INSTALL_YEAR", year).apply();
    }

    public static void setDbCount(int count) {
        editor.putInt("DB_COUNT", count).apply();
    }

    public static void setDbDate(int day) {
        editor.putInt("DB_DATE", day).apply();
    }

    public static int getDbDate() {
        return preferences.getInt("DB_DATE", 0);
    }

    // True when the stored daily bonus date equals today's day of month.
    public static boolean isDbDateToday() {
        // Only the day of month is compared, so a stored 5 matches the 5th of any month. With
        // nothing stored (0) it never matches, because days run from 1.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == getDbDate();
    }

    public static void setDate(int date) {
        editor.putInt("DATE", date).apply();
    }

    public static int getDate() {
        return preferences.getInt("DATE", 0);
    }

    public static String getUserPictureBase64() {
        return preferences.getString("USER_PICTURE_BASE64", "");
    }

    public static void setGameCount(int count) {
        editor.putInt("Gcnt", count).apply();
    }

    public static int getGameCount() {
        return PreferenceManager.preferences.getInt("Gcnt", 0);
    }

    public static void setScreenWidth(int width) {
        // A NullPointerException, such as from an editor not yet created, is logged under its own
        // tag, and any other RuntimeException under RuntimeException. On success the method
        // returns before logging.
        String tag = "RuntimeException";
        RuntimeException exception;
        try {
            editor.putInt("widthm", width).apply();
            return;
        } catch (NullPointerException e) {
            exception = e;
            tag = "NullPointerException";
        } catch (RuntimeException e) {
            exception = e;
        }
        Log.e(tag, String.valueOf(exception));
    }

    public static int getScreenWidth() {
        // Reads 0 until stored; the same holds for getScreenHeight.
        return preferences.getInt("widthm", 0);
    }

    public static void setScreenHeight(int height) {
        // Any failure is printed instead of thrown.
        try {
            editor.putInt("heightm", height).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenHeight() {
        return PreferenceManager.preferences.getInt("heightm", 0);
    }

    public static int getPlayingBonusCollectCount() {
        return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static void resetPlayingBonusCollectCount() {
        editor.putInt("playing_bonus_collect_count", 0).apply();
    }

    public static int getLost() {
        return PreferenceManager.preferences.getInt("lost", 0);
    }

    public static void setLost(int count) {
        editor.putInt("lost", count).apply();
    }

    public static void setUserPictureBase64(String picture) {
        editor.putString("USER_PICTURE_BASE64", picture).apply();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs the support-library multidex loader right after the base context is attached,
        // before onCreate runs.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        // These three assignments must happen before any static getter or setter is used.
        appContext = getApplicationContext();
        preferences = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        // The editor is kept open for later writes rather than committed here, which is why the
        // CommitPrefEdits lint is suppressed.
        editor = preferences.edit();
        // Images loaded through ImageLoader are cached in memory and on disk by default.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(displayOptions).build());
        // A failure to register the callbacks is printed, and startup continues without them.
        try {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityPaused(Activity activity) {
                    // Pausing any activity cancels every notification this app has posted.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                }

                // Screen size not yet known (e.g. after process restart): go back to the dashboard.
                @Override
                public final void onActivityCreated(Activity activity, Bundle bundle) {
                    // Splash is exempt so the app can still start there. NEW_TASK is required to
                    // start an activity from the application context, and with CLEAR_TASK the
                    // current task is cleared before Dashboard opens.
                    if (!(activity instanceof Splash) && (GameState.getInstance().screenHeight == 0 || GameState.getInstance().screenWidth == 0)) {
                        Intent intent = new Intent(activity, Dashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                    // Notifications are cancelled whenever any activity is destroyed; an exception
                    // is printed, not rethrown.
                    try {
                        if (activity instanceof Dashboard || activity instanceof Playing) {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }
                        }
                        NotificationManager notificationManager2 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager2 != null) {
                            notificationManager2.cancelAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
