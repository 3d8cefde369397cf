/*
 * Holds app-wide game state in one lazily created instance plus static fields, and offers helpers
 * that format chip amounts, scale sizes to the screen, take a first word and show a dialog in
 * immersive mode. The scalers read screenWidth and screenHeight from the shared instance, so those
 * must be set before layout math gives nonzero results. PreferenceManager's activity callback also
 * treats a zero in either as the signal to restart at Dashboard. formatChips relies on the
 * US-locale numberFormat set in the constructor.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.WindowManager;

import java.net.Socket;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameState {
    public static Typeface typeface;
    private static GameState instance;
    public static Socket socket;
    public static boolean enabled = true;
    // The players at the online table; a seat that leaves takes one off.
    public static int playerCount;
    public static ArrayList<String> items = new ArrayList<>();
    public static boolean pending = false;
    @SuppressLint("StaticFieldLeak")
    public static boolean ready = false;
    // Set while the guided round of How to play runs; the result screen then hides chip amounts.
    public static boolean tutorialMode = false;
    /**
     * Pixel size of the screen. Both start at 0, and while one is 0 the int scalers that read it
     * return 0.
     */
    public int screenWidth;
    public int screenHeight;
    public boolean visible;
    public String title;
    public String subtitle;
    public long reward;
    public long bonus;
    public int seat;
    public long total;
    public int level;
    public int round;
    public int turn;
    public int score;
    public int position;
    public long balance;
    public Context context;
    public int mode;
    /**
     * Holds the same text as PrefKeys.keyBigWon.
     */
    public String bigWonKey = "big_won";
    public long amount = 0L;
    public int index = 0;
    public boolean loading = false;
    public boolean paused = false;
    public int selection = 0;
    public int step = 0;
    public boolean waiting = false;
    public JSONArray jsonArray = new JSONArray();
    public JSONObject jsonObject = new JSONObject();
    public int attempts = 0;
    public boolean finished = false;
    public boolean started = false;
    public boolean online = false;
    public String message = "";
    public boolean shown = false;
    public boolean locked = false;
    public int selectedIndex = -1;
    public int offset = 0;
    public boolean completed = false;
    public long startTime = 0L;
    public long endTime = 0L;
    public NumberFormat numberFormat;
    public String suffix;
    public boolean lowChips;

    public GameState() {
        // The US locale gives comma grouping for amounts under a million in formatChips, whatever
        // the device language: 12500 prints as 12,500.
        numberFormat = DecimalFormat.getInstance(Locale.US);
        suffix = "";
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares its instance fields.
     */
    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    // Formats a chip amount with a T/B/M suffix above one million.
    public final String formatChips(long chips) {
        String unit;
        double value;
        try {
            // Thresholds are checked largest first, so 2,500,000,000 takes B with value 2.5 rather
            // than M.
            if (chips >= 1000000000000L) {
                unit = "T";
                value = chips / 1.0E12d;
            } else if (chips >= 1000000000L) {
                unit = "B";
                value = chips / 1.0E9d;
            } else if (chips >= 1000000L) {
                unit = "M";
                value = chips / 1000000.0d;
            } else {
                // Amounts under a million, and every negative amount, go through the grouped US
                // format with no suffix.
                return String.valueOf(numberFormat.format(chips));
            }
            // Multiplying by ten and testing the remainder detects a whole value: 2,000,000 gives
            // 20.0 with remainder 0 and returns 2.0M, because a double concatenates with its .0.
            double scaled = value * 10.0d;
            if (scaled % 10.0d == 0.0d) {
                double whole = scaled / 10.0d;
                return whole + unit;
            }
            // Otherwise up to two decimals are kept: 1,234,567 gives 1.234567, formats as 1.23 and
            // returns 1.23M. The '.' separator lets Double.valueOf parse the text under any
            // default locale.
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
            return Double.valueOf(decimalFormat.format(value)) + unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting threw; the raw digits come back without grouping or suffix.
        return String.valueOf(chips);
    }

    /**
     * Layouts are sized for a 1280x720 landscape reference. With integer division, a 1080-pixel-tall
     * screen maps 100 to 150. The result is 0 while screenHeight is 0.
     */
    public final int scaleByHeight(int size) {
        return (screenHeight * size) / 720;
    }

    public final float scaleFloatByHeight(float size) {
        // This writes 720 into the shared instance, so the later int scalers also see 720 until
        // the real height is set.
        if (screenHeight == 0) {
            screenHeight = 720;
        }
        return (((float) screenHeight) * size) / 720.0f;
    }

    /**
     * Width counterpart of scaleByHeight against 1280: a 1920-pixel-wide screen maps 100 to 150.
     */
    public final int scaleByWidth(int size) {
        return (screenWidth * size) / 1280;
    }

    /**
     * Float form with no truncation and no default for a zero width: width 1920 maps 10.5 to
     * 15.75.
     */
    public final float scaleFloatByWidth(float size) {
        return (((float) screenWidth) * size) / 1280.0f;
    }

    public final int scaleX(int size) {
        return (screenWidth * size) / 720;
    }

    public final int scaleY(int size) {
        return (screenHeight * size) / 1280;
    }

    /**
     * Splits on runs of whitespace and returns the first piece. Leading whitespace yields an empty
     * string, an empty input returns empty, and a null text throws NullPointerException.
     */
    public static String getFirstWord(String text) {
        String[] split = text.split("\\s+");
        String firstWord = split[0];
        if (split.length >= 2) {
            firstWord = split[0];
        }
        return firstWord;
    }

    // Shows the dialog without focus first so it keeps the activity's system UI flags.
    public static void showDialogImmersive(Dialog dialog, Context context) {
        // Does nothing if the dialog has no window. The context must be an Activity, or the cast
        // throws ClassCastException.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
            // Clearing the flag after show lets the dialog take focus and input again.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

}
