package offline.games.tonk;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;
import utils.CacheManager;
import utils.DebugLog;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;
    LinearLayout topLayout;
    LinearLayout playerLayout;
    ImageView deckImage;
    TextView infoText;
    ImageView autoWinImage;
    ImageView bottomWinGlow;
    LinearLayout meldPanel;
    LinearLayout meldCardsLayout;
    ImageView leftWinGlow;
    ImageView rightWinGlow;
    ImageView bottomWinBadge;
    ImageView leftWinBadge;
    ImageView rightWinBadge;
    ImageView[] meldCardViews;
    public int maxCards;
    Animation winBadgeAnimation;
    public Dialog dialog;
    CacheManager cacheManager;
    FrameLayout tableFrame;
    LinearLayout handLayout;
    ImageView drawButton;
    TextView messageText;
    ImageView discardPileImage;
    ImageView stockImage;
    TextView statusText;
    LinearLayout bottomLayout;
    ImageView[] leftCardViews = new ImageView[5];
    ImageView[] leftDotViews = new ImageView[6];
    ImageView[] rightCardViews = new ImageView[5];
    ImageView[] rightDotViews = new ImageView[6];
    ImageView[] bottomDotViews = new ImageView[5];
    int turnCounter = 0;
    GameState screenInfo = GameState.getInstance();
    ArrayList<String> handCards = new ArrayList<>();
    ArrayList<String> discardPile = new ArrayList<>();
    ArrayList<String> meldCards = new ArrayList<>();
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;
    boolean turnActive = false;
    int deckCount = 52;
    boolean resultShown = false;
    boolean roundEnded = false;
    ArrayList<String> rightHandCards = new ArrayList<>();
    ArrayList<String> leftHandCards = new ArrayList<>();
    int declareState = -1;

    /**
     * Orders cards by their getCardValue result. The raw Comparator casts both arguments, so a
     * non-String element throws ClassCastException.
     */
    public final class CardComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            String hand1 = (String) o1;
            String hand2 = (String) o2;
            return Playingtwo.getCardValue(hand1).compareTo(Playingtwo.getCardValue(hand2));
        }
    }

    /**
     * Ends the round: disables input, applies the local seat's chip changes, shows the seat cards
     * and win effects, then opens the result dialog. Each entry is expected to carry "si", "w",
     * "autoWin" and "cards".
     */
    static void showResults(Playingtwo playingtwo, JSONArray array, String result) {
        ImageView button = playingtwo.drawButton;
        int winnerIndex = 0;
        button.setEnabled(false);
        playingtwo.turnCounter = 0;
        playingtwo.roundEnded = true;
        playingtwo.turnActive = false;
        playingtwo.statusText.setText("");
        playingtwo.statusText.setVisibility(8);
        playingtwo.resultShown = true;
        playingtwo.setTurn(-2);
        playingtwo.drawButton.setEnabled(false);
        playingtwo.setActionsEnabled(false, false);
        int chipIndex = 0;
        try {
            // Apply winnings and penalties of the local player to the stored chips
            for (; chipIndex < array.length(); chipIndex++) {
                if (array.getJSONObject(chipIndex).has("w") && array.getJSONObject(chipIndex).getBoolean("w")) {
                    DebugLog.log("<<<<<<< chips 111:" + array.getJSONObject(chipIndex).getInt("si"));
                    DebugLog.log("<<<<<<< chips 111:" + playingtwo.bottomSeat);
                    if (array.getJSONObject(chipIndex).getInt("si") == playingtwo.bottomSeat) {
                        playingtwo.screenInfo.chips = playingtwo.screenInfo.chips + array.getJSONObject(chipIndex).getInt("rw");
                        DebugLog.log("<<<<<<< chips 111:" + playingtwo.screenInfo.chips);
                        playingtwo.cacheManager.deleteChips(PreferenceManager.getPlayerId());
                        // The chip count is stored as an int cast, so a value beyond the int range
                        // is truncated in the cache but not in preferences.
                        playingtwo.cacheManager.insertChips(PreferenceManager.getPlayerId(), (int) playingtwo.screenInfo.chips);
                        playingtwo.cacheManager.updateChips(PreferenceManager.getPlayerId(), (int) playingtwo.screenInfo.chips, true);
                        PreferenceManager.setChips(playingtwo.screenInfo.chips);
                        Dashboard.refreshChips();
                    }
                }
                // A penalty is subtracted only from the local seat, and only when "w" is present
                // and false and a "penalty" key exists.
                if (array.getJSONObject(chipIndex).has("w") && !array.getJSONObject(chipIndex).getBoolean("w")
                        && array.getJSONObject(chipIndex).has("penalty")
                        && array.getJSONObject(chipIndex).getInt("si") == playingtwo.bottomSeat) {
                    playingtwo.screenInfo.chips = playingtwo.screenInfo.chips - array.getJSONObject(chipIndex).getInt("penalty");
                    playingtwo.cacheManager.deleteChips(PreferenceManager.getPlayerId());
                    playingtwo.cacheManager.insertChips(PreferenceManager.getPlayerId(), (int) playingtwo.screenInfo.chips);
                    playingtwo.cacheManager.updateChips(PreferenceManager.getPlayerId(), (int) playingtwo.screenInfo.chips, true);
                    PreferenceManager.setChips(playingtwo.screenInfo.chips);
                }
            }
            // Reloads chips from preferences so the in-memory value matches what was stored. If
            // the loop above throws, this line is skipped too.
            playingtwo.screenInfo.chips = PreferenceManager.getChips();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int playerIndex = 0;
        int autoWin = 0;
        try {
            for (; playerIndex < array.length(); playerIndex++) {
                // Unlike the chip loop, this reads "w" and "autoWin" without has() checks. A
                // missing key throws, and the catch then skips the remaining seats, the banners,
                // the highlight and the delayed result dialog.
                if (array.getJSONObject(playerIndex).getBoolean("w")) {
                    int seat = array.getJSONObject(playerIndex).getInt("si");
                    if (seat == playingtwo.bottomSeat) {
                        playingtwo.bottomWinGlow.setVisibility(0);
                        // Pivot type 1 with 0.5 spins the glow around its own centre, one turn
                        // every 4 s, repeating without end (-1).
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.bottomWinGlow.startAnimation(animation);
                        playingtwo.bottomWinBadge.setVisibility(0);
                        playingtwo.bottomWinBadge.startAnimation(playingtwo.winBadgeAnimation);
                    }
                    if (seat == playingtwo.leftSeat) {
                        playingtwo.leftWinGlow.setVisibility(0);
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.leftWinGlow.startAnimation(animation);
                        playingtwo.leftWinBadge.setVisibility(0);
                        playingtwo.leftWinBadge.startAnimation(playingtwo.winBadgeAnimation);
                    }
                    if (seat == playingtwo.rightSeat) {
                        playingtwo.rightWinGlow.setVisibility(0);
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.rightWinGlow.startAnimation(animation);
                        playingtwo.rightWinBadge.setVisibility(0);
                        playingtwo.rightWinBadge.startAnimation(playingtwo.winBadgeAnimation);
                    }
                }
                // Both the integer "autoWin" equal to 1 and the boolean flag are required to show
                // the banner.
                if (array.getJSONObject(playerIndex).getInt("autoWin") == 1 && array.getJSONObject(playerIndex).getBoolean(PrefKeys.AUTO_WIN_FLAG)) {
                    int seat = array.getJSONObject(playerIndex).getInt("si");
                    // Banner size is scaled from a 1280-wide layout at a fixed 686:116 ratio. For
                    // example, 1920 wide gives 1029 x 174.
                    int bannerWidth = playingtwo.screenInfo.screenWidth * 686 / 1280;
                    int bannerHeight = bannerWidth * 116 / 686;
                    int targetLeft;
                    int targetTop;
                    int startLeft;
                    int startTop;
                    if (seat == playingtwo.leftSeat) {
                        // Start point on a 1280x720 layout. At 1920x1080 the left seat starts at
                        // (124, 372) and the centred target is (446, 453), so the translation is
                        // (322, 81).
                        startLeft = playingtwo.screenInfo.screenWidth * 83 / 1280;
                        startTop = playingtwo.screenInfo.screenHeight * 248 / 720;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, 51);
                        params.topMargin = startTop;
                        params.leftMargin = startLeft;
                        playingtwo.autoWinImage.setLayoutParams(params);
                        targetLeft = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                        targetTop = playingtwo.screenInfo.screenHeight / 2 - bannerHeight / 2;
                    } else {
                        int halfHeight;
                        if (seat == playingtwo.rightSeat) {
                            startTop = playingtwo.screenInfo.screenHeight * 248 / 720;
                            startLeft = playingtwo.screenInfo.screenWidth * 1194 / 1280;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, 51);
                            params.topMargin = startTop;
                            params.leftMargin = startLeft;
                            playingtwo.autoWinImage.setLayoutParams(params);
                            targetLeft = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                            halfHeight = playingtwo.screenInfo.screenHeight / 2;
                            targetTop = halfHeight - bannerHeight / 2;
                        } else if (seat != playingtwo.bottomSeat) {
                            startTop = 0;
                            targetLeft = 0;
                            targetTop = 0;
                            startLeft = 0;
                        } else {
                            startTop = playingtwo.screenInfo.screenHeight * 589 / 720;
                            startLeft = playingtwo.screenInfo.screenWidth * 187 / 1280;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, 51);
                            params.topMargin = startTop;
                            params.leftMargin = startLeft;
                            playingtwo.autoWinImage.setLayoutParams(params);
                            targetLeft = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                            halfHeight = playingtwo.screenInfo.screenHeight / 2;
                            targetTop = halfHeight - bannerHeight / 2;
                        }
                    }
                    // Grow the auto-win banner from the winner's seat towards the screen centre
                    AnimationSet set = new AnimationSet(true);
                    TranslateAnimation animation = new TranslateAnimation(0.0F, targetLeft - startLeft, 0.0F, targetTop - startTop);
                    // Pivot type 2 is relative to the parent with pivot 0, so the scale grows from
                    // the parent's top-left while the translation moves it.
                    set.addAnimation(new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 2, 0.0F, 2, 0.0F));
                    set.addAnimation(animation);
                    set.setFillAfter(true);
                    set.setDuration(1000L);
                    playingtwo.autoWinImage.startAnimation(set);
                    // fillAfter holds the banner at the centre after the 1000 ms animation. It is
                    // cleared and hidden 500 ms later.
                    handler.postDelayed(() -> {
                        playingtwo.autoWinImage.clearAnimation();
                        playingtwo.autoWinImage.setVisibility(8);
                    }, 1500L);
                    autoWin = 1;
                }
                JSONArray jsonArray = array.getJSONObject(playerIndex).getJSONArray("cards");
                ArrayList<String> list = new ArrayList<>();
                for (int cardIndex = 0; cardIndex < jsonArray.length(); cardIndex++) {
                    list.add(jsonArray.getString(cardIndex));
                }
                playingtwo.showSeatCards(array.getJSONObject(playerIndex).getInt("si"), list);
            }
            if (autoWin == 0) {
                // If no entry has "w" true, winnerSeat stays 0 and is then compared as if seat 0
                // had won.
                int winnerSeat = 0;
                for (int index = 0; index < array.length(); index++) {
                    if (array.getJSONObject(index).has(PrefKeys.SHOW_HAND)) {
                        int seat = array.getJSONObject(index).getInt("si");
                        // Each flagged seat is revealed 500 ms after the results start, after the
                        // win animations have begun.
                        handler.postDelayed(() -> playingtwo.revealSeatCards(seat), 500L);
                    }
                    if (array.getJSONObject(index).getBoolean("w")) {
                        winnerSeat = array.getJSONObject(index).getInt("si");
                    }
                }
                int fullDealSeat;
                int winSeat;
                // A tonk banner needs more than one result entry and an empty hand for the winning
                // seat. The full-deal variant is chosen only when declareState is 0 and maxCards
                // is 6; any other combination shows the normal tonk win.
                if (winnerSeat == playingtwo.bottomSeat && array.length() > 1) {
                    if (playingtwo.handCards.size() <= 0) {
                        if (playingtwo.declareState != 0) {
                            winSeat = playingtwo.bottomSeat;
                            playingtwo.showTonkWin(winSeat);
                        } else if (playingtwo.maxCards != 6) {
                            winSeat = playingtwo.bottomSeat;
                            playingtwo.showTonkWin(winSeat);
                        } else {
                            fullDealSeat = playingtwo.bottomSeat;
                            playingtwo.showTonkWinFullDeal(fullDealSeat);
                        }
                    }
                } else if (winnerSeat == playingtwo.leftSeat && array.length() > 1) {
                    if (playingtwo.leftHandCards.size() <= 0) {
                        if (playingtwo.declareState != 0) {
                            winSeat = playingtwo.leftSeat;
                            playingtwo.showTonkWin(winSeat);
                        } else if (playingtwo.maxCards != 6) {
                            winSeat = playingtwo.leftSeat;
                            playingtwo.showTonkWin(winSeat);
                        } else {
                            fullDealSeat = playingtwo.leftSeat;
                            playingtwo.showTonkWinFullDeal(fullDealSeat);
                        }
                    }
                } else if (winnerSeat == playingtwo.rightSeat && array.length() > 1 && playingtwo.rightHandCards.size() <= 0) {
                    if (playingtwo.declareState != 0) {
                        winSeat = playingtwo.rightSeat;
                        playingtwo.showTonkWin(winSeat);
                    } else if (playingtwo.maxCards != 6) {
                        winSeat = playingtwo.rightSeat;
                        playingtwo.showTonkWin(winSeat);
                    } else {
                        fullDealSeat = playingtwo.rightSeat;
                        playingtwo.showTonkWinFullDeal(fullDealSeat);
                    }
                }
            }
            // Only the first entry with "w" true is highlighted, because of the break.
            for (; winnerIndex < array.length(); winnerIndex++) {
                if (array.getJSONObject(winnerIndex).getBoolean("w")) {
                    playingtwo.highlightWinner(array.getJSONObject(winnerIndex).getInt("si"));
                    break;
                }
            }
            DebugLog.log("<<<<<< winner data:" + array.toString());
            // The result dialog waits 5000 ms so the glow, badge and banner animations can play
            // first. The static handler must already be set, otherwise the exception is caught and
            // this step is skipped.
            handler.postDelayed(() -> playingtwo.showResultDialog(array, result), 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside both try blocks, so the round tracker is notified even when result
        // parsing failed.
        if (playingtwo.isTrackingRounds()) {
            offline.games.tonk.RoundTracker.roundFinished();
        }
    }

    /**
     * Merges a table snapshot into local state. Every key is optional, and any parse error is
     * caught, which stops the remaining updates.
     */
    static void updateTableState(Playingtwo playingtwo, JSONObject object) {
        try {
            boolean has = object.has(PrefKeys.HAND_CARDS);
            int index = 0;
            // The hand is replaced only when the incoming list is non-empty and its size differs.
            // A same-size update with different cards is not applied.
            if (has && object.getJSONArray(PrefKeys.HAND_CARDS).length() > 0
                    && playingtwo.handCards.size() != object.getJSONArray(PrefKeys.HAND_CARDS).length()) {
                playingtwo.handCards.clear();
                for (int cardIndex = 0; cardIndex < object.getJSONArray(PrefKeys.HAND_CARDS).length(); cardIndex++) {
                    playingtwo.handCards.add(object.getJSONArray(PrefKeys.HAND_CARDS).getString(cardIndex));
                }
                playingtwo.refreshHand(0, false);
            }
            if (object.has(PrefKeys.MELD_CARDS) && object.getJSONArray(PrefKeys.MELD_CARDS).length() > 0
                    && playingtwo.meldCards.size() != object.getJSONArray(PrefKeys.MELD_CARDS).length()) {
                for (int cardIndex = 0; cardIndex < object.getJSONArray(PrefKeys.MELD_CARDS).length(); cardIndex++) {
                    playingtwo.meldCards.add(object.getJSONArray(PrefKeys.MELD_CARDS).getString(cardIndex));
                }
                // Single-suit run candidates are ordered as a sequence; any other meld uses the
                // general card sort.
                playingtwo.meldCards = isRunCandidate(playingtwo.meldCards) && isSingleSuit(playingtwo.meldCards) ? playingtwo.sortSequence(playingtwo.meldCards)
                        : playingtwo.sortCards(playingtwo.meldCards, true);
                playingtwo.meldCardViews = new ImageView[playingtwo.meldCards.size()];
                playingtwo.meldCardsLayout.setVisibility(0);
                playingtwo.meldPanel.setVisibility(0);
                for (; index < playingtwo.meldCards.size(); index++) {
                    playingtwo.meldCardViews[index] = new ImageView(playingtwo.getApplicationContext());
                    // Meld cards are 64/1280 of the screen width at a 64:89 ratio. At 1920 wide
                    // that is 96 x 133.
                    int cardWidth = playingtwo.screenInfo.screenWidth * 64 / 1280;
                    int cardHeight = cardWidth * 89 / 64;
                    LinearLayout.LayoutParams params;
                    ImageView view;
                    if (index == 0) {
                        params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                        view = playingtwo.meldCardViews[index];
                    } else {
                        // Later cards overlap the previous one
                        params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                        // Each later card overlaps the previous one by 40/1280 of the width: 60 px
                        // at 1920 wide, leaving 36 px of each card visible.
                        params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
                        view = playingtwo.meldCardViews[index];
                    }
                    view.setLayoutParams(params);
                    playingtwo.meldCardViews[index].setBackgroundResource(offline.games.tonk.R.drawable.card_2);
                    playingtwo.meldCardViews[index].setBackgroundResource(playingtwo.getCardResource(playingtwo.meldCards.get(index)));
                    playingtwo.meldCardsLayout.addView(playingtwo.meldCardViews[index]);
                }
            }
            // A discard is pushed only when it differs from the current top. Repeated updates
            // carrying the same card do not duplicate it.
            if (object.has(PrefKeys.DISCARD_CARD) && (playingtwo.discardPile.isEmpty()
                    || !playingtwo.discardPile.get(playingtwo.discardPile.size() - 1).equals(object.getString(PrefKeys.DISCARD_CARD)))) {
                playingtwo.discardPile.add(object.getString(PrefKeys.DISCARD_CARD));
                if (playingtwo.discardPile.size() > 0) {
                    String card = playingtwo.discardPile.get(playingtwo.discardPile.size() - 1);
                    playingtwo.discardPileImage.setBackgroundResource(playingtwo.getCardResource(card));
                } else {
                    playingtwo.discardPileImage.setBackgroundResource(offline.games.tonk.R.drawable.blankcard);
                }
            }
            // The deck count from the update replaces the local count outright rather than being
            // decremented.
            if (object.has(PrefKeys.DECK_COUNT)) {
                playingtwo.deckCount = object.getInt(PrefKeys.DECK_COUNT);
                playingtwo.updateDeckCount(playingtwo.deckCount);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    static void applyCardsClickable(Playingtwo playingtwo, boolean enabled) {
        playingtwo.setCardsClickable(enabled);
    }

    static void wrapEvent(JSONObject object, String eventName) {
        try {
            JSONObject event = new JSONObject();
            event.put(PrefKeys.DATA, object);
            event.put("en", eventName);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
