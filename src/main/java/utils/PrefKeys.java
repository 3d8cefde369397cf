/*
 * Holds string keys shared across the app; PreferenceManager stores its preferences under
 * keyRowId, keyUn, keyIsFirstTime and keyIp. The fields are public static but not final, so
 * reassigning one changes the key every later lookup uses, and values stored under the old key are
 * no longer found.
 */
package utils;

public final class PrefKeys {
    public static String keyTo = "to";
    public static String keyIsFirstTime = "isFirstTime";
    public static String keyFlags = "flags";
    public static String keyC = "c";
    public static String keyAccepted = "accepted";
    public static String keyW = "w";
    public static String keyPoints = "points";
    public static String keyRw = "rw";
    public static String keySend = "send";
    public static String keyIFeature = "_ifeature";
    public static String keyPenalty = "penalty";
    public static String keyUName = "uName";
    public static String keyKnockDot = "knockdot";
    public static String keyPs = "PS";
    public static String keyTs = "TS";
    public static String keyPlCount = "PLcnt";
    public static String keyThcCardArray = "ThcCardArray";
    public static String keyAuto = "auto";
    public static String keySip = "SIP";
    public static String keyOpenCard = "OpenCard";
    public static String keySpreadCard = "Spreadcard";
    public static String keyPlayed = "played";
    public static String keyWin = "win";
    /**
     * Same text as GameState.bigWonKey.
     */
    public static String keyBigWon = "big_won";
    public static String keyKnock = "knock";
    public static String keyAchievement = "Achivement";
    public static String keyDeck = "deck";
    public static String keyQuest = "Quest";
    public static String keyIsRobot = "isrobot";
    public static String keyData = "data";
    public static String keyMsg = "msg";
    public static String keyFstd = "FSTD";
    public static String keyIsDraw = "isdraw";
    /**
     * Preference key whose stored value overrides the built-in server address in getServerAddress.
     */
    public static String keyIp = "ip";
    /**
     * Key for the stored user name, which reads as Guest until set.
     */
    public static String keyUn = "un";
    public static String keySmc = "smc";
    public static String keyNoUp = "NOUP";
    /**
     * setUserId writes and getRowId reads this key, so both refer to the same stored id.
     */
    public static String keyRowId = "_id";
    public static String keyM = "m";
    public static String keyUi = "ui";
    public static String keyChips = "Chips";
    public static String keySi = "si";
    public static String keyPp = "pp";
    public static String keyAv = "av";
    public static String keyAp = "ap";
    public static String keyCap = "cap";
    public static String keyBv = "bv";
    public static String keyCards = "cards";
    public static String keyCn = "cn";
    public static String keyBootValue = "bootValue";
    public static String keyS = "s";
    public static String keyFu = "fu";
    public static String keyTu = "tu";
    // Table protocol: whether a seat is taken, and a player's avatar as base64.
    public static String ACTIVE = "active";
    public static String PROFILE_PIC = "pp2";
}
