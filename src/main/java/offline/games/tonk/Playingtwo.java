package offline.games.tonk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import utils.CircularImageView;
import utils.CircularProgress;
import utils.Logger;
import utils.PreferenceManager;
import utils.GameState;
import android.view.Gravity;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import org.json.JSONArray;
import org.json.JSONObject;
import model.CardCounter;
import utils.PrefKeys;
import utils.CacheManager;
import android.view.animation.LinearInterpolator;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.app.NotificationManager;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import java.io.File;
import android.app.ActivityManager;
import java.util.List;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.os.Message;
import android.util.TypedValue;
import utils.CardAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Game table screen. It lays out the local hand of up to six cards and lets the player raise a
 * selection that has to form a set or a run. It also shows the seat meld cards, points out where
 * the selection can be laid off, and animates cards to the discard pile.
 *
 * Screen for the game with the player's hand at the bottom seat and two other seats. Sizes and
 * positions are scaled from a 1280x720 reference layout.
 *
 * Gameplay screen of the offline Tonk card game.
 *
 * Table screen for three seats (left, right and bottom). All views are bound once in initViews(),
 * and every click except on hand cards goes to this activity's onClick.
 *
 * Views are placed by layoutViews in absolute positions scaled from a 1280x720 design.
 *
 * Table screen for three seats (bottom, left and right), with card deal animations and the
 * handling of players who leave.
 *
 * Activity that animates the bottom, left and right seats' cards into their spread rows, and
 * handles clicks and checked-state changes.
 *
 * Table screen for the bottom seat and seats one and two. Sizes and positions are scaled from a
 * 1280x720 layout using the screen width and height.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Orders card names by getCardValue. Both arguments must be Strings, or the cast throws
     * ClassCastException.
     */
    public static final class CardComparator implements Comparator {

        @Override
        public final int compare(Object obj, Object obj1) {
            String s = (String) obj;
            String s1 = (String) obj1;
            return getCardValue(s).compareTo(getCardValue(s1));
        }
    }
	/** Handler for delayed UI updates */

    public static Handler handler;
    LinearLayout leftSpreadLayout;
    LinearLayout leftCardsLayout;
    LinearLayout leftPanel;
    FrameLayout leftAvatarFrame;
    ImageView leftAvatarImage;
    ImageView leftDealerIcon;
    LinearLayout rightHandLayout;
    LinearLayout rightSpreadLayout;
    LinearLayout rightCardsLayout;
    FrameLayout rightAvatarFrame;
    ImageView rightAvatarImage;
    ImageView rightDealerIcon;
    TextView rightNameText;
    ImageView deckImage;
    ImageView deckBackImage;
    ImageView pileTopImage;
    LinearLayout leftSpreadContainer;
    LinearLayout rightSpreadContainer;
    LinearLayout centerSpreadContainer;
    LinearLayout bottomSpreadContainer;
    ImageView leftSpreadCard1;
    ImageView leftSpreadCard2;
    ImageView leftSpreadCard3;
    ImageView leftSpreadCard4;
    ImageView rightSpreadCard1;
    ImageView rightSpreadCard2;
    ImageView rightSpreadCard3;
    ImageView rightSpreadCard4;
    ImageView bottomSpreadCard1;
    ImageView bottomSpreadCard2;
    ImageView bottomSpreadCard3;
    ImageView bottomSpreadCard4;
    LinearLayout leftSpreadCardsLayout;
    LinearLayout leftSecondSpreadLayout;
    LinearLayout rightSpreadCardsLayout;
    LinearLayout rightSecondSpreadLayout;
    LinearLayout bottomSpreadLayout;
    LinearLayout bottomSecondSpreadLayout;
    ImageView leftWinIcon;
    ImageView rightWinIcon;
    ImageView bottomWinIcon;
    ImageView menuImage;
    ImageView soundImage;
    ImageView helpImage;
    ImageView leftChatIcon;
    ImageView rightChatIcon;
    Button spreadButton;
    Button hitButton;
    Button playButton;
    TextView potText;
    FrameLayout potFrame;
    Button closeButton;
    TextView potAmountText;
    FrameLayout leftMessageFrame;
    TextView leftMessageText;
    FrameLayout rightMessageFrame;
    ImageView leftArrowImage;
    ImageView rightArrowImage;
    LinearLayout bottomCardsLayout;
    TextView bottomNameText;
    TextView leftNameText;
    TextView bottomScoreText;
    TextView leftScoreText;
    TextView rightScoreText;
    ImageView winnerAvatarImage;
    LinearLayout resultBottomRow;
    LinearLayout resultLeftRow;
    LinearLayout resultRightRow;
    TextView resultTitleText;
    CountDownTimer countDownTimer;
    int bottomPoints;
    int leftPoints;
    int rightPoints;
    int potAmount;
    Timer dealTimer;
    int dealtCount;
    PreferenceManager gamePreferences;
    FrameLayout dealFrame;
    ImageView dealCard1;
    ImageView dealCard2;
    ImageView dealCard3;
    ImageView dealCard4;
    ImageView dealCard5;
    ImageView dealCard6;
    ImageView[] bottomSpreadViews;
    ImageView[] leftSpreadCards;
    ImageView[] rightSpreadCards;
    ImageView[] leftMeldCards;
    ImageView[] rightMeldCards;
    LinearLayout dealLayout;
    FrameLayout loadingFrame;
    ImageView loadingImage;
    ImageView loadingLogo;
    ImageView loadingBackground;
    ProgressBar loadingProgress;
    TextView loadingText;
    TextView loadingPercentText;
    FrameLayout tutorialFrame;
    TextView tutorialTitleText;
    TextView tutorialText;
    TextView tutorialNextText;
    TextView tutorialSkipText;
    CircularImageView bottomAvatar;
    AnimationDrawable celebrationAnimation;
    DisplayImageOptions imageOptions;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    Animation zoomInAnim;
    Animation zoomOutAnim;
    Animation slideUpAnim;
    Animation slideDownAnim;
    Animation blinkAnim;
    public Dialog dialog;
    TextView timerText;
    ConstraintLayout rootLayout;
    Timer turnTimer;
    TextView messageTitleText;
    Animation rotateAnim;
    Animation shakeAnim;
    SoundManager gameHelper;
    Dialog exitDialog;
    Random random;
    TextView toastText;
    ImageView bottomEmojiImage;
    Timer botTimer;
    Timer dealAnimTimer;
    Timer autoPlayTimer;
    a.a_2 bottomEffect;
    a.a_2 leftEffect;
    a.a_2 rightEffect;
    GameEngine gameEngine;
    FrameLayout gameFrame;
    LinearLayout headerLayout;
    ImageView backgroundImage;
    TextView bootText;
    FrameLayout bootFrame;
    Button infoButton;
    ImageView closedDeckImage;
    ImageView openDeckImage;
    ImageView dealerImage;
    ImageView leftMovingCard;
    ImageView rightMovingCard;
    ImageView flyingCardImage;
    LinearLayout bottomInfoLayout;
    LinearLayout leftInfoLayout;
    LinearLayout rightInfoLayout;
    FrameLayout overlayFrame;
    ImageView leftTurnIndicator;
    ImageView rightTurnIndicator;
    TextView leftCountText;
    public int[] cardDrawableIds = {
            R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4, R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10,
            R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15, R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20,
            R.drawable.u21, R.drawable.u22, R.drawable.u23, R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27, R.drawable.u28, R.drawable.u29, R.drawable.u30,
            R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34, R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39, R.drawable.u40,
            R.drawable.u41, R.drawable.u42, R.drawable.u43, R.drawable.u44, R.drawable.u45, R.drawable.u46, R.drawable.u47, R.drawable.u48, R.drawable.u49, R.drawable.u50,
            R.drawable.u51, R.drawable.u52, R.drawable.u53, R.drawable.u54, R.drawable.u55, R.drawable.u56, R.drawable.u57, R.drawable.u58, R.drawable.u59, R.drawable.u60,
    };
    ImageView[] leftSmallCards = new ImageView[5];
    ImageView[] leftHandCards = new ImageView[6];
    ImageView[] leftBackCards = new ImageView[6];
    ImageView[] rightSmallCards = new ImageView[5];
	/** Card views of the right player */
    ImageView[] rightCardImages = new ImageView[6];
    ImageView[] rightBackCards = new ImageView[6];
    ImageView[] bottomSmallCards = new ImageView[5];
    int leftCardCount = 0;
    int rightCardCount = 0;
    int selectedIndex = -1; // user hand cards...

	/**
	 * Seven coin views built in code, not in the layout, and added to bootFrame by initViews().
	 */
    ImageView[] animatedSlots = new ImageView[7];
    int handSize = 5;
    boolean soundEnabled = true;
    int[] handValues = new int[6];
    String winnerName = "";
    int[] leftValues = new int[6];
    int[] rightValues = new int[6];
    ArrayList<String> deckCards = new ArrayList<>();
    ArrayList<String> pileCards = new ArrayList<>();
    ArrayList<String> leftSpread2 = new ArrayList<>();
    ArrayList<String> rightCards = new ArrayList<>();
    ArrayList<String> leftSpreadList = new ArrayList<>();
    ArrayList<String> rightSpreadList = new ArrayList<>();
    ArrayList<String> bottomSpreadList = new ArrayList<>();
    ArrayList<String> bottomSpread1 = new ArrayList<>();
    ArrayList<String> shuffledCards = new ArrayList<>();
    ArrayList<ArrayList<String>> spreadGroups = new ArrayList<>();
    int bottomPlayerIndex = 0;
    int leftPlayerIndex = 1;
    int rightPlayerIndex = 2;
    int dealerIndex = 0;
    boolean leftHasKnocked = false;
    boolean rightHasKnocked = false;
    boolean bottomHasKnocked = false;
    AnimationSet bottomAnimSet = null;
    AnimationSet leftAnimSet = null;
    AnimationSet rightAnimSet = null;
    int dealIndex = 0;
    int dealRound = 0;
    int drawCount = 0;
    int discardCount = 0;
    int maxTurns = 15;
    int turnCount = 0;
    long animDelay = 100L;
    boolean isPaused = false;
	/** Whether it is currently the human player's turn */
    boolean turnActive = false;
    int visibleHandCount = 5;
    int selectedCardIndex = -1;
    int lastDiscardIndex = -1;
    long lastClickTime = 0L;
    long clickInterval = 500L;
    int deckSize = 52;
    boolean[] hasSpread = new boolean[3];
    boolean isGameOver = false;
    boolean isDealing = false;
    boolean isDrawing = false;
    boolean isFirstGame = true;
    boolean isTonk = false;
    boolean isPileDrawn = false;
    boolean canAct = false;
	/** Set once a card has been drawn from the deck */
    boolean hasDrawn = false;
    boolean leftMeldInProgress = false;
    boolean isHit = false;
    boolean isKnock = false;
    ArrayList<String> selectedCardList = new ArrayList<>();
    ArrayList<String> hitCardList = new ArrayList<>();
    int hitCount = 0;
    int hitTargetIndex = -1;
    ArrayList<String> discardHistory = new ArrayList<>();
    boolean isDrop = false;
    boolean isDropped = false;
    boolean isAutoPlay = false;
    boolean isBackPressed = false;
    boolean isMusicOn = true;
    boolean isVibrateOn = true;
    ArrayList<HashMap<String, String>> resultList = new ArrayList<>();
    int winnerIndex = -1;
    boolean isExitDialogShown = false;

    /**
     * Indexed as [6 - handSize][slot]. For every hand size n from 0 to 6, row 6 - n has at least n
     * entries.
     */
    /**
     * Both tables are indexed by 6 minus the hand size, so row 0 is a full hand of six.
     * rotationTable has seven rows and also covers an empty hand.
     */
    /**
     * Rows shrink from six entries to one. Only row 0 is read in layoutViews. Values are degrees
     * when passed to setRotation.
     */
    // rows are indexed by 6 minus the number of cards in the hand
    int[][] rotationTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
    /**
     * Indexed as [6 - handSize][slot]. Row 6 - n has exactly n entries, so there is no row for an
     * empty hand or a hand of more than six cards.
     */
    /**
     * Row k holds 6 - k entries. Only row 0 is read in layoutViews, where each value is scaled by
     * handCardHeight / 720.
     */
    /**
     * Row k has 6 - k entries, one per card, for a hand of 6 - k cards.
     */
    int[][] offsetTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
    float timeLeft = 0.0F;
    float totalTime = 0.0F;
    float timeStep = 0.0F;
    int secondsLeft = 0;
    int tickCount = 0;
    int bottomScore = 0;
    int leftScore = 0;
    int rightScore = 0;
    int roundCount = 0;
    boolean isRoundOver = false;
    boolean isSpreadShown = false;
    boolean isFirstTurn = true;
    String bottomPlayerName = "";
    String leftPlayerName = "";
    String rightPlayerName = "";
    ArrayList<Integer> pointsList = new ArrayList<>();
    ArrayList<String> tempCards = new ArrayList<>();
    int coins = 0;
    int winAmount = 0;
    int pickedIndex = -1;
    boolean isFirstDeal = true;
    boolean isHitAllowed = false;
    boolean isDrawAllowed = false;
    Timer delayTimer = null;
    boolean isDelayed = false;
    private long lastBackPressTime = 0L;
    private int maxRounds = 10;
    HashMap<String, String> playerData = new HashMap<>();
    private View.OnClickListener handCardClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            for (int i = 0; i < handCardViews.length; i++) {
                // A tap counts only during an active turn, while no card is in flight
                // (bunchNewCards gone) and while canAct is set. Views are matched by identity
                // against the slot array, so i is the slot index.
                if (view == handCardViews[i] && turnActive && bunchNewCards.getVisibility() == View.GONE
                        && canAct) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    Playingtwo.onHandCardTapped(Playingtwo.this, i);
                }
            }
        }
    };

    // Lays out the bottom player's spread cards and shows the visible hand slots.
    static void showBottomSpread(Playingtwo playingtwo) {
        playingtwo.bottomSpreadLayout.removeAllViews();
        // An index of -1 means there is no bottom seat. The guard keeps hasSpread from being
        // indexed with -1.
        if (playingtwo.bottomPlayerIndex != -1) {
            playingtwo.hasSpread[playingtwo.bottomPlayerIndex] = true;
        }
        // A same-suit sequence is kept in run order. Any other spread is grouped by suit through
        // sortCards, which also reorders bottomSpread1 in place.
        playingtwo.bottomSpread1 = isSameSuit(playingtwo.bottomSpread1) && isSequence(playingtwo.bottomSpread1)
                ? playingtwo.rotateCards(playingtwo.bottomSpread1)
                : playingtwo.sortCards(playingtwo.bottomSpread1, true);
        // The array is rebuilt on each call to match the current spread size. The old image views
        // were already dropped by removeAllViews.
        playingtwo.bottomSpreadViews = new ImageView[playingtwo.bottomSpread1.size()];
        Logger.log("<<<<<< bottomSpread 3333: " + playingtwo.bottomSpread1.size());
        playingtwo.bottomSpreadLayout.setVisibility(View.VISIBLE);
        playingtwo.bottomSpreadContainer.setVisibility(View.VISIBLE);
        for (int index = 0; index < playingtwo.bottomSpread1.size(); index++) {
            playingtwo.bottomSpreadViews[index] = new ImageView(playingtwo.getApplicationContext());
            // sizes are scaled from a 1280 px reference width
            int cardWidth = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int cardHeight = cardWidth * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // Every card after the first is pulled left by 40/1280 of the screen width. At 1920 px
            // that is 60 px, so 36 px of each covered card stays visible.
            if (index != 0) {
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.bottomSpreadViews[index].setLayoutParams(params);
            playingtwo.bottomSpreadViews[index].setBackgroundResource(R.drawable.card_2);
            playingtwo.bottomSpreadViews[index].setBackgroundResource(playingtwo.getDrawableId(playingtwo.bottomSpread1.get(index)));
            playingtwo.bottomSpreadLayout.addView(playingtwo.bottomSpreadViews[index]);
        }
        // All six slots are hidden first, and then only the first visibleHandCount are shown.
        // visibleHandCount must not exceed handCardViews.length (6).
        for (int index = 0; index < playingtwo.handCardViews.length; index++) {
            playingtwo.handCardViews[index].setVisibility(View.GONE);
        }
        for (int index = 0; index < playingtwo.visibleHandCount; index++) {
            playingtwo.handCardViews[index].setVisibility(View.VISIBLE);
        }
        playingtwo.layoutHand(0, false);
        // Listeners are attached only after all spread views exist, and each one carries its index
        // into bottomSpreadViews.
        for (int index = 0; index < playingtwo.bottomSpreadViews.length; index++) {
            playingtwo.bottomSpreadViews[index].setOnClickListener(new Playingtwo$49(playingtwo, index));
        }
    }

    // Converts the remaining turn fraction into the rotation angle of the timer icons.
    static float progressToRotation(float progress) {
        // Dividing by 0.5 makes this progress * 360. For example, 1.0 gives 360 degrees and 0.25
        // gives 90, and a negative progress rotates the other way.
        return (float) (progress * 180.0F / 0.5);
    }

    int getAbsoluteLeft(View myView) {
        // Each ancestor's left edge is added until the parent is the root view, so the result is
        // relative to the root. getLeft ignores translation and scroll offsets.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    static int getScreenX(ImageView iv) {
        int[] pos = new int[2];
        // getLocationOnScreen gives the position on the whole screen, including the window offset
        // and any view translations.
        iv.getLocationOnScreen(pos);
        return pos[0];
    }

    public static Bitmap decodeBase64Bitmap(String encodedValue) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] decodedBytes = Base64.decode(encodedValue, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0,
                decodedBytes.length);
    }

    static TranslateAnimation createSlideAnimation(final float fromX, final float toX, final long duration) {
        // x moves from 0 to fromX and y moves from 0 to toX. So the first argument is the
        // horizontal end offset and the second is the vertical one.
        TranslateAnimation translateAnim = new TranslateAnimation(0.0F, fromX, 0.0F, toX);
        translateAnim.setDuration(duration);
        // Without fill-after, the view returns to its layout position when the animation ends.
        translateAnim.setFillAfter(false);
        return translateAnim;
    }

    private static ArrayList<String> removeCard(ArrayList<String> list, String entry) {
        // Only the first equal entry is removed. The same list is changed and returned, and it is
        // left unchanged if the entry is absent.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(entry)) {
                list.remove(i);
                return list;
            }
        }
        return list;
    }

    static ArrayList<String> sortCards(final ArrayList<String> cardsName, final boolean isIndex) {
        ArrayList<String> result = new ArrayList<String>();
        if (isIndex) {
            // This sorts the caller's list in place. String order alone would put "c-12" before
            // "c-2", so the integer sorts per suit below set the real order.
            Collections.sort(cardsName);
            ArrayList<Integer> C = new ArrayList<Integer>();
            ArrayList<Integer> L = new ArrayList<Integer>();
            ArrayList<Integer> F = new ArrayList<Integer>();
            ArrayList<Integer> K = new ArrayList<Integer>();

            for (int i = 0; i < cardsName.size(); i++) {
                // A card goes to the first suit letter it contains, checked in the order c, l, f,
                // k. A name with none of these letters is left out of the result.
                if (cardsName.get(i).contains("c")) {
                    C.add(getCardValue(cardsName.get(i)));
                } else if (cardsName.get(i).contains("l")) {
                    L.add(getCardValue(cardsName.get(i)));
                } else if (cardsName.get(i).contains("f")) {
                    F.add(getCardValue(cardsName.get(i)));
                } else if (cardsName.get(i).contains("k")) {
                    K.add(getCardValue(cardsName.get(i)));
                }
            }
            Collections.sort(C);
            Collections.sort(L);
            Collections.sort(F);
            Collections.sort(K);
            // The output always lists c, then l, f, k. Each card is rebuilt as letter + "-" +
            // value, so returned names take that form whatever the input looked like.
            for (int i = 0; i < C.size(); i++) {
                result.add("c-" + C.get(i));
            }
            for (int i = 0; i < L.size(); i++) {
                result.add("l-" + L.get(i));
            }
            for (int i = 0; i < F.size(); i++) {
                result.add("f-" + F.get(i));
            }
            for (int i = 0; i < K.size(); i++) {
                result.add("k-" + K.get(i));
            }
            C.clear();
            F.clear();
            L.clear();
            K.clear();
        }
        else {
            // This branch sorts the caller's list in place by getCardValue and returns that same
            // list.
            Collections.sort(cardsName, new CardComparator());
            result = cardsName;
        }
        return result;
    }

    // Starts the 30 second turn timer, updated every 100 ms.
    private void startTurnTimer() {

        // The prompt is hidden at the start of each turn. The timer shows it again only when fewer
        // than 10 seconds remain.
        messageText.setVisibility(View.GONE);
        try {
            // The previous timer is cancelled first so that only one task drains timeLeft. Two
            // running tasks would end the turn in half the time.
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer = null;
            }
            totalTime = 30000.0F;
            // timeStep is the share of the bar that one 100 ms tick removes: 1 / (30000 / 100) =
            // 1/300. timeLeft therefore falls from 1.0 to 0 in about 300 ticks, which is 30
            // seconds.
            timeStep = 1.0F / (totalTime / 100.0F);
            secondsLeft = (int) (totalTime / 1000.0F);
            tickCount = 0;

            timeLeft = 1.0F;
            turnTimer = new Timer();

            // The TimerTask runs on the Timer's own thread, so every view change is posted through
            // runOnUiThread. timeLeft, tickCount, secondsLeft and turnActive are written from that
            // thread.
            turnTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    timeLeft -= timeStep;
                    // When the bar empties, the turn ends and this task is cancelled; turnTimer may
                    // already hold the next turn's timer, so it is left to startTurnTimer and
                    // onDestroy. The rest of this tick still runs, so the progress views get one
                    // last update with a value at or below zero.
                    if (timeLeft <= 0.0F) {
                        turnActive = false;
                        cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                hideActionButtons();
                                resetMeldSlots();
                            }
                        });
                    }

                    // Ten ticks of 100 ms make one second, so secondsLeft counts down once per
                    // second from 30.
                    tickCount++;
                    if (tickCount >= 10) {
                        tickCount = 0;
                        secondsLeft--;
                        // The discard prompt appears from 9 seconds left, and only while the
                        // player may still act and no meld slot is visible.
                        if (secondsLeft < 10) {
                            if (turnActive && canAct) {
                                if (!hasVisibleMeldSlots()) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            messageText.setVisibility(View.VISIBLE);
                                            messageText.setText(getResources().getString(R.string.Please_throw_one_card_to_pile));
                                        }
                                    });
                                }

                            }

                        }

                        // From 5 seconds left, card taps are refused because the hand listener
                        // checks turnActive. The bar keeps draining until it reaches 0.
                        if (secondsLeft <= 5) {
                            turnActive = false;
                        }
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            bottomProgress.setValue(timeLeft);
                            leftProgress.setValue(timeLeft);
                            rightProgress.setValue(timeLeft);
                            // The icons turn by -timeLeft * 360 degrees, so full time is one whole
                            // turn backwards and the angle unwinds to 0.
                            bottomStarImage.setRotation(progressToRotation(-timeLeft));
                            leftStarImage.setRotation(progressToRotation(-timeLeft));
                            rightStarImage.setRotation(progressToRotation(-timeLeft));
                        }
                    });
                }
            }, 0L, 100L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * These three arrays are walked together by one loop in resetTable that is bounded by
     * bottomDotImages, so all three must keep the same length of 5.
     */

	/**
	 * Left seat dot views, bound from left_user_dot1..5. The binding loop uses this length as the
	 * dot count for all three seats, so rightDotImages and bottomDotImages must stay the same
	 * length.
	 */

    /**
     * The array lengths cap how many card or dot slots each row can show.
     */
    /**
     * Five discard dots, six flying card images, five right-seat dots, six right card views and
     * five bottom dots; the loops below depend on these lengths.
     */
    /**
     * onDestroy clears these arrays in one loop. Each five-slot array must be no longer than
     * leftDotImages, and each six-slot array must be at least as long as leftCardImages, or that loop
     * indexes past the end.
     */
    ImageView[] leftDotImages = new ImageView[5];
	/** Card views of the left player */
    /**
     * leftCardImages, rightCardImages and handCardViews are walked together by one loop in resetTable
     * that is bounded by handCardViews, so all three must keep the same length of 6.
     */
	/**
	 * Left seat card views, bound from left_user_card1..6. This length drives the binding loop, so
	 * every six-slot array below must be at least this long.
	 */
    ImageView[] leftCardImages = new ImageView[6];
	/**
	 * Left seat open card views, bound from left_user_open_card1..6.
	 */
    ImageView[] leftOpenCardImages = new ImageView[6];
    ImageView[] rightDotImages = new ImageView[5];
    ImageView[] rightOpenCardImages = new ImageView[6];
	/** Singleton holding screen size, coins and boot value */
    /**
     * layoutViews reads screenWidth and screenHeight from this instance, so both must hold the
     * real screen size before it runs.
     */
    GameState screenInfo = GameState.getInstance();
    ImageView rightIcon;
    boolean sortEnabled = true;
    int flyCardWidth;
    int flyCardHeight; // card height
    int cardWidth, cardHeight;
	/** Left position for each card index in the player hand layout */
    int[] cardLeftOffsets = new int[6]; // left offsets for each slot in hand
    ArrayList<String> selectedCards = new ArrayList<String>(); // selected cards
	/** Current cards in the human player's hand (card name strings) */
    ArrayList<String> handCards = new ArrayList<String>(); // card strings

    /** Discard pile card codes — topmost card is last in list. */
    ArrayList<String> discardPile = new ArrayList<String>(); // visible card ImageViews
    /**
     * Sized to match handCardViews, with one flag per hand card slot; resetTable clears every
     * entry.
     */
    // Which of the six hand cards are currently selected.
    boolean[] cardSelected = new boolean[6];
    boolean bottomTapHintShown = false;
    boolean leftTapHintShown = false;
    boolean rightTapHintShown = false;
	/** Cards of the right player */

    ArrayList<String> rightSeatCards = new ArrayList<String>();
	/** Cards of the left player */
    ArrayList<String> leftSeatCards = new ArrayList<String>();

    /**
     * Adds the card at selectedPosition to the raised selection when it extends a set or a run of
     * the cards already raised. Otherwise the selection restarts with that card alone. raiseOffset
     * is the lift in pixels.
     */
    void raiseCard(int selectedPosition, int raiseOffset) {
        Logger.log("<<<< MultipleCardUp : index  " + selectedPosition + "<< upsize " + raiseOffset);
        handCards.size();

        if (selectedPosition >= handCards.size()) return;
        // Views, flags and offsets are sized for six cards, so a larger hand is left untouched.
        if (handCards.size() > 6) return;


        String clickedCard = handCards.get(selectedPosition);

        // With nothing currently raised, this method changes nothing. In the code shown,
        // layoutHand with raiseFlag set is what raises a lone card.
        if (countSelectedCards() > 0 && selectedCards.size() > 0) {
            String previousCard = selectedCards.get(0).toString();

            // Same-rank selection: the card joins only when its value equals that of the first
            // selected card, which builds a set.
            if (allSameRank(clickedCard, selectedCards)) {
                int prevValue = getCardValue(previousCard);
                int clickedValue = getCardValue(clickedCard);
                if (prevValue == clickedValue) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                    lp.leftMargin = cardLeftOffsets[selectedPosition];
                    // Row 6 - n of offsetTable holds one entry per slot of an n-card hand, so this
                    // lookup needs 1 <= n <= 6, which the guards above ensure. Offsets are in
                    // 720-high design units scaled by card height. An offset of 30 with a 144 px
                    // card lowers the card by 30 * 144 / 720 = 6 px before raiseOffset lifts it.
                    lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][selectedPosition]) * cardHeight / 720) - raiseOffset;
                    handCardViews[selectedPosition].setRotation(rotationTable[6 - handCards.size()][selectedPosition]);
                    handCardViews[selectedPosition].setLayoutParams(lp);
                    handCardViews[selectedPosition].setVisibility(View.VISIBLE);
                    // update selection state
                    cardSelected[selectedPosition] = true;
                    selectedCards.add(handCards.get(selectedPosition));
                    distributeCards(handCards.get(selectedPosition));
                    setCardImage(true, selectedPosition);
                }
            } else if (allMatchRank(clickedCard)) {
                // check for sequence continuation / pair extension
                ArrayList<String> selection = selectedCards;
                int end = getCardValue(clickedCard);
                boolean moved = false;
                for (int i = 0; i < selection.size(); i++) {
                    int start = getCardValue(selection.get(i));
                    // A selected ace counts as 14 next to a clicked king or queen when
                    // isAKQSequence holds. It counts as 1 next to a clicked 2 or 3 when isSequence
                    // holds. Failing those checks, it is 14 beside a clicked 2 and 1 beside a
                    // clicked king.
                    if (start == 1) {
                        if (end == 13 && isAKQSequence(selection, end)) {
                            start = 14;
                        } else if (end == 12 && isAKQSequence(selection, end)) {
                            start = 14;
                        } else if (end == 2 && isSequence(selection, end)) {
                            start = 1;
                        } else if (end == 3 && isSequence(selection, end)) {
                            start = 1;
                        } else if (end == 2) {
                            if (!isSequence(selection, end)) start = 14;
                        } else if (end == 13) {
                            if (!isAKQSequence(selection, end)) start = 1;
                        }
                    }
                    // A clicked ace counts as 14 when the selection holds a king. For example, Q K
                    // plus A joins through 13 + 1 == 14.
                    if (end == 1) {
                        for (int k = 0; k < selection.size(); k++) {
                            if (getCardValue(selection.get(k)) == 13) {
                                end = 14;
                            }
                        }
                    }

                    // The clicked card joins only if it sits one below or one above some selected
                    // card. The first match ends the scan.
                    if ((start - 1) == end) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                        lp.leftMargin = cardLeftOffsets[selectedPosition];
                        lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][selectedPosition]) * cardHeight / 720) - raiseOffset;
                        handCardViews[selectedPosition].setRotation(rotationTable[6 - handCards.size()][selectedPosition]);
                        handCardViews[selectedPosition].setLayoutParams(lp);
                        handCardViews[selectedPosition].setVisibility(View.VISIBLE);
                        cardSelected[selectedPosition] = true;
                        selectedCards.add(handCards.get(selectedPosition));
                        distributeCards(handCards.get(selectedPosition));
                        setCardImage(true, selectedPosition);
                        moved = true;
                        break;
                    }

                    if ((start + 1) == end) {
                        if (end == 2 && getCardValue(selection.get(i)) == 0 && countSelectedCards() >= 3) {
                            break;
                        }
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                        lp.leftMargin = cardLeftOffsets[selectedPosition];
                        lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][selectedPosition]) * cardHeight / 720) - raiseOffset;
                        handCardViews[selectedPosition].setRotation(rotationTable[6 - handCards.size()][selectedPosition]);
                        handCardViews[selectedPosition].setLayoutParams(lp);
                        handCardViews[selectedPosition].setVisibility(View.VISIBLE);
                        cardSelected[selectedPosition] = true;
                        selectedCards.add(handCards.get(selectedPosition));
                        distributeCards(handCards.get(selectedPosition));
                        setCardImage(true, selectedPosition);
                        moved = true;
                        break;
                    }
                }


                // No neighbour matched, so every raised card is lowered and the clicked card
                // starts a fresh single-card selection. The loop clears every flag in the hand and
                // selectedPosition is inside the hand, so the check below always passes here.
                if (!moved) {
                    for (int j = 0; j < handCards.size(); j++) {
                        if (cardSelected[j]) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                            lp.leftMargin = cardLeftOffsets[j];
                            lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][j]) * cardHeight / 720);
                            handCardViews[j].setRotation(rotationTable[6 - handCards.size()][j]);
                            handCardViews[j].setLayoutParams(lp);
                            handCardViews[j].setVisibility(View.VISIBLE);
                            cardSelected[j] = false;
                            setCardImage(false, j);
                        }
                    }

                    if (!cardSelected[selectedPosition]) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                        lp.leftMargin = cardLeftOffsets[selectedPosition];
                        lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][selectedPosition]) * cardHeight / 720) - raiseOffset;
                        handCardViews[selectedPosition].setRotation(rotationTable[6 - handCards.size()][selectedPosition]);
                        handCardViews[selectedPosition].setLayoutParams(lp);
                        handCardViews[selectedPosition].setVisibility(View.VISIBLE);

                        cardSelected[selectedPosition] = true;

                        setCardImage(true, selectedPosition);
                        if (selectedCards.size() > 0) {
                            selectedCards.clear();
                            resetMeldSlots();
                        }
                        selectedCards.add(handCards.get(selectedPosition));
                        distributeCards(handCards.get(selectedPosition));
                        updateMeldControls(true, true);
                    }
                }
            } else {

                // The clicked card fits neither a set nor a run with the selection. The whole
                // selection is dropped, meld slots included, and only the clicked card is raised.
                for (int j = 0; j < handCards.size(); j++) {
                    if (cardSelected[j]) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                        lp.leftMargin = cardLeftOffsets[j];
                        lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][j]) * cardHeight / 720);
                        handCardViews[j].setRotation(rotationTable[6 - handCards.size()][j]);
                        handCardViews[j].setLayoutParams(lp);
                        handCardViews[j].setVisibility(View.VISIBLE);
                        cardSelected[j] = false;
                        setCardImage(false, j);
                    }
                }
                resetMeldSlots();
                selectedCards.clear();
                if (!cardSelected[selectedPosition]) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                    lp.leftMargin = cardLeftOffsets[selectedPosition];
                    lp.topMargin = cardTopOffset + (int) ((offsetTable[6 - handCards.size()][selectedPosition]) * cardHeight / 720) - raiseOffset;
                    handCardViews[selectedPosition].setRotation(rotationTable[6 - handCards.size()][selectedPosition]);
                    handCardViews[selectedPosition].setLayoutParams(lp);
                    handCardViews[selectedPosition].setVisibility(View.VISIBLE);
                    cardSelected[selectedPosition] = true;
                    selectedCards.add(handCards.get(selectedPosition));
                    distributeCards(handCards.get(selectedPosition));
                    setCardImage(true, selectedPosition);
                    updateMeldControls(true, true);
                }
            }

            // Knock is offered only while three or more cards are raised.
            if (countSelectedCards() >= 3) {
                updateKnockButton(true);
            } else {
                updateKnockButton(false);
                Logger.log("<<<< KNOCK BTN 22");
            }
        }

    }

    /**
     * Meld controls are turned off before the request goes out and are not turned back on here,
     * even if building or sending fails. Cards are sent in list order.
     */
    private void sendMeldRequest(int seatType, int seatId, ArrayList<String> cards) {
        updateMeldControls(false, false);

        try {
            JSONObject js = new JSONObject();
            // seatId goes under keyTu and seatType goes under keyFu.
            js.put(PrefKeys.keyTu, seatId);
            js.put(PrefKeys.keyFu, seatType);
            JSONArray cardsArray = new JSONArray();
            for (int cardCount = 0; cardCount < cards.size(); cardCount++) {
                cardsArray.put(cards.get(cardCount));
            }
            js.put(PrefKeys.keyC, cardsArray);
            sendEvent(js, "SPCDREQ");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one seat's cards. leftSeat uses leftOpenCardImages and rightSeat uses rightOpenCardImages, while
     * any other flag does nothing. All slots are hidden first so a shorter list leaves no stale
     * cards behind. The view arrays hold six cards.
     */
    void displaySeatCards(int seatFlag, ArrayList<String> cards) {
        Logger.log("<<<< displayCards: " + cards + "<< seat index " + seatFlag);
        if (seatFlag == leftSeat) {
            for (int i = 0; i < leftOpenCardImages.length; i++) {
                leftOpenCardImages[i].setVisibility(View.GONE);
                leftCardImages[i].setVisibility(View.GONE);
            }
            leftOpenCardLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cards.size(); i++) {
                leftOpenCardImages[i].setVisibility(View.VISIBLE);
                String cardCode = cards.get(i);
                leftOpenCardImages[i].setBackgroundResource(getDrawableId(cardCode));
            }
        } else if (seatFlag == rightSeat) {
            for (int i = 0; i < rightOpenCardImages.length; i++) {
                rightOpenCardImages[i].setVisibility(View.GONE);
                rightCardImages[i].setVisibility(View.GONE);
            }
            rightOpenCardLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cards.size(); i++) {
                rightOpenCardImages[i].setVisibility(View.VISIBLE);
                String cardCode = cards.get(i);
                rightOpenCardImages[i].setBackgroundResource(getDrawableId(cardCode));
            }
        }
    }

    /**
     * Rebuilds the whole hand: sorts handCards, clears every selection and places each card in its
     * slot. With raiseFlag set, the card at raiseIndex (a position in the sorted hand) is lifted
     * and becomes the only selection. Exceptions are printed and swallowed, which can leave the
     * hand partly drawn.
     */
    void layoutHand(int raiseIndex, boolean raiseFlag) {
        try {

            // For an empty hand, the views are hidden but selection flags and lists are kept as
            // they were.
            if (handCards.size() <= 0) {
                for (int i = 0; i < handCardViews.length; i++) {
                    handCardViews[i].setVisibility(View.GONE);
                }
                return;
            }

            // Positions scale from a 1280-wide design. On a 1920 px screen the base is 525 px and
            // each slot step is 127 px. A 4-card hand with 100 px cards shifts right by 2 * 25 =
            // 50 px, so it starts at 575.
            int leftMarginBase = (screenInfo.screenWidth * 350 / 1280);
            int quarterWidth = cardWidth / 4;
            int emptySlots = 6 - handCards.size();
            emptySlots = emptySlots < 0 ? 0 : emptySlots;
            int stepPx = (screenInfo.screenWidth * 85 / 1280);
            if (handCards.size() > 0) {
                cardLeftOffsets[0] = leftMarginBase + emptySlots * quarterWidth;
                // All six offsets are filled even for a shorter hand, so any slot index below six
                // has a position.
                for (int d = 1; d < cardLeftOffsets.length; d++) {
                    cardLeftOffsets[d] = cardLeftOffsets[d - 1] + stepPx;
                }
            }

            // Lift for a raised card: 15 px on a 720-high screen, 22 px on a 1080-high one.
            int raiseAmount = (screenInfo.screenHeight * 15 / 720);

            // Pending animations are cleared and every slot is hidden first, so slots beyond the
            // new hand size stay hidden.
            for (int i = 0; i < handCardViews.length; i++) {
                if (handCardViews[i].getAnimation() != null) {
                    handCardViews[i].clearAnimation();
                }
                handCardViews[i].setVisibility(View.INVISIBLE);

            }

            // reset
            for (int i = 0; i < cardSelected.length; i++) {
                cardSelected[i] = false;
            }

            // sort the hand
            handCards = sortCards(handCards, sortEnabled);
            selectedCards.clear();

            resetMeldSlots();

            for (int j = 0; j < handCards.size(); j++) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                lp.leftMargin = cardLeftOffsets[j];

                if (raiseFlag) {
                    if (raiseIndex == j) {
                        lp.topMargin = cardTopOffset - raiseAmount;
                        selectedCards.add(handCards.get(j));
                        distributeCards(handCards.get(j));
                        cardSelected[j] = true;
                        updateMeldControls(true, true);
                        setCardImage(true, j);

                    } else {
                        lp.topMargin = cardTopOffset;
                        cardSelected[j] = false;
                        setCardImage(false, j);
                    }
                } else {
                    lp.topMargin = cardTopOffset;
                    cardSelected[j] = false;
                    setCardImage(false, j);
                }
                handCardViews[j].setLayoutParams(lp);
                handCardViews[j].setVisibility(View.VISIBLE);
            }

            refreshCountBadge();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the tap-here message on the UI thread, plus the drop button when
     * screenInfo.visible is set. It then makes hintView visible and flags that seat as offering a
     * target: bottomTapHintShown for bottom, leftTapHintShown for left and rightTapHintShown for right. updateHitDisplay
     * clears the same flags.
     */
    private void showTapHint(final ImageView hintView, final int seat) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (screenInfo.visible) {
                    dropButton.setVisibility(View.VISIBLE);
                }
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.tap_here));
            }

        });

        hintView.setVisibility(View.VISIBLE);
        if (seat == bottomSeat) {
            bottomTapHintShown = true;
        }
        if (seat == leftSeat) {
            leftTapHintShown = true;
        }

        if (seat == rightSeat) {
            rightTapHintShown = true;
        }
    }

    /**
     * Flies a copy of cardCode from targetView to the discard pile. backCardRight is placed over
     * targetView at flyCardWidth by flyCardHeight, then turns once, grows to 1.2x and slides, all within 500
     * ms. targetView is hidden at once, and the card leaves the seat's meld list before the
     * animation ends.
     */
    void animateCardToSeat(String cardCode, ImageView targetView, final int seatIndex) {
        try {
            backCardRight.setBackgroundResource(getDrawableId(cardCode));

            if (backCardRight.getAnimation() != null) {
                backCardRight.clearAnimation();
            }
            backCardRight.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(flyCardWidth, flyCardHeight, Gravity.TOP | Gravity.LEFT);
            lp.leftMargin = getScreenX(targetView);
            lp.topMargin = getScreenY(targetView);
            backCardRight.setLayoutParams(lp);
            ScaleAnimation backCardanim = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            backCardanim.setDuration(500);
            // With fillAfter false the overlay snaps back when done, and the delayed task then
            // hides it.
            backCardanim.setFillAfter(false);
            // The destination is bunchOpenCards plus 15 design px on each axis. That is 15 px at
            // 1280 x 720 and about 22 px at 1920 x 1080.
            float xCurr = getAbsoluteLeft(bunchOpenCards) - getScreenX(targetView) + (screenInfo.screenWidth * 15 / 1280);
            float yCurr = getTopOffset(bunchOpenCards) - getScreenY(targetView) + (screenInfo.screenHeight * 15 / 720);
            TranslateAnimation lastCardTransition = new TranslateAnimation(0, xCurr, 0, yCurr);
            lastCardTransition.setDuration(500);
            lastCardTransition.setFillAfter(false);
            RotateAnimation rotate = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            rotate.setDuration(500);
            rotate.setFillAfter(false);
            AnimationSet bwAnimSet = new AnimationSet(true);
            bwAnimSet.addAnimation(rotate);
            bwAnimSet.addAnimation(backCardanim);
            bwAnimSet.addAnimation(lastCardTransition);
            backCardRight.startAnimation(bwAnimSet);
            targetView.setVisibility(View.INVISIBLE);

            if (seatIndex == leftSeat) {
                leftSeatCards = removeCard(leftSeatCards, cardCode);
                refreshBottomHand();
            } else if (seatIndex == rightSeat) {
                rightSeatCards = removeCard(rightSeatCards, cardCode);
                refreshMiddleHand();
            }
            // Runs once the 500 ms animation is over. It hides the overlay, shows the new top of
            // discardPile if there is one, and redraws the seat's count dots. The static handler
            // must be set before this method runs.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (backCardRight.getAnimation() != null) {
                                backCardRight.clearAnimation();
                            }
                            backCardRight.setVisibility(View.GONE);
                            if (discardPile.size() > 0) {
                                bunchOpenCards.setBackgroundResource(getDrawableId(discardPile.get(discardPile.size() - 1)));
                                bunchOpenCards.setVisibility(View.VISIBLE);
                            }

                            try {
                                if (seatIndex == leftSeat) {

                                    updateDots(leftDotImages, leftPlayer.count);
                                } else if (seatIndex == rightSeat) {
                                    updateDots(rightDotImages, rightPlayer.count);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the selected cards can be laid off on meldCards. If they can, it shows a tap
     * hint at firstTarget (before the meld) or secondTarget (after it) for seatFlag. When the
     * selection no longer fits, that seat's hint is cleared. The tap message and drop button are
     * hidden only if no seat still shows a slot.
     */
    private void updateHitDisplay(String cardCode, ArrayList<String> meldCards, ImageView firstTarget, ImageView secondTarget, int seatFlag) {
        Logger.log("<<<< displayOrRemoveHit : selectedCard  "
                + cardCode + "<< arrayList " + meldCards + " << aagal "
                + firstTarget + "<< pachal " + secondTarget + " << isHit " + seatFlag);
        // Set meld: one selected card of the meld's rank goes at the end, while any larger
        // selection clears the hint.
        if (sameRankAtEnds(meldCards)) {
            // format: 4 4 4 4   or 4 4 4

            if (selectedCards.size() == 1) {
                if (getCardValue(meldCards.get(meldCards.size() - 1)) == getCardValue(cardCode)) {
                    showTapHint(secondTarget, seatFlag);
                }
                return;

            } else {

                if (seatFlag == bottomSeat) {
                    bottomTapHintShown = false;
                    bottomHit1AagalImage.setVisibility(View.INVISIBLE);
                    bottomHit1PachalImage.setVisibility(View.GONE);

                } else if (seatFlag == leftSeat) {
                    leftTapHintShown = false;
                    leftHit1AagalImage.setVisibility(View.INVISIBLE);
                    leftHit1PachalImage.setVisibility(View.INVISIBLE);

                } else if (seatFlag == rightSeat) {
                    rightTapHintShown = false;
                    rightHit1AagalImage.setVisibility(View.INVISIBLE);
                    rightHit1PachalImage.setVisibility(View.INVISIBLE);
                }
                if (hasVisibleMeldSlots()) {
                    return;
                }

            }
        } else {
            if (selectedCards.size() == 1) {
                String sel = selectedCards.get(0);
                // Run meld: the card must share getCardCode with the meld. If the meld does not
                // end in an ace, a card one above the last goes after it and a card one below the
                // first goes before it. For example, 8 goes after 5 6 7 and 4 goes before it.
                if (getCardCode(meldCards.get(0)).equals(getCardCode(sel)) && getCardValue(meldCards.get(meldCards.size() - 1)).intValue() != 1) {
                    if (getCardValue(sel).intValue() != 1) {


                        if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == getCardValue(selectedCards.get(0)).intValue() - 1) {
                            showTapHint(secondTarget, seatFlag);
                        } else if (getCardValue(meldCards.get(0)).intValue() == getCardValue(selectedCards.get(0)).intValue() + 1) {
                            showTapHint(firstTarget, seatFlag);
                        }
                    } else if (getCardValue(sel).intValue() == 1) {
                        if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 13) {
                            showTapHint(secondTarget, seatFlag);
                        } else if (getCardValue(meldCards.get(0)).intValue() == 2) {
                            showTapHint(firstTarget, seatFlag);
                        }

                    }


                } else if (getCardCode(meldCards.get(0)).equals(getCardCode(selectedCards.get(0))) && getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 1) {
                    if (getCardValue(meldCards.get(0)).intValue() == getCardValue(selectedCards.get(0)).intValue() + 1) {
                        showTapHint(firstTarget, seatFlag);
                    }
                }
                return;
            } else if (selectedCards.size() == 2) {
                ArrayList<String> sortedCheck = new ArrayList<String>();
                // firstSel and secondSel come from the result of sortCards, not from the order of
                // selectedCards.
                sortedCheck = sortCards(selectedCards, false);
                String firstSel = sortedCheck.get(0);
                String secondSel = sortedCheck.get(1);

                if (getCardCode(firstSel).equals(getCardCode(secondSel)) && getCardCode(meldCards.get(0)).equals(getCardCode(firstSel))) {

                    if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 1) {
                        if (getCardValue(meldCards.get(0)).intValue() == getCardValue(secondSel).intValue() + 1
                                && getCardValue(secondSel).intValue() - getCardValue(firstSel).intValue() == 1) {
                            showTapHint(firstTarget, seatFlag);
                        }
                        return;
                    } else {
                        if (getCardValue(firstSel).intValue() != 1) {
                            // Two consecutive cards: 3 4 go before 5 6 7 because the meld starts
                            // at 4 + 1, and 8 9 go after it because it ends at 8 - 1.
                            if (getCardValue(meldCards.get(0)).intValue() == getCardValue(secondSel).intValue() + 1 && getCardValue(secondSel).intValue() - getCardValue(firstSel).intValue() == 1) {
                                showTapHint(firstTarget, seatFlag);
                            } else if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == getCardValue(firstSel).intValue() - 1) {
                                if (getCardValue(firstSel).intValue() + 1 == getCardValue(secondSel).intValue()) {
                                    showTapHint(secondTarget, seatFlag);
                                }
                            }
                            return;
                        } else if (getCardValue(firstSel).intValue() == 1) {
                            // An ace paired with a 2 is not placed after a meld ending in a king,
                            // so that pairing clears the hint. Any other partner shows the
                            // after-target.
                            if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 13) {
                                if (getCardValue(secondSel).intValue() == 2) {
                                    if (seatFlag == bottomSeat) {
                                        bottomTapHintShown = false;
                                        bottomHit1AagalImage.setVisibility(View.INVISIBLE);
                                        bottomHit1PachalImage.setVisibility(View.GONE);

                                    } else if (seatFlag == leftSeat) {
                                        leftTapHintShown = false;
                                        leftHit1AagalImage.setVisibility(View.INVISIBLE);
                                        leftHit1PachalImage.setVisibility(View.INVISIBLE);

                                    } else if (seatFlag == rightSeat) {
                                        rightTapHintShown = false;
                                        rightHit1AagalImage.setVisibility(View.INVISIBLE);
                                        rightHit1PachalImage.setVisibility(View.INVISIBLE);
                                    }
                                    if (hasVisibleMeldSlots()) {
                                        return;
                                    }

                                } else {
                                    showTapHint(secondTarget, seatFlag);
                                    return;
                                }
                            } else {
                                // Ace and 2 go before a meld starting at 3. An ace with a king
                                // goes after a meld ending at 12, for example K A after 10 J Q.
                                if (getCardValue(meldCards.get(0)).intValue() == 3
                                        && getCardValue(secondSel).intValue() - getCardValue(firstSel).intValue() == 1) {
                                    showTapHint(firstTarget, seatFlag);
                                } else if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 1 + 11) {
                                    if (getCardValue(secondSel).intValue() == 13) {
                                        showTapHint(secondTarget, seatFlag);
                                    }
                                }
                                return;
                            }
                        }

                    }
                } else {

                    // The selected cards differ in getCardCode from each other or from the meld,
                    // so this seat's hint is cleared.
                    if (seatFlag == bottomSeat) {
                        bottomTapHintShown = false;
                        bottomHit1AagalImage.setVisibility(View.INVISIBLE);
                        bottomHit1PachalImage.setVisibility(View.GONE);

                    } else if (seatFlag == leftSeat) {
                        leftTapHintShown = false;
                        leftHit1AagalImage.setVisibility(View.INVISIBLE);
                        leftHit1PachalImage.setVisibility(View.INVISIBLE);

                    } else if (seatFlag == rightSeat) {
                        rightTapHintShown = false;
                        rightHit1AagalImage.setVisibility(View.INVISIBLE);
                        rightHit1PachalImage.setVisibility(View.INVISIBLE);
                    }
                    if (hasVisibleMeldSlots()) {
                        return;
                    }

                }
            } else {
                // Three or more selected cards never get a hint here and leave the display as it
                // is.
                return;
            }
        }

        // Reached only after a hint was cleared and no seat still shows a slot.
        dropButton.setVisibility(View.INVISIBLE);
        messageText.setVisibility(View.GONE);
    }
    private static final int CARD_BASE_WIDTH = 130;
    private static final int BOTTOM_CARD_WIDTH = 112;
    private static final int SCREEN_TOTAL_WIDTH = 1280;
    private static final int SCREEN_TOTAL_HEIGHT = 720;
    ImageView bunchTableCard;
    model.CardCounter bottomPlayer, leftPlayer, rightPlayer;
    ArrayList<String> leftSpread1 = new ArrayList<String>();
    ArrayList<String> rightSpread1 = new ArrayList<String>();
    ArrayList<String> rightSpread2 = new ArrayList<String>();
    ArrayList<String> bottomSpread2 = new ArrayList<String>();
    boolean actionInProgress = false;
    boolean meldInProgress = false;
    boolean rightMeldInProgress = false;
    /**
     * Time of the last accepted hand tap, used to detect a double tap within 400 ms.
     */

    /**
     * Starts at 0, so the first click is accepted once the device has been up for more than a
     * second.
     */
    private long lastActionTime = 0;

    final void animateCardToTable(final String cardName, final boolean isFaceUp,
                                  final ImageView discardView, final int playerSeat) {
        try {
            if (!isFaceUp) {
                // Card size scales from the 1280 px reference width, with height = width * 156 /
                // 130. In integer steps at 1920 px wide: 1920 * 130 / 1280 = 195, then * 156 / 130
                // = 234 high; the width is 1920 * 112 / 1280 = 168.
                int cardH = screenInfo.screenWidth * CARD_BASE_WIDTH / SCREEN_TOTAL_WIDTH
                        * 156 / 130;
                int cardW = screenInfo.screenWidth * BOTTOM_CARD_WIDTH / SCREEN_TOTAL_WIDTH;
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(cardW, cardH, Gravity.LEFT | Gravity.TOP);
                lineParams.topMargin = getTopOffset(bunchCardsButton);
                lineParams.leftMargin = getAbsoluteLeft(bunchCardsButton);
                bunchNewCards.setLayoutParams(lineParams);
                try {
                    bunchNewCards.setBackgroundResource(R.drawable.card_2);
                    if (bunchNewCards.getAnimation() != null) {
                        bunchNewCards.clearAnimation();
                    }
                    bunchNewCards.setVisibility(View.VISIBLE);
                    final float contactScale = 0.8f;
                    ScaleAnimation scaleDown = new ScaleAnimation(1.0f, contactScale, 1.0f, contactScale,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleDown.setDuration(400);
                    scaleDown.setFillAfter(false);
                    int[] location = new int[2];
                    discardView.getLocationInWindow(location);

                    // The flight ends 15 reference pixels left of and above the target view's
                    // window position, scaled to the screen size.
                    float widthDiff = location[0] - getAbsoluteLeft(bunchCardsButton) - screenInfo.screenWidth * 15 / SCREEN_TOTAL_WIDTH;
                    float heightDiff = location[1] - getTopOffset(bunchCardsButton) - screenInfo.screenHeight * 15 / SCREEN_TOTAL_HEIGHT;

                    TranslateAnimation moveAnim = createSlideAnimation(widthDiff, heightDiff, 400);
                    AnimationSet globalSet = new AnimationSet(true);
                    globalSet.addAnimation(scaleDown);
                    globalSet.addAnimation(moveAnim);
                    bunchNewCards.startAnimation(globalSet);

                    // The delay equals the 400 ms animation length. Fill-after is off, so the
                    // moving card is hidden and the target shown at the moment the flight ends.
                    // The inner runOnUiThread keeps these view changes on the UI thread whatever
                    // thread the handler posts on.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bunchNewCards.getAnimation() != null) {
                                        bunchNewCards.clearAnimation();
                                    }
                                    bunchNewCards.setVisibility(View.GONE);
                                    discardView.setVisibility(View.VISIBLE);
                                    // A card from leftSeat refreshes via refreshBottomHand and one
                                    // from rightSeat via refreshMiddleHand; any other seat causes
                                    // no refresh.
                                    if (playerSeat == leftSeat)
                                        refreshBottomHand();
                                    else if (playerSeat == rightSeat)
                                        refreshMiddleHand();
                                }
                            });
                        }
                    }, 400);
                } catch (Exception exe) {
                    exe.printStackTrace();
                }


            } else {
                int cardH = screenInfo.screenWidth * CARD_BASE_WIDTH / SCREEN_TOTAL_WIDTH
                        * 156 / 130;
                int cardW = screenInfo.screenWidth * BOTTOM_CARD_WIDTH / SCREEN_TOTAL_WIDTH;
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(cardW, cardH, Gravity.LEFT | Gravity.TOP);
                lineParams.topMargin = getTopOffset(bunchOpenCards);
                lineParams.leftMargin = getAbsoluteLeft(bunchOpenCards);
                bunchFaceupCards.setLayoutParams(lineParams);
                try {
                    bunchFaceupCards.setBackgroundResource(getDrawableId(cardName));
                    if (bunchFaceupCards.getAnimation() != null) {
                        bunchFaceupCards.clearAnimation();
                    }
                    bunchFaceupCards.setVisibility(View.VISIBLE);
                    final float contactScale = 0.8f;
                    ScaleAnimation scaleDown = new ScaleAnimation(1.0f, contactScale, 1.0f, contactScale,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleDown.setDuration(400);
                    scaleDown.setFillAfter(false);
                    int[] location = new int[2];
                    discardView.getLocationInWindow(location);

                    float widthDiff = location[0] - getAbsoluteLeft(bunchOpenCards) - screenInfo.screenWidth * 15 / SCREEN_TOTAL_WIDTH;
                    float heightDiff = location[1] - getTopOffset(bunchOpenCards) - screenInfo.screenHeight * 15 / SCREEN_TOTAL_HEIGHT;

                    TranslateAnimation moveAnim = new TranslateAnimation(0f, widthDiff, 0f, heightDiff);

                    moveAnim.setDuration(400);
                    moveAnim.setFillAfter(false);
                    AnimationSet globalSet = new AnimationSet(true);
                    globalSet.addAnimation(scaleDown);
                    globalSet.addAnimation(moveAnim);
                    bunchFaceupCards.startAnimation(globalSet);

                    // The card is removed from the list only when it is the top of the pile. The
                    // pile image changes at once, showing the next card or a blank one while the
                    // taken card is still in flight.
                    if (discardPile.size() > 0) {
                        if (discardPile.get(discardPile.size() - 1).equals(cardName)) {
                            discardPile.remove(cardName);
                        }
                        if (discardPile.size() > 0) {
                            String topCard = discardPile.get(discardPile.size() - 1);
                            bunchOpenCards.setBackgroundResource(getDrawableId(topCard));
                        } else
                            bunchOpenCards.setBackgroundResource(R.drawable.blankcard);
                    } else
                        bunchOpenCards.setBackgroundResource(R.drawable.blankcard);


                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bunchFaceupCards.getAnimation() != null) {
                                        bunchFaceupCards.clearAnimation();
                                    }
                                    bunchFaceupCards.setVisibility(View.GONE);
                                    discardView.setVisibility(View.VISIBLE);
                                    if (playerSeat == leftSeat) {
                                        refreshBottomHand();
                                    } else if (playerSeat == rightSeat)
                                        refreshMiddleHand();

                                }
                            });
                        }
                    }, 400);
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Handles a tap on the card at the given position of the player's hand.
    static void onHandCardTapped(Playingtwo playingtwo, int index) {
        // The whole block runs only for a tapped position inside the current hand; taps on
        // positions beyond it change nothing, not even the double-tap timestamp.
        if (index < playingtwo.handCards.size()) {
            int startLeft = playingtwo.screenInfo.screenWidth * 350 / SCREEN_TOTAL_WIDTH;
            int shift = playingtwo.cardWidth / 4;
            // Each slot missing from a full hand of six moves the first card right by a quarter
            // card width, keeping shorter hands centred. Example at 1280 px wide with cardWidth
            // 100 and four cards: the first card sits at 350 + 2 * 25 = 400, then 485, 570, 655.
            int missing = 6 - playingtwo.handCards.size();
            if (missing < 0) {
                missing = 0;
            }
            int step = playingtwo.screenInfo.screenWidth * 85 / SCREEN_TOTAL_WIDTH;
            if (playingtwo.handCards.size() > 0) {
                playingtwo.cardLeftOffsets[0] = startLeft + missing * shift;
                // All six offsets are filled whatever the hand size, so later lookups by any view
                // index in 0..5 stay inside the array.
                for (int j = 1; j < playingtwo.cardLeftOffsets.length; j++) {
                    playingtwo.cardLeftOffsets[j] = playingtwo.cardLeftOffsets[j - 1] + step;
                }
            }
            // The raise is 15 px on the 1280x720 reference layout: 15 px at 720 high, 22 px at
            // 1080.
            int lift = playingtwo.screenInfo.screenHeight * 15 / SCREEN_TOTAL_HEIGHT;
            if (!playingtwo.cardSelected[index]) {
                if (playingtwo.countSelectedCards() == 0) {
                    playingtwo.selectedCards.clear();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            playingtwo.cardWidth, playingtwo.cardHeight, Gravity.LEFT | Gravity.TOP);
                    params.leftMargin = playingtwo.cardLeftOffsets[index];
                    // offsetTable values are in 1/720 units of the card height. The row index 6 -
                    // handCards.size() needs a hand of 1 to 6 cards, because offsetTable has six
                    // rows.
                    params.topMargin = playingtwo.cardTopOffset
                            + playingtwo.cardHeight * playingtwo.offsetTable[6 - playingtwo.handCards.size()][index] / 720
                            - lift;
                    playingtwo.handCardViews[index].setRotation(
                            playingtwo.rotationTable[6 - playingtwo.handCards.size()][index]);
                    playingtwo.handCardViews[index].setLayoutParams(params);
                    playingtwo.handCardViews[index].setVisibility(View.VISIBLE);
                    playingtwo.cardSelected[index] = true;
                    playingtwo.selectedCards.add(playingtwo.handCards.get(index));
                    playingtwo.setCardImage(true, index);
                    playingtwo.distributeCards(playingtwo.handCards.get(index));
                    playingtwo.updateMeldControls(true, true);
                } else {
                    // Adding to an existing selection can change the count, so the play buttons
                    // are re-evaluated afterwards. They are enabled only while exactly one card is
                    // raised.
                    playingtwo.raiseCard(index, lift);
                    if (playingtwo.countSelectedCards() != 1) {
                        playingtwo.updateMeldControls(false, false);
                    } else {
                        playingtwo.updateMeldControls(true, true);
                    }
                }
            } else if (SystemClock.elapsedRealtime() - playingtwo.lastActionTime < 400L
                    && playingtwo.countSelectedCards() == 1) {
                // second tap within 400 ms on the only raised card
                if (index >= 0) {
                    try {
                        playingtwo.sendRequest(playingtwo.handCards.get(index));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // ignored
                    }
                }
            } else {
                // lower every raised card again
                for (int j = 0; j < playingtwo.handCards.size(); j++) {
                    if (j < playingtwo.cardSelected.length && playingtwo.cardSelected[j]) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                playingtwo.cardWidth, playingtwo.cardHeight, Gravity.LEFT | Gravity.TOP);
                        params.leftMargin = playingtwo.cardLeftOffsets[j];
                        params.topMargin = playingtwo.cardTopOffset
                                + playingtwo.cardHeight * playingtwo.offsetTable[6 - playingtwo.handCards.size()][j] / 720;
                        playingtwo.handCardViews[j].setRotation(
                                playingtwo.rotationTable[6 - playingtwo.handCards.size()][j]);
                        playingtwo.handCardViews[j].setLayoutParams(params);
                        playingtwo.handCardViews[j].setVisibility(View.VISIBLE);
                        playingtwo.cardSelected[j] = false;
                        playingtwo.setCardImage(false, j);
                    }
                }
                playingtwo.updateMeldControls(false, false);
                playingtwo.selectedCards.clear();
                playingtwo.updateKnockButton(false);
                playingtwo.updateHandView();
            }
            // The timestamp is updated after every accepted tap, so the 400 ms window is always
            // measured from the most recent tap, whatever that tap did.
            playingtwo.lastActionTime = SystemClock.elapsedRealtime();
            // Drawing is allowed only while no card is raised; any selection disables both draw
            // buttons.
            if (playingtwo.countSelectedCards() == 0) {
                playingtwo.updateSortButton(true, true);
                return;
            }
            playingtwo.updateSortButton(false, false);
        }
    }

    // Shows the given number of cards for a seat: face-down hand cards for the player, card backs for the others.
    static void layoutSeatCards(Playingtwo playingtwo, int seat, int cardCount) {
        if (seat == playingtwo.bottomSeat) {
            int startLeft = playingtwo.screenInfo.screenWidth * 350 / SCREEN_TOTAL_WIDTH;
            int shift = playingtwo.cardWidth / 4;
            // This uses cardCount, but the table row below uses handCards.size(). cardCount must
            // be at most the hand size and at most 6, or the table and view lookups go past their
            // ends.
            int missing = 6 - cardCount;
            if (missing < 0) {
                missing = 0;
            }
            int step = playingtwo.screenInfo.screenWidth * 85 / SCREEN_TOTAL_WIDTH;
            // Every hand view is hidden first and any running animation is cleared. With an empty
            // hand nothing is shown again.
            for (int j = 0; j < playingtwo.handCardViews.length; j++) {
                if (playingtwo.handCardViews[j].getAnimation() != null) {
                    playingtwo.handCardViews[j].clearAnimation();
                }
                playingtwo.handCardViews[j].setVisibility(View.INVISIBLE);
            }
            if (playingtwo.handCards.size() > 0) {
                playingtwo.cardLeftOffsets[0] = startLeft + missing * shift;
                for (int j = 1; j < playingtwo.cardLeftOffsets.length; j++) {
                    playingtwo.cardLeftOffsets[j] = playingtwo.cardLeftOffsets[j - 1] + step;
                }
                // Sorting replaces the handCards list before the views are placed, so later
                // lookups by index follow the sorted order.
                playingtwo.handCards = playingtwo.sortCards(playingtwo.handCards, playingtwo.sortEnabled);
                for (int j = 0; j < cardCount; j++) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            playingtwo.cardWidth, playingtwo.cardHeight, Gravity.LEFT | Gravity.TOP);
                    params.leftMargin = playingtwo.cardLeftOffsets[j];
                    params.topMargin = playingtwo.cardTopOffset
                            + playingtwo.cardHeight * playingtwo.offsetTable[6 - playingtwo.handCards.size()][j] / 720;
                    playingtwo.handCardViews[j].setRotation(
                            playingtwo.rotationTable[6 - playingtwo.handCards.size()][j]);
                    playingtwo.handCardViews[j].setLayoutParams(params);
                    playingtwo.handCardViews[j].setVisibility(View.VISIBLE);
                    // The player's cards are laid out face down here; only the positions come from
                    // the hand.
                    playingtwo.handCardViews[j].setBackgroundResource(R.drawable.card_2);
                }
            }
            return;
        }
        if (seat == playingtwo.leftSeat) {
            // Only the first cardCount of the six views are shown, so cardCount must be at most 6.
            for (int j = 0; j < playingtwo.leftCardImages.length; j++) {
                playingtwo.leftCardImages[j].setVisibility(View.INVISIBLE);
            }
            for (int j = 0; j < cardCount; j++) {
                playingtwo.leftCardImages[j].setVisibility(View.VISIBLE);
            }
            return;
        }
        if (seat == playingtwo.rightSeat) {
            for (int j = 0; j < playingtwo.rightCardImages.length; j++) {
                playingtwo.rightCardImages[j].setVisibility(View.INVISIBLE);
            }
            for (int j = 0; j < cardCount; j++) {
                playingtwo.rightCardImages[j].setVisibility(View.VISIBLE);
            }
        }
    }

    // Puts cards laid down by actingSeat onto the table area of targetSeat: a spread of three or more
    // when both are the same seat, otherwise a hit on the target's spreads.
    static void applyCardsToSeat(Playingtwo playingtwo, int actingSeat, int targetSeat, ArrayList<String> cards) {
        try {
            // The flag is set before any branch runs and is not cleared anywhere in this method,
            // including when an exception is caught.
            playingtwo.actionInProgress = true;
            if (targetSeat == actingSeat) {
                if (targetSeat == playingtwo.rightSeat) {
                    if (cards.size() >= 3) {
                        if (playingtwo.rightSpread1.size() <= 0) {
                            playingtwo.rightSpread1.addAll(cards);
                            playingtwo.spreadRight();
                            // The count grows by the size of the whole list just filled, not by
                            // this call's cards. It is capped at 5 to match the five marker views.
                            // Example: count 2 plus a first spread of 3 gives 5.
                            playingtwo.rightPlayer.count = Math.min(
                                    playingtwo.rightPlayer.count + playingtwo.rightSpread1.size(), 5);
                        } else {
                            playingtwo.rightSpread2.addAll(cards);
                            playingtwo.spreadRight();
                            playingtwo.rightPlayer.count = Math.min(
                                    playingtwo.rightPlayer.count + playingtwo.rightSpread2.size(), 5);
                        }
                        updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
                        playingtwo.rightMeldInProgress = true;
                        playingtwo.finishSpread(targetSeat);
                        return;
                    }
                    // The hit works on a copy, so changes made through hitCards never reach the
                    // caller's list. The count is read after the call, so only the cards left in
                    // the copy are counted.
                    ArrayList<String> hitCards = new ArrayList<>(cards);
                    playingtwo.addRightHit(hitCards, playingtwo.rightSeat);
                    playingtwo.rightPlayer.count = Math.min(hitCards.size() + playingtwo.rightPlayer.count, 5);
                    updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
                    playingtwo.finishHit(targetSeat);
                    return;
                }
                if (targetSeat == playingtwo.leftSeat) {
                    if (cards.size() >= 3) {
                        if (playingtwo.leftSpread1.size() <= 0) {
                            playingtwo.leftSpread1.addAll(cards);
                            playingtwo.spreadLeft();
                            playingtwo.leftPlayer.count = Math.min(
                                    playingtwo.leftPlayer.count + playingtwo.leftSpread1.size(), 5);
                        } else {
                            playingtwo.leftSpread2.addAll(cards);
                            playingtwo.spreadLeft();
                            playingtwo.leftPlayer.count = Math.min(
                                    playingtwo.leftPlayer.count + playingtwo.leftSpread2.size(), 5);
                        }
                        updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
                        playingtwo.leftMeldInProgress = true;
                        playingtwo.finishSpread(targetSeat);
                        return;
                    }
                    ArrayList<String> hitCards = new ArrayList<>(cards);
                    playingtwo.addLeftHit(hitCards, playingtwo.leftSeat);
                    playingtwo.leftPlayer.count = Math.min(hitCards.size() + playingtwo.leftPlayer.count, 5);
                    updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
                    playingtwo.leftMeldInProgress = true;
                    playingtwo.finishHit(targetSeat);
                    return;
                }
                if (targetSeat == playingtwo.bottomSeat) {
                    if (cards.size() < 3) {
                        ArrayList<String> hitCards = new ArrayList<>(cards);
                        playingtwo.addBottomHit(hitCards, playingtwo.bottomSeat);
                        // The bottom seat's count and markers are kept in bottomPlayer, the
                        // leftSeat's in leftPlayer and the rightSeat's in rightPlayer.
                        playingtwo.bottomPlayer.count = Math.min(hitCards.size() + playingtwo.bottomPlayer.count, 5);
                        updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
                        playingtwo.meldInProgress = true;
                        // With an empty hand, the count and markers are still updated, but
                        // finishHit is not called.
                        if (playingtwo.handCards.size() > 0) {
                            playingtwo.finishHit(targetSeat);
                        }
                        return;
                    }
                    // The first spread fills bottomSpread1; every later spread goes to
                    // bottomSpread2. The same split is used for the other seats' two lists.
                    if (playingtwo.bottomSpread1.size() <= 0) {
                        playingtwo.bottomSpread1.addAll(cards);
                        playingtwo.meldBottom();
                        playingtwo.bottomPlayer.count = Math.min(
                                playingtwo.bottomPlayer.count + playingtwo.bottomSpread1.size(), 5);
                    } else {
                        playingtwo.bottomSpread2.addAll(cards);
                        playingtwo.meldBottom();
                        playingtwo.bottomPlayer.count = Math.min(
                                playingtwo.bottomPlayer.count + playingtwo.bottomSpread2.size(), 5);
                    }
                    updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
                    playingtwo.meldInProgress = true;
                    // A spread that empties the hand skips finishSpread and ends the method
                    // without calling anything else.
                    if (playingtwo.handCards.size() > 0) {
                        playingtwo.finishSpread(targetSeat);
                        return;
                    }
                }
            } else {
                ArrayList<String> hitCards = new ArrayList<>(cards);
                if (targetSeat == playingtwo.bottomSeat) {
                    playingtwo.addBottomHit(hitCards, actingSeat);
                    // This flag is computed from the count before the hit is added. It is true
                    // only when the seat had no cards on its table, so moving it after the next
                    // line would make it false whenever the hit adds a card.
                    playingtwo.meldInProgress = playingtwo.bottomPlayer.count <= 0;
                    playingtwo.bottomPlayer.count = Math.min(playingtwo.bottomPlayer.count + hitCards.size(), 5);
                    updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
                } else if (targetSeat == playingtwo.leftSeat) {
                    playingtwo.addLeftHit(hitCards, actingSeat);
                    playingtwo.leftMeldInProgress = playingtwo.leftPlayer.count <= 0;
                    playingtwo.leftPlayer.count = Math.min(playingtwo.leftPlayer.count + hitCards.size(), 5);
                    updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
                } else if (targetSeat == playingtwo.rightSeat) {
                    playingtwo.addRightHit(hitCards, actingSeat);
                    playingtwo.rightMeldInProgress = playingtwo.rightPlayer.count <= 0;
                    playingtwo.rightPlayer.count = Math.min(playingtwo.rightPlayer.count + hitCards.size(), 5);
                    updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
                }
                // Every hit on another seat's table ends in finishHit, even when the target
                // matches none of the three seats.
                playingtwo.finishHit(targetSeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/** Whether the bottom seat takes part in the deal */
	boolean bottomWaiting = false;
    TextView countdownText, bottomStatusText;
	/** Countdown timer for the current turn */
	Timer countdownTimer;
	/** Animation sets for card dealing effects */
	AnimationSet selfAnimation = null, leftAnimation = null, rightAnimation = null;
	/**
	 * Step counters for the deal, all reset to zero at the start of each deal.
	 */
	int animStepA = 0, animStepB = 0, animStepC = 0, animStepD = 0;
	/** Number of cards to deal in the round */
	int maxDelay = 15;

	/** Duration for card movement animations in milliseconds */
	long animationDuration = 100;
    ImageView bootImage, centerIcon;
	/** Chip views that move to the table center at the end of a round */
	ImageView bottomChipView, leftChipView, rightChipView;
	CacheManager cacheManager;
	/** Number of cards remaining in the deck */
	int deckCount = 52;

	/**
	 * Cleared at the start of every deal.
	 */
	boolean dealInProgress = false;
	/** Set once a round has finished */
	boolean roundOver = false;
	/**
	 * Set when the left player draws from the deck.
	 */
	boolean leftDrew = false;
	/**
	 * Set when the right player draws from the deck.
	 */
	boolean rightDrew = false;

	/** Takes the top card of the deck and moves it to the given seat */
	static void onCardDrawn(final Playingtwo playingtwo, int seat, String card) {
		// Hides the turn countdown and records that a draw has happened this turn.
		playingtwo.countdownText.setVisibility(View.GONE);
		playingtwo.hasDrawn = true;
		try {
			// Every draw first shows the card back. Only the human seat then replaces it with the
			// face of the drawn card.
			playingtwo.bunchNewCards.setBackgroundResource(offline.games.tonk.R.drawable.card_2);
			playingtwo.deckCount--;
			playingtwo.showCount(playingtwo.deckCount);
			// Once the deck is empty, the deck button shows a blank card with no count.
			if (playingtwo.deckCount <= 0) {
				playingtwo.bunchCardsButton.setBackgroundResource(offline.games.tonk.R.drawable.blankcard);
				playingtwo.bunchCardsButton.setText("");
			}
			if (seat == playingtwo.bottomSeat) {
				playingtwo.bunchNewCards.setBackgroundResource(playingtwo.getDrawableId(card));
				// The human's turn ends as soon as a card is drawn, and both draw buttons are
				// disabled.
				playingtwo.turnActive = false;
				playingtwo.sortedIndexOf(card);
				playingtwo.updateSortButton(false, false);
				// Card size scales from a 1280-wide layout with a 112:156 aspect; each step
				// truncates. At width 1280 this gives 112x156; at 1920 it gives 1920*130/1280 =
				// 195, then 195*156/130 = 234 high and 168 wide.
				int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
				int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
				// Gravity 51 is TOP|LEFT (48|3), so the margins below place the card's top-left
				// corner on the deck button.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, 51);
				params.topMargin = playingtwo.getTopOffset(playingtwo.bunchCardsButton);
				params.leftMargin = playingtwo.getAbsoluteLeft(playingtwo.bunchCardsButton);
				playingtwo.bunchNewCards.setLayoutParams(params);
				try {
					playingtwo.bunchNewCards.setBackgroundResource(playingtwo.getDrawableId(card));
					// Clears any running animation so the new translation starts from the deck
					// position.
					if (playingtwo.bunchNewCards.getAnimation() != null) {
						playingtwo.bunchNewCards.clearAnimation();
					}
					playingtwo.bunchNewCards.setVisibility(View.VISIBLE);
					// Move the card from the deck to its slot in the hand
					TranslateAnimation animation = createSlideAnimation(
							playingtwo.cardLeftOffsets[playingtwo.sortedIndexOf(card)] - playingtwo.getAbsoluteLeft(playingtwo.bunchCardsButton),
							playingtwo.cardTopOffset - playingtwo.getTopOffset(playingtwo.bunchCardsButton), 500L);
					playingtwo.bunchNewCards.startAnimation(animation);
					// Hides the card after 500 ms, the same length as the translation. The
					// animation does not fill after, so the view would otherwise reappear at the
					// deck.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							playingtwo.bunchNewCards.clearAnimation();
							playingtwo.bunchNewCards.setVisibility(View.GONE);
						}
					}, 500L);
					// Then the card joins the hand and the hand takes taps again.
					handler.postDelayed(new Playingtwo$22(playingtwo, card), 500L);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			if (seat == playingtwo.leftSeat) {
				playingtwo.leftDrew = true;
				playingtwo.leftSeatCards.add(card);
				// The new card goes in the slot matching the new hand size. This relies on the
				// left hand never holding more than the six leftCardImages views.
				playingtwo.animateCardToTable(card, false, playingtwo.leftCardImages[playingtwo.leftSeatCards.size() - 1], seat);
				return;
			}
			if (seat == playingtwo.rightSeat) {
				playingtwo.rightDrew = true;
				playingtwo.rightSeatCards.add(card);
				// Right-player draws fill rightCardImages in the same way, also limited to six
				// slots.
				playingtwo.animateCardToTable(card, false, playingtwo.rightCardImages[playingtwo.rightSeatCards.size() - 1], seat);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Ends the round: moves the chips of the given seats to the table center */
	static void onRoundFinished(final Playingtwo playingtwo, int amount, ArrayList seats) {
		try {
			Timer timer = playingtwo.countdownTimer;
			TranslateAnimation rightMove = null;
			if (timer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
				playingtwo.countdownText.setText("");
				playingtwo.countdownText.setVisibility(View.GONE);
			}
			playingtwo.roundOver = true;
			// Chip offset from its current spot to the screen center, e.g. a chip at (600,650) on
			// a 1280x720 screen moves by (40,-290).
			float dx = playingtwo.screenInfo.screenWidth / 2 - getScreenX(playingtwo.bottomChipView);
			float dy = playingtwo.screenInfo.screenHeight / 2 - getScreenY(playingtwo.bottomChipView);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0F, dx, 0.0F, dy);
			bottomMove.setDuration(500L);
			bottomMove.setFillAfter(false);
			int hasLeft = 0;
			int hasRight = 0;
			int hasBottom = 0;
			// Entries must be Integer seat numbers; any other type throws and is caught below.
			for (int index = 0; index < seats.size(); index++) {
				if (((Integer) seats.get(index)).intValue() == playingtwo.bottomSeat) {
					playingtwo.bottomStatusText.setVisibility(View.GONE);
					hasBottom = 1;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.leftSeat) {
					hasLeft = 1;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.rightSeat) {
					hasRight = 1;
				}
			}
			TranslateAnimation leftMove;
			if (hasLeft != 0) {
				float leftDx = playingtwo.screenInfo.screenWidth / 2 - getScreenX(playingtwo.leftChipView);
				float leftDy = playingtwo.screenInfo.screenHeight / 2 - getScreenY(playingtwo.leftChipView);
				leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
				leftMove.setDuration(500L);
				leftMove.setFillAfter(false);
			} else {
				leftMove = null;
			}
			if (hasRight != 0) {
				float rightDx = playingtwo.screenInfo.screenWidth / 2 - getScreenX(playingtwo.rightChipView);
				float rightDy = playingtwo.screenInfo.screenHeight / 2 - getScreenY(playingtwo.rightChipView);
				rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
				rightMove.setDuration(500L);
				rightMove.setFillAfter(false);
			}
			// Coins are deducted and saved only when the human seat is in the list, by the full
			// amount.
			if (hasBottom != 0) {
				playingtwo.bottomChipView.setVisibility(View.VISIBLE);
				playingtwo.bottomChipView.startAnimation(bottomMove);
				playingtwo.screenInfo.balance = playingtwo.screenInfo.balance - amount;
				PreferenceManager.setChips(playingtwo.screenInfo.balance);
			}
			if (hasLeft != 0) {
				playingtwo.leftChipView.setVisibility(View.VISIBLE);
				playingtwo.leftChipView.startAnimation(leftMove);
			}
			if (hasRight != 0) {
				playingtwo.rightChipView.setVisibility(View.VISIBLE);
				playingtwo.rightChipView.startAnimation(rightMove);
			}
			// The games-played count rises once per finished round, whichever seats are listed.
			PreferenceManager.setGameCount(PreferenceManager.getGameCount() + 1);
			playingtwo.cacheManager.getPlayer(PreferenceManager.getRowId());
			playingtwo.cacheManager.updateChips(PreferenceManager.getRowId(), playingtwo.screenInfo.amount, false);
			if (playingtwo.isAppInForeground()) {
				SoundManager.playChipSound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Scheduled outside the try, so all three chip views are hidden after 500 ms even if the
		// setup above threw.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.bottomChipView.clearAnimation();
				playingtwo.bottomChipView.setVisibility(View.GONE);
				playingtwo.leftChipView.clearAnimation();
				playingtwo.leftChipView.setVisibility(View.GONE);
				playingtwo.rightChipView.clearAnimation();
				playingtwo.rightChipView.setVisibility(View.GONE);
			}
		}, 500L);
		// The score button is refreshed here only when effects are off. Totals under 1,000,000 use
		// numberFormat, and larger ones use formatAmount.
		if (!playingtwo.isAppInForeground()) {
			if (playingtwo.pointMultiplier * playingtwo.screenInfo.amount < 1000000L) {
				playingtwo.scoreButton.setText("" + playingtwo.screenInfo.numberFormat.format(playingtwo.pointMultiplier * playingtwo.screenInfo.amount));
				return;
			}
			playingtwo.scoreButton.setText("" + playingtwo.screenInfo.formatChips(playingtwo.pointMultiplier * playingtwo.screenInfo.amount));
		}
	}

	/** Reads the dealt hands of all seats from the JSON message and starts the deal */
	static void parseDeal(final Playingtwo playingtwo, String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONArray jsonArray = object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keyUi);
			// Hands are cleared first so the new deal replaces the old one. A seat other than the
			// three known ones still goes into seats, but its cards are dropped.
			playingtwo.handCards.clear();
			playingtwo.leftSeatCards.clear();
			playingtwo.rightSeatCards.clear();
			// Reads the starting turn before parsing the players; a missing key aborts the parse
			// and no deal starts.
			final int firstSeat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyTs);
			final ArrayList seats = new ArrayList<>();
			for (int index = 0; index < jsonArray.length(); index++) {
				int seat = jsonArray.getJSONObject(index).getInt(PrefKeys.keySi);
				seats.add(Integer.valueOf(seat));
				if (seat == playingtwo.bottomSeat) {
					playingtwo.bottomStatusText.setVisibility(View.GONE);
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).length(); cardIndex++) {
						playingtwo.handCards.add(jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).get(cardIndex).toString());
					}
				} else if (seat == playingtwo.rightSeat) {
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).length(); cardIndex++) {
						playingtwo.rightSeatCards.add(jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).get(cardIndex).toString());
					}
				} else if (seat == playingtwo.leftSeat) {
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).length(); cardIndex++) {
						playingtwo.leftSeatCards.add(jsonArray.getJSONObject(index).getJSONArray(PrefKeys.keyCards).get(cardIndex).toString());
					}
				}
			}
			// The deal begins 500 ms later with the seats list and first seat captured here.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startDeal(playingtwo, seats, firstSeat);
				}
			}, 500L);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Prepares the deal animations for the seating seats and starts with the given seat */
	static void startDeal(final Playingtwo playingtwo, ArrayList seats, int firstSeat) {
		playingtwo.dealInProgress = false;
		// Every deal resets the deck to a full 52 cards, whatever was left from the previous
		// round.
		playingtwo.deckCount = 52;
		playingtwo.showCount(playingtwo.deckCount);
		int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
		int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, 51);
		params.topMargin = playingtwo.getTopOffset(playingtwo.bunchCardsButton);
		params.leftMargin = playingtwo.getAbsoluteLeft(playingtwo.bunchCardsButton);
		playingtwo.bunchNewCards.setLayoutParams(params);
		// Five cards for every seat in the round
		playingtwo.maxDelay = seats.size() * 5;
		try {
			playingtwo.bottomWaiting = false;
			playingtwo.hasFirstRow = false;
			playingtwo.hasSecondRow = false;
			for (int index = 0; index < seats.size(); index++) {
				if (((Integer) seats.get(index)).intValue() == playingtwo.bottomSeat) {
					playingtwo.bottomWaiting = true;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.leftSeat) {
					playingtwo.hasFirstRow = true;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.rightSeat) {
					playingtwo.hasSecondRow = true;
				}
			}
			// Clears the previous round's animation sets and step counters, so a seat absent from
			// this round keeps a null animation.
			playingtwo.selfAnimation = null;
			playingtwo.leftAnimation = null;
			playingtwo.rightAnimation = null;
			playingtwo.animStepB = 0;
			playingtwo.animStepC = 0;
			playingtwo.animStepD = 0;
			playingtwo.animStepA = 0;
			Logger.log("<<<<<< smc 33333:" + playingtwo.isAppInForeground());
			// With effects off, the whole hand is placed at once and no animation sets or
			// listeners are built.
			if (!playingtwo.isAppInForeground()) {
				Logger.log("<<<<<< smc 22222");
				playingtwo.restoreBoard();
				return;
			}
			if (playingtwo.hasSecondRow) {
				Logger.log("<<<<<< smc 33333");
				int[] location = new int[2];
				playingtwo.rightCardImages[3].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Deal path to the right seat uses 1280x720 reference points, from (512,78) to
				// (1125,361). At 1280x720 that is 613 px right and 283 px down; each term is
				// truncated separately.
				float dx = playingtwo.screenInfo.screenWidth * 1125 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 361 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.rightAnimation = new AnimationSet(true);
				playingtwo.rightAnimation.addAnimation(move);
			}
			if (playingtwo.hasFirstRow) {
				Logger.log("<<<<<< smc 444444");
				int[] location = new int[2];
				playingtwo.leftCardImages[3].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Left seat target is (91,361), so dx is negative: -421 px at width 1280.
				float dx = playingtwo.screenInfo.screenWidth * 91 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 361 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.leftAnimation = new AnimationSet(true);
				playingtwo.leftAnimation.addAnimation(move);
			}
			if (playingtwo.bottomWaiting) {
				Logger.log("<<<<<< smc 66666");
				int[] location = new int[2];
				playingtwo.handCardViews[2].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Bottom seat target is (569,566), giving 57 px right and 488 px down at 1280x720.
				float dx = playingtwo.screenInfo.screenWidth * 569 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 566 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.selfAnimation = new AnimationSet(true);
				playingtwo.selfAnimation.addAnimation(move);
			}
			playingtwo.bunchNewCards.setVisibility(View.VISIBLE);
			// Only the first seat's animation starts here. If firstSeat matches none of the three
			// seats, the moving card stays visible and still.
			if (firstSeat == playingtwo.bottomSeat) {
				playingtwo.bunchNewCards.startAnimation(playingtwo.selfAnimation);
				if (playingtwo.isAppInForeground()) {
					SoundManager.playCardDealing();
				}
			} else if (firstSeat == playingtwo.leftSeat) {
				playingtwo.bunchNewCards.startAnimation(playingtwo.leftAnimation);
				if (playingtwo.isAppInForeground()) {
					SoundManager.playCardDealing();
				}
			} else if (firstSeat == playingtwo.rightSeat) {
				playingtwo.bunchNewCards.startAnimation(playingtwo.rightAnimation);
				if (playingtwo.isAppInForeground()) {
					SoundManager.playCardDealing();
				}
			}
			// Each listener sits on the translation inside the set and hides the moving card when
			// it ends; the set's own listener deals the card to its seat and starts the next one.
			if (playingtwo.rightAnimation != null) {
				playingtwo.rightAnimation.setAnimationListener(new Playingtwo$4(playingtwo));
				((Animation) playingtwo.rightAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.bunchNewCards.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			if (playingtwo.selfAnimation != null) {
				playingtwo.selfAnimation.setAnimationListener(new Playingtwo$5(playingtwo));
				((Animation) playingtwo.selfAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.bunchNewCards.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			if (playingtwo.leftAnimation != null) {
				playingtwo.leftAnimation.setAnimationListener(new Playingtwo$6(playingtwo));
				((Animation) playingtwo.leftAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.bunchNewCards.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
    LinearLayout topLayout;
    LinearLayout playerLayout;
    TextView infoText;
    ImageView bottomWinGlow;
    LinearLayout meldPanel;
    LinearLayout meldCardsLayout;
    ImageView leftWinGlow;
    ImageView rightWinGlow;
    ImageView bottomWinBadge;
    ImageView leftWinBadge;
    ImageView rightWinBadge;
    public int maxCards;
    ImageView drawButton;
    ImageView stockImage;
    LinearLayout bottomLayout;
    ImageView[] leftDotViews = new ImageView[6];
    ImageView[] rightDotViews = new ImageView[6];
    ImageView[] bottomDotViews = new ImageView[5];
    int turnCounter = 0;
    ArrayList<String> meldCards = new ArrayList<>();
    boolean resultShown = false;
    boolean roundEnded = false;
	/**
	 * Every show or hide check in initViews() compares against 0, and this starts at -1. So unless
	 * it is 0 when initViews() runs, the knock frames are hidden and the seat dot rows are
	 * invisible.
	 */

   /**
    * Only the value 0 changes the reward and tonkingOUT logic in declareWinner.
    */
    int declareState = -1;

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
        playingtwo.statusText.setVisibility(View.GONE);
        playingtwo.resultShown = true;
        playingtwo.updateTurnIndicator(-2);
        playingtwo.drawButton.setEnabled(false);
        playingtwo.updateMeldControls(false, false);
        int chipIndex = 0;
        try {
            // Apply winnings and penalties of the local player to the stored chips
            for (; chipIndex < array.length(); chipIndex++) {
                if (array.getJSONObject(chipIndex).has("w") && array.getJSONObject(chipIndex).getBoolean("w")) {
                    Logger.log("<<<<<<< chips 111:" + array.getJSONObject(chipIndex).getInt("si"));
                    Logger.log("<<<<<<< chips 111:" + playingtwo.bottomSeat);
                    if (array.getJSONObject(chipIndex).getInt("si") == playingtwo.bottomSeat) {
                        playingtwo.screenInfo.balance = playingtwo.screenInfo.balance + array.getJSONObject(chipIndex).getInt("rw");
                        Logger.log("<<<<<<< chips 111:" + playingtwo.screenInfo.balance);
                        playingtwo.cacheManager.deleteChips(PreferenceManager.getRowId());
                        // The chip count is stored as an int cast, so a value beyond the int range
                        // is truncated in the cache but not in preferences.
                        playingtwo.cacheManager.insertChips(PreferenceManager.getRowId(), (int) playingtwo.screenInfo.balance);
                        playingtwo.cacheManager.updateChips(PreferenceManager.getRowId(), (int) playingtwo.screenInfo.balance, true);
                        PreferenceManager.setChips(playingtwo.screenInfo.balance);
                        Dashboard.refreshChips();
                    }
                }
                // A penalty is subtracted only from the local seat, and only when "w" is present
                // and false and a "penalty" key exists.
                if (array.getJSONObject(chipIndex).has("w") && !array.getJSONObject(chipIndex).getBoolean("w")
                        && array.getJSONObject(chipIndex).has("penalty")
                        && array.getJSONObject(chipIndex).getInt("si") == playingtwo.bottomSeat) {
                    playingtwo.screenInfo.balance = playingtwo.screenInfo.balance - array.getJSONObject(chipIndex).getInt("penalty");
                    playingtwo.cacheManager.deleteChips(PreferenceManager.getRowId());
                    playingtwo.cacheManager.insertChips(PreferenceManager.getRowId(), (int) playingtwo.screenInfo.balance);
                    playingtwo.cacheManager.updateChips(PreferenceManager.getRowId(), (int) playingtwo.screenInfo.balance, true);
                    PreferenceManager.setChips(playingtwo.screenInfo.balance);
                }
            }
            // Reloads chips from preferences so the in-memory value matches what was stored. If
            // the loop above throws, this line is skipped too.
            playingtwo.screenInfo.balance = PreferenceManager.getChips();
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
                        playingtwo.bottomWinGlow.setVisibility(View.VISIBLE);
                        // Pivot type 1 with 0.5 spins the glow around its own centre, one turn
                        // every 4 s, repeating without end (-1).
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.bottomWinGlow.startAnimation(animation);
                        playingtwo.bottomWinBadge.setVisibility(View.VISIBLE);
                        playingtwo.bottomWinBadge.startAnimation(playingtwo.winnerAnim);
                    }
                    if (seat == playingtwo.leftSeat) {
                        playingtwo.leftWinGlow.setVisibility(View.VISIBLE);
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.leftWinGlow.startAnimation(animation);
                        playingtwo.leftWinBadge.setVisibility(View.VISIBLE);
                        playingtwo.leftWinBadge.startAnimation(playingtwo.winnerAnim);
                    }
                    if (seat == playingtwo.rightSeat) {
                        playingtwo.rightWinGlow.setVisibility(View.VISIBLE);
                        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(4000L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        playingtwo.rightWinGlow.startAnimation(animation);
                        playingtwo.rightWinBadge.setVisibility(View.VISIBLE);
                        playingtwo.rightWinBadge.startAnimation(playingtwo.winnerAnim);
                    }
                }
                // Both the integer "autoWin" equal to 1 and the boolean flag are required to show
                // the banner.
                if (array.getJSONObject(playerIndex).getInt("autoWin") == 1 && array.getJSONObject(playerIndex).getBoolean(PrefKeys.keyW)) {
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
                        playingtwo.autoWinImage.setVisibility(View.GONE);
                    }, 1500L);
                    autoWin = 1;
                }
                JSONArray jsonArray = array.getJSONObject(playerIndex).getJSONArray("cards");
                ArrayList<String> list = new ArrayList<>();
                for (int cardIndex = 0; cardIndex < jsonArray.length(); cardIndex++) {
                    list.add(jsonArray.getString(cardIndex));
                }
                playingtwo.displaySeatCards(array.getJSONObject(playerIndex).getInt("si"), list);
            }
            if (autoWin == 0) {
                // If no entry has "w" true, winnerSeat stays 0 and is then compared as if seat 0
                // had won.
                int winnerSeat = 0;
                for (int index = 0; index < array.length(); index++) {
                    if (array.getJSONObject(index).has(PrefKeys.keyCards)) {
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
                            playingtwo.animateTopPopupToSeat(winSeat);
                        } else if (playingtwo.maxCards != 6) {
                            winSeat = playingtwo.bottomSeat;
                            playingtwo.animateTopPopupToSeat(winSeat);
                        } else {
                            fullDealSeat = playingtwo.bottomSeat;
                            playingtwo.animateBottomPopupToSeat(fullDealSeat);
                        }
                    }
                } else if (winnerSeat == playingtwo.leftSeat && array.length() > 1) {
                    if (playingtwo.leftSeatCards.size() <= 0) {
                        if (playingtwo.declareState != 0) {
                            winSeat = playingtwo.leftSeat;
                            playingtwo.animateTopPopupToSeat(winSeat);
                        } else if (playingtwo.maxCards != 6) {
                            winSeat = playingtwo.leftSeat;
                            playingtwo.animateTopPopupToSeat(winSeat);
                        } else {
                            fullDealSeat = playingtwo.leftSeat;
                            playingtwo.animateBottomPopupToSeat(fullDealSeat);
                        }
                    }
                } else if (winnerSeat == playingtwo.rightSeat && array.length() > 1 && playingtwo.rightSeatCards.size() <= 0) {
                    if (playingtwo.declareState != 0) {
                        winSeat = playingtwo.rightSeat;
                        playingtwo.animateTopPopupToSeat(winSeat);
                    } else if (playingtwo.maxCards != 6) {
                        winSeat = playingtwo.rightSeat;
                        playingtwo.animateTopPopupToSeat(winSeat);
                    } else {
                        fullDealSeat = playingtwo.rightSeat;
                        playingtwo.animateBottomPopupToSeat(fullDealSeat);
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
            Logger.log("<<<<<< winner data:" + array.toString());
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
            boolean has = object.has(PrefKeys.keyCards);
            int index = 0;
            // The hand is replaced only when the incoming list is non-empty and its size differs.
            // A same-size update with different cards is not applied.
            if (has && object.getJSONArray(PrefKeys.keyCards).length() > 0
                    && playingtwo.handCards.size() != object.getJSONArray(PrefKeys.keyCards).length()) {
                playingtwo.handCards.clear();
                for (int cardIndex = 0; cardIndex < object.getJSONArray(PrefKeys.keyCards).length(); cardIndex++) {
                    playingtwo.handCards.add(object.getJSONArray(PrefKeys.keyCards).getString(cardIndex));
                }
                playingtwo.layoutHand(0, false);
            }
            if (object.has(PrefKeys.keySpreadCard) && object.getJSONArray(PrefKeys.keySpreadCard).length() > 0
                    && playingtwo.bottomSpread1.size() != object.getJSONArray(PrefKeys.keySpreadCard).length()) {
                playingtwo.bottomSpread1.clear();
                for (int cardIndex = 0; cardIndex < object.getJSONArray(PrefKeys.keySpreadCard).length(); cardIndex++) {
                    playingtwo.bottomSpread1.add(object.getJSONArray(PrefKeys.keySpreadCard).getString(cardIndex));
                }
                // Single-suit run candidates are ordered as a sequence; any other meld uses the
                // general card sort.
                playingtwo.bottomSpread1 = isSequence(playingtwo.bottomSpread1) && isSameSuit(playingtwo.bottomSpread1) ? playingtwo.rotateCards(playingtwo.bottomSpread1)
                        : playingtwo.sortCards(playingtwo.bottomSpread1, true);
                playingtwo.bottomSpreadViews = new ImageView[playingtwo.bottomSpread1.size()];
                playingtwo.meldCardsLayout.removeAllViews();
                playingtwo.meldCardsLayout.setVisibility(View.VISIBLE);
                playingtwo.meldPanel.setVisibility(View.VISIBLE);
                for (; index < playingtwo.bottomSpread1.size(); index++) {
                    playingtwo.bottomSpreadViews[index] = new ImageView(playingtwo.getApplicationContext());
                    // Meld cards are 64/1280 of the screen width at a 64:89 ratio. At 1920 wide
                    // that is 96 x 133.
                    int cardWidth = playingtwo.screenInfo.screenWidth * 64 / 1280;
                    int cardHeight = cardWidth * 89 / 64;
                    LinearLayout.LayoutParams params;
                    ImageView view;
                    if (index == 0) {
                        params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                        view = playingtwo.bottomSpreadViews[index];
                    } else {
                        // Later cards overlap the previous one
                        params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                        // Each later card overlaps the previous one by 40/1280 of the width: 60 px
                        // at 1920 wide, leaving 36 px of each card visible.
                        params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
                        view = playingtwo.bottomSpreadViews[index];
                    }
                    view.setLayoutParams(params);
                    playingtwo.bottomSpreadViews[index].setBackgroundResource(offline.games.tonk.R.drawable.card_2);
                    playingtwo.bottomSpreadViews[index].setBackgroundResource(playingtwo.getDrawableId(playingtwo.bottomSpread1.get(index)));
                    playingtwo.meldCardsLayout.addView(playingtwo.bottomSpreadViews[index]);
                }
            }
            // A discard is pushed only when it differs from the current top. Repeated updates
            // carrying the same card do not duplicate it.
            if (object.has(PrefKeys.keyOpenCard) && (playingtwo.discardPile.isEmpty()
                    || !playingtwo.discardPile.get(playingtwo.discardPile.size() - 1).equals(object.getString(PrefKeys.keyOpenCard)))) {
                playingtwo.discardPile.add(object.getString(PrefKeys.keyOpenCard));
                if (playingtwo.discardPile.size() > 0) {
                    String card = playingtwo.discardPile.get(playingtwo.discardPile.size() - 1);
                    playingtwo.bunchOpenCards.setBackgroundResource(playingtwo.getDrawableId(card));
                } else {
                    playingtwo.bunchOpenCards.setBackgroundResource(offline.games.tonk.R.drawable.blankcard);
                }
            }
            // The deck count from the update replaces the local count outright rather than being
            // decremented.
            if (object.has(PrefKeys.keyDeck)) {
                playingtwo.deckCount = object.getInt(PrefKeys.keyDeck);
                playingtwo.showCount(playingtwo.deckCount);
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

    /** Sends the game server's events in order, off the UI thread. */
    static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Sends one event to the game server as {data: payload, en: event name}. The first event, and
     * the first after the connection closed, opens GameState.socket to the server address setting
     * and starts a reader that hands each server event by its code to the dashboard (1007, which
     * opens the table) or to the table's handler, with the event's JSON text as obj.
     */
    static void sendEvent(final JSONObject object, final String eventName) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (GameState.socket == null || GameState.socket.isClosed()) {
                        String[] address = PreferenceManager.getServerAddress().split(":");
                        final Socket socket = new Socket(address[0], Integer.parseInt(address[1]));
                        GameState.socket = socket;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                                        // A line that is no event, or whose screen is closed, is printed
                                        // and skipped.
                                        try {
                                            int what = new JSONObject(line).getInt("en");
                                            Message.obtain(what == 1007 ? Dashboard.uiHandler : handler, what, line).sendToTarget();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The server closed the table; checkConnection reports it.
                                    socket.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    JSONObject event = new JSONObject();
                    event.put(PrefKeys.keyData, object);
                    event.put("en", eventName);
                    GameState.socket.getOutputStream().write((event + "\n").getBytes("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dashboard tells the player the server is out of reach.
                    PreferenceManager.setConnected(false);
                }
            }
        });
    }
    LinearLayout rightPlayerLayout;
    LinearLayout centerOverlayLayout;
    ImageView leftAvatarIcon;
    ImageView deckMarker;
    ImageView tableMarker;
    ImageView pileMarker;
    ImageView roundResultImage;
    ImageView seatMarkerOne;
    ImageView seatMarkerTwo;
    ImageView seatMarkerThree;
    ImageView roundResultBackground;
    ImageView seatMarkerFour;
    ImageView openCardImage;
    ImageView deckArrow;
    ImageView pileArrow;
    ImageView hintImage;
    ImageView blinkHintImage;
    LinearLayout topPlayerLayout;
    ImageView topAvatarImage;
    ImageView topAvatarIcon;
    int turnPhase = 0;
    int currentTurn = -1;
    int countdownSeconds = 5;
    String lastMessage = "";
    int handLimit = 5;
    // Per-seat flags indexed by seat number 0..2.

    /**
     * One flag per seat index 0 to 2, set on that seat's first spread or meld.
     */
    boolean[] playerDone = new boolean[3];
    boolean canMeld = false;
    boolean drawn = false;
    boolean discardTaken = false;
    boolean collectingCards = false;
    int lastDiscard = -1;

    // Clears the table for a new round; with resetPlayers the seats of the other players are cleared too.
    void resetTable(boolean resetPlayers) {

        countdownSeconds = 5;
        discardTaken = false;

        if (resetPlayers) {
            leftPlayer = null;

            topPlayerLayout.setVisibility(View.INVISIBLE);
            leftUserName.setText(getResources().getString(R.string.Invite));
            topAvatarImage.setVisibility(View.GONE);
            topAvatarIcon.setVisibility(View.INVISIBLE);

            bottomProgress.setVisibility(View.GONE);
            leftStarImage.setVisibility(View.GONE);

            rightPlayer = null;

            rightPlayerLayout.setVisibility(View.INVISIBLE);
            rightUserName.setText(getResources().getString(R.string.Invite));
            rightAvatarImage.setVisibility(View.GONE);

            rightProgressRing.setVisibility(View.INVISIBLE);

            leftProgress.setVisibility(View.GONE);
            rightStarImage.setVisibility(View.GONE);
            bottomPlayer = null;
            leftAvatarImage.setVisibility(View.GONE);
            leftAvatarIcon.setVisibility(View.INVISIBLE);

            rightProgress.setVisibility(View.GONE);
            bottomStarImage.setVisibility(View.GONE);
            bootAmountText.setText("");
            scoreButton.setText("");
            roundButton.setText("");
        }


        badgeCount.setText("");
        badgeCount.setVisibility(View.GONE);
        lastDiscard = -1;

        // Cancel and drop the timer before clearing round state, so that no tick from the previous
        // round runs against the fresh table.
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }

        rightTurnCount = 0;
        leftTurnCount = 0;
        bottomTurnCount = 0;
        collectingCards = false;
        this.lastMessage = "";
        this.actionInProgress = false;
        this.canAct = false;
        this.drawn = false;

        currentTurn = -1;
        updateTurnIndicator(-2);
        handLimit = 5;
        statusText.setText("");
        statusText.setVisibility(View.GONE);
        updateSortButton(false, false);
        knockButton.setEnabled(false);
        knockButton.setBackgroundResource(R.drawable.knock_disable);
        scoreButton.setText("");

        bootAmountText.setText("");
        roundButton.setText("");

        hideActionButtons();
        deckCount = 52;
        showCount(deckCount);
        bunchCardsButton.setBackgroundResource(R.drawable.card_bunch);
        turnPhase = 0;
        updateMeldControls(false, false);
        deckMarker.setVisibility(View.INVISIBLE);
        pileMarker.setVisibility(View.INVISIBLE);
        rightOpenCardLayout.setVisibility(View.GONE);
        centerOverlayLayout.setVisibility(View.GONE);


        // Running animations are cleared before the views are hidden below; otherwise an animated
        // view can still be drawn after it is set invisible.
        if (bottomRayImage.getAnimation() != null) {
            bottomRayImage.clearAnimation();
        }
        if (leftRayImage.getAnimation() != null) {
            leftRayImage.clearAnimation();
        }
        if (rightRayImage.getAnimation() != null) {
            rightRayImage.clearAnimation();
        }
        if (bottomWinImage.getAnimation() != null) {
            bottomWinImage.clearAnimation();
        }
        if (leftWinImage.getAnimation() != null) {
            leftWinImage.clearAnimation();
        }
        if (rightWinImage.getAnimation() != null) {
            rightWinImage.clearAnimation();
        }

        bottomRayImage.setVisibility(View.INVISIBLE);
        leftRayImage.setVisibility(View.INVISIBLE);
        rightRayImage.setVisibility(View.INVISIBLE);
        bottomWinImage.setVisibility(View.INVISIBLE);
        leftWinImage.setVisibility(View.INVISIBLE);
        rightWinImage.setVisibility(View.INVISIBLE);
        knockHighlight.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        // The index also addresses leftCardImages and rightCardImages, so those arrays must be at
        // least as long as handCardViews.
        int index = 0;
        while (index < handCardViews.length) {
            if (handCardViews[index].getAnimation() != null) {
                handCardViews[index].clearAnimation();
            }
            handCardViews[index].setVisibility(View.INVISIBLE);
            leftCardImages[index].setVisibility(View.INVISIBLE);
            rightCardImages[index].setVisibility(View.INVISIBLE);
            leftCardImages[index].setBackgroundResource(R.drawable.card_2);
            rightCardImages[index].setBackgroundResource(R.drawable.card_2);
            index++;
        }
        this.standupText.setVisibility(View.GONE);
        roundResultImage.setVisibility(View.GONE);
        roundResultBackground.setVisibility(View.INVISIBLE);
        discardButton.setVisibility(View.GONE);
        dropButton.setVisibility(View.GONE);
        spreadCardsButton.setVisibility(View.GONE);
        sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
        sortEnabled = true;
        deckArrow.setVisibility(View.GONE);
        pileArrow.setVisibility(View.GONE);
        hintImage.setVisibility(View.GONE);
        blinkHintImage.setVisibility(View.GONE);
        openCardImage.setBackgroundResource(R.drawable.blankcard);
        leftProgressRing.setVisibility(View.GONE);
        leftBootAmount.setVisibility(View.GONE);
        leftProgressRing.setBackgroundResource(R.drawable.card_2);
        leftBootAmount.setBackgroundResource(R.drawable.card_2);
        leftMeldInProgress = false;
        rightMeldInProgress = false;
        meldInProgress = false;
        // The loop is bounded by bottomDotImages but also indexes leftDotImages and rightDotImages.
        for (int dotIndex = 0; dotIndex < this.bottomDotImages.length; dotIndex++) {
            this.bottomDotImages[dotIndex].setBackgroundResource(R.drawable.dot_grey);
            this.leftDotImages[dotIndex].setBackgroundResource(R.drawable.dot_grey);
            this.rightDotImages[dotIndex].setBackgroundResource(R.drawable.dot_grey);
        }

        leftHit1AagalImage.setVisibility(View.INVISIBLE);
        leftHit1PachalImage.setVisibility(View.INVISIBLE);
        leftHit2AagalImage.setVisibility(View.INVISIBLE);
        leftHit2PachalImage.setVisibility(View.INVISIBLE);
        rightHit1AagalImage.setVisibility(View.INVISIBLE);
        rightHit1PachalImage.setVisibility(View.INVISIBLE);
        rightHit2AagalImage.setVisibility(View.INVISIBLE);
        rightHit2PachalImage.setVisibility(View.INVISIBLE);
        bottomHit1AagalImage.setVisibility(View.INVISIBLE);
        bottomHit1PachalImage.setVisibility(View.GONE);
        bottomHit2AagalImage.setVisibility(View.GONE);
        bottomHit2PachalImage.setVisibility(View.GONE);
        // The card lists are cleared only after the views that show them are hidden, and
        // resetMeldSlots runs between them.
        this.discardPile.clear();
        this.handCards.clear();
        this.selectedCards.clear();
        resetMeldSlots();
        this.leftSpread1.clear();
        this.leftSpread2.clear();
        this.rightSpread1.clear();
        this.rightSpread2.clear();
        this.bottomSpread1.clear();
        this.bottomSpread2.clear();

        for (int cardNumber = 0; cardNumber < this.cardSelected.length; cardNumber++) {
            this.cardSelected[cardNumber] = false;
        }


        for (int playerIndex = 0; playerIndex < this.playerDone.length; playerIndex++) {
            this.playerDone[playerIndex] = false;
        }
        // Spread cards are added as child views, so they are removed here rather than only hidden.
        this.leftSpreadCardLinear1.removeAllViews();
        this.leftSpreadCardLinear2.removeAllViews();
        this.rightSpreadCardLinear1.removeAllViews();
        bottomSpreadCardLinear1.removeAllViews();
        bottomSpreadCardLinear2.removeAllViews();
        this.rightSpreadCardLinear2.removeAllViews();

        seatMarkerOne.setVisibility(View.INVISIBLE);
        seatMarkerTwo.setVisibility(View.INVISIBLE);
        seatMarkerThree.setVisibility(View.INVISIBLE);
        seatMarkerFour.setVisibility(View.INVISIBLE);
        tableMarker.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the hand card at index as selected or plain. The index must be valid both for
     * handCards and for handCardViews.
     */
    void setCardImage(boolean selected, int index) {
        int drawableId;
        ImageView cardView;
        if (selected) {
            cardView = this.handCardViews[index];
            String resourceName = "";
            // A selected card maps to a drawable named from the first two "-" parts. For example,
            // "5-2" gives "card_select_5_2", and any further parts are ignored.
            if (this.handCards.get(index).contains("-")) {
                String[] cardInfo = this.handCards.get(index).split("-");
                resourceName = "card_select_" + cardInfo[0] + '_' + cardInfo[1];
            }
            drawableId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        } else {
            cardView = this.handCardViews[index];
            drawableId = getDrawableId(this.handCards.get(index));
        }
        cardView.setBackgroundResource(drawableId);
    }

    /**
     * Resets the hint images. Only the animated branch can start the blink hint, and then only
     * when showIndicator is true. The unanimated branch always hides both hints.
     */
    void updateMeldControls(boolean animated, boolean showIndicator) {

        if (animated) {
            if (hintImage.getAnimation() != null) {
                hintImage.clearAnimation();
            }
            if (blinkHintImage.getAnimation() != null) {
                blinkHintImage.clearAnimation();
            }

            hintImage.setVisibility(View.GONE);
            blinkHintImage.setVisibility(View.GONE);

            if (showIndicator) {
                blinkHintImage.setVisibility(View.VISIBLE);
                blinkHintImage.startAnimation(alphaAnim);
            }

        } else {
            if (hintImage.getAnimation() != null) {
                hintImage.clearAnimation();
            }
            hintImage.setVisibility(View.GONE);

            if (blinkHintImage.getAnimation() != null)
                blinkHintImage.clearAnimation();

            blinkHintImage.setVisibility(View.GONE);

        }


        // Melding is allowed only with exactly one card selected. The action button is shown then
        // only if screenInfo allows it, but it is hidden in every other case.
        if ((countSelectedCards() == 1)) {
            if (screenInfo.visible)
                discardButton.setVisibility(View.VISIBLE);
            this.canMeld = true;
        } else {
            this.canMeld = false;
            discardButton.setVisibility(View.GONE);
        }
    }

    /**
     * True when every card in the list has the same value as card. An empty list gives true,
     * because 0 matches equal the size 0.
     */
    static boolean allSameRank(String card, ArrayList<String> cards) {
        int matches = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (getCardValue(cards.get(i)) == getCardValue(card))
                matches++;

        }
        boolean allSame = cards.size() == matches;
        Logger.log("TTTTT:RETURNVA:" + allSame);
        return allSame;
    }

    // With more than one card, true only if a 3 is present for selected value 2, or a 2 for selected value 3.
    static boolean isSequence(ArrayList<String> inputCards, int selectedValue) {
        Logger.log("<<<< isOneTwoThreeSeq : cardArray  " + inputCards + "<< selectedVal " + selectedValue);
        boolean found = false;
        int rank;
        // A list of zero or one card skips the scan and returns true.
        if (inputCards.size() > 1) {
            int j = 0;
            while (true) {
                // When the scan reaches the end without a matching card, the method returns found,
                // which is false here.
                if (j >= inputCards.size()) {
                    return found;
                }
                rank = getCardValue(inputCards.get(j));
                // A match breaks out to the final return true.
                if (selectedValue == 2 ? rank == 3 : selectedValue == 3 && rank == 2) {
                    break;
                }
                j++;
            }
        }
        return true;
    }


    /**
     * Adds up getTop for the view and each of its ancestors until the parent is the root view,
     * which gives the offset from the root's top edge. Every ancestor below the root must be a
     * View.
     */
    int getTopOffset(View child) {
        if (child.getParent() == child.getRootView())
            return child.getTop();
        else
            return child.getTop() + getTopOffset((View) child.getParent());
    }

    /**
     * Index 1 of the array filled by getLocationOnScreen is the y coordinate in screen pixels.
     */
    static int getScreenY(ImageView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }


    /**
     * Returns up to count indices counting down from start - 1, and never below 0. For example,
     * start 4 and count 2 give [3, 2], start 1 and count 3 give [0], and a start of 0 or less
     * gives an empty list.
     */
    private static ArrayList<Integer> getPreviousIndices(int start, int count) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int index = start - 1; index >= 0 && arrayList.size() < count; index--) {
            arrayList.add(index);
        }
        return arrayList;
    }


    /**
     * Removes every occurrence of each string in toRemove. The list passed in is changed in place,
     * and that same list is returned. For example, [a, b, a] minus [a] gives [b].
     */
    private static ArrayList<String> removeAll(ArrayList<String> arrayList, ArrayList<String> toRemove) {
        for (int i = 0; i < toRemove.size(); i++) {
            // The scan runs backwards so that removing an element does not shift an unchecked
            // element into the slot just checked.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                if (arrayList.get(size).equals(toRemove.get(i))) {
                    arrayList.remove(size);
                }
            }
        }
        return arrayList;
    }
	LinearLayout leftUserCardLayout;

	// right user bar
	LinearLayout rightUserLayout;
	LinearLayout rightUserCardLayout;

	// bottom user bar
	LinearLayout bottomUserLayout;

	CircularProgress bottomProgress, leftProgress, rightProgress;
	ImageView rightTagImage, bottomTagImage, leftTagImage;

	// win images
    ImageView doublePayImage, tonksOutImage;
	ImageView bottomRayImage, leftRayImage, rightRayImage, bottomWinImage, leftWinImage, rightWinImage;

	// play area views
	LinearLayout leftSpread1Layout, leftSpread2Layout, rightSpread1Layout, rightSpread2Layout, bottomPanel;
	ImageView rightHit1AagalImage, rightHit1PachalImage, rightHit2AagalImage, rightHit2PachalImage;
	LinearLayout leftSpreadCardLinear1, leftSpreadCardLinear2, rightSpreadCardLinear1, rightSpreadCardLinear2;
	ImageView backCardLeft, backCardRight, themeImage;

	// buttons
	Button newCardButton, faceupButton, sortButton, scoreButton, discardButton, spreadCardsButton, dropButton, roundButton;
	TextView knockCount;
	ImageView tableInfoLine;
	TextView maintenanceText;
	ImageView hammerView, knockImage, timeoutImage, spreadImage, hitImage, tonkTextImage;
	FrameLayout onlineImageBackFrame;
	ProgressBar loadingBar;
	TextView onlineNameText, onlineChipsText;
	TextView tableInfoTitleText, tableInfoNameLabel, tableInfoNameText, tableInfoBootAmountLabel;

	// animations
	Animation slideInRightAnim, slideInLeftAnim, ringScaleAnim, handPointerAnim, progressRotateAnim, alphaAnim, winnerAnim;
	Animation flip1Anim, flip2Anim;
	TextView startGameButton;

	// bunch cards
    ImageView bunchBottomArrow1, bunchHand1, bunchHand2, bunchFaceupCards;

	/**
	 * Binds every table view and sets its starting visibility, font, pixel text size and click
	 * listener, then loads the animations. It must run after the layout is set as the content
	 * view. Otherwise findViewById returns null and the first call on a view throws. It also adds
	 * seven more coin views to bootFrame each time it runs, so run it once per activity.
	 */
	private void initViews() {
		rightTagImage = (ImageView)findViewById(R.id.right_tag);
		bottomTagImage = (ImageView)findViewById(R.id.bottom_tag);
		leftTagImage = (ImageView)findViewById(R.id.left_tag);
		// GONE takes no room, so the tags do not shift the seat layouts until they are shown.
		rightTagImage.setVisibility(View.GONE);
		bottomTagImage.setVisibility(View.GONE);
		leftTagImage.setVisibility(View.GONE);
		waitingText = (TextView) findViewById(R.id.watingtext);
		waitingText.setVisibility(View.GONE);

		startGameButton = (TextView) findViewById(R.id.startgame);
		startGameButton.setOnClickListener(this);
		startGameButton.setVisibility(View.GONE);

		//frame layout
		tableFrame = (FrameLayout) findViewById(R.id.FrameLayout1);

		//Linear Layouts
		handLayout = (LinearLayout) findViewById(R.id.top_left_linear);

		//Image views
		backButton = (ImageView) findViewById(R.id.back_btn);
		modeImage = (ImageView) findViewById(R.id.mode_image);
		//code for hide or show knock button and score
		knockFrame = (FrameLayout) findViewById(R.id.frame_knock);
		badgeCount = (TextView) findViewById(R.id.txt_knock_points);
		// In the 0 branch, knockFrame keeps whatever visibility the layout gave it. Only the
		// else branch hides it.
		if (declareState == 0) {
			badgeCount.setVisibility(View.VISIBLE);
		} else {
			knockFrame.setVisibility(View.GONE);
			badgeCount.setVisibility(View.GONE);
		}

		badgeCount.setText("");
		// The text sizes in this method are raw pixels taken from the screen scale, not sp.
		badgeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		badgeCount.setTypeface(GameState.typeface, Typeface.BOLD);


		middleFrame = (FrameLayout) findViewById(R.id.middle_frame);
		standupText = (TextView) findViewById(R.id.standup_text);
		knockHighlight = (ImageView) findViewById(R.id.yellow_border);

		overlayLayout =(FrameLayout) findViewById(R.id.bunch_frame);
		bunchCardsButton = (Button) findViewById(R.id.bunch_cards);

		bottomWinImage = (ImageView) findViewById(R.id.wincbottom);
		leftWinImage = (ImageView) findViewById(R.id.wincleft);
		rightWinImage = (ImageView) findViewById(R.id.wincright);
		bottomRayImage = (ImageView) findViewById(R.id.rayBottom);
		leftRayImage = (ImageView) findViewById(R.id.rayLeft);
		rightRayImage = (ImageView) findViewById(R.id.rayRight);

		autoWinImage = (ImageView) findViewById(R.id.autowin);  //  for win image
		tonksOutImage= (ImageView) findViewById(R.id.Tonksout); //  for win image
		doublePayImage = (ImageView)findViewById(R.id.doublePay);   //  for win image

		bunchOpenCards = (ImageView) findViewById(R.id.bunch_open_cards);
		bunchBottomArrow1 = (ImageView) findViewById(R.id.bunch_bottom_arrow1);
		bunchBottomArrow2 = (ImageView) findViewById(R.id.bunch_bottom_arrow2);
		bunchHand1 = (ImageView) findViewById(R.id.bunch_hand1);
		bunchHand2 = (ImageView) findViewById(R.id.bunch_hand2);
		bunchNewCards = (ImageView) findViewById(R.id.bunch_new_cards);
		bunchFaceupCards = (ImageView) findViewById(R.id.bunch_faceup_cards);



		messageText = (TextView) findViewById(R.id.middle_text);
		hammerView = (ImageView) findViewById(R.id.hathodo);
		knockImage = (ImageView) findViewById(R.id.knock);
		timeoutImage = (ImageView) findViewById(R.id.timeout);
		spreadImage = (ImageView) findViewById(R.id.spread);
		tonkTextImage = (ImageView) findViewById(R.id.tonktext);
		hitImage = (ImageView) findViewById(R.id.hit);
		//left user bar(boot amount,open,card,avatar image,invite friend)
		leftUserLayout =(LinearLayout) findViewById(R.id.left_user);
		leftUserFrame = (FrameLayout) findViewById(R.id.left_user_frame);
		leftProgressRing = (ImageView) findViewById(R.id.left_user_progress_ring);
		leftAvatar = (CircularImageView) findViewById(R.id.left_user_image);
		leftUserName = (TextView) findViewById(R.id.left_user_name);
		leftDotLinear = (LinearLayout) findViewById(R.id.left_user_dot_linear);
		leftProgress = (CircularProgress) findViewById(R.id.left_user_progress);
		rightProgress = (CircularProgress) findViewById(R.id.right_user_progress);
		bottomProgress = (CircularProgress) findViewById(R.id.bottom_user_progress);
		if (declareState == 0) {
			leftDotLinear.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, not GONE, so the dot row keeps its space and the avatar and cards do not
			// move when the dots appear.
			leftDotLinear.setVisibility(View.INVISIBLE);
		}
		leftUserCardLayout = (LinearLayout) findViewById(R.id.left_user_card);
		leftBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
		leftOpenCardLayout = (LinearLayout) findViewById(R.id.left_user_open_card);
		//right user bar (boot amount,open,card,avatar image,invite friend)
		rightUserLayout = (LinearLayout) findViewById(R.id.right_user);
		rightUserFrame = (FrameLayout) findViewById(R.id.right_user_frame);
		rightProgressRing = (ImageView) findViewById(R.id.right_user_progress_ring);
		rightAvatar = (CircularImageView) findViewById(R.id.right_user_image);
		rightAvatar.setOnClickListener(this);
		rightUserName = (TextView) findViewById(R.id.right_user_name);
		rightDotLinear = (LinearLayout) findViewById(R.id.right_user_dot_linear);

		if (declareState == 0) {
			rightDotLinear.setVisibility(View.VISIBLE);
		} else {
			rightDotLinear.setVisibility(View.INVISIBLE);
		}
		rightUserCardLayout = (LinearLayout) findViewById(R.id.right_user_card);
		rightBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
		rightOpenCardLayout = (LinearLayout) findViewById(R.id.right_user_open_card);
		//bottom user bar(boot amount,open,card,avatar image,invite friend)
		bottomUserLayout = (LinearLayout) findViewById(R.id.bottom_user);
		bottomUserFrame = (FrameLayout) findViewById(R.id.bottom_user_frame);
		bottomProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
		bottomUserImage = (CircularImageView) findViewById(R.id.bottom_user_image);
		bottomStarImage = (ImageView) findViewById(R.id.bottom_user_star);
		rightStarImage = (ImageView) findViewById(R.id.right_user_star);
		leftStarImage = (ImageView) findViewById(R.id.left_user_star);
		bottomUserImage.setOnClickListener(this);
		bottomUserName = (TextView) findViewById(R.id.bottom_user_name);

		bottomDotLinear = (LinearLayout) findViewById(R.id.bottom_user_dot_linear);

		if (declareState == 0) {
			bottomDotLinear.setVisibility(View.VISIBLE);
		} else {
			bottomDotLinear.setVisibility(View.INVISIBLE);
		}
		bottomBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);



		// binding the user dots (5) and cards (6) of every seat
		for (int i = 0; i < leftCardImages.length; i++) {
			// Seats have five dots but six cards, so dots are bound only for i 0..4.
			if (i < leftDotImages.length) {
				leftDotImages[i] = (ImageView) findViewById(getResources().getIdentifier("left_user_dot" + (i + 1), "id", getPackageName()));
				rightDotImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_dot" + (i + 1), "id", getPackageName()));
				bottomDotImages[i] = (ImageView) findViewById(getResources().getIdentifier("bottom_user_dot" + (i + 1), "id", getPackageName()));
			}
			Resources resources = getResources();
			leftCardImages[i] = (ImageView) findViewById(resources.getIdentifier("left_user_card" + (i + 1), "id", getPackageName()));
			rightCardImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_card" + (i + 1), "id", getPackageName()));
			// binding user card (max number of cards)
			handCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
			// binding left panel open cards (max number of cards)
			leftOpenCardImages[i] = (ImageView) findViewById(getResources().getIdentifier("left_user_open_card" + (i + 1), "id", getPackageName()));
			// binding right panel open cards (max number of cards)
			rightOpenCardImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_open_card" + (i + 1), "id", getPackageName()));
			// Hand cards start hidden. All six share handCardClickListener instead of this activity's
			// onClick.
			handCardViews[i].setVisibility(View.INVISIBLE);
			handCardViews[i].setOnClickListener(handCardClickListener);
		}

		newCardButton = (Button) findViewById(R.id.new_card_btn);
		faceupButton = (Button) findViewById(R.id.faceup_btn);
		sortButton = (Button) findViewById(R.id.sort_card_btn);
		discardButton = (Button) findViewById(R.id.dis_card_btn);
		dropButton = (Button) findViewById(R.id.hit_btn);
		spreadCardsButton = (Button) findViewById(R.id.spread_btn);
		//code for hide or show knock button and score
		knockHolder = (FrameLayout) findViewById(R.id.knock_frame);
		if (declareState == 0) {
			knockHolder.setVisibility(View.VISIBLE);

		} else {
			knockHolder.setVisibility(View.INVISIBLE);
		}

		knockButton = (Button) findViewById(R.id.knock_btn);
		// setEnabled(false) alone does not change the background, so the disabled drawable is set
		// with it. The two must always change together.
		knockButton.setEnabled(false);
		knockButton.setBackgroundResource(R.drawable.knock_disable);
		knockCount = (TextView) findViewById(R.id.knock_count);
		scoreButton = (Button) findViewById(R.id.total_boot);
		roundButton = (Button) findViewById(R.id.round);
		roundButton.setVisibility(View.GONE);
		bootAmountText = (TextView) findViewById(R.id.boot_amount);

		// play area views of Left Panel
		leftSpread1Layout = (LinearLayout) findViewById(R.id.left_spread1);
		leftHit1AagalImage = (ImageView) findViewById(R.id.left_hit1_aagal);
		leftSpreadCardLinear1 = (LinearLayout) findViewById(R.id.left_spread_card_linear1);
		leftHit1PachalImage = (ImageView) findViewById(R.id.left_hit1_pachal);
		leftSpread2Layout = (LinearLayout) findViewById(R.id.left_spread2);
		leftHit2AagalImage= (ImageView) findViewById(R.id.left_hit2_aagal);
		leftSpreadCardLinear2 = (LinearLayout) findViewById(R.id.left_spread_card_linear2);
		leftHit2PachalImage = (ImageView) findViewById(R.id.left_hit2_pachal);

		// play area views of Right Panel
		rightSpread1Layout = (LinearLayout) findViewById(R.id.right_spread1);
		rightHit1AagalImage = (ImageView) findViewById(R.id.right_hit1_aagal);
		rightSpreadCardLinear1 = (LinearLayout) findViewById(R.id.right_spread_card_linear1);
		rightHit1PachalImage = (ImageView) findViewById(R.id.right_hit1_pachal);
		rightSpread2Layout = (LinearLayout) findViewById(R.id.right_spread2);
		rightHit2AagalImage = (ImageView) findViewById(R.id.right_hit2_aagal);
		rightSpreadCardLinear2 = (LinearLayout) findViewById(R.id.right_spread_card_linear2);
		rightHit2PachalImage = (ImageView) findViewById(R.id.right_hit2_pachal);
		// play area views of Bottom Panel
		bottomPanel = (LinearLayout) findViewById(R.id.bottom_spread);
		bottomHit1AagalImage = (ImageView) findViewById(R.id.bottom_hit1_aagal);
		bottomSpreadCardLinear1 = (LinearLayout) findViewById(R.id.bottom_spread_card_linear1);
		bottomHit1PachalImage = (ImageView) findViewById(R.id.bottom_hit1_pachal);
		bottomHit2AagalImage = (ImageView) findViewById(R.id.bottom_hit2_aagal);
		bottomSpreadCardLinear2 = (LinearLayout) findViewById(R.id.bottom_spread_card_linear2);
		bottomHit2PachalImage = (ImageView) findViewById(R.id.bottom_hit2_pachal);

		// playing card image views
		backCardLeft = (ImageView) findViewById(R.id.back_card_left);
		backCardRight = (ImageView) findViewById(R.id.back_card_right);

		bootFrame = (FrameLayout) findViewById(R.id.boot_frame);

		/* online player information */
		onlineNotificationLayout = (LinearLayout) findViewById(R.id.online_notification);
		onlineImageBackFrame= (FrameLayout)findViewById(R.id.online_image_back);
		onlineImage = (ImageView) findViewById(R.id.online_image);
		badgeIcon = (ImageView)findViewById(R.id.online_dot);
		loadingBar = (ProgressBar) findViewById(R.id.online_progressBar);
		onlineNameText = (TextView) findViewById(R.id.online_name);
		onlineChipsImage = (ImageView) findViewById(R.id.online_chips_image);
		onlineChipsText = (TextView) findViewById(R.id.online_chips_value);
		themeImage = (ImageView) findViewById(R.id.theme_image);

		// hidden coin images inside the boot frame
		for (int i = 0; i < animatedSlots.length; i++) {
			// These views exist only in code. They are hidden until used, and each call adds seven
			// more to bootFrame.
			animatedSlots[i] = new ImageView(getApplicationContext());
			animatedSlots[i].setImageResource(R.drawable.coin_icon);
			bootFrame.addView(animatedSlots[i]);
			animatedSlots[i].setVisibility(View.GONE);
		}

		// table info views
		tableInfoFrame = (FrameLayout) findViewById(R.id.table_info_frame);
		tableInfoTitleText = (TextView) findViewById(R.id.table_info_title);

		tableInfoNameLabel = (TextView) findViewById(R.id.table_info_name_text);
		tableInfoNameText = (TextView) findViewById(R.id.table_info_name);
		tableInfoBootAmountLabel = (TextView) findViewById(R.id.table_info_bootamount_text);

		tableInfoBootAmountText = (TextView) findViewById(R.id.table_info_bootamount_value);
		tableInfoMinChipLabel = (TextView) findViewById(R.id.table_info_minimum_chip_text);
		tableInfoMinChipText = (TextView) findViewById(R.id.table_info_minimum_chip_value);
		tableTypeText = (TextView) findViewById(R.id.table_type);


		tableTypeInbuildText = (TextView) findViewById(R.id.table_type_inbuildtext);


		tableInfoLine = (ImageView) findViewById(R.id.table_info_line);
		tableInfoRow1 = (LinearLayout) findViewById(R.id.table_info_lin1);
		tableInfoRow2 = (LinearLayout) findViewById(R.id.table_info_lin2);
		tableInfoRow3 = (LinearLayout) findViewById(R.id.table_info_lin3);
		maintenanceText = (TextView) findViewById(R.id.maitanance_text);
		maintenanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		maintenanceText.setVisibility(View.GONE);
		maintenanceText.setTypeface(GameState.typeface);
		// Padding of 15 px on a 1280x720 reference, scaled to the real screen. For example,
		// 1920x1080 gives 1920*15/1280 = 22 and 1080*15/720 = 22 (22.5 truncated). The multiply
		// comes before the divide because 15 / 1280 on its own is 0 in int arithmetic.
		maintenanceText.setPadding(screenInfo.screenWidth * 15 / 1280, screenInfo.screenHeight * 15 / 720, screenInfo.screenWidth * 15
				/ 1280, screenInfo.screenHeight * 15 / 720);
		tableInfoFrame.setVisibility(View.GONE);
		slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right2);
		slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		handPointerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.handpointer);
		progressRotateAnim = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
		alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
		winnerAnim = AnimationUtils.loadAnimation(this, R.anim.winner_user_animation);
		flip1Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip1);
		flip2Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip2);
		ringScaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
		ringScaleAnim.setRepeatCount(1);
		// -1 is Animation.INFINITE, so the ring scale repeats until it is cancelled.
		ringScaleAnim.setRepeatCount(-1);

		// profile image options with the default photo as placeholder
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.displayer(new SimpleBitmapDisplayer());
		optionsBuilder.showImageOnLoading(R.drawable.photo_profile);
		optionsBuilder.showImageOnFail(R.drawable.photo_profile);
		optionsBuilder.showImageForEmptyUri(R.drawable.photo_profile);
		imageOptions = optionsBuilder.build();

		// The hit images start INVISIBLE, not GONE, so the spread rows keep their size when the
		// images appear.
		leftHit1AagalImage.setVisibility(View.INVISIBLE);
		leftHit1PachalImage.setVisibility(View.INVISIBLE);
		leftHit2AagalImage.setVisibility(View.INVISIBLE);
		leftHit2PachalImage.setVisibility(View.INVISIBLE);
		rightHit1AagalImage.setVisibility(View.INVISIBLE);
		rightHit1PachalImage.setVisibility(View.INVISIBLE);
		rightHit2AagalImage.setVisibility(View.INVISIBLE);
		rightHit2PachalImage.setVisibility(View.INVISIBLE);
		bottomHit1AagalImage.setVisibility(View.INVISIBLE);
		bottomHit1PachalImage.setVisibility(View.INVISIBLE);
		bottomHit2AagalImage.setVisibility(View.INVISIBLE);
		bottomHit2PachalImage.setVisibility(View.INVISIBLE);

		faceupButton.setTypeface(GameState.typeface);
		newCardButton.setTypeface(GameState.typeface);
		standupText.setTypeface(GameState.typeface);
		bunchCardsButton.setTypeface(GameState.typeface);
		messageText.setTypeface(GameState.typeface);
		leftUserName.setTypeface(GameState.typeface);
		rightUserName.setTypeface(GameState.typeface);
		bottomUserName.setTypeface(GameState.typeface);
		scoreButton.setTypeface(GameState.typeface);
		bootAmountText.setTypeface(GameState.typeface);
		knockCount.setTypeface(GameState.typeface);
		onlineNameText.setTypeface(GameState.typeface);
		onlineChipsText.setTypeface(GameState.typeface);
		discardButton.setTypeface(GameState.typeface);
		dropButton.setTypeface(GameState.typeface);
		spreadCardsButton.setTypeface(GameState.typeface);
		tableInfoTitleText.setTypeface(GameState.typeface);
		tableInfoBootAmountLabel.setTypeface(GameState.typeface);
		tableInfoBootAmountText.setTypeface(GameState.typeface);
		tableInfoMinChipLabel.setTypeface(GameState.typeface);
		tableInfoMinChipText.setTypeface(GameState.typeface);
		tableTypeText.setTypeface(GameState.typeface);
		tableTypeInbuildText.setTypeface(GameState.typeface);
		waitingText.setTypeface(GameState.typeface);
		tableInfoNameLabel.setTypeface(GameState.typeface);
		tableInfoNameText.setTypeface(GameState.typeface);
		roundButton.setTypeface(GameState.typeface);
		backButton.setOnClickListener(this);
		newCardButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		faceupButton.setOnClickListener(this);
		knockButton.setOnClickListener(this);
		leftAvatar.setOnClickListener(this);
		rightAvatar.setOnClickListener(this);
		bottomUserImage.setOnClickListener(this);
		bunchOpenCards.setOnClickListener(this);
		bunchCardsButton.setOnClickListener(this);
		knockHighlight.setOnClickListener(this);
		dropButton.setOnClickListener(this);
		spreadCardsButton.setOnClickListener(this);
		discardButton.setOnClickListener(this);
		bottomHit1AagalImage.setOnClickListener(this);
		bottomHit1PachalImage.setOnClickListener(this);
		leftHit1AagalImage.setOnClickListener(this);
		leftHit1PachalImage.setOnClickListener(this);
		rightHit1AagalImage.setOnClickListener(this);
		rightHit1PachalImage.setOnClickListener(this);


		// Views that the table code reads under its own names, bound here from the same layout.
		rightHit1AagalView = (ImageView) findViewById(R.id.right_hit1_aagal);
		rightHit1PachalView = (ImageView) findViewById(R.id.right_hit1_pachal);
		bottomSpreadLayout = (LinearLayout) findViewById(R.id.bottom_spread_card_linear1);
		meldCardsLayout = (LinearLayout) findViewById(R.id.bottom_spread_card_linear1);
		bottomSpreadContainer = (LinearLayout) findViewById(R.id.bottom_spread);
		meldPanel = (LinearLayout) findViewById(R.id.bottom_spread);
		handLayoutU = (LinearLayout) findViewById(R.id.bottom_spread_card_linear1);
		handLayoutV = (LinearLayout) findViewById(R.id.bottom_spread_card_linear2);
		hitBadge = (ImageView) findViewById(R.id.hit);
		spreadBadge = (ImageView) findViewById(R.id.spread);
		doublePayBadge = (ImageView) findViewById(R.id.doublePay);
		tonkTextBadge = (ImageView) findViewById(R.id.tonktext);
		tonksOutBadge = (ImageView) findViewById(R.id.Tonksout);
		bannerImage = (ImageView) findViewById(R.id.center_banner);
		hitHintImage = (ImageView) findViewById(R.id.hit_hint);
		statusText = (TextView) findViewById(R.id.status_text);
		drawButton = (ImageView) findViewById(R.id.draw_button);
		hintImage = (ImageView) findViewById(R.id.hint_image);
		blinkHintImage = (ImageView) findViewById(R.id.blink_hint_image);
		bottomChipView = (ImageView) findViewById(R.id.bottom_chip);
		leftChipView = (ImageView) findViewById(R.id.left_chip);
		rightChipView = (ImageView) findViewById(R.id.right_chip);
		countdownText = (TextView) findViewById(R.id.countdown_text);
		bottomStatusText = (TextView) findViewById(R.id.bottom_status_text);
		leftTimerGlow = (ImageView) findViewById(R.id.left_timer_glow);
		leftTimerIcon = (ImageView) findViewById(R.id.left_timer_icon);
		rightTimerGlow = (ImageView) findViewById(R.id.right_timer_glow);
		rightTimerIcon = (ImageView) findViewById(R.id.right_timer_icon);
		leftTurnIcon = (ImageView) findViewById(R.id.left_turn_icon);
		rightTurnIcon = (ImageView) findViewById(R.id.right_turn_icon);
		leftInviteLayout = (LinearLayout) findViewById(R.id.left_invite);
		rightInviteLayout = (LinearLayout) findViewById(R.id.right_invite);
		leftInfoLayout = (LinearLayout) findViewById(R.id.left_info);
		rightInfoLayout = (LinearLayout) findViewById(R.id.right_info);
		bottomWinBadge = (ImageView) findViewById(R.id.wincbottom);
		leftWinBadge = (ImageView) findViewById(R.id.wincleft);
		rightWinBadge = (ImageView) findViewById(R.id.wincright);
		bottomWinGlow = (ImageView) findViewById(R.id.rayBottom);
		leftWinGlow = (ImageView) findViewById(R.id.rayLeft);
		rightWinGlow = (ImageView) findViewById(R.id.rayRight);
		centerImage = (ImageView) findViewById(R.id.center_image);
		centerOverlayLayout = (LinearLayout) findViewById(R.id.center_overlay);
		deckArrow = (ImageView) findViewById(R.id.deck_arrow);
		deckMarker = (ImageView) findViewById(R.id.deck_marker);
		pileArrow = (ImageView) findViewById(R.id.pile_arrow);
		pileMarker = (ImageView) findViewById(R.id.pile_marker);
		openCardImage = (ImageView) findViewById(R.id.open_card);
		leftAvatarIcon = (ImageView) findViewById(R.id.left_avatar_icon);
		leftAvatarImage = (ImageView) findViewById(R.id.left_avatar_image);
		rightAvatarImage = (ImageView) findViewById(R.id.right_avatar_image);
		topAvatarIcon = (ImageView) findViewById(R.id.top_avatar_icon);
		topAvatarImage = (ImageView) findViewById(R.id.top_avatar_image);
		leftEmojiImage = (ImageView) findViewById(R.id.left_emoji);
		rightEmojiImage = (ImageView) findViewById(R.id.right_emoji);
		leftLowerLayout = (LinearLayout) findViewById(R.id.left_spread2);
		leftUpperLayout = (LinearLayout) findViewById(R.id.left_spread1);
		rightLowerLayout = (LinearLayout) findViewById(R.id.right_spread2);
		rightUpperLayout = (LinearLayout) findViewById(R.id.right_spread1);
		rightSeatLayout = (LinearLayout) findViewById(R.id.right_user);
		rightPlayerLayout = (LinearLayout) findViewById(R.id.right_player);
		topPlayerLayout = (LinearLayout) findViewById(R.id.top_player);
		rightCardImage = (ImageView) findViewById(R.id.right_card_image);
		roundResultBackground = (ImageView) findViewById(R.id.round_result_background);
		roundResultImage = (ImageView) findViewById(R.id.round_result_image);
		seatMarkerOne = (ImageView) findViewById(R.id.seat_marker1);
		seatMarkerTwo = (ImageView) findViewById(R.id.seat_marker2);
		seatMarkerThree = (ImageView) findViewById(R.id.seat_marker3);
		seatMarkerFour = (ImageView) findViewById(R.id.seat_marker4);
		tableMarker = (ImageView) findViewById(R.id.table_marker);
		bottomLine = (ImageView) findViewById(R.id.bottom_line);
		leftSpreadCardLinear = (LinearLayout) findViewById(R.id.left_spread_card_linear);
		middleSpreadCardLinear = (LinearLayout) findViewById(R.id.middle_spread_card_linear);
		rightSpreadCardLinear = (LinearLayout) findViewById(R.id.right_spread_card_linear);
		topSpreadCardLinear = (LinearLayout) findViewById(R.id.top_spread_card_linear);
		// Runs after every view is bound and the coin views are already in bootFrame.
		layoutViews();

		// Right padding of 22 px on a 1280-wide reference. For example, 1920 wide gives
		// 1920*22/1280 = 33. It is set after layoutViews(), so this value is the one in effect
		// when the method returns.
		bunchCardsButton.setPadding(0, 0, screenInfo.screenWidth * 22 / 1280, 0);

		bunchNewCards.setVisibility(View.GONE);
		bunchFaceupCards.setVisibility(View.GONE);
		backCardRight.setVisibility(View.GONE);
		backCardLeft.setVisibility(View.GONE);
		rightSpread1Layout.setOnClickListener(this);
		rightSpread2Layout.setOnClickListener(this);
		leftSpread1Layout.setOnClickListener(this);
		leftSpread2Layout.setOnClickListener(this);
		rightSpreadCardLinear1.setOnClickListener(this);
		rightSpreadCardLinear2.setOnClickListener(this);
		leftSpreadCardLinear1.setOnClickListener(this);
		leftSpreadCardLinear2.setOnClickListener(this);
		middleFrame.setOnClickListener(this);
		roundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		onlineNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(22));
		onlineChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(22));
		standupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		scoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(24));
		bunchCardsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(26));
		rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(26));
		bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(26));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		newCardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		faceupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(25));
		knockCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(24));
		discardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(22));
		spreadCardsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(22));
		dropButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(24));
		tableInfoTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(40));
		tableInfoBootAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableInfoBootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableInfoMinChipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableInfoMinChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableTypeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableTypeInbuildText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		waitingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(34));
		tableInfoNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		tableInfoNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleByWidth(30));
		rightAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
		leftAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
		// Repeated after layoutViews(), so the knock button leaves initViews() disabled with the
		// disabled drawable, whatever that call did to it.
		knockButton.setEnabled(false);
		knockButton.setBackgroundResource(R.drawable.knock_disable);
	}
	/** Card view moved around the table during deals and draws */

    /** Shows the top card of the discard pile. */

	ImageView leftStarImage, rightStarImage, bottomProgressRing, leftProgressRing, rightProgressRing, knockHighlight, autoWinImage, bunchOpenCards, bunchNewCards,
			bottomStarImage, bunchBottomArrow2, bottomBootAmount,
			backButton;

	CircularImageView bottomUserImage, rightAvatar, leftAvatar;

	TextView messageText, standupText, leftUserName, bottomUserName, rightUserName;
    LinearLayout rightDotLinear, handLayout;
    FrameLayout tableFrame;

	String selectedCard = "";

	ArrayList<HashMap<String, String>> botProfiles = new ArrayList<>();

	int rightTurnCount = 0, leftTurnCount = 0, bottomTurnCount = 0;

	HashMap<String, String> selfStats = new HashMap<>();

	boolean leftDrawn = false, rightDrawn = false;

	boolean turnReady = true;

	void finishTurn(int turn) {

		// Turn state is reset first, so no action from the previous turn carries over.
		canAct = false;
		messageText.setVisibility(View.GONE);
		actionInProgress = false;
		discardTaken = false;
		backButton.setEnabled(true);
		backButton.setBackgroundResource(R.drawable.btn_back);

		try {
			NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notifyManager.cancelAll();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			// One second later, the sort button is shown and checkSeq runs only if the hand still
			// holds cards at that moment. The inner runOnUiThread keeps the view work on the UI
			// thread.
			handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					runOnUiThread(new Runnable() {
						@Override
						public final void run() {
							if (handCards.size() > 0) {
								sortButton.setVisibility(View.VISIBLE);
								checkSeq(Playingtwo.this);
							}
						}
					});
				}
			}, 1000);

			turnActive = false;
			hideActionButtons();
			resetMeldSlots();
			updateMeldControls(false, false);

			bunchNewCards.setVisibility(View.INVISIBLE); // Hide it from the table!
			// Every card selection is dropped at each turn change.
			for (int i = 0; i < cardSelected.length; i++)
				cardSelected[i] = false;
			currentTurn = turn;

			// Each seat's branch clears the flag that onCardThrown checks for that seat before
			// lowering its count. Knock stays disabled on the other seats' turns.
			if (currentTurn == bottomSeat) {
				bottomTurnCount++;
				meldInProgress = false;
				updateKnockButtons();
				if (isAppInForeground()) {
					SoundManager.playUserTurn();
				}
				if (PreferenceManager.isVibrateEnabled()) {
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
				}
			} else if (currentTurn == leftSeat) {
				leftTurnCount++;
				leftMeldInProgress = false;
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			} else if (currentTurn == rightSeat) {
				rightTurnCount++;
				rightMeldInProgress = false;
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			}

			// The indicator is updated before the timer starts, so the timer runs against the seat
			// now shown.
			turnReady = true;
			updateTurnIndicator(turn);
			startTurnTimer();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void sendCardRequest(int target, int type, ArrayList<String> cards) {
		// Meld controls are turned off before the request is sent. Cards are sent in list order.
		updateMeldControls(false, false);
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put(PrefKeys.keyTu, target);
			requestJson.put(PrefKeys.keyFu, type);
			JSONArray cardsArray = new JSONArray();
			for (int i = 0; i < cards.size(); i++) {
				cardsArray.put(cards.get(i));
			}
			requestJson.put(PrefKeys.keyC, cardsArray);
			sendEvent(requestJson, "SPCDREQ");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	static void setupPlayer(Playingtwo playingtwo, int seat) {
		// Only the bottom seat is set up here; other seats only refresh the shown name
		if (seat == playingtwo.bottomSeat) {
			try {
				if (seat == playingtwo.bottomSeat) {
					playingtwo.bottomPlayer = new CardCounter();
					// If the saved image file is gone, the path is cleared so later calls use the
					// avatar resource instead.
					if (PreferenceManager.getPickPath().length() > 0) {
						try {
							if (new File(PreferenceManager.getPickPath()).exists()) {
								Drawable drawable = Drawable.createFromPath(PreferenceManager.getPickPath());
								playingtwo.bottomUserImage.setImageDrawable(drawable);
							} else {
								PreferenceManager.setPickPath("");
								playingtwo.bottomUserImage.setImageResource(R.drawable.menew);
							}
						} catch (Exception e) {
							playingtwo.bottomUserImage.setImageResource(R.drawable.menew);
						}
					} else {
						playingtwo.bottomUserImage.setImageResource(PreferenceManager.getProfilePic());
					}
					playingtwo.bottomPlayer.userName = PreferenceManager.getUserName();
					playingtwo.bottomPlayer.points = 0;
					playingtwo.bottomPlayer.count = 0;
					playingtwo.bottomPlayer.userId = PreferenceManager.getRowId();
					playingtwo.bottomUserName.setText("" + GameState.getFirstWord(playingtwo.bottomPlayer.userName));
					playingtwo.selfStats.put(PrefKeys.keyUn, PreferenceManager.getUserName());
					playingtwo.selfStats.put(PrefKeys.keyRowId, PreferenceManager.getRowId());
					playingtwo.selfStats.put(PrefKeys.keyPoints, "" + PreferenceManager.getChips());
					playingtwo.selfStats.put(PrefKeys.keyPp, PreferenceManager.getUserPictureBase64());
					playingtwo.selfStats.put(PrefKeys.keyS, "0");
				} else {
					playingtwo.botProfiles = playingtwo.cacheManager.getPlayers();
					Collections.shuffle(playingtwo.botProfiles);
					Collections.shuffle(playingtwo.botProfiles);
					if (seat == playingtwo.leftSeat) {
						playingtwo.leftPlayer = new CardCounter();
						playingtwo.leftPlayer.userName = playingtwo.botProfiles.get(0).get("name");
						playingtwo.leftPlayer.points = 0;
						playingtwo.leftPlayer.count = 0;
						playingtwo.leftPlayer.userId = playingtwo.botProfiles.get(0).get("_id");
						int imageIndex = Integer.valueOf(playingtwo.botProfiles.get(0).get("image")).intValue() - 1;
						playingtwo.leftAvatar.setImageResource(playingtwo.cardDrawableIds[imageIndex]);
						playingtwo.leftPlayer.imageRes = playingtwo.cardDrawableIds[imageIndex];
						playingtwo.leftUserName.setText("" + GameState.getFirstWord(playingtwo.leftPlayer.userName));
					} else if (seat == playingtwo.rightSeat) {
						playingtwo.rightPlayer = new CardCounter();
						playingtwo.rightPlayer.userName = playingtwo.botProfiles.get(1).get("name");
						playingtwo.rightPlayer.points = 0;
						playingtwo.rightPlayer.count = 0;
						playingtwo.rightPlayer.userId = playingtwo.botProfiles.get(1).get("_id");
						int imageIndex = Integer.valueOf(playingtwo.botProfiles.get(1).get("image")).intValue() - 1;
						playingtwo.rightAvatar.setImageResource(playingtwo.cardDrawableIds[imageIndex]);
						playingtwo.rightPlayer.imageRes = playingtwo.cardDrawableIds[imageIndex];
						playingtwo.rightUserName.setText("" + GameState.getFirstWord(playingtwo.rightPlayer.userName));
					}
				}
				playingtwo.standupText.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// leftPlayer must already be set. This path is outside any try, so a null fails here.
		if (seat == playingtwo.leftSeat) {
			playingtwo.leftUserName.setText("" + GameState.getFirstWord(playingtwo.leftPlayer.userName));
			return;
		}
		// rightPlayer must already be set, as above.
		if (seat == playingtwo.rightSeat) {
			playingtwo.rightUserName.setText("" + GameState.getFirstWord(playingtwo.rightPlayer.userName));
		}
	}

	static void onCardThrown(final Playingtwo playingtwo, int seat, final String card) {
		try {
			playingtwo.selectedCard = card;
			playingtwo.lastMessage = "";
			if (seat == playingtwo.leftSeat) {
				playingtwo.leftDrawn = true;
				if (playingtwo.leftPlayer.count > 0) {
					// The count is not lowered while leftMeldInProgress is set. finishTurn clears that
					// flag when the left seat's turn starts.
					if (!playingtwo.leftMeldInProgress) {
						playingtwo.leftPlayer.count = playingtwo.leftPlayer.count - 1;
					}
				} else {
					playingtwo.leftPlayer.count = 0;
				}
				playingtwo.animateCardToSeat(card, playingtwo.leftCardImages[0], seat);
				updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
				return;
			}
			if (seat == playingtwo.rightSeat) {
				playingtwo.rightDrawn = true;
				if (playingtwo.rightPlayer.count > 0) {
					// Same rule with rightMeldInProgress, which finishTurn clears at the start of the right
					// seat's turn.
					if (!playingtwo.rightMeldInProgress) {
						playingtwo.rightPlayer.count = playingtwo.rightPlayer.count - 1;
					}
				} else {
					playingtwo.rightPlayer.count = 0;
				}
				playingtwo.animateCardToSeat(card, playingtwo.rightCardImages[0], seat);
				updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
				return;
			}
			if (seat == playingtwo.bottomSeat) {
				if (playingtwo.bottomPlayer.count > 0) {
					// Same rule with meldInProgress, which finishTurn clears at the start of the
					// bottom seat's turn.
					if (!playingtwo.meldInProgress) {
						playingtwo.bottomPlayer.count = playingtwo.bottomPlayer.count - 1;
					}
				} else {
					playingtwo.bottomPlayer.count = 0;
				}
				updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
				for (int i = 0; i < playingtwo.handCards.size(); i++) {
					if (card.equals(playingtwo.handCards.get(i))) {
						// The list entry is removed before handCardViews[i] is read. Views are
						// positional, so index i still names the view that showed this card. Only
						// the first matching copy is removed, because the loop returns.
						playingtwo.handCards.remove(i);
						ImageView cardView = playingtwo.handCardViews[i];
						try {
							// Shrink, spin and move the thrown card onto the pile
							ScaleAnimation scale = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							scale.setDuration(600);
							scale.setFillAfter(false);
							// The 15 px offset is scaled from a 1280x720 layout, so it is 15 px at
							// 1280 wide and about 22 px at 1920 wide.
							float dx = playingtwo.getAbsoluteLeft(playingtwo.bunchOpenCards) - getScreenX(cardView) - playingtwo.screenInfo.screenWidth * 15 / 1280;
							float dy = playingtwo.getTopOffset(playingtwo.bunchOpenCards) - getScreenY(cardView) - playingtwo.screenInfo.screenHeight * 15 / 720;
							TranslateAnimation move = new TranslateAnimation(0.0f, dx, 0.0f, dy);
							move.setDuration(600);
							move.setFillAfter(false);
							RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							rotate.setDuration(600);
							rotate.setFillAfter(false);
							AnimationSet set = new AnimationSet(true);
							set.addAnimation(rotate);
							set.addAnimation(scale);
							set.addAnimation(move);
							cardView.startAnimation(set);
							// The delay matches the 600 ms animation, so the pile shows the new
							// card just as the moving view arrives; the hand row is then laid out
							// again without it.
							handler.postDelayed(new Runnable() {
								@Override
								public final void run() {
									playingtwo.bunchOpenCards.setImageBitmap(playingtwo.getCardBitmap(card));
									playingtwo.updateHandView();
								}
							}, 600);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void updateKnockButton(boolean enabled) {

		// Any running highlight animation is cleared first, so the hidden branch does not keep
		// animating.
		if (knockHighlight.getAnimation() != null) {
			knockHighlight.clearAnimation();
		}
		if (enabled) {

			knockHighlight.setVisibility(View.VISIBLE);
			knockHighlight.startAnimation(alphaAnim);

			if (screenInfo.visible)
				spreadCardsButton.setVisibility(View.VISIBLE);

			messageText.setVisibility(View.VISIBLE);
			messageText.setText(getResources().getString(R.string.Tap_here_to_SPREAD));
			// While a spread is offered, knocking is disabled.
			knockButton.setEnabled(false);
			knockButton.setBackgroundResource(R.drawable.knock_disable);
		} else {

			knockHighlight.setVisibility(View.GONE);
			spreadCardsButton.setVisibility(View.GONE);

			// The message stays visible while meld slots are shown.
			if (!hasVisibleMeldSlots()) {
				messageText.setVisibility(View.GONE);
			}

			// Knock is enabled only when the bottom player's count is 0. A null bottomPlayer keeps
			// it disabled.
			if (bottomPlayer != null && bottomPlayer.count == 0) {
				knockButton.setEnabled(true);
				knockButton.setBackgroundResource(R.drawable.btnknockgreen);
			} else {
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			}

		}
	}

	void updateSortButton(boolean clickable, final boolean enabled) {
		// Clickability is set on the caller's thread, but the background change is posted to the
		// UI thread. The two can therefore apply at different times.
		sortButton.setClickable(clickable);
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// enabled picks between the sequence images and the sort images. sortEnabled picks
				// between the two images in each pair.
				if (enabled) {
					if (sortEnabled) {
						sortButton.setBackgroundResource(R.drawable.btnsequnce);
					} else
						sortButton.setBackgroundResource(R.drawable.btnsortpurple);
				} else {
					if (sortEnabled) {
						sortButton.setBackgroundResource(R.drawable.d_sort_cards);
					} else
						sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
				}
			}
		});

	}

	/**
	 * The second argument is the number of dots to light. All dots are greyed first, so a lower
	 * count clears the extra ones.
	 */
	static void updateDots(ImageView[] dotViews, int litCount) {

		try {
			for (int i = 0; i < dotViews.length; i++) {
				dotViews[i].setBackgroundResource(R.drawable.dot_grey);
			}

			for (int i = 0; i < litCount; i++) {
				// There are only five dot views, so any count above 5 lights all five. Zero or a
				// negative count lights none.
				if (i < 5)
					dotViews[i].setBackgroundResource(R.drawable.dot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	static boolean isEitherVisible(ImageView a, ImageView b) {
		return a.getVisibility() == View.VISIBLE || b.getVisibility() == View.VISIBLE;
	}

	static boolean isAKQSequence(ArrayList<String> cardArray, int selectedVal) {
		Logger.log("<<<< isAKQSeq : cardArray  " + cardArray + "<< selectedVal " + selectedVal);
		// With two or more cards, it is true if any card pairs 13 with 12 either way. For example,
		// cards valued [12, 5] with selectedVal 13 give true. An empty or one-card list gives true
		// only for selectedVal 13.
		if (cardArray.size() > 1) {
			for (int i = 0; i < cardArray.size(); i++) {

				int lastValue = getCardValue(cardArray.get(i));

				if (selectedVal == 13 && lastValue == 12)
					return true;
				else if (selectedVal == 12 && lastValue == 13)
					return true;
			}
		} else {
			if (selectedVal == 13)
				return true;
		}
		return false;
	}

	/**
	 * Returns where the card would land in the hand, sorted with the current sort mode. A copy is
	 * sorted, so handCards itself is never reordered.
	 */
	int sortedIndexOf(String card) {
		ArrayList<String> testList = new ArrayList<String>();
		for (int i = 0; i < handCards.size(); i++) {
			testList.add(handCards.get(i));
		}
		testList.add(card);
		ArrayList<String> sortedTest = sortCards(testList, sortEnabled);
		for (int i = 0; i < sortedTest.size(); i++) {
			if (card.equals(sortedTest.get(i))) return i;
		}
		// Reached only if the sorted list lacks the card.
		return 0;
	}

	/**
	 * An empty list sums to 0.
	 */
	static int sumCardValues(ArrayList<String> cards) {
		int sum = 0;
		for (int i = 0; i < cards.size(); i++) {
			sum += getCardValue(cards.get(i));
		}
		return sum;
	}

	void updateTurnIndicator(int turn) {
		// Animations are cleared before hiding, because a running animation can keep a GONE view
		// drawing.
		if (bottomProgressRing.getAnimation() != null) {
			bottomProgressRing.clearAnimation();
		}
		if (leftProgressRing.getAnimation() != null) {
			leftProgressRing.clearAnimation();
		}
		if (rightProgressRing.getAnimation() != null) {
			rightProgressRing.clearAnimation();
		}
		if (bottomStarImage.getAnimation() != null) {
			bottomStarImage.clearAnimation();
		}
		if (leftStarImage.getAnimation() != null) {
			leftStarImage.clearAnimation();
		}
		if (rightStarImage.getAnimation() != null) {
			rightStarImage.clearAnimation();
		}
		bottomProgressRing.setVisibility(View.GONE);
		leftProgressRing.setVisibility(View.GONE);
		rightProgressRing.setVisibility(View.GONE);
		rightProgress.setVisibility(View.GONE);
		bottomProgress.setVisibility(View.GONE);
		leftProgress.setVisibility(View.GONE);
		bottomStarImage.setVisibility(View.GONE);
		leftStarImage.setVisibility(View.GONE);
		rightStarImage.setVisibility(View.GONE);

		// Only the current seat's markers are shown. A turn matching no seat, such as the initial
		// -1, leaves all of them hidden.
		if (turn == bottomSeat) {
			bottomProgress.setVisibility(View.VISIBLE);
			bottomProgressRing.setVisibility(View.VISIBLE);
			bottomProgressRing.startAnimation(ringScaleAnim);
			bottomStarImage.setVisibility(View.VISIBLE);
		} else if (turn == leftSeat) {
			leftProgress.setVisibility(View.VISIBLE);
			leftProgressRing.setVisibility(View.VISIBLE);
			leftProgressRing.startAnimation(ringScaleAnim);
			leftStarImage.setVisibility(View.VISIBLE);
		} else if (turn == rightSeat) {
			rightProgress.setVisibility(View.VISIBLE);
			rightProgressRing.setVisibility(View.VISIBLE);
			rightProgressRing.startAnimation(ringScaleAnim);
			rightStarImage.setVisibility(View.VISIBLE);
		}
	}

    ImageView deckView;

    ImageView bottomCardBack;

    int[] cardLeftOffsetsAl = new int[6];

    ArrayList<String> discardCards = new ArrayList<>();

    /**
     * This is also used as the delay before the post-animation refresh in moveCardsToSeat.
     */
    long animDuration = 500L;

    boolean gameStarted = false;
    /**
     * -1 means no knock has been recorded. showKnockAnimation sets it from the message.
     */
    /**
     * -1 means no one has knocked. Otherwise this holds a seat number from 0 to 2.
     */
    int knockerSeat = -1; // track which seat is knocker
    boolean rightMelded = false;

    /**
     * Moves the given cards out of the rightSeatCards row into a seat's hand,
     * animating each one from its slot in rightCardImages to the seat's hand views.
     *
     * @param cards the card codes to move
     * @param seat  the seat index receiving the cards
     */
    final void moveCardsToSeat(ArrayList<String> cards, int seat) {

        // These indices are computed from the row size before removeAll below shrinks it, so they
        // still name the slots in rightCardImages that the moving cards occupy.
        ArrayList<Integer> prevIndexes =
                getPreviousIndices(rightSeatCards.size(), cards.size());

        if (seat == bottomSeat)
        {
            int[] destX = new int[prevIndexes.size()];
            // Spacing is scaled from a 1280-pixel reference width, multiplied before dividing so
            // integer truncation happens once. For example, a 1920-wide screen gives 30 * 1920 /
            // 1280 = 45 pixels per card.
            int pixelsPerCard = (30 * screenInfo.screenWidth) / 1280;

            // Read before the new cards are appended, so this is the current last card of the
            // hand. The hand must be non-empty and prevIndexes must hold at least one entry, or
            // this indexing throws.
            destX[0] = getScreenX(bottomSpreadViews[bottomSpread1.size() - 1]);
            destX[0] += pixelsPerCard;
            for (int i = 1; i < destX.length; i++)
                destX[i] = destX[i - 1] + pixelsPerCard;

            // The pivot is the view's top-left corner, so after scaling, the translate puts that
            // corner on destX. Fill-after is off, so the slot views snap back when the animation
            // ends. The delayed refresh redraws them.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnim.setDuration(animDuration);
            scaleAnim.setFillAfter(false);
            TranslateAnimation[] transAnim = new TranslateAnimation[prevIndexes.size()];
            AnimationSet[] animSet = new AnimationSet[prevIndexes.size()];

            if (isAppInForeground()) {
                SoundManager.playSpread();
            }

            // Cards join the hand only after destX has been taken from the old last card.
            for (int i = 0; i < cards.size(); i++) {
                bottomSpread1.add(cards.get(i));
            }
            if (cards.size() > 0) {
                rightSeatCards = removeAll(rightSeatCards, cards);
            }
            bottomPlayer.count += cards.size();
            updateDots(bottomDotImages, bottomPlayer.count);

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                // TranslateAnimation deltas are relative to the animated view's own position, so
                // the source slot's screen position is subtracted from the target.
                float xdiff = destX[i] - getScreenX(rightCardImages[prevIndexes.get(i)]);
                float ydiff = getScreenY(bottomHit1AagalImage) - getScreenY(rightCardImages[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                rightCardImages[prevIndexes.get(i)].startAnimation(animSet[i]);
            }

            // The delay equals animDuration, so the hand is rebuilt only after the cards have
            // finished flying. runOnUiThread keeps the view work on the main thread whichever
            // looper the static handler uses.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Playingtwo.showBottomSpread(Playingtwo.this);
                            refreshMiddleHand();
                        }
                    });
                }
            }, animDuration);

        }
        else if (seat == leftSeat) //left
        {
            int[] destX = new int[prevIndexes.size()];
            int pixelsPerCard = (30 * screenInfo.screenWidth) / 1280;

            destX[0] = getScreenX(leftSpreadViews[leftSpread1.size() - 1]);
            destX[0] += pixelsPerCard;
            for (int i = 1; i < destX.length; i++)
                destX[i] = destX[i - 1] + pixelsPerCard;

            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnim.setDuration(animDuration);
            scaleAnim.setFillAfter(false);
            TranslateAnimation[] transAnim = new TranslateAnimation[prevIndexes.size()];
            AnimationSet[] animSet = new AnimationSet[prevIndexes.size()];

            // Append the cards to the left hand
            for (int i = 0; i < cards.size(); i++) {
                leftSpread1.add(cards.get(i));
            }
            if (cards.size() > 0) {
                rightSeatCards = removeAll(rightSeatCards, cards);
            }
            leftPlayer.count += cards.size();
            updateDots(leftDotImages, leftPlayer.count);

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                float xdiff = destX[i] - getScreenX(rightCardImages[prevIndexes.get(i)]);
                float ydiff = getScreenY(leftSpreadViews[0]) - getScreenY(rightCardImages[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                rightCardImages[prevIndexes.get(i)].startAnimation(animSet[i]);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cards.size();
                            Playingtwo.showLeftPlayerCards(Playingtwo.this);
                            refreshMiddleHand();
                        }
                    });
                }
            }, animDuration);
        }
        else if (seat == rightSeat) //right
        {
            int[] destX = new int[prevIndexes.size()];
            int pixelsPerCard = (30 * screenInfo.screenWidth) / 1280;

            destX[0] = getScreenX(rightSpreadViews[rightSpread1.size() - 1]);
            destX[0] += pixelsPerCard;
            for (int i = 1; i < destX.length; i++)
                destX[i] = destX[i - 1] + pixelsPerCard;

            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnim.setDuration(animDuration);
            scaleAnim.setFillAfter(false);
            TranslateAnimation[] transAnim = new TranslateAnimation[prevIndexes.size()];
            AnimationSet[] animSet = new AnimationSet[prevIndexes.size()];

            for (int i = 0; i < cards.size(); i++) {
                rightSpread1.add(cards.get(i));
            }
            if (cards.size() > 0) {
                rightSeatCards = removeAll(rightSeatCards, cards);
            }
            rightPlayer.count += cards.size();
            updateDots(rightDotImages, rightPlayer.count);

            // Set only when the right seat receives cards from the row.
            rightMelded = true;

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                float xdiff = destX[i] - getScreenX(rightCardImages[prevIndexes.get(i)]);
                float ydiff = getScreenY(rightSpreadViews[0]) - getScreenY(rightCardImages[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                rightCardImages[prevIndexes.get(i)].startAnimation(animSet[i]);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cards.size();
                            Playingtwo.showRightPlayerCards(Playingtwo.this);
                            refreshMiddleHand();
                            // This is checked again after the delay, against whatever the row
                            // holds by then.
                            if (rightSeatCards.size() <= 0) {
                                declareWinner(4);
                            }
                        }
                    });
                }
            }, animDuration);
        }

        // Row is empty once every card has been moved out
        if (seat != rightSeat && rightSeatCards.size() <= 0) {
            // This runs right away, before any animation or delayed refresh has finished, on the
            // row left after removeAll. The right seat checks the row after its delay instead.
            declareWinner(5);
        }

    }

    /**
     * Handles a card taken by the given seat: refreshes the discard pile image and
     * either animates the card to the bottom hand or adds it to the seat's meld row.
     */
    static void onCardPicked(Playingtwo playingtwo, int seat, String card) {
        try {
            playingtwo.discardTaken = true;
            if (playingtwo.discardPile.size() > 0) {
                String topCard = playingtwo.discardPile.get(playingtwo.discardPile.size() - 1);
                playingtwo.bunchOpenCards.setBackgroundResource(playingtwo.getDrawableId(topCard));
            } else {
                playingtwo.bunchOpenCards.setBackgroundResource(R.drawable.blankcard);
            }
            playingtwo.bunchOpenCards.setVisibility(View.VISIBLE);
            if (seat == playingtwo.bottomSeat) {
                playingtwo.turnActive = false;
                playingtwo.sortedIndexOf(card);
                playingtwo.updateSortButton(false, false);
                // Height comes from the 130-pixel card at a 156:130 aspect, evaluated left to
                // right in integers. On a 1920-wide screen, 1920 * 130 / 1280 = 195, then 195 *
                // 156 / 130 = 234. The width is 1920 * 112 / 1280 = 168.
                int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
                int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                // The played card is placed exactly over the discard pile so its flight starts
                // from the pile.
                params.topMargin = playingtwo.getTopOffset(playingtwo.bunchOpenCards);
                params.leftMargin = playingtwo.getAbsoluteLeft(playingtwo.bunchOpenCards);
                playingtwo.bunchFaceupCards.setLayoutParams(params);
                try {
                    playingtwo.bunchFaceupCards.setBackgroundResource(playingtwo.getDrawableId(card));
                    if (playingtwo.bunchFaceupCards.getAnimation() != null) {
                        playingtwo.bunchFaceupCards.clearAnimation();
                    }
                    playingtwo.bunchFaceupCards.setVisibility(View.VISIBLE);
                    // Fly the card from the discard pile to its slot in the bottom hand
                    TranslateAnimation animation = createSlideAnimation(
                            playingtwo.cardLeftOffsetsAl[playingtwo.sortedIndexOf(card)] - playingtwo.getAbsoluteLeft(playingtwo.bunchOpenCards),
                            playingtwo.cardTopOffset - playingtwo.getTopOffset(playingtwo.bunchOpenCards), 500L);
                    playingtwo.bunchFaceupCards.startAnimation(animation);
                    playingtwo.discardCards.add(card);
                    playingtwo.discardCount = playingtwo.discardCards.size();
                    if (playingtwo.discardPile.size() > 0) {
                        // The pile changes only when the picked card is its top card.
                        // remove(Object) drops the first equal entry.
                        if (playingtwo.discardPile.get(playingtwo.discardPile.size() - 1).equals(card)) {
                            playingtwo.discardPile.remove(card);
                        }
                        if (playingtwo.discardPile.size() > 0) {
                            String topCard = playingtwo.discardPile.get(playingtwo.discardPile.size() - 1);
                            playingtwo.bunchOpenCards.setBackgroundResource(playingtwo.getDrawableId(topCard));
                        } else {
                            playingtwo.bunchOpenCards.setBackgroundResource(R.drawable.blankcard);
                        }
                    } else {
                        playingtwo.bunchOpenCards.setBackgroundResource(R.drawable.blankcard);
                    }
                    // The 500 ms delay matches the flight animation above, so the pickup task runs
                    // once the card has landed.
                    handler.postDelayed(new Playingtwo$25(playingtwo, card), 500L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (seat == playingtwo.leftSeat) {
                playingtwo.leftDrawn = true;
                playingtwo.leftSeatCards.add(card);
                // After the add, size() - 1 is the slot for the new card. leftCardImages has 6
                // slots, so a seventh card throws and lands in the outer catch.
                playingtwo.animateCardToTable(card, true, playingtwo.leftCardImages[playingtwo.leftSeatCards.size() - 1], seat);
                return;
            }
            if (seat == playingtwo.rightSeat) {
                playingtwo.rightDrawn = true;
                playingtwo.rightSeatCards.add(card);
                // Same slot rule on rightCardImages, which also has 6 slots.
                playingtwo.animateCardToTable(card, true, playingtwo.rightCardImages[playingtwo.rightSeatCards.size() - 1], seat);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Reads the seat from the given JSON message, places the banner beside that seat
     * and starts the hammer animation.
     */
    static void showKnockAnimation(Playingtwo playingtwo, String json) {
        playingtwo.gameStarted = true;
        try {
            JSONObject object = new JSONObject(json);
            // A missing DATA object or SEAT key throws a JSONException. It is caught below, so no
            // banner or hammer is shown.
            int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
            playingtwo.knockerSeat = seat;
            object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyUName);
            // The banner keeps its 478:116 reference shape. At a width of 1920 that is 717 by 174
            // pixels.
            int bannerWidth = playingtwo.screenInfo.screenWidth * 478 / 1280;
            int bannerHeight = bannerWidth * 116 / 478;
            int startX;
            int startY;
            int endX;
            int endY;
            if (seat == playingtwo.leftSeat) {
                startX = playingtwo.screenInfo.screenWidth * 83 / 1280;
                startY = playingtwo.screenInfo.screenHeight * 248 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.TOP | Gravity.LEFT);
                params.topMargin = startY;
                params.leftMargin = startX;
                playingtwo.knockImage.setLayoutParams(params);
                // Every seat's banner ends centred on the screen. Only the start corner differs by
                // seat.
                endX = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                endY = playingtwo.screenInfo.screenHeight / 2 - bannerHeight / 2;
            } else if (seat == playingtwo.rightSeat) {
                startX = playingtwo.screenInfo.screenWidth * 1194 / 1280;
                startY = playingtwo.screenInfo.screenHeight * 248 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.TOP | Gravity.LEFT);
                params.topMargin = startY;
                params.leftMargin = startX;
                playingtwo.knockImage.setLayoutParams(params);
                endX = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                endY = playingtwo.screenInfo.screenHeight / 2 - bannerHeight / 2;
            } else if (seat == playingtwo.bottomSeat) {
                startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
                startY = playingtwo.screenInfo.screenHeight * 589 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.TOP | Gravity.LEFT);
                params.topMargin = startY;
                params.leftMargin = startX;
                playingtwo.knockImage.setLayoutParams(params);
                endX = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                endY = playingtwo.screenInfo.screenHeight / 2 - bannerHeight / 2;
            } else {
                // An unknown seat gives zero deltas, so the banner animation does not move.
                endX = 0;
                startX = 0;
                endY = 0;
                startY = 0;
            }
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation moveAnimation = new TranslateAnimation(0.0F, endX - startX, 0.0F, endY - startY);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
            if (playingtwo.hammerView.getAnimation() != null) {
                playingtwo.hammerView.clearAnimation();
            }
            // The old background is cleared before the animation resource is set again, and
            // getBackground then returns the drawable that is started.
            playingtwo.hammerView.setBackgroundResource(0);
            playingtwo.celebrationAnimation = null;
            playingtwo.hammerView.setVisibility(View.VISIBLE);
            playingtwo.hammerView.setBackgroundResource(R.drawable.hathodo_anim);
            playingtwo.celebrationAnimation = (AnimationDrawable) playingtwo.hammerView.getBackground();
            playingtwo.celebrationAnimation.start();
            if (playingtwo.isAppInForeground()) {
                SoundManager.playHammer();
            }
            // The 1250 ms delay lets the hammer frames play before the banner animation is
            // started.
            handler.postDelayed(new Playingtwo$13(playingtwo, set, scaleAnimation, moveAnimation), 1250L);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /** Checks whether the app is currently in the foreground. */
    final boolean isAppInForeground()
    {
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and on newer Android it may return only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        // Index 0 is the most recent task. An empty list would throw here.
        String activityName = taskInfo.get(0).topActivity.getPackageName();
        // The package names are compared ignoring case.
        if (activityName.toString().equalsIgnoreCase(this.getPackageName().toString()))
        {
            return true;
        }
        return false;
    }
    ImageView modeImage;
    Button bunchCardsButton, knockButton;
    ImageView leftBootAmount;

	// table info
    TextView tableInfoBootAmountText, tableInfoMinChipLabel, tableInfoMinChipText, tableTypeText, tableTypeInbuildText, badgeCount;
    LinearLayout leftUpperLayout, leftLowerLayout, rightUpperLayout, rightLowerLayout;
    ImageView centerImage, rightBootAmount;
    ImageView leftHit1AagalImage, leftHit1PachalImage, bottomHit1AagalImage, bottomHit1PachalImage, leftHit2AagalImage, leftHit2PachalImage, bottomHit2AagalImage, bottomHit2PachalImage;
    int handCardWidth, handCardHeight;
    LinearLayout bottomSpreadCardLinear1, bottomSpreadCardLinear2, leftSpreadCardLinear, middleSpreadCardLinear, rightSpreadCardLinear, topSpreadCardLinear;
    LinearLayout bottomDotLinear, leftDotLinear;
    /**
     * Target x for each position in a spread row. The i-th sorted card goes to slot i, so a row
     * holds at most six cards.
     */
    int[] leftSlots= new int[6];
    int[] rightSlots=new int[6];
    ImageView rightEmojiImage, leftEmojiImage;

	// left user bar
    LinearLayout rightSeatLayout, leftOpenCardLayout, rightOpenCardLayout, leftUserLayout;
    FrameLayout tableInfoFrame, knockHolder, knockFrame, middleFrame, overlayLayout;
    FrameLayout rightUserFrame, bottomUserFrame, leftUserFrame;

	// online box
    LinearLayout onlineNotificationLayout, tableInfoRow1, tableInfoRow2, tableInfoRow3;
    ImageView onlineImage, badgeIcon, onlineChipsImage, bottomLine;
    TextView bootAmountText;
    TextView waitingText, statusText;

    // Sizes are designed for a 1280x720 screen and scaled to the actual screen size.
    private void layoutViews(){
        ///////////////////topbar///////////

        FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);

        // Every scaled value multiplies before it divides, because integer division first would
        // give zero (79 / 1280 == 0). At 1920 wide: 79 * 1920 / 1280 = 151680 / 1280 = 118, with
        // the .5 truncated. A screen width of zero makes every size and margin here zero.
        int cornerBtnSize = 79 * screenInfo.screenWidth / 1280;
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(cornerBtnSize, cornerBtnSize);
        // Vertical distances scale by screenHeight / 720 and horizontal ones by screenWidth /
        // 1280. On a screen that is not 16:9 the two factors differ, so only sizes derived from a
        // single width keep their shape.
        backButtonParams.topMargin =  10 * screenInfo.screenHeight/720;
        backButtonParams.leftMargin = screenInfo.scaleByWidth(5);
        backButton.setLayoutParams(backButtonParams);
        int tableInfoWidth = 237 * screenInfo.screenWidth / 1280;
        LinearLayout.LayoutParams tableInfoParams= new LinearLayout.LayoutParams(tableInfoWidth, cornerBtnSize);
        tableInfoParams.leftMargin = 9 * screenInfo.screenWidth / 1280;

        int btnWidth = 221 * screenInfo.screenWidth / 1280;
        // Height comes from the scaled width, not from screenHeight, so the button keeps its
        // 221:73 shape on any screen. At 1920 wide: width 331, height 331 * 73 / 221 = 109.
        int btnHeight = btnWidth * 73 / 221;
        FrameLayout.LayoutParams scoreButtonParams = new FrameLayout.LayoutParams(btnWidth, btnHeight, Gravity.TOP | Gravity.RIGHT);
        scoreButtonParams.rightMargin = 20 * screenInfo.screenWidth / 1280;
        scoreButtonParams.topMargin = 15 * screenInfo.screenHeight/720;
        scoreButton.setLayoutParams(scoreButtonParams);
        // The left padding keeps the button text clear of the first 75 design units of its
        // background.
        scoreButton.setPadding(75 * screenInfo.screenWidth / 1280, 0, 0, 0);

        int roundButtonWidth = 221 * screenInfo.screenWidth / 1280;
        int roundButtonHeight = roundButtonWidth * 81 / 221;
        FrameLayout.LayoutParams roundButtonParams = new FrameLayout.LayoutParams(roundButtonWidth, roundButtonHeight, Gravity.TOP | Gravity.RIGHT);
        roundButtonParams.rightMargin = 20 * screenInfo.screenWidth / 1280;
        roundButtonParams.topMargin = 8 * screenInfo.screenHeight/720;
        roundButton.setLayoutParams(roundButtonParams);

        FrameLayout.LayoutParams  bootAmountParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
        bootAmountParams.leftMargin =  1058 * screenInfo.screenWidth/1280;
        bootAmountParams.topMargin = 80 * screenInfo.screenHeight/720;
        bootAmountText.setLayoutParams(bootAmountParams);

        int 		iconWidth = 307 * screenInfo.screenWidth/1280;
        int iconHeight = iconWidth * 201/307;
        FrameLayout.LayoutParams bunchFrameParams= new FrameLayout.LayoutParams(iconWidth,iconHeight,Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        bunchFrameParams.topMargin = 55*screenInfo.screenHeight/720;
        overlayLayout.setLayoutParams(bunchFrameParams);
        int bunchCardsWidth = 130 *screenInfo.screenWidth/1280;
        int bunchCardsHeight = bunchCardsWidth * 156/130;
        FrameLayout.LayoutParams bunchCardsParams= new FrameLayout.LayoutParams(bunchCardsWidth,bunchCardsHeight,Gravity.TOP| Gravity.LEFT);
        bunchCardsParams.topMargin = 21*screenInfo.screenHeight/720;
        bunchCardsParams.leftMargin = 24 *screenInfo.screenWidth/1280;
        bunchCardsButton.setLayoutParams(bunchCardsParams);
        int openPileWidth = 112 *screenInfo.screenWidth/1280;
        int openPileHeight = openPileWidth * 156/130;
        FrameLayout.LayoutParams openPileParams= new FrameLayout.LayoutParams(openPileWidth,openPileHeight,Gravity.TOP | Gravity.RIGHT);
        openPileParams.topMargin = 21*screenInfo.screenHeight/720;
        openPileParams.rightMargin = 24 *screenInfo.screenWidth/1280;
        bunchOpenCards.setLayoutParams(openPileParams);
        int arrowWidth = 40 * screenInfo.screenWidth/1280;
        int arrowHeight = arrowWidth * 47/40;
        FrameLayout.LayoutParams leftArrowParams =  new FrameLayout.LayoutParams(arrowWidth,arrowHeight, Gravity.BOTTOM | Gravity.LEFT);
        leftArrowParams.leftMargin = 60*screenInfo.screenWidth/1280;
        bunchBottomArrow1.setLayoutParams(leftArrowParams);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(arrowWidth, arrowHeight, Gravity.BOTTOM | Gravity.RIGHT);  // Bottom-right corner
        arrowParams.rightMargin = 60 * screenInfo.screenWidth / 1280;  // Adjust the right margin

        bunchBottomArrow2.setLayoutParams(arrowParams);
        int bunchHandWidth = 80 * screenInfo.screenWidth/1280;
        int bunchHandHeight = bunchHandWidth * 58/80;
        FrameLayout.LayoutParams bunchHand1Params = new FrameLayout.LayoutParams(bunchHandWidth, bunchHandHeight,Gravity.TOP| Gravity.LEFT);
        bunchHand1Params.leftMargin = 96 * screenInfo.screenWidth/1280;
        bunchHand1Params.topMargin = 47* screenInfo.screenHeight/720;
        bunchHand1.setLayoutParams(bunchHand1Params);

        FrameLayout.LayoutParams bunchHand2Params = new FrameLayout.LayoutParams(bunchHandWidth, bunchHandHeight,Gravity.TOP | Gravity.RIGHT);
        bunchHand2Params.topMargin = 47 * screenInfo.screenHeight/720;
        bunchHand2.setLayoutParams(bunchHand2Params);
        // Draws bunchHand2 above overlapping siblings in the same FrameLayout.
        bunchHand2.bringToFront();
        FrameLayout.LayoutParams leftUserParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.LEFT);
        leftUserParams.topMargin = 130 * screenInfo.screenHeight / 720;
        leftUserParams.leftMargin = 20 * screenInfo.screenWidth / 1280;
        leftUserLayout.setLayoutParams(leftUserParams);

        FrameLayout.LayoutParams rightUserParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.RIGHT);
        rightUserParams.topMargin = 130 * screenInfo.screenHeight / 720;
        rightUserParams.rightMargin = 20 * screenInfo.screenWidth / 1280;
        rightSeatLayout.setLayoutParams(rightUserParams);
        FrameLayout.LayoutParams bottomUserParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.LEFT);
        bottomUserParams.bottomMargin = 5 * screenInfo.screenHeight / 720;
        bottomUserParams.leftMargin = 20 * screenInfo.screenWidth / 1280;
        bottomUserLayout.setLayoutParams(bottomUserParams);
        int openCardLayoutWidth = 230 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams leftOpenCardParams = new FrameLayout.LayoutParams(openCardLayoutWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // 360 is half of 720, so these containers start at the vertical midpoint on every screen.
        leftOpenCardParams.topMargin = 360* screenInfo.screenHeight/720;
        leftOpenCardParams.leftMargin = 5*screenInfo.screenWidth/1280;
        leftOpenCardLayout.setLayoutParams(leftOpenCardParams);
        FrameLayout.LayoutParams rightOpenCardParams = new FrameLayout.LayoutParams(openCardLayoutWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        rightOpenCardParams.topMargin = 360* screenInfo.screenHeight/720;
        rightOpenCardParams.rightMargin = 5*screenInfo.screenWidth/1280;
        rightOpenCardLayout.setLayoutParams(rightOpenCardParams);
        int userFrameSize = 210 * screenInfo.screenWidth/1280;
        LinearLayout.LayoutParams userFrameParams = new LinearLayout.LayoutParams(userFrameSize,userFrameSize);
        // One params object is shared by both holders. setLayoutParams keeps the reference, so
        // changing a field on it later moves or resizes every view that holds it. The same applies
        // to every shared params object below.
        leftUserFrame.setLayoutParams(userFrameParams);
        rightUserFrame.setLayoutParams(userFrameParams);
        int bottomUserFrameSize = 204 * screenInfo.screenWidth/1280;

        LinearLayout.LayoutParams bottomUserFrameParams= new LinearLayout.LayoutParams(bottomUserFrameSize,bottomUserFrameSize);
        bottomUserFrame.setLayoutParams(bottomUserFrameParams);

        int chatIconSize = 55 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams chatIconParams= new FrameLayout.LayoutParams(chatIconSize,chatIconSize,Gravity.TOP|Gravity.LEFT);
        chatIconParams.topMargin = 93*screenInfo.screenHeight/720;

        int avatarWidth = 152*screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(avatarWidth, avatarWidth, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        avatarParams.bottomMargin=10 *screenInfo.screenHeight/720;
        rightAvatar.setLayoutParams(avatarParams);
        leftAvatar.setLayoutParams(avatarParams);

        bottomUserImage.setLayoutParams(avatarParams);


        int emojiWidth = screenInfo.scaleByWidth(80);
        FrameLayout.LayoutParams emojiParams = new FrameLayout.LayoutParams(emojiWidth, emojiWidth);
        // The emoji offsets scale from avatarWidth instead of the screen, so the emoji keeps the
        // same relative spot on the avatar (35 / 152 across, 48 / 152 down).
        emojiParams.leftMargin = 35 * avatarWidth / 152;
        emojiParams.topMargin = 48 * avatarWidth / 152;
        rightEmojiImage.setLayoutParams(emojiParams);
        bottomTagImage.setLayoutParams(emojiParams);
        leftEmojiImage.setLayoutParams(emojiParams);
        int scoreImageWidth = 66 *screenInfo.screenWidth/1280;
        // 66 * w / 66 equals w, so the holder is square.
        int scoreImageHeight = 66 *scoreImageWidth/66;
        FrameLayout.LayoutParams scoreImageParams = new FrameLayout.LayoutParams(scoreImageWidth,scoreImageHeight, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        scoreImageParams.leftMargin = 70 *screenInfo.screenWidth/1280;
        knockFrame.setLayoutParams(scoreImageParams);
        FrameLayout.LayoutParams scoreImageParams2 = new FrameLayout.LayoutParams(scoreImageWidth,scoreImageHeight, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        scoreImageParams2.leftMargin = 80 *screenInfo.screenWidth/1280;
        scoreImageParams2.bottomMargin = 10 * screenInfo.screenHeight/720;
        badgeCount.setLayoutParams(scoreImageParams2);

        int ringSize = 160 * screenInfo.screenWidth/1280;
        // These nine views get one size, gravity and bottom margin, so each progress ring matches
        // the size of the images it shares with.
        FrameLayout.LayoutParams ringParams= new FrameLayout.LayoutParams(ringSize,ringSize,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ringParams.bottomMargin = 6 * screenInfo.screenHeight/720;
        leftProgressRing.setLayoutParams(ringParams);
        leftBootAmount.setLayoutParams(ringParams);
        bottomProgressRing.setLayoutParams(ringParams);
        rightStarImage.setLayoutParams(ringParams);
        leftStarImage.setLayoutParams(ringParams);
        bottomStarImage.setLayoutParams(ringParams);
        leftProgress.setLayoutParams(ringParams);
        rightProgress.setLayoutParams(ringParams);
        bottomProgress.setLayoutParams(ringParams);

        leftProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        leftProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        leftProgress.setPieStyle(true);

        rightProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        rightProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        rightProgress.setPieStyle(true);

        bottomProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        bottomProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        bottomProgress.setPieStyle(true);

        LinearLayout.LayoutParams linearLayoutParam =  new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParam.topMargin = screenInfo.screenHeight*5 /720;
        linearLayoutParam.bottomMargin = 5 * screenInfo.screenHeight /720;
        rightDotLinear.setLayoutParams(linearLayoutParam);
        bottomDotLinear.setLayoutParams(linearLayoutParam);
        leftDotLinear.setLayoutParams(linearLayoutParam);

        int dotSize = 18 * screenInfo.screenWidth/1280;

        // The loop bound comes from leftDotImages but also indexes rightDotImages and
        // bottomDotImages, so those need at least as many entries. Only the first dot has no left
        // margin; the rest are spaced 13 apart at 1280 wide.
        for( int i = 0; i< leftDotImages.length; i++){
            if (i==0) {
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                leftDotImages[i].setLayoutParams(dotParams);
                rightDotImages[i].setLayoutParams(dotParams);
                bottomDotImages[i].setLayoutParams(dotParams);


            } else {
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                dotParams.leftMargin = 13 * screenInfo.screenWidth/1280;
                leftDotImages[i].setLayoutParams(dotParams);
                rightDotImages[i].setLayoutParams(dotParams);
                bottomDotImages[i].setLayoutParams(dotParams);


            }
        }
        int seatCardWidth = 86 * screenInfo.screenWidth/1280;
        int seatCardHeight = 122 * seatCardWidth/86;
        // Kept in fields after layoutViews returns.
        cardWidth = seatCardWidth;
        cardHeight = seatCardHeight;
        // The loop bound comes from leftCardImages but also indexes rightCardImages, leftOpenCardImages and
        // rightOpenCardImages. All four arrays must have at least as many entries.
        for( int i = 0; i< this.leftCardImages.length; i++){
            // The first card gets no negative margin, so the row starts at its container's left
            // edge.
            if(i==0){
                LinearLayout.LayoutParams seatCardParams = new LinearLayout.LayoutParams(seatCardWidth, seatCardHeight);
                leftCardImages[i].setLayoutParams(seatCardParams);
                rightCardImages[i].setLayoutParams(seatCardParams);
                leftOpenCardImages[i].setLayoutParams(seatCardParams);
                rightOpenCardImages[i].setLayoutParams(seatCardParams);
            }else {
                LinearLayout.LayoutParams seatCardParams = new LinearLayout.LayoutParams(seatCardWidth, seatCardHeight);
                                // The card width is scaled before it is negated. The negative
                                // margin pulls each card left over the one before it. At 1280 wide
                                // a card is 86 wide and shifts by 62, so 24 px of each earlier
                                // card stays visible.
                                seatCardParams.leftMargin = - ( 62 * screenInfo.screenWidth/1280);
                leftCardImages[i].setLayoutParams(seatCardParams);
                rightCardImages[i].setLayoutParams(seatCardParams);

                LinearLayout.LayoutParams openCardParams = new LinearLayout.LayoutParams(seatCardWidth, seatCardHeight);
                // Chip and bottom-hand rows overlap less than the rows above: 86 - 55 = 31 px of
                // each earlier card shows at 1280 wide.
                openCardParams.leftMargin = - (55 * screenInfo.screenWidth/1280);
                leftOpenCardImages[i].setLayoutParams(openCardParams);
                rightOpenCardImages[i].setLayoutParams(openCardParams);
            }
        }

        int knockHolderWidth =  116 *screenInfo.screenWidth/1280;
        int knockHolderHeight = 97 * knockHolderWidth/116;
        FrameLayout.LayoutParams  knockHolderParams = new FrameLayout.LayoutParams(knockHolderWidth,knockHolderHeight,Gravity.BOTTOM | Gravity.RIGHT);
        knockHolderParams.rightMargin = 18 * screenInfo.screenWidth/1280;
        knockHolderParams.bottomMargin = 12 * screenInfo.screenHeight/720;
        knockHolder.setLayoutParams(knockHolderParams);
        int statusPanelSize = 40 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams statusTextParams = new FrameLayout.LayoutParams(statusPanelSize, statusPanelSize,
                Gravity.TOP| Gravity.LEFT);
        statusText.setLayoutParams(statusTextParams);

        int panelWidth = 97 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams knockButtonParams = new FrameLayout.LayoutParams(panelWidth, panelWidth,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        knockButton.setLayoutParams(knockButtonParams);
        FrameLayout.LayoutParams sortButtonParams = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        sortButtonParams.rightMargin = 18 * screenInfo.screenWidth/1280;
        sortButtonParams.bottomMargin = 130 * screenInfo.screenHeight/720;

        sortButton.setLayoutParams(sortButtonParams);
        // newCardButton, discardButton and spreadCardsButton get identical margins, so they occupy the
        // same square. Only their bottom padding differs, which lifts each button's content by a
        // different amount.
        FrameLayout.LayoutParams newCardButtonParams = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        newCardButtonParams.rightMargin = 138 * screenInfo.screenWidth/1280;
        newCardButtonParams.bottomMargin = 130 * screenInfo.screenHeight/720;

        newCardButton.setLayoutParams(newCardButtonParams);
        newCardButton.setPadding(0,0,0,16*screenInfo.screenHeight/720);
        FrameLayout.LayoutParams discardButtonParams = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        discardButtonParams.rightMargin = 138 * screenInfo.screenWidth/1280;
        discardButtonParams.bottomMargin = 130 * screenInfo.screenHeight/720;
        discardButton.setLayoutParams(discardButtonParams);
        discardButton.setPadding(0,0,0, 20 * screenInfo.screenHeight/720);
        FrameLayout.LayoutParams spreadButtonParams= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        spreadButtonParams.rightMargin = 138 * screenInfo.screenWidth/1280;
        spreadButtonParams.bottomMargin = 130 * screenInfo.screenHeight/720;
        spreadCardsButton.setLayoutParams(spreadButtonParams);
        spreadCardsButton.setPadding(0,0,0, 14 * screenInfo.screenHeight/720);

        // dropButton and faceupButton likewise share one position and padding near the
        // bottom-right corner.
        FrameLayout.LayoutParams dropButtonParams= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        dropButtonParams.rightMargin = 138 * screenInfo.screenWidth/1280;
        dropButtonParams.bottomMargin = 12 * screenInfo.screenHeight/720;
        dropButton.setLayoutParams(dropButtonParams);
        dropButton.setPadding(0,0,0,10 * screenInfo.screenHeight/720);
        FrameLayout.LayoutParams faceupButtonParams= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        faceupButtonParams.rightMargin = 138 * screenInfo.screenWidth/1280;
        faceupButtonParams.bottomMargin = 12 * screenInfo.screenHeight/720;
        faceupButton.setLayoutParams(faceupButtonParams);
        faceupButton.setPadding(0,0,0,10 * screenInfo.screenHeight/720);

        int playerCardWidth = 155 *screenInfo.screenWidth/1280;
        int playerCardHeight=211 * playerCardWidth/155;
        // Kept in fields together with cardTopOffset after layoutViews returns.
        handCardWidth = playerCardWidth;
        handCardHeight = playerCardHeight;
        int left=350 * screenInfo.screenWidth/1280;
        cardLeftOffsets[0] = left;
        int leftIn = 85 * screenInfo.screenWidth / 1280;
        // The offsets step right by a fixed amount from 350. At 1280 wide they are 350, 435, 520,
        // 605, 690, 775. A card is 155 wide, so neighbours overlap by 70.
        for (int i = 1; i < cardLeftOffsets.length; i++) {
            cardLeftOffsets[i] = cardLeftOffsets[i - 1] + leftIn;
        }
        cardTopOffset = 560 * screenInfo.screenHeight /720;
        // cardLeftOffsets and row 0 of offsetTable and rotationTable are indexed with the same i,
        // so each needs at least handCardViews.length entries.
        for (int i = 0; i < handCardViews.length; i++) {
            FrameLayout.LayoutParams cardLP = new FrameLayout.LayoutParams(playerCardWidth, playerCardHeight, Gravity.LEFT | Gravity.TOP);
            cardLP.leftMargin = cardLeftOffsets[i]; // Horizontal position of the card
            // The table offset is in units of handCardHeight / 720, added to a fixed top. Row 0 is
            // all zeros, so at 1280x720 every card's top is 560.
            cardLP.topMargin = cardTopOffset + handCardHeight*(offsetTable[0][i])/720; // Vertical position of the card
            // View.setRotation takes degrees. Row 0 of rotationTable is all zeros, so no card is
            // rotated.
            handCardViews[i].setRotation(rotationTable[0][i]); // Current rotation for the card
            handCardViews[i].setLayoutParams(cardLP);
        }
        leftSlots[0] =281*screenInfo.screenWidth/1280;
        rightSlots[0]=922*screenInfo.screenWidth/1280;
        int n = 30 * screenInfo.screenWidth/1280;
        // One loop fills both arrays, so rightSlots must be at least as long as leftSlots. The two
        // series mirror each other: at 1280 wide leftSlots runs 281..431 and rightSlots runs
        // 922..772 in steps of 30.
        for( int i = 1; i<leftSlots.length; i++){
            leftSlots[i]=leftSlots[i-1]+n;
            rightSlots[i]=rightSlots[i-1]-n;
        }
        FrameLayout.LayoutParams messageTextParams= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        messageText.setLayoutParams(messageTextParams);
        FrameLayout.LayoutParams standupTextParams= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP| Gravity.LEFT);
        standupTextParams.leftMargin = 495 * screenInfo.screenWidth/1280;
        standupTextParams.topMargin = 10 * screenInfo.screenHeight/720;
        standupText.setLayoutParams(standupTextParams);
        int bubbleWidth = 784 * screenInfo.screenWidth/1280;
        int bubbleHeight = bubbleWidth * 353/784;
        FrameLayout.LayoutParams  bubbleParams = new FrameLayout.LayoutParams(bubbleWidth,bubbleHeight,Gravity.CENTER);
        middleFrame.setLayoutParams(bubbleParams);
        modeImage.setLayoutParams(bubbleParams);
        int knockHighlightWidth = 409 * screenInfo.screenWidth/1280;
        int knockHighlightHeight = knockHighlightWidth * 190/409;
        FrameLayout.LayoutParams  knockHighlightParams = new FrameLayout.LayoutParams(knockHighlightWidth,knockHighlightHeight,Gravity.CENTER);

        knockHighlight.setLayoutParams(knockHighlightParams);
        int spreadCardWidth =64 * screenInfo.screenWidth/1280;
        int spreadCardHeight =89 * spreadCardWidth/64;
        FrameLayout.LayoutParams leftUpperParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, spreadCardHeight,Gravity.TOP | Gravity.LEFT);
        leftUpperParams.leftMargin = 15 *screenInfo.screenWidth/1280;
        // The top margin is 73 in design units, and the right-hand container below uses the same
        // value.
        leftUpperParams.topMargin =(60+13)*screenInfo.screenHeight/720;

        leftUpperLayout.setLayoutParams(leftUpperParams);
        //////////////////////////hand lEFT///////////////////
        FrameLayout.LayoutParams leftLowerParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,spreadCardHeight,Gravity.TOP | Gravity.LEFT);
        leftLowerParams.leftMargin = 15 *screenInfo.screenWidth/1280;
        leftLowerParams.topMargin = 175 * screenInfo.screenHeight/720;

        leftLowerLayout.setLayoutParams(leftLowerParams);

        FrameLayout.LayoutParams rightUpperParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,   spreadCardHeight,Gravity.TOP | Gravity.RIGHT);
        rightUpperParams.rightMargin = 15 *screenInfo.screenWidth/1280;
        rightUpperParams.topMargin = (60+13) * screenInfo.screenHeight/720;


        rightUpperLayout.setLayoutParams(rightUpperParams);

        FrameLayout.LayoutParams rightLowerParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,   spreadCardHeight,Gravity.TOP | Gravity.RIGHT);
        rightLowerParams.rightMargin = 15 *screenInfo.screenWidth/1280;
        rightLowerParams.topMargin = 175 * screenInfo.screenHeight/720;

        // Mirrors leftLowerLayout on the right edge with the same margins.
        rightLowerLayout.setLayoutParams(rightLowerParams);


        FrameLayout.LayoutParams bottomPanelParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  spreadCardHeight,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomPanelParams.bottomMargin=17 * screenInfo.screenHeight/720;
        bottomPanel.setLayoutParams(bottomPanelParams);



        LinearLayout.LayoutParams firstHitCardParams = new LinearLayout.LayoutParams(spreadCardWidth,
                spreadCardHeight);
        leftHit1AagalImage.setLayoutParams(firstHitCardParams);
        bottomHit2AagalImage.setLayoutParams(firstHitCardParams);
        rightHit1AagalImage.setLayoutParams(firstHitCardParams);
        rightHit2AagalImage.setLayoutParams(firstHitCardParams);
        bottomHit1AagalImage.setLayoutParams(firstHitCardParams);
        LinearLayout.LayoutParams spacedHitCardParams = new LinearLayout.LayoutParams(spreadCardWidth, spreadCardHeight);
        spacedHitCardParams.leftMargin=27 * screenInfo.screenWidth/1280;
        bottomHit2PachalImage.setLayoutParams(spacedHitCardParams);

        LinearLayout.LayoutParams overlapHitCardParams;
        overlapHitCardParams = new LinearLayout.LayoutParams(spreadCardWidth,
                spreadCardHeight);
        // Each card after the first slides 40 under its 64-wide neighbour, leaving 24 visible at
        // 1280 wide.
        overlapHitCardParams.leftMargin= -40*screenInfo.screenWidth/1280;

        leftHit1PachalImage.setLayoutParams(overlapHitCardParams);
        leftHit2AagalImage.setLayoutParams(overlapHitCardParams);
        rightHit1PachalImage.setLayoutParams(overlapHitCardParams);
        rightHit2PachalImage.setLayoutParams(overlapHitCardParams);
        bottomHit1PachalImage.setLayoutParams(overlapHitCardParams);
        leftHit2PachalImage.setLayoutParams(overlapHitCardParams);
        LinearLayout.LayoutParams spreadLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                spreadCardHeight);
        // The spread containers overlap their left neighbour by the same 40 as the single cards.
        spreadLinearParams.leftMargin = -40 * screenInfo.screenWidth/1280;


        leftSpreadCardLinear.setLayoutParams(spreadLinearParams);

        middleSpreadCardLinear.setLayoutParams(spreadLinearParams);

        rightSpreadCardLinear.setLayoutParams(spreadLinearParams);

        topSpreadCardLinear.setLayoutParams(spreadLinearParams);

        bottomSpreadCardLinear1.setLayoutParams(spreadLinearParams);

        bottomSpreadCardLinear2.setLayoutParams(spreadLinearParams);
        int bottomBootSize = 48 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams bottomBootParams = new FrameLayout.LayoutParams(bottomBootSize, bottomBootSize);
        bottomBootParams.leftMargin = 90 * screenInfo.screenWidth/1280;
        bottomBootParams.topMargin = 600 * screenInfo.screenHeight/720;
        bottomBootAmount.setLayoutParams(bottomBootParams);
        int bootSize = 48*screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams leftBootParams = new FrameLayout.LayoutParams(bootSize,bootSize);
        leftBootParams.leftMargin = 105 * screenInfo.screenWidth/1280;
        leftBootParams.topMargin = 225 * screenInfo.screenHeight/720;
        leftBootAmount.setLayoutParams(leftBootParams);
        FrameLayout.LayoutParams rightBootParams = new FrameLayout.LayoutParams(bootSize,bootSize);
        rightBootParams.leftMargin = 1136 * screenInfo.screenWidth/1280;
        rightBootParams.topMargin = 225 * screenInfo.screenHeight/720;
        rightBootAmount.setLayoutParams(rightBootParams);

        FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(bootSize,bootSize);
        // The top-left corner of each animated slot sits at the screen centre; the view itself is
        // not centred.
        slotParams.leftMargin = screenInfo.screenWidth /2;
        slotParams.topMargin = screenInfo.screenHeight /2;

        // Every animated slot shares one params object, so all seven start stacked at the same
        // spot.
        for(int i= 0 ; i<animatedSlots.length; i++){
            animatedSlots[i].setLayoutParams(slotParams);
        }
        int  mediumLayoutParamWidth= 81 * screenInfo.screenWidth/1280;
        int mediumLayoutHeight = 81* mediumLayoutParamWidth/81;
        LinearLayout.LayoutParams mediumLayoutEmoji = new LinearLayout.LayoutParams(mediumLayoutParamWidth,mediumLayoutHeight);
        mediumLayoutEmoji.topMargin = 15 * screenInfo.screenHeight/720;
        mediumLayoutEmoji.bottomMargin = 10 * screenInfo.screenHeight/720;
        int minuteWidth = 220 * screenInfo.screenWidth/1280;
        int minuteHeight = minuteWidth*71/220;
        LinearLayout.LayoutParams minuteLayout = new LinearLayout.LayoutParams(minuteWidth,minuteHeight);
        minuteLayout.topMargin = 10 * screenInfo.screenHeight/720;
        FrameLayout.LayoutParams middlePannel = new FrameLayout.LayoutParams(minuteWidth,minuteHeight,Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

        FrameLayout.LayoutParams scorePannelParm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL| Gravity.LEFT);
        scorePannelParm.leftMargin = 60 * screenInfo.screenWidth/1280;
        int scoreWidth = 50 * screenInfo.screenWidth/1280;
        int scoreHeight = scoreWidth*30/50;
        FrameLayout.LayoutParams scoreParm = new FrameLayout.LayoutParams(scoreWidth,scoreHeight,Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        scoreParm.rightMargin = screenInfo.scaleByWidth(10);

        int minuteWidth1 = 220 * screenInfo.screenWidth/1280;
        int minuteHeight1 = minuteWidth*71/220;
        LinearLayout.LayoutParams minuteLayout1 = new LinearLayout.LayoutParams(minuteWidth1,minuteHeight1);
        minuteLayout1.topMargin = 10 * screenInfo.screenHeight/720;
        FrameLayout.LayoutParams middlePannel1 = new FrameLayout.LayoutParams(minuteWidth1,minuteHeight1,Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

        FrameLayout.LayoutParams scorePannelParm1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL| Gravity.LEFT);
        scorePannelParm1.leftMargin = 60 * screenInfo.screenWidth/1280;

        int notificationWidth = 240 * screenInfo.screenWidth/1280;
        int notificationLayoutHeight = notificationWidth*76/240;
        FrameLayout.LayoutParams notificationParams = new FrameLayout.LayoutParams(notificationWidth,notificationLayoutHeight,Gravity.TOP| Gravity.CENTER_HORIZONTAL);
        notificationParams.topMargin = 15 * screenInfo.screenHeight/720;
        onlineNotificationLayout.setLayoutParams(notificationParams);
        double notificationHeight= notificationLayoutHeight;
        // The double division truncates twice. At 1280 wide: notificationLayoutHeight = 76, frame = (int)(76 /
        // 1.1) = 69, image = (int)(69 / 1.2) = 57.
        double frameSizeRaw = notificationHeight/1.1;
        int imageFrameSize = (int)frameSizeRaw;

        LinearLayout.LayoutParams onlineImageBackParams = new LinearLayout.LayoutParams(imageFrameSize, imageFrameSize);
        onlineImageBackParams.rightMargin = 5*screenInfo.screenWidth/1280;
        onlineImageBackFrame.setLayoutParams(onlineImageBackParams);
        double frameSize = imageFrameSize;
        double imageSizeRaw = frameSize/1.2;
        int onlineImageSize = (int)imageSizeRaw;
        FrameLayout.LayoutParams onlineImageParams = new FrameLayout.LayoutParams(onlineImageSize, onlineImageSize,Gravity.CENTER);
        onlineImage.setLayoutParams(onlineImageParams);


        // This size scales with screenHeight rather than width. Below 72 px of height it becomes
        // 0.
        int badgeSize = 10*screenInfo.screenHeight/720;
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize,Gravity.BOTTOM | Gravity.RIGHT);
        // The chained assignment sets both margins to half the badge size: 5 px at 720 high.
        badgeParams.bottomMargin= badgeParams.rightMargin = badgeSize/2;
        badgeIcon.setLayoutParams(badgeParams);

        FrameLayout.LayoutParams loadingBarParams = new FrameLayout.LayoutParams(badgeSize, badgeSize,Gravity.CENTER);
        loadingBar.setLayoutParams(loadingBarParams);
        int chipIconSize =  15*screenInfo.screenHeight/720;
        LinearLayout.LayoutParams chipIconParams = new LinearLayout.LayoutParams(chipIconSize,chipIconSize);
        chipIconParams.rightMargin = 5*screenInfo.screenHeight/720;
        onlineChipsImage.setLayoutParams(chipIconParams);



        FrameLayout.LayoutParams bottomPannel = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.LEFT);
        bottomPannel.leftMargin =  244 *screenInfo.screenWidth/1280;
        bottomPannel.bottomMargin =  180 *screenInfo.screenHeight/720;;
        int infoFrameWidth = 600*screenInfo.screenWidth/1280;
        int infoFrameHeight = infoFrameWidth * 260/600;
        FrameLayout.LayoutParams tableInfoFrameParams = new FrameLayout.LayoutParams(infoFrameWidth,infoFrameHeight,Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        tableInfoFrame.setLayoutParams(tableInfoFrameParams);

        int tableInfoLineWidth = 300 * screenInfo.screenWidth/1280;
        // The line is only 4 units high at 1280 wide. Below a 320 px screen width its height
        // truncates to 0.
        int tableInfoLineHeight = tableInfoLineWidth * 4/300;
        LinearLayout.LayoutParams tableInfoLineParams = new  LinearLayout.LayoutParams(tableInfoLineWidth,tableInfoLineHeight);
        tableInfoLineParams.topMargin = 7 * screenInfo.screenHeight/720;
        tableInfoLineParams.bottomMargin = 10 * screenInfo.screenHeight/720;

        bottomLine.setLayoutParams(tableInfoLineParams);
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoRowParams.topMargin = 8 * screenInfo.screenHeight/720;
        tableInfoRow1.setLayoutParams(infoRowParams);
        tableInfoRow2.setLayoutParams(infoRowParams);
        tableInfoRow3.setLayoutParams(infoRowParams);
        int labelWidth = 250 * screenInfo.screenWidth/1280;
        LinearLayout.LayoutParams infoLabelParam= new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // tableInfoMinChipLabel and tableTypeInbuildText take the 250-wide label column. tableInfoBootAmountText,
        // tableInfoMinChipText and tableTypeText take the 240-wide value column below.
        tableInfoBootAmountLabel.setLayoutParams(infoLabelParam);
        tableInfoNameLabel.setLayoutParams(infoLabelParam);
        tableInfoMinChipLabel.setLayoutParams(infoLabelParam);
        tableTypeInbuildText.setLayoutParams(infoLabelParam);
        int valueWidth = 240 * screenInfo.screenWidth/1280;;
        LinearLayout.LayoutParams infoValueParam = new LinearLayout.LayoutParams(valueWidth,ViewGroup.LayoutParams.WRAP_CONTENT);

        tableInfoBootAmountText.setLayoutParams(infoValueParam);
        tableInfoNameText.setLayoutParams(infoValueParam);
        tableInfoMinChipText.setLayoutParams(infoValueParam);
        tableTypeText.setLayoutParams(infoValueParam);

        int winImageWidth = 240 * screenInfo.screenWidth/1280;

        int winImageHeight = winImageWidth * 240/240;
        FrameLayout.LayoutParams bottomRayParams = new FrameLayout.LayoutParams(winImageWidth, winImageHeight, Gravity.BOTTOM| Gravity.LEFT);
        bottomRayParams.bottomMargin = 11 * screenInfo.screenHeight/720; // Vertical position of the ray
        bottomRayParams.leftMargin = 5 * screenInfo.screenWidth/1280;
        bottomRayImage.setLayoutParams(bottomRayParams);

        FrameLayout.LayoutParams bottomWinParams = new FrameLayout.LayoutParams(winImageWidth, winImageHeight, Gravity.BOTTOM| Gravity.LEFT);
        bottomWinParams.bottomMargin = 7 * screenInfo.screenHeight/720;
        bottomWinParams.leftMargin = 3 * screenInfo.screenWidth/1280;
        bottomWinImage.setLayoutParams(bottomWinParams);



        FrameLayout.LayoutParams leftRayParams = new FrameLayout.LayoutParams(winImageWidth,winImageHeight, Gravity.TOP| Gravity.LEFT);
        leftRayParams.topMargin =  120 * screenInfo.screenHeight/720;
        leftRayParams.leftMargin = 5 * screenInfo.screenWidth/1280;
        // Each corner pair differs by a few units (top 120 vs 129, left 5 vs 3), so the second
        // icon sits slightly offset from the first.
        leftRayImage.setLayoutParams(leftRayParams);
        FrameLayout.LayoutParams leftWinParams = new FrameLayout.LayoutParams(winImageWidth,winImageHeight, Gravity.TOP| Gravity.LEFT);
        leftWinParams.topMargin =  129 * screenInfo.screenHeight/720;
        leftWinParams.leftMargin = 3 * screenInfo.screenWidth/1280;

        leftWinImage.setLayoutParams(leftWinParams);
        FrameLayout.LayoutParams rightRayParams = new FrameLayout.LayoutParams(winImageWidth,winImageHeight, Gravity.TOP| Gravity.LEFT);
        rightRayParams.topMargin =  120 * screenInfo.screenHeight/720;
        rightRayParams.leftMargin =  1038 * screenInfo.screenWidth/1280;
        rightRayImage.setLayoutParams(rightRayParams);
        FrameLayout.LayoutParams rightWinParams = new FrameLayout.LayoutParams(winImageWidth,winImageHeight, Gravity.TOP| Gravity.LEFT);
        rightWinParams.topMargin =  129 * screenInfo.screenHeight/720;
        rightWinParams.leftMargin =  1035 * screenInfo.screenWidth/1280;

        rightWinImage.setLayoutParams(rightWinParams);
        int centerImageWidth= 359 *screenInfo.screenWidth/1280;
        int centerImageHeight= centerImageWidth*250/359;
        FrameLayout.LayoutParams centerImageParams = new FrameLayout.LayoutParams(centerImageWidth,centerImageHeight,Gravity.CENTER);
        centerImage.setLayoutParams(centerImageParams);
        FrameLayout.LayoutParams waitingTextParams = new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        waitingTextParams.bottomMargin = 110* screenInfo.screenHeight/720;
        waitingText.setLayoutParams(waitingTextParams);
    }
    LinearLayout rightInviteLayout;
    ImageView rightTimerGlow;
    ImageView rightHit1AagalView;
    ImageView rightHit1PachalView;
    ImageView bannerImage;
    ImageView leftTimerIcon;
    ImageView rightTimerIcon;
    ImageView rightTurnIcon;
    ImageView leftTurnIcon;
    TextView headerText;
    ImageView closeImage;
    LinearLayout footerLayout;
    LinearLayout leftInviteLayout;
    FrameLayout popupFrame;
    ImageView leftTimerGlow;
    GameState gameState = GameState.getInstance();
    ArrayList<String> playedCards = new ArrayList<>();
    boolean leftJoined = false;
    boolean rightJoined = false;
    boolean selfJoined = false;
    boolean leftHitShown = false;
    boolean rightHitShown = false;
    int waitSeatIndex = -1;
    ArrayList<String> logEntries = new ArrayList<>();

    /**
     * A negative count blanks the button text instead of showing a number.
     */
    void showCount(int count) {
        if (count < 0) {
            bunchCardsButton.setText("");
        } else {
            bunchCardsButton.setText(String.valueOf(count));
        }


    }



    /**
     * Input is locked before sending: canAct and turnActive are cleared and the action button is
     * hidden. The event carries the card string and the bottom seat index. If building the message
     * fails, the controls are still reset below.
     */
    void sendRequest(String string) {
        canAct = false;
        discardButton.setVisibility(View.GONE);
        JSONObject response = new JSONObject();
        turnActive = false;
        try {
            JSONObject obj = new JSONObject();
            obj.put(PrefKeys.keyC, string);
            obj.put(PrefKeys.keySi,bottomSeat);
            sendEvent(obj,"TCODREQ");
        } catch (Exception e) {
            e.printStackTrace();

        }
        updateMeldControls(false, false);
        knockButton.setEnabled(false);
        knockButton.setBackgroundResource(R.drawable.knock_disable);
        hideActionButtons();
        // Every card selection is cleared, so the next turn starts with nothing picked.
        for(int a=0;a<cardSelected.length;a++){
            cardSelected[a]=false;
        }


    }



    final void dealCardsToSeat(ArrayList<String> cardList,int targetSeat) {
        // Each entry of cardPositions is used as an index into leftCardImages, so it must lie in
        // 0..5; those six images are the ones that fly to the seat.
        ArrayList<Integer> cardPositions = getPreviousIndices(leftSeatCards.size(), cardList.size());
        if (targetSeat == bottomSeat) {
            int[] positions = new int[cardPositions.size()];
            // The new cards are placed to the right of the current last bottom card, so
            // bottomSpread1 must hold at least one card and cardPositions must not be empty, or
            // indexing fails. Each step is 30/1280 of the screen width: at width 1920 the step is
            // 45, so from a last card at x=600 three cards land at 645, 690 and 735.
            positions[0] = getScreenX(bottomSpreadViews[bottomSpread1.size()-1]);

            positions[0]+=((gameState.screenWidth * 30) / 1280);
            for (int i1 = 1; i1 < positions.length; i1++) {
                positions[i1] = positions[i1 - 1] + ((gameState.screenWidth * 30) / 1280);
            }

            // The card shrinks to 40% around its top-left corner while it travels.
            ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            shrinkAnimation.setDuration(animDuration);
            shrinkAnimation.setFillAfter(false);

            if(isAppInForeground()){
                SoundManager.playSpread();
            }

             TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
             AnimationSet[]   cardAnimations = new AnimationSet[cardPositions.size()];

            // The cards are added to the seat's list before the animation starts, so the model is
            // ahead of the screen until the delayed refresh runs.
            for (int i1=0;i1<cardList.size();i1++) {
                bottomSpread1.add(cardList.get(i1));
            }
            if(cardList.size()>0){
                leftSeatCards=removeAll(leftSeatCards,cardList);
            }

            // Each seat updates its own counter and dot row: bottom uses bottomPlayer with
            // bottomDotImages, left uses leftPlayer with leftDotImages, right uses rightPlayer with
            // rightDotImages. The matching CardCounter must be non-null here.
            bottomPlayer.count+=cardList.size();
            updateDots(bottomDotImages,bottomPlayer.count);

            for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                cardAnimations[i1] = new AnimationSet(false);
                cardAnimations[i1].addAnimation(shrinkAnimation);

                // A TranslateAnimation moves a view relative to where it already is, so the offset
                // is the target position minus the avatar image's current screen position.
                float deltaX = positions[i1]-getScreenX(leftCardImages[cardPositions.get(i1)]);
                float deltaY = getScreenY(bottomHit1AagalImage)- getScreenY(leftCardImages[cardPositions.get(i1)]);

                translateAnimationArrayObj[i1] = new TranslateAnimation(0, deltaX, 0, deltaY);
                translateAnimationArrayObj[i1].setDuration(animDuration);
                translateAnimationArrayObj[i1].setFillAfter(false);
                cardAnimations[i1].addAnimation(translateAnimationArrayObj[i1]);

                cardAnimations[i1].setFillAfter(false);
                leftCardImages[cardPositions.get(i1)].startAnimation(cardAnimations[i1]);
            }

            // This waits one animation length, then redraws the real hand on the UI thread.
            // Because setFillAfter is false, the flying images jump back to where they started
            // when the animation ends.
            handler.postDelayed(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Playingtwo.showBottomSpread(Playingtwo.this);
                            refreshBottomHand();
                        }
                    });
                }
            }, animDuration);
        } else{
            if (targetSeat == leftSeat) {
                int[] positions = new int[cardPositions.size()];

                positions[0] = getScreenX(leftSpreadViews[leftSpread1.size() - 1]);
                positions[0]+=((gameState.screenWidth * 30) / 1280);

                for (int i1 = 1; i1 < positions.length; i1++) {
                    positions[i1] = positions[i1 - 1] + ((gameState.screenWidth * 30) / 1280);

                }

                ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                shrinkAnimation.setDuration(animDuration);
                shrinkAnimation.setFillAfter(false);

                 TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
                 AnimationSet[]   cardAnimations = new AnimationSet[cardPositions.size()];

                for (int i1=0;i1<cardList.size();i1++) {
                    leftSpread1.add(cardList.get(i1));
                }
                if(cardList.size()>0){
                    leftSeatCards=removeAll(leftSeatCards,cardList);
                }

                leftPlayer.count+=cardList.size();
                updateDots(leftDotImages,leftPlayer.count);
                // leftMeldInProgress is set only when cards go to the left seat.
                leftMeldInProgress=true;

                for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                    cardAnimations[i1] = new AnimationSet(false);
                    cardAnimations[i1].addAnimation(shrinkAnimation);

                    float deltaX = positions[i1]-getScreenX(leftCardImages[cardPositions.get(i1)]);
                    float deltaY = getScreenY(leftSpreadViews[0])- getScreenY(leftCardImages[cardPositions.get(i1)]);

                    translateAnimationArrayObj[i1] = new TranslateAnimation(0, deltaX, 0, deltaY);
                    translateAnimationArrayObj[i1].setDuration(animDuration);
                    translateAnimationArrayObj[i1].setFillAfter(false);
                    cardAnimations[i1].addAnimation(translateAnimationArrayObj[i1]);

                    cardAnimations[i1].setFillAfter(false);
                    leftCardImages[cardPositions.get(i1)].startAnimation(cardAnimations[i1]);
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playingtwo playingtwo = Playingtwo.this;
                                cardList.size();
                                Playingtwo.showLeftPlayerCards(playingtwo);

                                refreshBottomHand();
                            }
                        });
                    }
                }, animDuration);

            }
            else if (targetSeat == rightSeat) {
                int[] positions = new int[cardPositions.size()];

                // The right seat starts from the card at index rightSpread1.size()-1, so
                // rightSpread1 must not be empty at this point.
                positions[0] = getScreenX(rightSpreadViews[rightSpread1.size()-1]);
                positions[0]+=((gameState.screenWidth * 30) / 1280);

                // As for the left seat, the cards fan out to the right of the last card.
                for (int i1 = 1; i1 < positions.length; i1++) {
                    // Each further right-seat card is placed one step to the right of the previous
                    // one.
                    positions[i1] = positions[i1 - 1] + ((gameState.screenWidth * 30) / 1280);

                }

                ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                shrinkAnimation.setDuration(animDuration);
                shrinkAnimation.setFillAfter(false);

                 TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
                 AnimationSet[]   cardAnimations = new AnimationSet[cardPositions.size()];


                for (int i1=0;i1<cardList.size();i1++) {
                    rightSpread1.add(cardList.get(i1));
                }
                if(cardList.size()>0){
                    leftSeatCards=removeAll(leftSeatCards,cardList);
                }
                rightPlayer.count+=cardList.size();
                updateDots(rightDotImages,rightPlayer.count);


                for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                    cardAnimations[i1] = new AnimationSet(false);
                    cardAnimations[i1].addAnimation(shrinkAnimation);

                    float deltaX = positions[i1]-getScreenX(leftCardImages[cardPositions.get(i1)]);
                    float deltaY = getScreenY(rightSpreadViews[0])- getScreenY(leftCardImages[cardPositions.get(i1)]);

                    translateAnimationArrayObj[i1] = new TranslateAnimation(0, deltaX, 0, deltaY);
                    translateAnimationArrayObj[i1].setDuration(animDuration);
                    translateAnimationArrayObj[i1].setFillAfter(false);
                    cardAnimations[i1].addAnimation(translateAnimationArrayObj[i1]);

                    cardAnimations[i1].setFillAfter(false);
                    leftCardImages[cardPositions.get(i1)].startAnimation(cardAnimations[i1]);
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playingtwo playingtwo = Playingtwo.this;
                                cardList.size();
                                Playingtwo.showRightPlayerCards(playingtwo);
                                refreshBottomHand();
                            }
                        });
                    }
                }, animDuration);

            }
        }

        // This check runs right away, not after the delayed refresh, so declareWinner can fire
        // while the deal animation is still playing.
        if (leftSeatCards.size() > 0) {

        }else{
            declareWinner(9);
        }

    }

    // Handles a player leaving the table, clearing that seat's state and views.
    static void handlePlayerLeft(Playingtwo playingtwo, String s) {
        try {
            JSONObject object = new JSONObject(s);
            int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
            String userId = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyRowId);
            object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyS);
            if (seat == playingtwo.leftSeat) {
                playingtwo.leftTurnIcon.setVisibility(View.GONE);
                playingtwo.leftTurnCount = 0;
                GameState.playerCount = GameState.playerCount - 1;
                playingtwo.logEntries.remove(userId);
                playingtwo.leftAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
                playingtwo.leftJoined = false;
                if (playingtwo.leftTimerGlow.getAnimation() != null) {
                    playingtwo.leftTimerGlow.clearAnimation();
                }
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                playingtwo.leftPlayer = new CardCounter();
                // After this line leftPlayer is null, so any later read of leftPlayer.count needs a
                // seat check first.
                playingtwo.leftPlayer = null;
                playingtwo.leftInfoLayout.setVisibility(View.INVISIBLE);
                if (playingtwo.waitSeatIndex == 1) {
                    playingtwo.leftInviteLayout.setVisibility(View.GONE);
                }
                playingtwo.leftUserName.setText(playingtwo.getResources().getString(R.string.Invite));
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                playingtwo.leftAvatar.setImageBitmap(null);
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftStarImage.setVisibility(View.INVISIBLE);
                playingtwo.playerDone[playingtwo.leftSeat] = false;
                playingtwo.leftSpreadCardLinear1.removeAllViews();
                playingtwo.leftSpread1.clear();
                playingtwo.leftSpreadCardLinear2.removeAllViews();
                playingtwo.leftSpread2.clear();
                if (playingtwo.leftTimerGlow.getAnimation() != null) {
                    playingtwo.leftTimerGlow.clearAnimation();
                }
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                // All six shared flying card images are stopped, hidden and reset to the card
                // back, because an animation headed to this seat may still be running.
                for (int i2 = 0; i2 < playingtwo.leftCardImages.length; i2++) {
                    if (playingtwo.leftCardImages[i2].getAnimation() != null) {
                        playingtwo.leftCardImages[i2].clearAnimation();
                    }
                    playingtwo.leftCardImages[i2].setVisibility(View.INVISIBLE);
                    playingtwo.leftCardImages[i2].setBackgroundResource(R.drawable.card_2);
                }
                // If this seat's hit cards were showing, the hit state is dropped and the turn
                // restarts at seat 0; the method returns early, skipping nothing else but the
                // final return.
                if (playingtwo.leftHit1AagalImage.getVisibility() == View.VISIBLE || playingtwo.leftHit1PachalImage.getVisibility() == View.VISIBLE) {
                    playingtwo.leftHitShown = false;
                    playingtwo.leftHit1AagalImage.setVisibility(View.INVISIBLE);
                    playingtwo.leftHit1PachalImage.setVisibility(View.INVISIBLE);
                    playingtwo.dropButton.setVisibility(View.INVISIBLE);
                    playingtwo.messageText.setVisibility(View.GONE);
                    playingtwo.discardButton.setVisibility(View.GONE);
                    playingtwo.startTurn(0, false);
                    return;
                }
            } else if (seat == playingtwo.rightSeat) {
                playingtwo.rightTurnCount = 0;
                playingtwo.rightTurnIcon.setVisibility(View.GONE);
                GameState.playerCount = GameState.playerCount - 1;
                playingtwo.rightAvatar.setImageBitmap(null);
                playingtwo.logEntries.remove(userId);
                playingtwo.rightJoined = false;
                if (playingtwo.rightTimerGlow.getAnimation() != null) {
                    playingtwo.rightTimerGlow.clearAnimation();
                }
                if (playingtwo.rightTimerIcon.getAnimation() != null) {
                    playingtwo.rightTimerIcon.clearAnimation();
                }
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                playingtwo.rightPlayer = new CardCounter();
                playingtwo.rightPlayer = null;
                playingtwo.rightInfoLayout.setVisibility(View.INVISIBLE);
                if (playingtwo.waitSeatIndex == 1) {
                    playingtwo.rightInviteLayout.setVisibility(View.GONE);
                }
                playingtwo.rightUserName.setText(playingtwo.getResources().getString(R.string.Invite));
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                playingtwo.rightAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
                playingtwo.rightAvatar.setBorderWidth(0);
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightStarImage.setVisibility(View.INVISIBLE);
                playingtwo.playerDone[playingtwo.rightSeat] = false;
                playingtwo.rightSpreadCardLinear1.removeAllViews();
                playingtwo.rightSpread1.clear();
                playingtwo.rightSpreadCardLinear2.removeAllViews();
                playingtwo.rightSpread2.clear();
                if (playingtwo.rightTimerGlow.getAnimation() != null) {
                    playingtwo.rightTimerGlow.clearAnimation();
                }
                if (playingtwo.rightTimerIcon.getAnimation() != null) {
                    playingtwo.rightTimerIcon.clearAnimation();
                }
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                for (int i2 = 0; i2 < playingtwo.rightCardImages.length; i2++) {
                    if (playingtwo.rightCardImages[i2].getAnimation() != null) {
                        playingtwo.rightCardImages[i2].clearAnimation();
                    }
                    playingtwo.rightCardImages[i2].setVisibility(View.INVISIBLE);
                    playingtwo.rightCardImages[i2].setBackgroundResource(R.drawable.card_2);
                }
                if (playingtwo.rightHit1AagalView.getVisibility() == View.VISIBLE || playingtwo.rightHit1PachalView.getVisibility() == View.VISIBLE) {
                    playingtwo.rightHitShown = false;
                    playingtwo.rightHit1AagalView.setVisibility(View.INVISIBLE);
                    playingtwo.rightHit1PachalView.setVisibility(View.INVISIBLE);
                    playingtwo.dropButton.setVisibility(View.INVISIBLE);
                    playingtwo.messageText.setVisibility(View.GONE);
                    playingtwo.discardButton.setVisibility(View.GONE);
                    playingtwo.startTurn(0, false);
                    return;
                }
            } else if (seat == playingtwo.bottomSeat) {
                playingtwo.selfJoined = false;
                try {
                    playingtwo.gameState.jsonObject = new JSONObject();
                    playingtwo.gameState.jsonArray = new JSONArray();
                    ((NotificationManager) playingtwo.getSystemService("notification")).cancelAll();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns false for fewer than two cards; otherwise compares the values of the first and last
     * card.
     */
    private static boolean sameRankAtEnds(ArrayList<String> cards) {
        if (cards.size() >= 2) {
            Integer headValue = getCardValue(cards.get(0));
            Integer tailValue = getCardValue(cards.get(cards.size() - 1));
            return headValue == tailValue;
        }
        return false;
    }


    // Sorts a copy of the cards and moves the first card to the end.
    ArrayList<String> rotateCards(ArrayList<String> cards) {
        ArrayList<String> copy = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            copy.add(cards.get(i));
        }
        copy = sortCards(copy, true);

        // An empty list throws here. Sorted [A, B, C] comes back as [B, C, A].
        String firstCard = copy.get(0);
        copy.remove(0);
        copy.add(firstCard);


        return copy;
    }


    /**
     * A total of zero or less hides both the status text and the badge; a positive total shows
     * only the badge.
     */
    final void refreshCountBadge() {
         int total=sumCardValues(handCards);
        if(total<=0){
            statusText.setVisibility(View.GONE);
            badgeCount.setVisibility(View.GONE);
        }else {
            badgeCount.setText("" + sumCardValues(handCards));
            badgeCount.setVisibility(View.VISIBLE);
            }
    }

    // Scales the banner in from the seat's corner to the centre of the screen.
    private void showCenterBanner(int targetSeat) {
        int animWidth, animHeight;
        int topMargin, leftMargin, targetX, targetY;

        // The banner is 515/1280 of the screen width, and its height keeps the 515:116 ratio: at
        // 1920 wide it is 772 by 173.
        animWidth=((gameState.screenWidth*515)/1280);
        animHeight=animWidth*116/515;

        FrameLayout.LayoutParams params;
        if(targetSeat==leftSeat){
            // Margins are scaled from a 1280x720 layout, so the start corner tracks the screen
            // size.
            topMargin = (gameState.screenHeight * 248) / 720;
            leftMargin = (gameState.screenWidth * 83) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else if(targetSeat==rightSeat){
            topMargin = (gameState.screenHeight * 248) / 720;
            leftMargin = (gameState.screenWidth * 1194) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else if(targetSeat==bottomSeat){
            topMargin = (gameState.screenHeight * 589) / 720;
            leftMargin = (gameState.screenWidth * 187) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else {
            topMargin = 0;
            leftMargin = 0;
            params = null;
        }

        if(params!=null){
            params.topMargin=topMargin;
            params.leftMargin=leftMargin;
            bannerImage.setLayoutParams(params);

            targetX=gameState.screenWidth/2-animWidth/2;
            targetY=gameState.screenHeight/2-animHeight/2;
        }else {
            targetX=0;
            targetY=0;
        }

        AnimationSet bannerAnimation = new AnimationSet(true);

        float deltaX = targetX-leftMargin;
        float deltaY = targetY-topMargin;

        TranslateAnimation slideAnimation=new TranslateAnimation(0,deltaX,0,deltaY);

        ScaleAnimation growAnimation = new ScaleAnimation(0f,1f,0f,1f, Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);

        bannerAnimation.addAnimation(growAnimation);
        bannerAnimation.addAnimation(slideAnimation);
        bannerAnimation.setFillAfter(true);
        // The animation lasts 1000 ms with fill-after on, and the banner is hidden at 1500 ms, so
        // it rests in the centre for about half a second.
        bannerAnimation.setDuration(1000);



        bannerImage.setVisibility(View.VISIBLE);
        bannerImage.startAnimation(bannerAnimation);
        if(isAppInForeground()){
            SoundManager.playSpread1();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bannerImage.getAnimation()!=null){
                            bannerImage.clearAnimation();
                        }
                        bannerImage.setVisibility(View.INVISIBLE);;
                    }
                });
            }
        },1500);

    }


    void distributeCards(String string) {
        // Once three or more cards have been played, the meld slots are reset instead of updating
        // the hit displays.
        if(playedCards.size()>=3){
            resetMeldSlots();
        }else {

            // Only seats that hold cards get a hit display update, each with its own two card-back
            // views.
            if(bottomSpread1.size()>0) {
                updateHitDisplay(string, bottomSpread1, bottomHit1AagalImage, bottomHit1PachalImage, bottomSeat);
            }
            if(leftSpread1.size()>0)
            {
                updateHitDisplay(string, leftSpread1, leftHit1AagalImage, leftHit1PachalImage, leftSeat);
            }
            if(rightSpread1.size()>0)
            {

                updateHitDisplay(string, rightSpread1, rightHit1AagalView, rightHit1PachalView, rightSeat);

            }
        }
    }
	ImageView spreadBadge, hitBadge;
	LinearLayout handLayoutU;
	LinearLayout handLayoutV;
	ImageView bunchImage;
	ImageView tableImage; // card strings
	/** Hand card views of the human player */
	ImageView[] bottomDotImages = new ImageView[5], leftSpreadViews, rightSpreadViews, handCardViews = new ImageView[6];
    ImageView doublePayBadge;
	/** Seat index for the bottom (human) player */
	/** Seat index for the left player */
	/** Seat index for the right player */
	// 0=bottom, 1=left, 2=right

    // --- Seat indices ---
    // Seat indices: bottom, left, right

    // Seat indexes into playerDone; -1 marks a seat that is not in play
	int bottomSeat = 0, leftSeat = 1, rightSeat = 2;
	/** Whether the left seat takes part in the deal */
	/** Whether the right seat takes part in the deal */

	boolean hasFirstRow = false, hasSecondRow = false, canKnock = false;
	boolean dealDone = false, drawDone = false;

	private void animateBadge(int target) {
		// Badge size comes from a 218x116 layout at width 1280, keeping the aspect ratio. At width
		// 1920 it is 327x174.
		int animW = screenInfo.screenWidth * 218 / 1280;
		int animH = animW * 116 / 218;
		int endX = 0, endY = 0, startX = 0, startY = 0;
		FrameLayout.LayoutParams params = null;

		// Start points are scaled from a 1280x720 layout, one per seat, and the end point is the
		// screen centre.
		if (target == leftSeat) {
			startY = screenInfo.screenHeight * 248 / 720;
			startX = screenInfo.screenWidth * 83 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (target == rightSeat) {

			startY = screenInfo.screenHeight * 248 / 720;
			startX = screenInfo.screenWidth * 1194 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (target == bottomSeat) {
			startY = screenInfo.screenHeight * 589 / 720;
			startX = screenInfo.screenWidth * 187 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			hitBadge.setLayoutParams(params);

			endX = (screenInfo.screenWidth / 2 - animW / 2);
			endY = (screenInfo.screenHeight / 2 - animH / 2);
		}

		// The translate is relative to the start margins. For an unknown seat, start and end stay
		// 0, so the badge only scales in place.
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		animSet.addAnimation(scaleAnim);

		animSet.addAnimation(translate);

		// Fill-after keeps the badge at the centre after the 1000 ms animation, until it is hidden
		// at 1500 ms.
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		hitBadge.setVisibility(View.VISIBLE);
		hitBadge.startAnimation(animSet);
		if (isAppInForeground())
			SoundManager.playHit();
		// The static handler must be set before this runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (hitBadge.getAnimation() != null)
							hitBadge.clearAnimation();
						hitBadge.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);

	}

	/**
	 * Derives the remaining deck from 52: 5 for each visible row plus 5 for the own hand. With
	 * both rows, 52 - 15 = 37. deckCount is not reset here, so each call subtracts again.
	 */
	final void restoreBoard() {
		try {
			if (hasFirstRow) {
				leftUserCardLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < 5; i++)
					leftCardImages[i].setVisibility(View.VISIBLE);

				deckCount -= 5;
			}
			if (hasSecondRow) {
				rightUserCardLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < 5; i++)
					rightCardImages[i].setVisibility(View.VISIBLE);
				deckCount -= 5;
			}
			deckCount -= 5;

			showCount(deckCount);
			layoutHand(0, false);

			refreshCountBadge();
			finishTurn(0);

			if (bottomPlayer != null) {
				bottomPlayer.count = 1;
				updateDots(bottomDotImages, bottomPlayer.count);
			}
			if (rightPlayer != null) {
				rightPlayer.count = 1;
				updateDots(rightDotImages, rightPlayer.count);
			}
			if (leftPlayer != null) {
				leftPlayer.count = 1;
				updateDots(leftDotImages, leftPlayer.count);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when every selected card has the same code as card. An empty selection also returns
	 * true.
	 */
	private boolean allMatchRank(String card) {
		int l = 0;
		for (int i = 0; i < selectedCards.size(); i++)
			if (getCardCode(selectedCards.get(i)).equals(getCardCode(card)))
				l++;
		if (selectedCards.size() == l)
			return true;
		return false;

	}

	/**
	 * An ace is any card whose value is 1.
	 */
	private static boolean containsAce(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++)
			if (getCardValue(cards.get(i)) == 1)
				return true;
		return false;
	}

	/**
	 * Cards are "prefix-number" strings, and the number after the first dash is the value, so
	 * "h-1" gives 1. A card with no dash or a non-numeric value throws.
	 */
	static Integer getCardValue(String card) {
		String parts[] = card.split("-");
		return Integer.valueOf(parts[1]);
	}

	/**
	 * Precondition: at least one card in cards must also be in handCards, or f[0] below throws on
	 * a zero-length array. The target pile must already hold a card, because its last view sets
	 * where new cards land.
	 */
	final void moveCardsToPile(final ArrayList<String> cards, final int seat) {
		// Indices are taken before any removal, so they still match handCardViews, which is not
		// re-laid out until the delayed refresh.
		ArrayList<Integer> cardIndices = new ArrayList<Integer>();
		for (int i = 0; i < handCards.size(); i++) {
			for (int j = 0; j < cards.size(); j++) {
				if (handCards.get(i).equals(cards.get(j))) {
					cardIndices.add(i);
				}

			}
		}
		for (int p = 0; p < cards.size(); p++) {
			for (int q = 0; q < handCards.size(); q++) {
				if (cards.get(p).equals(handCards.get(q))) {
					handCards.remove(q);
				}

			}
		}
		if (seat == bottomSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;

			// Read before the moved cards are appended to bottomSpread1, so the anchor is the old
			// last card.
			int lastCardPosX = getScreenX(bottomSpreadViews[bottomSpread1.size() - 1]);

			final int targetX[] = new int[cardIndices.size()];

			// Cards land in a row one step apart, starting one step past the last pile card. The
			// step is scaled from a 1280-wide layout, so at width 1920 it is 1920*30/1280 = 45 px.
			targetX[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < targetX.length; i++) {
				targetX[i] = targetX[i - 1] + padding;
			}
			float fromY = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			// The scale pivot is the card's top-left corner, so cards shrink toward the same point
			// the translation aims at.
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);

			scaleAnim.setDuration(animDuration);
			// Fill-after is off, so views snap back when the animation ends. The refresh posted
			// after animDuration redraws them in their new piles.
			scaleAnim.setFillAfter(false);

			if (isAppInForeground())
				SoundManager.playSpread();

			{
				a = new TranslateAnimation[cardIndices.size()];
				animationSets = new AnimationSet[cardIndices.size()];
				for (int j = 0; j < cards.size(); j++) {
					bottomSpread1.add(cards.get(j));

				}
				for (int j = 0; j < cardIndices.size(); j++) {
					handCardViews[cardIndices.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);

					float dx = targetX[j] - getScreenX(handCardViews[cardIndices.get(j)]);
					float dy = getScreenY(bottomHit1AagalImage) - getScreenY(handCardViews[cardIndices.get(j)]);

					a[j] = new TranslateAnimation(0, dx, fromY, dy);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);

					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[cardIndices.get(j)].startAnimation(animationSets[j]);

				}

				// Runs once the animation has ended, so the pile is redrawn only after the cards
				// have visually arrived.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Playingtwo.showBottomSpread(Playingtwo.this);

							}
						});

					}
				}, animDuration);

			}

		} else if (seat == leftSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;
			int lastCardPosX = getScreenX(leftSpreadViews[leftSpread1.size() - 1]);
			final int targetX[] = new int[cardIndices.size()];

			targetX[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < targetX.length; i++) {
				targetX[i] = targetX[i - 1] + padding;
			}

			float fromY = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);

			scaleAnim.setDuration(animDuration);
			scaleAnim.setFillAfter(false);
			{
				a = new TranslateAnimation[cardIndices.size()];
				animationSets = new AnimationSet[cardIndices.size()];
				for (int j = 0; j < cards.size(); j++) {
					leftSpread1.add(cards.get(j));

				}

				for (int j = 0; j < cardIndices.size(); j++) {
					handCardViews[cardIndices.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);
					float dx = targetX[j] - getScreenX(handCardViews[cardIndices.get(j)]);
					float dy = getScreenY(leftSpreadViews[0]) - getScreenY(handCardViews[cardIndices.get(j)]);

					a[j] = new TranslateAnimation(0, dx, fromY, dy);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);
					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[cardIndices.get(j)].startAnimation(animationSets[j]);

				}

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cards.size();
								Playingtwo.showLeftPlayerCards(Playingtwo.this);
								Playingtwo.this.layoutHand(0, false);
							}
						});
					}
				}, animDuration);

				// Capped at 5 because each dot row holds five views. For example, 3 + 4 shows 5.
				int i = leftPlayer.count + cards.size();
				if (i > 5)
					i = 5;
				leftPlayer.count = i;
				updateDots(leftDotImages, leftPlayer.count);

			}

		} else if (seat == rightSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;

			int lastCardPosX = getScreenX(rightSpreadViews[rightSpread1.size() - 1]);
			final int targetX[] = new int[cardIndices.size()];

			targetX[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < targetX.length; i++) {
				// The right pile grows rightward, so each later card sits one step further right.
				targetX[i] = targetX[i - 1] + padding;
			}

			float fromY = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);
			scaleAnim.setDuration(animDuration);
			scaleAnim.setFillAfter(false);
			{
				a = new TranslateAnimation[cardIndices.size()];
				animationSets = new AnimationSet[cardIndices.size()];
				for (int j = 0; j < cards.size(); j++) {
					rightSpread1.add(cards.get(j));

				}

				for (int j = 0; j < cardIndices.size(); j++) {
					handCardViews[cardIndices.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);
					float dx = targetX[j] - getScreenX(handCardViews[cardIndices.get(j)]);
					float dy = getScreenY(rightSpreadViews[0]) - getScreenY(handCardViews[cardIndices.get(j)]);

					a[j] = new TranslateAnimation(0, dx, fromY, dy);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);
					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[cardIndices.get(j)].startAnimation(animationSets[j]);

				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cards.size();
								Playingtwo.showRightPlayerCards(Playingtwo.this);
								Playingtwo.this.layoutHand(0, false);
							}
						});

					}
				}, animDuration);

				int i = rightPlayer.count + cards.size();
				if (i > 5)
					i = 5;
				rightPlayer.count = i;
				updateDots(rightDotImages, rightPlayer.count);

			}

		}

		// Runs right away, before the delayed pile refresh.
		refreshCountBadge();
		handCards.size();

	}

	/**
	 * Same flow as animateBadge with a wider 608x116 reference badge. At width 1280 it is 608x116.
	 */
	static void animateWideBadge(final Playingtwo playingtwo, int seat) {
		playingtwo.spreadBadge.setVisibility(View.VISIBLE);
		int startX = 0;
		int animW = playingtwo.screenInfo.screenWidth * 608 / 1280;
		int animH = animW * 116 / 608;
		int startY = 0, endX = 0, endY = 0;
		FrameLayout.LayoutParams params = null;

		if (seat == playingtwo.leftSeat) {
			startX = playingtwo.screenInfo.screenWidth * 83 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.rightSeat) {
			startX = playingtwo.screenInfo.screenWidth * 1194 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.bottomSeat) {
			startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 589 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			playingtwo.spreadBadge.setLayoutParams(params);
			endX = playingtwo.screenInfo.screenWidth / 2 - animW / 2;
			endY = playingtwo.screenInfo.screenHeight / 2 - animH / 2;
		}

		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		animSet.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
		animSet.addAnimation(translate);
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		if (playingtwo.isAppInForeground())
			SoundManager.playWideBadge();
		playingtwo.spreadBadge.startAnimation(animSet);
		// A new Handler binds to the calling thread's looper, so this must be called from a thread
		// that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (playingtwo.spreadBadge.getAnimation() != null)
							playingtwo.spreadBadge.clearAnimation();
						playingtwo.spreadBadge.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);
	}

	/**
	 * Resets every player's dots to 1 and cancels any running countdown before deciding whether
	 * another round can start.
	 */
	static void startNextRound(final Playingtwo playingtwo) {
		if (playingtwo.bottomPlayer != null) {
			playingtwo.bottomPlayer.count = 1;
			updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
		}
		if (playingtwo.rightPlayer != null) {
			playingtwo.rightPlayer.count = 1;
			updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
		}
		if (playingtwo.leftPlayer != null) {
			playingtwo.leftPlayer.count = 1;
			updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
		}
		if (Winnertwo.messageHandler != null) {
			Message message = new Message();
			message.what = 1005;
			Winnertwo.messageHandler.sendMessage(message);
		}
		playingtwo.standupText.setVisibility(View.GONE);
		if (playingtwo.countdownTimer != null) {
			playingtwo.countdownTimer.cancel();
			playingtwo.countdownTimer = null;
		}
		playingtwo.drawDone = false;
		playingtwo.pickedIndex = -1;

		// enough chips for another round: clear the table and count down to a new game
		if (playingtwo.screenInfo.balance >= playingtwo.screenInfo.amount * 2L) {
			playingtwo.canKnock = false;
			if (playingtwo.countdownTimer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
				playingtwo.messageText.setText("");
				playingtwo.messageText.setVisibility(View.GONE);
			}
			playingtwo.leftSpreadCardLinear1.removeAllViews();
			playingtwo.leftSpreadCardLinear2.removeAllViews();
			playingtwo.rightSpreadCardLinear1.removeAllViews();
			playingtwo.rightSpreadCardLinear2.removeAllViews();
			playingtwo.handLayoutU.removeAllViews();
			playingtwo.handLayoutV.removeAllViews();
			playingtwo.dealDone = false;
			playingtwo.countdownSeconds = 5;
			playingtwo.messageText.setVisibility(View.VISIBLE);
			playingtwo.messageText.setText(playingtwo.getResources().getString(R.string.NewGamestartsin)
					+ playingtwo.countdownSeconds + playingtwo.getResources().getString(R.string.seconds));
			// The countdown runs only while the app is in the foreground. Otherwise the message is
			// hidden and no timer is left running.
			if (playingtwo.isAppInForeground()) {
				playingtwo.countdownTimer = new Timer();
				// The timer fires at once and then every second on a background thread, so UI work
				// goes through runOnUiThread. The ticks show 5, 4, 3, 2, 1, and the sixth tick
				// cancels the timer and hides the message.
				playingtwo.countdownTimer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						playingtwo.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (playingtwo.countdownSeconds > 0) {
									playingtwo.messageText.setText(playingtwo.getResources().getString(R.string.NewGamestartsin)
											+ playingtwo.countdownSeconds + playingtwo.getResources().getString(R.string.seconds));
									playingtwo.countdownSeconds--;
								} else if (playingtwo.countdownTimer != null) {
									playingtwo.countdownTimer.cancel();
									playingtwo.countdownTimer = null;
									playingtwo.messageText.setVisibility(View.GONE);
								}
							}
						});
					}
				}, 0L, 1000L);
				return;
			}
			if (playingtwo.countdownTimer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
			}
			playingtwo.messageText.setVisibility(View.GONE);
			return;
		}
		// Reached only when chips are short. It sends LTREQ with the bottom seat marked inactive,
		// and it needs bottomPlayer to be set.
		try {
			JSONObject object = new JSONObject();
			object.put(PrefKeys.keySi, playingtwo.bottomSeat);
			object.put(PrefKeys.ACTIVE, false);
			object.put(PrefKeys.keyRowId, playingtwo.bottomPlayer.userId);
			sendEvent(object, "LTREQ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow with a 512x253 reference badge on doublePayBadge. At width 1280 it is 512x253.
	 */
	static void animateLargeBadge(final Playingtwo playingtwo, int seat) {
		int animW = playingtwo.screenInfo.screenWidth * 512 / 1280;
		int animH = animW * 253 / 512;
		int endX = 0, endY = 0, startX = 0, startY = 0;
		FrameLayout.LayoutParams params = null;

		if (seat == playingtwo.leftSeat) {
			startX = playingtwo.screenInfo.screenWidth * 83 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.rightSeat) {
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			startX = playingtwo.screenInfo.screenWidth * 1194 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.bottomSeat) {
			startY = playingtwo.screenInfo.screenHeight * 589 / 720;
			startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			playingtwo.doublePayBadge.setLayoutParams(params);
			endX = playingtwo.screenInfo.screenWidth / 2 - animW / 2;
			endY = playingtwo.screenInfo.screenHeight / 2 - animH / 2;
		}

		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		animSet.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
		animSet.addAnimation(translate);
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		playingtwo.doublePayBadge.setVisibility(View.VISIBLE);
		playingtwo.doublePayBadge.startAnimation(animSet);
		if (playingtwo.isAppInForeground())
			SoundManager.playWideBadge();
		// Uses the static handler, so it must be set before this runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (playingtwo.doublePayBadge.getAnimation() != null)
							playingtwo.doublePayBadge.clearAnimation();
						playingtwo.doublePayBadge.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);
	}
    ImageView[] meldIcons = new ImageView[5];
    ImageView tonksOutBadge;
    ImageView hitHintImage;
    ImageView tonkTextBadge;



    Dialog connectionDialog;
    boolean cardsRevealed =  false;

    /**
     * Knock is enabled only when bottomPlayer exists and its count is zero, and then only after 500
     * ms. Otherwise it is disabled at once. The draw controls appear separately at 600 ms, so the
     * knock state is settled before the turn opens.
     */
    private void updateKnockButtons() {
        if (bottomPlayer != null && bottomPlayer.count == 0) {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    knockButton.setEnabled(true);
                    knockButton.setBackgroundResource(R.drawable.btnknockgreen);
                }
            }, 500L);
        } else {
            knockButton.setEnabled(false);
            knockButton.setBackgroundResource(R.drawable.knock_disable);
        }
        // The runnable runs on the handler's thread, so the view changes are passed on to the UI
        // thread. turnActive becomes true only here, 600 ms after the call.
        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        turnActive = true;
                        bunchFaceupCards.setVisibility(View.GONE);
                        bunchNewCards.setVisibility(View.GONE);
                        bunchHand1.setVisibility(View.VISIBLE);
                        bunchHand1.startAnimation(handPointerAnim);
                        if (screenInfo.visible) {
                            newCardButton.setVisibility(View.VISIBLE);
                        }
                        // The pile image and its button appear only when discardPile holds at
                        // least one card. Both draw buttons also need screenInfo.visible.
                        if (discardPile.size() > 0) {
                            bunchHand2.setVisibility(View.VISIBLE);
                            bunchHand2.startAnimation(handPointerAnim);
                            if (screenInfo.visible) {
                                faceupButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, 600L);
    }

    /**
     * Sends all seven animatedSlots from one fixed start point to the marker of the given seat.
     * For any seat other than the three known ones, finalX and finalY stay 0, so the cards fly to
     * the top-left corner.
     */
    private void animateDealToSeat(int seatIndex) {
        float startX;
        float startY;
        int finalX;
        int finalY;
        scoreButton.setText("");
        // Positions are scaled from a 1280x720 layout using integer division before the float
        // assignment. On a 1920-wide screen, 1051*1920/1280 gives 1576.
        startX = (screenInfo.screenWidth * 1051)/1280;
        startY = (screenInfo.screenHeight * 21)/720;
        int picWidth = (screenInfo.screenWidth * 48)/1280;
        int picHeight = (screenInfo.screenWidth * 48)/1280;

        FrameLayout.LayoutParams cardImageSize =  new FrameLayout.LayoutParams(picWidth, picHeight);

        cardImageSize.leftMargin = (int) startX;
        cardImageSize.topMargin = (int) startY;
        // Every slot shares the same LayoutParams instance, so all seven start stacked on the same
        // spot.
        for (int i = 0; i<animatedSlots.length; i++) {
            animatedSlots[i].setLayoutParams(cardImageSize);
        }
        finalX = 0;
        finalY = 0;
        if (seatIndex == leftSeat ) {
            finalX = getScreenX(leftBootAmount);
            finalY  = getScreenY(leftBootAmount);
        }
        if (seatIndex == rightSeat ) {
            finalX =  getScreenX(rightBootAmount);
            finalY =  getScreenY(rightBootAmount);
        }
        if (seatIndex == bottomSeat ) {
            finalX = getScreenX(bottomBootAmount);
            finalY = getScreenY(bottomBootAmount);
        }

        for (int i=0; i<animatedSlots.length; i++) {
            animatedSlots[i].setVisibility(View.VISIBLE);
        }
        int delay = 0;

        TranslateAnimation[] animations = new TranslateAnimation[animatedSlots.length];
        // Each card starts 50 ms after the one before it. The seventh starts at 300 ms and lands
        // at 800 ms.
        for (int i = 0; i<animations.length; i++) {
            // TranslateAnimation deltas are relative to the view's own position, so the distance
            // is target minus start, not the absolute target.
            animations[i] =  new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
            animations[i].setDuration(500);
            animations[i].setStartOffset(delay);
            delay+=50;
        }

        for (int i=0; i<animations.length; i++) {
            animatedSlots[i].startAnimation(animations[i]);
            // The listener needs an effectively final copy of i so it hides the slot that matches
            // its own animation.
            int which = i;
            animations[i].setAnimationListener(new Animation.AnimationListener() {
                public final void onAnimationStart(Animation anim)
                {
                }
                public final void onAnimationRepeat(Animation anim)
                {
                }

                public final void onAnimationEnd(Animation a) {
                    animatedSlots[which].setVisibility(View.GONE);
                }
            });

        }
    }



    /**
     * Returns true only when the list holds both a value 12 and a value 13 card, in any positions.
     * An empty list returns false. The first loop stops at the first 12, while the second loop
     * scans the whole list.
     */
    private static boolean containsQueenAndKing(ArrayList<String> cards) {
        boolean foundQueen = false;
        boolean foundKing = false;

        int x = 0;

        while (true) {

            if (x >= cards.size()) {
                break;
            }
            if (getCardValue(cards.get(x)).intValue() == 12) {
                foundQueen = true;
                break;
            }
            x = x + 1;
        }

        for (int x2 = 0; x2 < cards.size(); x2 = x2 + 1) {
            if (getCardValue(cards.get(x2)).intValue() == 13) {
                foundKing = true;
            }
        }
        if (!foundQueen || !foundKing) {
            return false;
        }
        return true;
    }

    /**
     * Returns the text before the first "-", or the whole id when it has no "-".
     */
    static String getCardCode(String cardId) {
        return cardId.split("-")[0];
    }

    /**
     * The popup is 371/1280 of the screen width, and its height keeps the 371:116 ratio. A
     * 1280-wide screen gives 371x116. Seats 0, 1 and 2 start near their own corner and end centred
     * on the screen.
     */
    void animateTopPopupToSeat(int seatIndex) {
        int animationWidth;
        int animationHeight;
        int finalY;
        int finalX;
        int startX;
        int startY;
        animationWidth = (screenInfo.screenWidth * 371)/1280;
        animationHeight = (animationWidth * 116)/371;

        FrameLayout.LayoutParams cardImageSize;
        if (seatIndex == leftSeat) {
            startX = (screenInfo.screenWidth * 83)/1280;
            startY = (screenInfo.screenHeight * 248)/720;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            tonkTextBadge.setLayoutParams(cardImageSize);
            finalX =  (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
        } else if (seatIndex == rightSeat) {
            startY = (screenInfo.screenHeight * 248)/720;
            startX = (screenInfo.screenWidth * 1194)/1280;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            tonkTextBadge.setLayoutParams(cardImageSize);
            finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY = (screenInfo.screenHeight /2)-(animationHeight/2);
        } else {
            if (seatIndex == bottomSeat) {
                startY = (screenInfo.screenHeight * 589)/720;
                startX = (screenInfo.screenWidth * 187)/1280;
                cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
                cardImageSize.topMargin = startY;
                cardImageSize.leftMargin = startX;
                tonkTextBadge.setLayoutParams(cardImageSize);
                finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
                finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
            } else {
                startX = 0;
                startY =  0;
                finalX = 0;
                finalY = 0;
            }

        }

        AnimationSet cardAnimation;
        cardAnimation = new AnimationSet(true);
        TranslateAnimation  cardMove = new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
        // The scale pivots at the parent's top-left corner, so the popup grows out of that corner
        // while it moves.
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        if (isAppInForeground()) SoundManager.playTonk();
        cardAnimation.addAnimation(scale);
        cardAnimation.addAnimation(cardMove);
        // fillAfter keeps the final frame on screen after the 1000 ms animation. The 1500 ms
        // runnable then clears it and hides the view, which leaves it visible for about 500 ms.
        cardAnimation.setFillAfter(true);
        cardAnimation.setDuration(1000);

        tonkTextBadge.setVisibility(View.VISIBLE);
        tonkTextBadge.startAnimation(cardAnimation);
        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        if (tonkTextBadge.getAnimation() != null) tonkTextBadge.clearAnimation();
                        tonkTextBadge.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 1500);

    }

    /**
     * Checks the same six views that resetMeldSlots hides. Keep the two lists in step.
     */
    final boolean hasVisibleMeldSlots() {
        return leftHit1AagalImage.getVisibility() == View.VISIBLE || leftHit1PachalImage.getVisibility() == View.VISIBLE || rightHit1AagalImage.getVisibility() == View.VISIBLE || rightHit1PachalImage.getVisibility() == View.VISIBLE || bottomHit1AagalImage.getVisibility() == View.VISIBLE || bottomHit1PachalImage.getVisibility() == View.VISIBLE;
    }

    /**
     * All hyphens are removed to form the drawable name. Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    int getDrawableId(String cardId) {
        if (cardId.contains("-")) cardId = cardId.replace("-","");
        return getResources().getIdentifier(cardId, "drawable", getPackageName());
    }

    /**
     * Clears the three meld flags and hides the meld views. bottomHit1PachalImage is set to GONE, so it
     * also gives up its layout space, unlike the others, which are set to INVISIBLE.
     */
    final void resetMeldSlots() {
        this.bottomTapHintShown =  false;
        this.leftTapHintShown = false;
        this.rightTapHintShown =  false;
        this.leftHit1AagalImage.setVisibility(View.INVISIBLE);
        this.leftHit1PachalImage.setVisibility(View.INVISIBLE);
        this.rightHit1AagalImage.setVisibility(View.INVISIBLE);
        this.rightHit1PachalImage.setVisibility(View.INVISIBLE);
        this.bottomHit1AagalImage.setVisibility(View.INVISIBLE);
        this.bottomHit1PachalImage.setVisibility(View.GONE);
        this.dropButton.setVisibility(View.INVISIBLE);
        this.messageText.setVisibility(View.GONE);
    }

    /**
     * Same flow as animateTopPopupToSeat, but it uses tonksOutBadge at 362/1280 of the width with a
     * 362:188 ratio. A 1280-wide screen gives 362x188.
     */
    void animateBottomPopupToSeat(int seatIndex) {
        int animationWidth;
        int animationHeight;
        int finalY;
        int finalX;
        int startX;
        int startY;
        animationWidth = (screenInfo.screenWidth * 362)/1280;
        animationHeight = (animationWidth * 188)/362;
        FrameLayout.LayoutParams cardImageSize;

        if (seatIndex == leftSeat) {
            startX = (screenInfo.screenWidth * 83)/1280;
            startY = (screenInfo.screenHeight * 248)/720;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            tonksOutBadge.setLayoutParams(cardImageSize);
            finalX =  (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
        } else if (seatIndex == rightSeat) {
            startY = (screenInfo.screenHeight * 248)/720;
            startX = (screenInfo.screenWidth * 1194)/1280;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            tonksOutBadge.setLayoutParams(cardImageSize);
            finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY = (screenInfo.screenHeight /2)-(animationHeight/2);
        } else {
            if (seatIndex == bottomSeat) {
                startY = (screenInfo.screenHeight * 589)/720;
                startX = (screenInfo.screenWidth * 187)/1280;
                cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
                cardImageSize.topMargin = startY;
                cardImageSize.leftMargin = startX;
                tonksOutBadge.setLayoutParams(cardImageSize);
                finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
                finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
            } else {
                startX = 0;
                startY  = 0;
                finalX = 0;
                finalY = 0;
            }

        }

        AnimationSet cardAnimation;
        cardAnimation = new AnimationSet(true);
        TranslateAnimation cardMove = new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        cardAnimation.addAnimation(scale);
        cardAnimation.addAnimation(cardMove);
        cardAnimation.setFillAfter(true);
        cardAnimation.setDuration(1000);
        if (isAppInForeground()) SoundManager.playTonk();
        tonksOutBadge.setVisibility(View.VISIBLE);
        tonksOutBadge.startAnimation(cardAnimation);

        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        if (tonksOutBadge.getAnimation() != null) tonksOutBadge.clearAnimation();
                        tonksOutBadge.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 1500);
    }

    /**
     * Static entry point that delays the board refresh by 500 ms. The knock button then changes at
     * about 500 or 1000 ms and the draw controls at about 1100 ms after this call. handler must
     * already be set. Any exception is only printed.
     */
    static void scheduleKnockButtonUpdate(Playingtwo playingtwo) {
        try {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    playingtwo.updateKnockButtons();
                }
            }, 500L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideActionButtons() {
        newCardButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        faceupButton.setVisibility(View.GONE);
        hitHintImage.setVisibility(View.INVISIBLE);
        dropButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Sends the caller's value under PrefKeys.keySi as a "PFPREQ" event. A failure is printed and
     * not passed back to the caller.
     */
    private static void sendPickRequest(int asPile) {
        try {
            JSONObject jo = new JSONObject();
            jo.put(PrefKeys.keySi, asPile);
            sendEvent(jo, "PFPREQ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts the true entries among the six selection flags and logs each flag as it goes.
     */
    int countSelectedCards() {
        int selectedCount = 0;
        for (int i=0; i<cardSelected.length; i++) {
            Logger.log(""+cardSelected[i]);
            if (cardSelected[i]) selectedCount +=1;
        }
        return selectedCount;
    }

    /**
     * Always sends for the bottom seat with the current selectedCards list.
     */
    final void moveCardToDiscard(int index) {
        sendCardRequest(index, bottomSeat, selectedCards);
    }

    static void handleNoResult(Playingtwo playingtwo) {
        playingtwo.updateTurnIndicator(-2);
    }

    final void refreshMiddleHand() {
        // All six slots are hidden first, so slots beyond the current meld count do not keep old
        // cards. rightSeatCards must hold at most six cards, one per slot.
        for (int i = 0; i<rightCardImages.length; i++) {
            rightCardImages[i].setVisibility(View.GONE);
        }
        if (rightSeatCards.size() > 0) {
            for (int k = 0; k < rightSeatCards.size(); k+=1) {
                // Cards show their faces only while cardsRevealed is true. Otherwise each slot
                // shows the card_2 back.
                if (cardsRevealed) rightCardImages[k].setBackgroundResource(getDrawableId(rightSeatCards.get(k)));
                else rightCardImages[k].setBackgroundResource(R.drawable.card_2);
                rightCardImages[k].setVisibility(View.VISIBLE);
            }
        }
    }

    final void refreshBottomHand() {
        // Same rule as refreshMiddleHand: hide all six slots first. leftSeatCards must hold at most
        // six cards.
        for (int i = 0; i<leftCardImages.length; i++) {
            leftCardImages[i].setVisibility(View.GONE);
        }
        if (leftSeatCards.size() > 0) {
            for (int k = 0; k < leftSeatCards.size(); k+=1) {
                if (cardsRevealed) leftCardImages[k].setBackgroundResource(getDrawableId(leftSeatCards.get(k)));
                else leftCardImages[k].setBackgroundResource(R.drawable.card_2);
                leftCardImages[k].setVisibility(View.VISIBLE);
            }
        }
    }

    static void showConnectionLostDialog(Playingtwo playingtwo) {
        // A dialog that is already showing is dismissed first, so only one connection dialog is
        // ever open.
        if (playingtwo.connectionDialog != null && playingtwo.connectionDialog.isShowing()) {
            playingtwo.connectionDialog.dismiss();
            playingtwo.connectionDialog = null;
        }
        playingtwo.connectionDialog = new Dialog(playingtwo, R.style.Theme_Transparent);
        // The dialog cannot be cancelled, and the close icon and No button are hidden, so OK is
        // the only way out. OK always finishes the activity.
        playingtwo.connectionDialog.setCancelable(false);
        playingtwo.connectionDialog.setContentView(R.layout.alert);
        TextView title = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_title);
        title.setTypeface(GameState.typeface);
        TextView message = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_message);
        message.setTypeface(GameState.typeface);
        TextView okButton = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_btn1);
        TextView noButton = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_btn2);
        okButton.setTypeface(GameState.typeface);
        noButton.setTypeface(GameState.typeface);
        okButton.setText(playingtwo.getResources().getString(R.string.OK));
        noButton.setText(playingtwo.getResources().getString(R.string.No));
        noButton.setVisibility(View.GONE);
        ((ImageView) playingtwo.connectionDialog.findViewById(R.id.btn_close)).setVisibility(View.GONE);
        title.setText("Connection");
        message.setText("Server client connection lost..");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleByWidth(36));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleByWidth(28));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleByWidth(24));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleByWidth(24));
        message.setPadding(playingtwo.screenInfo.scaleByWidth(10), 0, playingtwo.screenInfo.scaleByWidth(10), 0);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_frame1)
                .getLayoutParams();
        frameParams.height = playingtwo.screenInfo.scaleByHeight(360);
        frameParams.width = playingtwo.screenInfo.scaleByWidth(600);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_line)
                .getLayoutParams();
        lineParams.height = playingtwo.screenInfo.scaleByHeight(8);
        lineParams.width = playingtwo.screenInfo.scaleByWidth(400);
        FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_message)
                .getLayoutParams();
        messageParams.rightMargin = playingtwo.screenInfo.scaleByWidth(5);
        messageParams.leftMargin = playingtwo.screenInfo.scaleByWidth(5);
        ((FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin = playingtwo.screenInfo.scaleByHeight(30);
        int buttonWidth = playingtwo.screenInfo.scaleByWidth(152);
        // The button height keeps the 152:70 ratio. For example, a scaled width of 228 gives a
        // height of 105.
        int buttonHeight = buttonWidth * 70 / 152;
        LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_btn1)
                .getLayoutParams();
        okParams.width = buttonWidth;
        okParams.height = buttonHeight;
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_btn2)
                .getLayoutParams();
        noParams.width = buttonWidth;
        noParams.height = buttonHeight;
        noParams.leftMargin = playingtwo.screenInfo.scaleByWidth(30);
        ((LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_title).getLayoutParams()).topMargin = playingtwo.screenInfo.scaleByHeight(30);
        okButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (playingtwo.connectionDialog != null) playingtwo.connectionDialog.dismiss();
                playingtwo.finish();
            }
        });
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // show is skipped in that case.
        if (!playingtwo.isFinishing()) {
            playingtwo.connectionDialog.show();
        }
    }
    public ImageView[] leftCardViews;
    public ImageView[] rightCardViews;
    Timer idleTimer;
    LinearLayout gameActionLinear;
    ImageView middleHit2AagalImage;
    int idleCount = 0;
    int delayMillis = 1500;

    /**
     * Animates the left seat's cards from leftCardImages toward leftSlots. After animDuration it
     * updates the on-screen row and removes the spread cards from leftSeatCards.
     */
    final void spreadLeft() {
        Handler delayHandler;
        Runnable runnable;
        // First spread for this seat. Setting playerDone sends later calls, and a seat of -1, to
        // the other branch, which rebuilds leftSpreadCardLinear2 from leftSpread2.
        if (leftSeat != -1 && !playerDone[leftSeat]) {
            Logger.log("LEFT SPREAD 111");
            playerDone[leftSeat] = true;
            ArrayList<Integer> indices = getPreviousIndices(leftSeatCards.size(), leftSpread1.size());
            // Sorting pairs the smallest view index with slot 0, so cards land left to right in
            // ascending order of their source view.
            Collections.sort(indices);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF with pivot 0,0, so each card shrinks to
            // 70% toward its own top-left corner while it moves. This one instance is shared by
            // every set built in the loop.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            // Fill-after is off throughout, so the animated views snap back when the animation
            // ends. The lasting layout is rebuilt by the runnable posted after animDuration.
            scaleAnimation.setFillAfter(false);
            if (isAppInForeground()) {
                SoundManager.playCardDealing();
            }
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = leftSlots[i] - getScreenX(leftCardImages[indices.get(i)]);
                // Both terms are truncated separately. At 720 high the cards rise 255 - 360 = -105
                // px, and at 1080 high the result is 382 - 540 = -158 px.
                float dy = screenInfo.screenHeight * 255 / 720 - screenInfo.screenHeight * 360 / 720;
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                leftCardImages[indices.get(i)].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    // The UI work is wrapped in runOnUiThread so it runs on the main thread
                    // whichever looper backs handler.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            leftSpread1.size();
                            showLeftPlayerCards(Playingtwo.this);
                            if (leftSpread1.size() > 0) {
                                leftSeatCards = removeAll(leftSeatCards, leftSpread1);
                            }
                            refreshBottomHand();
                        }
                    });
                }
            };
        } else {
            // A hand holding an ace together with a queen and king goes through rotateCards. Any
            // other hand is sorted by sortCards.
            leftSpread2 = containsAce(leftSpread2) && containsQueenAndKing(leftSpread2)
                    ? rotateCards(leftSpread2) : sortCards(leftSpread2, true);
            ArrayList<Integer> indices = getPreviousIndices(leftSeatCards.size(), leftSpread2.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = leftSlots[i] - getScreenX(leftCardImages[indices.get(i)]);
                // Later spreads move toward leftHit2AagalImage's height instead of a fixed
                // fraction of the screen.
                float dy = getScreenY(leftHit2AagalImage) - getScreenY(leftCardImages[indices.get(i)]);
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                leftCardImages[indices.get(i)].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            leftSpreadCardLinear2.removeAllViews();
                            leftCardViews = new ImageView[leftSpread2.size()];
                            for (int i = 0; i < leftSpread2.size(); i++) {
                                ImageView imageView = new ImageView(getApplicationContext());
                                leftCardViews[i] = new ImageView(getApplicationContext());
                                // At 1280 wide a card is 64 x 89 px. At 1920 wide it is 96 x 133
                                // (133.5 truncated), and the -60 px margin leaves 36 px of each
                                // covered card visible.
                                int cardWidth = screenInfo.screenWidth * 64 / 1280;
                                int cardHeight = cardWidth * 89 / 64;
                                LinearLayout.LayoutParams layoutParams;
                                ImageView cardView;
                                if (i == 0) {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    imageView.setLayoutParams(layoutParams);
                                    cardView = leftCardViews[0];
                                } else {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    // Overlap each following card on the previous one
                                    layoutParams.leftMargin = -(screenInfo.screenWidth * 40 / 1280);
                                    imageView.setLayoutParams(layoutParams);
                                    cardView = leftCardViews[i];
                                }
                                cardView.setLayoutParams(layoutParams);
                                imageView.setBackgroundResource(getDrawableId(leftSpread2.get(i)));
                                leftCardViews[i].setBackgroundResource(getDrawableId(leftSpread2.get(i)));
                                leftSpreadCardLinear2.addView(leftCardViews[i]);
                            }
                            // Removal from leftSeatCards is skipped when there is nothing to
                            // remove.
                            if (leftSpread2.size() > 0) {
                                leftSeatCards = removeAll(leftSeatCards, leftSpread2);
                            }
                            for (int i4 = 0; i4 < leftCardViews.length; i4++) {
                                try {
                                    final int index = i4;
                                    leftCardViews[i4].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            Logger.log(">>>>>>>>> leftSpreadCards2 on click");
                                            // A tap on a spread card calls checkMeld only while
                                            // the action button is showing.
                                            // index is a final copy, so each listener compares
                                            // against its own slot.
                                            if (view == leftCardViews[index] && spreadCardsButton.getVisibility() == View.VISIBLE) {
                                                hideKnockOption(Playingtwo.this);
                                            }
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            refreshBottomHand();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                }
                            }, delayMillis);
                        }
                    });
                }
            };
        }
        // Both branches finish here, once the move animation has had its full animDuration.
        delayHandler.postDelayed(runnable, animDuration);
    }

    /**
     * Mirrors spreadLeft for the right seat. It uses rightCardImages as sources, rightSlots as
     * targets and rightSeatCards as the tracked list.
     */
    final void spreadRight() {
        Handler delayHandler;
        Runnable runnable;
        if (rightSeat != -1 && !playerDone[rightSeat]) {
            playerDone[rightSeat] = true;
            // Unlike the left seat, the first right spread also reorders its cards before picking
            // indices.
            rightSpread1 = containsAce(rightSpread1) && containsQueenAndKing(rightSpread1)
                    ? rotateCards(rightSpread1) : sortCards(rightSpread1, true);
            ArrayList<Integer> indices = getPreviousIndices(rightSeatCards.size(), rightSpread1.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            if (isAppInForeground()) {
                SoundManager.playCardDealing();
            }
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = rightSlots[i] - getScreenX(rightCardImages[indices.get(i)]);
                float dy = screenInfo.screenHeight * 255 / 720 - screenInfo.screenHeight * 360 / 720;
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                rightCardImages[indices.get(i)].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            rightSpread1.size();
                            showRightPlayerCards(Playingtwo.this);
                            if (rightSpread1.size() > 0) {
                                rightSeatCards = removeAll(rightSeatCards, rightSpread1);
                            }
                            refreshMiddleHand();
                            Logger.log("<<<<< spred card right 111:" + rightSeatCards.size());
                        }
                    });
                }
            };
        } else {
            rightSpread2 = containsAce(rightSpread2) && containsQueenAndKing(rightSpread2)
                    ? rotateCards(rightSpread2) : sortCards(rightSpread2, true);
            ArrayList<Integer> indices = getPreviousIndices(rightSeatCards.size(), rightSpread2.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = rightSlots[i] - getScreenX(rightCardImages[indices.get(i)]);
                // Later spreads move toward bunchBottomArrow2's height.
                float dy = getScreenY(bunchBottomArrow2) - getScreenY(rightCardImages[indices.get(i)]);
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                rightCardImages[indices.get(i)].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            rightSpreadCardLinear2.removeAllViews();
                            rightCardViews = new ImageView[rightSpread2.size()];
                            for (int i = 0; i < rightSpread2.size(); i++) {
                                ImageView imageView = new ImageView(getApplicationContext());
                                rightCardViews[i] = new ImageView(getApplicationContext());
                                int cardWidth = screenInfo.screenWidth * 64 / 1280;
                                int cardHeight = cardWidth * 89 / 64;
                                LinearLayout.LayoutParams layoutParams;
                                ImageView cardView;
                                if (i == 0) {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    imageView.setLayoutParams(layoutParams);
                                    cardView = rightCardViews[i];
                                } else {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    // Overlap each following card on the previous one
                                    layoutParams.leftMargin = -(screenInfo.screenWidth * 40 / 1280);
                                    imageView.setLayoutParams(layoutParams);
                                    cardView = rightCardViews[i];
                                }
                                cardView.setLayoutParams(layoutParams);
                                // Cards are drawn and added to rightSpreadCardLinear2 only when rightSpread2
                                // has entries.
                                if (rightSpread2.size() > 0) {
                                    imageView.setBackgroundResource(getDrawableId(rightSpread2.get(i)));
                                    rightCardViews[i].setBackgroundResource(getDrawableId(rightSpread2.get(i)));
                                    rightSpreadCardLinear2.addView(rightCardViews[i]);
                                }
                            }
                            if (rightSpread2.size() > 0) {
                                rightSeatCards = removeAll(rightSeatCards, rightSpread2);
                            }
                            for (int i4 = 0; i4 < rightCardViews.length; i4++) {
                                final int index = i4;
                                rightCardViews[i4].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        if (view == rightCardViews[index] && spreadCardsButton.getVisibility() == View.VISIBLE) {
                                            hideKnockOption(Playingtwo.this);
                                        }
                                    }
                                });
                            }
                            refreshMiddleHand();
                            Logger.log("<<<<< spred card right:" + rightSeatCards.size());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                }
                            }, delayMillis);
                        }
                    });
                }
            };
        }
        delayHandler.postDelayed(runnable, animDuration);
    }

    /**
     * Resets the idle count and cancels any earlier Timer, so only one Playingtwo$50 schedule is
     * live for this instance. java.util.Timer runs its task on its own background thread, not the
     * UI thread.
     */
    static void restartIdleTimer(Playingtwo playingtwo) {
        try {
            playingtwo.idleCount = 0;
            if (playingtwo.idleTimer != null) {
                playingtwo.idleTimer.cancel();
                playingtwo.idleTimer = null;
            }
            playingtwo.idleTimer = new Timer();
            // Fires every 30 seconds after a 30 second delay
            playingtwo.idleTimer.scheduleAtFixedRate(new Playingtwo$50(playingtwo), 30000L, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the matched hand cards into the bottom meld. The first call for the bottom seat
     * animates them to a computed row. Later calls, or a seat of -1, animate them to
     * bottomHit1AagalImage and rebuild bottomSpreadCardLinear2 from bottomSpread2.
     */
    final void meldBottom() {
        Handler delayHandler;
        Runnable runnable;
        if (this.bottomSeat != -1 && !this.playerDone[this.bottomSeat]) {
            // meldInProgress is set in both branches and is not cleared in this method.
            this.meldInProgress = true;
            this.playerDone[this.bottomSeat] = true;
            this.bottomSpread1 = containsAce(this.bottomSpread1) && containsQueenAndKing(this.bottomSpread1)
                    ? rotateCards(this.bottomSpread1) : sortCards(this.bottomSpread1, true);

            // Hand indices are collected before any removal, because removing from handCards
            // shifts later positions while handCardViews stays indexed by the original hand order.
            // Indices come out ascending, and a card listed twice in bottomSpread1 adds its hand
            // index twice.
            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int a1 = 0; a1 < this.handCards.size(); a1++) {
                for (int a2 = 0; a2 < this.bottomSpread1.size(); a2++) {
                    if (this.handCards.get(a1).equals(this.bottomSpread1.get(a2))) {
                        indices.add(Integer.valueOf(a1));
                    }
                }
            }
            for (int a1 = 0; a1 < this.bottomSpread1.size(); a1++) {
                for (int a2 = 0; a2 < this.handCards.size(); a2++) {
                    if (this.bottomSpread1.get(a1).equals(this.handCards.get(a2))) {
                        this.handCards.remove(a2);
                    }
                }
            }

            this.handCards.size();
            int[] positions = new int[indices.size()];
            // Start the row further left for longer melds
            int start = this.screenInfo.screenWidth * 599 / 1280;
            if (indices.size() == 3) {
                start = this.screenInfo.screenWidth * 599 / 1280;
            } else if (indices.size() == 4) {
                start = this.screenInfo.screenWidth * 587 / 1280;
            } else if (indices.size() == 5) {
                start = this.screenInfo.screenWidth * 575 / 1280;
            } else if (indices.size() == 6) {
                start = this.screenInfo.screenWidth * 564 / 1280;
            }
            // At least one hand card must match, because positions[0] needs a non-empty array. At
            // 1280 wide a three-card meld lands at x 599, 629 and 659, and a six-card meld at 564
            // through 714.
            positions[0] = start;
            int step = this.screenInfo.screenWidth * 30 / 1280;
            for (int i = 1; i < positions.length; i++) {
                positions[i] = positions[i - 1] + step;
            }
            // Bottom cards shrink to 40%, smaller than the 70% used for the side seats, again
            // about each card's top-left corner.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(this.animDuration);
            scaleAnimation.setFillAfter(false);

            TranslateAnimation[] animationTranslations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSetArr = new AnimationSet[indices.size()];
            if (isAppInForeground()) {
                SoundManager.playCardDealing();
            }
            for (int i14 = 0; i14 < indices.size(); i14++) {
                // Rotation is cleared before animating so the card travels and lands upright.
                this.handCardViews[indices.get(i14)].setRotation(0.0f);
                animationSetArr[i14] = new AnimationSet(false);
                animationSetArr[i14].addAnimation(scaleAnimation);
                float dx = positions[i14] - getScreenX(this.handCardViews[indices.get(i14)]);
                // The target y is a fixed fraction of the height: 432 px on a 720 px screen, 648
                // on 1080.
                float dy = this.screenInfo.screenHeight * 432 / 720
                        - getScreenY(this.handCardViews[indices.get(i14)]);
                animationTranslations[i14] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                animationTranslations[i14].setDuration(this.animDuration);
                animationTranslations[i14].setFillAfter(false);
                animationSetArr[i14].addAnimation(animationTranslations[i14]);
                animationSetArr[i14].setFillAfter(false);
                this.handCardViews[indices.get(i14)].startAnimation(animationSetArr[i14]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            showBottomSpread(Playingtwo.this);
                        }
                    });
                }
            };
        } else {
            this.meldInProgress = true;
            // INVISIBLE hides the image but keeps its space in the layout.
            this.bottomHit2AagalImage.setVisibility(View.INVISIBLE);
            this.bottomSpread2 = containsAce(this.bottomSpread2) && containsQueenAndKing(this.bottomSpread2)
                    ? rotateCards(this.bottomSpread2) : sortCards(this.bottomSpread2, true);

            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int i = 0; i < this.handCards.size(); i++) {
                for (int i2 = 0; i2 < this.bottomSpread2.size(); i2++) {
                    if (this.handCards.get(i).equals(this.bottomSpread2.get(i2))) {
                        indices.add(Integer.valueOf(i));
                    }
                }
            }
            for (int i3 = 0; i3 < this.bottomSpread2.size(); i3++) {
                for (int i4 = 0; i4 < this.handCards.size(); i4++) {
                    if (this.bottomSpread2.get(i3).equals(this.handCards.get(i4))) {
                        this.handCards.remove(i4);
                    }
                }
            }
            this.handCards.size();
            int[] positions = new int[indices.size()];
            // Pending cards always start at 681/1280 of the width, which is 681 px at 1280 wide,
            // stepping 30 px to the right.
            positions[0] = this.screenInfo.screenWidth * 681 / 1280;
            int step = this.screenInfo.screenWidth * 30 / 1280;
            for (int i = 1; i < positions.length; i++) {
                positions[i] = positions[i - 1] + step;
            }
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(this.animDuration);
            scaleAnimation.setFillAfter(false);
            TranslateAnimation[] animationTranslations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSetArr = new AnimationSet[indices.size()];
            for (int i7 = 0; i7 < indices.size(); i7++) {
                this.handCardViews[indices.get(i7)].setRotation(0.0f);
                animationSetArr[i7] = new AnimationSet(false);
                animationSetArr[i7].addAnimation(scaleAnimation);
                float dx = positions[i7] - getScreenX(this.handCardViews[indices.get(i7)]);
                // Later melds move toward bottomHit1AagalImage's height rather than a fixed fraction of
                // the screen.
                float dy = getScreenY(this.bottomHit1AagalImage) - getScreenY(this.handCardViews[indices.get(i7)]);
                animationTranslations[i7] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                animationTranslations[i7].setDuration(this.animDuration);
                animationTranslations[i7].setFillAfter(false);
                animationSetArr[i7].addAnimation(animationTranslations[i7]);
                animationSetArr[i7].setFillAfter(false);
                this.handCardViews[indices.get(i7)].startAnimation(animationSetArr[i7]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            bottomSpreadCardLinear2.removeAllViews();
                            for (int i = 0; i < bottomSpread2.size(); i++) {
                                ImageView imageView = new ImageView(getApplicationContext());
                                int cardWidth = screenInfo.screenWidth * 64 / 1280;
                                int cardHeight = cardWidth * 89 / 64;
                                LinearLayout.LayoutParams layoutParams;
                                if (i == 0) {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                } else {
                                    layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    // Overlap each following card on the previous one
                                    layoutParams.leftMargin = -(screenInfo.screenWidth * 40 / 1280);
                                }
                                imageView.setLayoutParams(layoutParams);
                                imageView.setBackgroundResource(getDrawableId(bottomSpread2.get(i)));
                                bottomSpreadCardLinear2.addView(imageView);
                            }
                            layoutHand(0, false);
                        }
                    });
                }
            };
        }
        delayHandler.postDelayed(runnable, this.animDuration);
        // Called straight away rather than from the delayed runnable, so the badge updates while
        // the cards are still moving.
        refreshCountBadge();
    }
    ImageView imageViewR;
	/** Top position of the hand cards in pixels */
    int cardTopOffset;
    CardAnimator cardAnimator;
    Timer  connectionTimer;
    boolean autoWinEnabled =false;
    int lastWinnerSeat=0;
	/** Multiplier of the boot value shown on the score button */
   int pointMultiplier=0;

String seatOneAvatar ="";

    /**
     * Cancels any running timer before making a new one, so only one turn timer is ever scheduled.
     * The first run comes after 10 s, then one every 20 s.
     */
    static void restartTurnTimer(Playingtwo playingtwo) {
        if (playingtwo.connectionTimer != null) {
            playingtwo.connectionTimer.cancel();
            playingtwo.connectionTimer = null;
        }
        playingtwo.connectionTimer = new Timer();
        playingtwo.connectionTimer.scheduleAtFixedRate(new Playingtwo$40(playingtwo), 10000L, 20000L);
    }

    boolean canSubmit =true;

    final void sendReadyRequest() {
        try{
            // The flag is cleared before the request is built, so it stays false even when
            // building or sending fails.
            canSubmit =false;
            JSONObject readyRequest = new JSONObject();
            readyRequest = new JSONObject();

            readyRequest.put("btval", screenInfo.amount);
            // Sends the current length of the keyUi array as the card count.
            readyRequest.put(PrefKeys.keyNoUp, screenInfo.jsonObject.getJSONArray(PrefKeys.keyUi).length());
            sendEvent(readyRequest, "RTS");

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    static void animateBootCollection(Playingtwo playingtwo) {
        playingtwo.leftBootAmount.setVisibility(View.INVISIBLE);
        playingtwo.bottomBootAmount.setVisibility(View.INVISIBLE);
        playingtwo.rightBootAmount.setVisibility(View.INVISIBLE);
        playingtwo.cardAnimator = new CardAnimator();
        playingtwo.cardAnimator.prepare(playingtwo.animatedSlots.length);
        // The slot size scales 48 px at a 1280 px width, giving 72 px at 1920.
        int slotSize = playingtwo.screenInfo.screenWidth * 48 / 1280;
        // Every slot shares this one LayoutParams instance, and all start at the screen centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(slotSize, slotSize);
        params.leftMargin = playingtwo.screenInfo.screenWidth / 2;
        params.topMargin = playingtwo.screenInfo.screenHeight / 2;
        for (int i = 0; i < playingtwo.animatedSlots.length; i++) {
            playingtwo.animatedSlots[i].setLayoutParams(params);
        }
        // moves from the screen centre towards the top right corner
        float toX = playingtwo.screenInfo.screenWidth * 1051 / 1280;
        // On a 1280x720 screen the target is (1051, 21).
        float toY = playingtwo.screenInfo.screenHeight * 21 / 720;
        playingtwo.cardAnimator.setPath(playingtwo.screenInfo.screenWidth / 2, toX, playingtwo.screenInfo.screenHeight / 2, toY);
        // When animation is allowed, the listeners take over and the score text is not set here.
        if (playingtwo.isAppInForeground()) {
            for (int i = 0; i < playingtwo.animatedSlots.length; i++) {
                playingtwo.animatedSlots[i].setVisibility(View.VISIBLE);
                playingtwo.animatedSlots[i].startAnimation(playingtwo.cardAnimator.animations[i]);
                playingtwo.cardAnimator.animations[i].setAnimationListener(new Playingtwo$3(playingtwo, i));
            }
            return;
        }
        // Amounts below 1,000,000 use the plain amount format, and larger ones use the
        // large-amount format.
        if (playingtwo.screenInfo.amount * playingtwo.pointMultiplier < 1000000L) {
            playingtwo.scoreButton.setText(String.valueOf(playingtwo.screenInfo.numberFormat.format(playingtwo.screenInfo.amount * playingtwo.pointMultiplier)));
        } else {
            playingtwo.scoreButton.setText(String.valueOf(playingtwo.screenInfo.formatChips(playingtwo.screenInfo.amount * playingtwo.pointMultiplier)));
        }
    }

    /**
     * Returns 0 when keyUi is missing or not an array.
     */
    final int getLocalCardCount() {
        try {
            return screenInfo.jsonObject.getJSONArray(PrefKeys.keyUi).length();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns 0 both when no card is selected and when the first card is selected.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < cardSelected.length; i++) {
            if (cardSelected[i]) return i;
        }
        return 0;
    }

    /**
     * An empty hand ends the round instead of dealing. Any exception is caught and printed, and
     * the deal stops wherever it failed.
     */
    static void dealHandCards(Playingtwo playingtwo) {
        try {
            if (playingtwo.handCards.size() > 0) {
                if (playingtwo.isAppInForeground()) {
                    int startX = playingtwo.screenInfo.screenWidth * 350 / 1280;
                    int shiftPerMissingCard = playingtwo.cardWidth / 4;
                    // A hand of fewer than six cards is shifted right by a quarter card per
                    // missing card. With 4 cards, missingCards is 2 and the hand starts half a
                    // card further right.
                    int missingCards = 6 - playingtwo.handCards.size();
                    if (missingCards < 0) {
                        missingCards = 0;
                    }
                    // On a 1280 px wide screen, cards start at x = 350 and are 85 px apart.
                    int cardStep = playingtwo.screenInfo.screenWidth * 85 / 1280;
                    if (playingtwo.handCards.size() > 0) {
                        playingtwo.cardLeftOffsets[0] = startX + missingCards * shiftPerMissingCard;
                        // All six offsets are filled in even when the hand is shorter. Only the
                        // first handCards.size() of them are used.
                        for (int i = 1; i < playingtwo.cardLeftOffsets.length; i++) {
                            playingtwo.cardLeftOffsets[i] = playingtwo.cardLeftOffsets[i - 1] + cardStep;
                        }
                    }
                    for (int i = 0; i < playingtwo.handCardViews.length; i++) {
                        if (playingtwo.handCardViews[i].getAnimation() != null) {
                            playingtwo.handCardViews[i].clearAnimation();
                        }
                        playingtwo.handCardViews[i].setVisibility(View.INVISIBLE);
                    }
                    // Selections are cleared before the sort because the sort can change which
                    // card each index refers to.
                    for (int i = 0; i < playingtwo.cardSelected.length; i++) {
                        playingtwo.cardSelected[i] = false;
                    }
                    // The hand is sorted before layout, so view i shows sorted card i.
                    playingtwo.handCards = playingtwo.sortCards(playingtwo.handCards, playingtwo.sortEnabled);
                    for (int i = 0; i < playingtwo.handCards.size(); i++) {
                        // 51 = top | left gravity
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(playingtwo.cardWidth, playingtwo.cardHeight, 51);
                        params.leftMargin = playingtwo.cardLeftOffsets[i];
                        // offsetTable values are in 720ths of the card height.
                        params.topMargin = playingtwo.cardTopOffset
                                + playingtwo.cardHeight * playingtwo.offsetTable[6 - playingtwo.handCards.size()][i] / 720;
                        // Both tables are indexed by 6 minus the hand size, and each row has at
                        // least one entry per card. A hand of more than six cards would make the
                        // index negative.
                        playingtwo.handCardViews[i].setRotation(playingtwo.rotationTable[6 - playingtwo.handCards.size()][i]);
                        playingtwo.handCardViews[i].setLayoutParams(params);
                        playingtwo.handCardViews[i].setVisibility(View.VISIBLE);
                        playingtwo.handCardViews[i].setBackgroundResource(R.drawable.card_2);
                        playingtwo.handCardViews[i].startAnimation(playingtwo.flip2Anim);
                    }
                    // Every card view runs the same flip2Anim, so this single listener serves the
                    // whole deal.
                    playingtwo.flip2Anim.setAnimationListener(new Playingtwo$23(playingtwo));
                }
                // The bottom seat's indicator is set without a status check. Seats one and two get
                // it only when their status is "p".
                if (playingtwo.bottomPlayer != null) {
                    playingtwo.bottomPlayer.count = 1;
                    updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
                }
                if (playingtwo.rightPlayer != null && playingtwo.rightPlayer.status.equals("p")) {
                    playingtwo.rightPlayer.count = 1;
                    updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
                }
                if (playingtwo.leftPlayer != null && playingtwo.leftPlayer.status.equals("p")) {
                    playingtwo.leftPlayer.count = 1;
                    updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
                }
            } else {
                playingtwo.endRound(0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void refreshControls(Playingtwo playingtwo) {
        playingtwo.updateMeldControls(true, true);
    }

    /**
     * Marks seat one as done, then lays out its cards. A single-suit sequence keeps sequence
     * order, and any other hand is sorted.
     */
    static void showLeftPlayerCards(Playingtwo playingtwo) {
        playingtwo.leftSpreadCardLinear1.removeAllViews();
        if (playingtwo.leftSeat != -1) {
            playingtwo.playerDone[playingtwo.leftSeat] = true;
        }
        playingtwo.leftSpread1 = isSameSuit(playingtwo.leftSpread1) && isSequence(playingtwo.leftSpread1) ? playingtwo.rotateCards(playingtwo.leftSpread1)
                : playingtwo.sortCards(playingtwo.leftSpread1, true);
        playingtwo.leftSpreadViews = new ImageView[playingtwo.leftSpread1.size()];
        playingtwo.leftSpreadCardLinear1.setVisibility(View.VISIBLE);
        playingtwo.leftSpread1Layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < playingtwo.leftSpread1.size(); i++) {
            playingtwo.leftSpreadViews[i] = new ImageView(playingtwo.getApplicationContext());
            // The card is 64 px wide at 1280 width, and its height keeps a 64:89 ratio, for
            // example 64 x 89.
            int width = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int height = width * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                // cards overlap each other
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.leftSpreadViews[i].setLayoutParams(params);
            playingtwo.leftSpreadViews[i].setBackgroundResource(R.drawable.card_2);
            playingtwo.leftSpreadViews[i].setBackgroundResource(playingtwo.getDrawableId(playingtwo.leftSpread1.get(i)));
            playingtwo.leftSpreadCardLinear1.addView(playingtwo.leftSpreadViews[i]);
        }
        for (int i = 0; i < playingtwo.leftSpreadViews.length; i++) {
            // Each listener gets the card's index in the sorted leftSpread1.
            playingtwo.leftSpreadViews[i].setOnClickListener(new Playingtwo$33(playingtwo, i));
        }
    }

    /**
     * spreadCardsButton is always hidden. The rest of the reset runs only while knockHighlight is
     * visible.
     */
    static void hideKnockOption(Playingtwo playingtwo) {
        playingtwo.spreadCardsButton.setVisibility(View.GONE);
        if (playingtwo.knockHighlight.getVisibility() == View.VISIBLE) {
            playingtwo.resetMeldSlots();
            if (playingtwo.knockHighlight.getAnimation() != null) {
                playingtwo.knockHighlight.clearAnimation();
            }
            // The bottom name stays visible when it is this player's turn.
            if (!playingtwo.hasVisibleMeldSlots()) {
                playingtwo.bottomUserName.setVisibility(View.GONE);
            }
            playingtwo.knockHighlight.setVisibility(View.GONE);
            playingtwo.spreadCardsButton.setVisibility(View.GONE);
            playingtwo.moveCardToDiscard(0);
            playingtwo.knockButton.setEnabled(false);
            playingtwo.knockButton.setBackgroundResource(R.drawable.knock_disable);
        }
    }

    /**
     * Mirrors showLeftPlayerCards for seat two, using rightSpread1 and rightSpreadCardLinear1.
     */
    static void showRightPlayerCards(Playingtwo playingtwo) {
        playingtwo.rightSpreadCardLinear1.removeAllViews();
        if (playingtwo.rightSeat != -1) {
            playingtwo.playerDone[playingtwo.rightSeat] = true;
        }
        playingtwo.rightSpread1 = isSameSuit(playingtwo.rightSpread1) && isSequence(playingtwo.rightSpread1) ? playingtwo.rotateCards(playingtwo.rightSpread1)
                : playingtwo.sortCards(playingtwo.rightSpread1, true);
        playingtwo.rightSpreadViews = new ImageView[playingtwo.rightSpread1.size()];
        playingtwo.rightSpreadCardLinear1.setVisibility(View.VISIBLE);
        playingtwo.rightSpread1Layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < playingtwo.rightSpread1.size(); i++) {
            playingtwo.rightSpreadViews[i] = new ImageView(playingtwo.getApplicationContext());
            int width = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int height = width * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                // cards overlap each other
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.rightSpreadViews[i].setLayoutParams(params);
            playingtwo.rightSpreadViews[i].setBackgroundResource(R.drawable.card_2);
            playingtwo.rightSpreadViews[i].setBackgroundResource(playingtwo.getDrawableId(playingtwo.rightSpread1.get(i)));
            playingtwo.rightSpreadCardLinear1.addView(playingtwo.rightSpreadViews[i]);
        }
        for (int i = 0; i < playingtwo.rightSpreadViews.length; i++) {
            // Each listener gets the card's index in the sorted rightSpread1.
            playingtwo.rightSpreadViews[i].setOnClickListener(new Playingtwo$43(playingtwo, i));
        }
    }

    String seatTwoAvatar ="";

    /**
     * Sums getCardValue over each seat's cards, picks a winner, builds one entry per seat and
     * sends the list as WDREQ. lastWinnerSeat is updated only if building the list gets that far.
     */
    public final void declareWinner(int winner) {
        int seatOnePoints  =0;
      Logger.log("<<<<<< winner declared :"+winner);

        if(leftSeatCards.size()>0){
            for (int i=0;i<leftSeatCards.size();i++){
                int cardPoints = getCardValue(leftSeatCards.get(i));
                seatOnePoints = seatOnePoints + cardPoints;
            }
        }

        int seatTwoPoints  =0;
        if(rightSeatCards.size()>0){
            for (int i=0;i<rightSeatCards.size();i++){
                int cardPoints = getCardValue(rightSeatCards.get(i));
                seatTwoPoints = seatTwoPoints + cardPoints;
            }
        }

        int bottomPoints  =0;
        if(handCards.size()>0){
            for (int i=0;i<handCards.size();i++){
                int cardPoints = getCardValue(handCards.get(i));
                bottomPoints = bottomPoints+ cardPoints;
            }
        }

        ArrayList<Integer> pointsArray=new ArrayList<>();
        ArrayList<Integer> pointsArraySort=new ArrayList<>();

        pointsArray.add(bottomPoints);

        if(leftPlayer!=null){
            pointsArray.add(seatOnePoints);
        }

        if(rightPlayer!=null){
            pointsArray.add(seatTwoPoints);
        }

        pointsArraySort.add(bottomPoints);

        if(leftPlayer!=null){
            pointsArraySort.add(seatOnePoints);
        }

        if(rightPlayer!=null){
            pointsArraySort.add(seatTwoPoints);
        }

        Collections.sort(pointsArraySort);

        int winSeat=-1;

        // The lowest total wins, and ties go to the first match in the order bottom, seat one,
        // seat two. Comparing the Integer with an int unboxes it, so this compares values.
        if(pointsArraySort.get(0)==bottomPoints){
            winSeat=0;
        }else if(leftPlayer!=null&&pointsArraySort.get(0)==seatOnePoints){
            winSeat=1;
        }else if(rightPlayer!=null&&pointsArraySort.get(0)==seatTwoPoints){
            winSeat=2;
        }

        int [] autoWinData=new int[3];
        autoWinData[0]=-1;
        autoWinData[1]=-1;
        autoWinData[2]=-1;

        // When enabled, a total of 49, 50 or 11 forces the win over the lowest total. Later seats
        // overwrite earlier ones, so seat two wins if more than one seat hits. Each autoWinData
        // slot holds its seat number on a hit and stays -1 otherwise.
        if(autoWinEnabled){

            if(bottomPoints == 49||bottomPoints==50||bottomPoints==11){
                winSeat=0;
                autoWinData[0]=0;
            }

            if(seatOnePoints == 49||seatOnePoints==50||seatOnePoints==11){
                winSeat=1;
                autoWinData[1]=1;
            }

            if(seatTwoPoints == 49||seatTwoPoints==50||seatTwoPoints==11){
                winSeat=2;
                autoWinData[2]=2;
            }

        }

        Logger.log("<<<< winseat data:"+winSeat);

        // The cast applies only to the boot amount, so the multiplication is done in int.
        int winReward = (int) screenInfo.amount *pointMultiplier;

        try{
            JSONObject bottomSeatObject;
            JSONObject leftSeatObject;
            JSONObject rightSeatObject;
            JSONArray userListArray = new JSONArray();
            int tonkReward =0;
            // The tonk reward is the normal reward plus one more boot amount, and it exists only when
            // maxCards is 6. Otherwise it stays 0.
            if(maxCards==6){
                tonkReward= (int) (winReward + screenInfo.amount);
            }
            bottomSeatObject = new JSONObject();
            bottomSeatObject.put("si", bottomSeat);
            bottomSeatObject.put("points", bottomPoints);
            JSONArray bottomCardArray = new JSONArray();
            if(handCards.size()>0){
                for (int i=0;i<handCards.size();i++){
                    bottomCardArray.put(handCards.get(i));
                }
            }

            bottomSeatObject.put("cards", bottomCardArray );
            // bottomPlayer carries the bottom seat's user here. If it is null, the exception skips
            // the rest of the block and WDREQ is never sent.
            bottomSeatObject.put("un", bottomPlayer.userName);
            bottomSeatObject.put("pp2", GameState.enabled?PreferenceManager.getUserPictureBase64():"");
            bottomSeatObject.put("uid", bottomPlayer.userId);

            if(winSeat == 0){

                // tonkingOUT is 1 only when declareState is 0, the hand is empty and maxCards is
                // 6.
                if(declareState==0){
                    if(handCards.size()<=0){
                        if(maxCards==6){
                            bottomSeatObject.put("tonkingOUT", 1);
                            bottomSeatObject.put("w", true);
                            bottomSeatObject.put("rw",tonkReward);
                        } else{
                            bottomSeatObject.put("tonkingOUT", 0);
                            bottomSeatObject.put("w", true);
                            bottomSeatObject.put("rw", winReward);
                        }
                    }else{
                        bottomSeatObject.put("tonkingOUT", 0);
                        bottomSeatObject.put("w", true);
                        bottomSeatObject.put("rw", winReward);
                    }
                }else {

                    bottomSeatObject.put("tonkingOUT", 0);
                    bottomSeatObject.put("w", true);
                    bottomSeatObject.put("rw", winReward);
                }

            } else{ bottomSeatObject.put("w", false); }

            // A knocker who does not win is charged one boot amount as a penalty.
            if(knockerSeat!=-1&&knockerSeat==bottomSeat&&winSeat!=bottomSeat){bottomSeatObject.put("penalty",screenInfo.amount);  }

            bottomSeatObject.put("_id", bottomPlayer.userId);

            if(autoWinData[0]==0){
                bottomSeatObject.put("autoWin", 1);
            }else{
                bottomSeatObject.put("autoWin", 0);
            }

            if(knockerSeat==0){
                bottomSeatObject.put("knocker", true);
            }

            leftSeatObject=new JSONObject();

            if(leftPlayer!=null){
                leftSeatObject.put("si", leftSeat);
                leftSeatObject.put("points", seatOnePoints);

                JSONArray leftCardArray = new JSONArray();

                if(leftSeatCards.size()>0){
                    for (int i=0;i<leftSeatCards.size();i++){
                        leftCardArray.put(leftSeatCards.get(i));
                    }
                }

                leftSeatObject.put("cards", leftCardArray );
                leftSeatObject.put("un", leftPlayer.userName);
                leftSeatObject.put("pp2", GameState.enabled?seatOneAvatar:"");
                leftSeatObject.put("uid", leftPlayer.userId);

                if(winSeat == 1){

                    if(declareState==0){
                        if(leftSeatCards.size()<=0){
                            if(maxCards==6){
                                leftSeatObject.put("tonkingOUT", 1);
                                leftSeatObject.put("w", true);
                                leftSeatObject.put("rw",tonkReward);
                            }else{
                                leftSeatObject.put("tonkingOUT", 0);
                                leftSeatObject.put("w", true);
                                leftSeatObject.put("rw", winReward);
                            }
                        }else{
                            leftSeatObject.put("tonkingOUT", 0);
                            leftSeatObject.put("w", true);
                            leftSeatObject.put("rw", winReward);
                        }
                    }else {
                        leftSeatObject.put("tonkingOUT", 0);
                        leftSeatObject.put("w", true);
                        leftSeatObject.put("rw", (winReward));
                    }

                }else{
                    leftSeatObject.put("w", false);
                }

                if(knockerSeat!=-1&&knockerSeat==leftSeat&&winSeat!=leftSeat){
                    leftSeatObject.put("penalty",screenInfo.amount);
                }

                leftSeatObject.put("_id", leftPlayer.userId);

                if(autoWinData[1]==1){
                    leftSeatObject.put("autoWin", 1);
                }else{
                    leftSeatObject.put("autoWin", 0);
                }

                if(knockerSeat==1){
                    leftSeatObject.put("knocker", true);
                }

            }

            rightSeatObject =new JSONObject();

            // This object stays empty unless seat two's status is "p".
            if(rightPlayer!=null&&rightPlayer.status.equals("p")){

                rightSeatObject.put("si", rightSeat);
                rightSeatObject.put("points", seatTwoPoints);

                JSONArray rightCardArray = new JSONArray();

                if(rightSeatCards.size()>0){
                    for (int i=0;i<rightSeatCards.size();i++){
                        rightCardArray.put(rightSeatCards.get(i));
                    }
                }

                rightSeatObject.put("cards", rightCardArray );
                rightSeatObject.put("un", rightPlayer.userName);
                rightSeatObject.put("pp2", GameState.enabled?seatTwoAvatar:"");
                rightSeatObject.put("uid", rightPlayer.userId);

                // winSeat holds the literal seats 0, 1 and 2, but the blocks compare it with
                // bottomSeat, leftSeat and rightSeat. These fields must keep their 0, 1 and 2
                // values, or no block is marked as the winner.
                if(winSeat == rightSeat){

                    if(declareState==0){
                        if(rightSeatCards.size()<=0){
                            if(maxCards==6){
                                rightSeatObject.put("tonkingOUT", 1);
                                rightSeatObject.put("w", true);
                                rightSeatObject.put("rw",tonkReward);
                                cacheManager.updateChips(bottomPlayer.userId, screenInfo.amount, false);
                            }else{
                                Logger.log("<<<<<< winseat right user seat 444");
                                rightSeatObject.put("tonkingOUT", 0);
                                rightSeatObject.put("w", true);
                                rightSeatObject.put("rw", winReward);
                            }
                        }else{
                            Logger.log("<<<<<< winseat right user seat 555");
                            rightSeatObject.put("tonkingOUT", 0);
                            rightSeatObject.put("w", true);
                            rightSeatObject.put("rw", winReward);
                        }

                    }else {
                        Logger.log("<<<<<< winseat right user seat 666");
                        rightSeatObject.put("tonkingOUT", 0);
                        rightSeatObject.put("w", true);
                        rightSeatObject.put("rw", (winReward));
                    }

                }else{
                    Logger.log("<<<<<< winseat right user seat 777");
                    rightSeatObject.put("w", false);
                }

                if(knockerSeat!=-1&& knockerSeat==rightSeat&&winSeat!=rightSeat){
                    rightSeatObject.put("penalty",screenInfo.amount);
                }

                rightSeatObject.put("_id", rightPlayer.userId);

                if(autoWinData[2]==rightSeat){
                    rightSeatObject.put("autoWin", 1);
                }else{
                    rightSeatObject.put("autoWin", 0);
                }

                if(knockerSeat==rightSeat){
                    rightSeatObject.put("knocker", true);
                }

            }

            // The order of the entries depends on the winning seat: with the bottom seat winning,
            // seat one comes first, and otherwise the bottom seat's entry leads.
            if(winSeat==0){
                lastWinnerSeat=0;
                if(leftPlayer!=null){
                    userListArray.put(leftSeatObject);
                }

                userListArray.put(bottomSeatObject);

                if(rightPlayer!=null&&rightPlayer.status.equals("p")){
                    userListArray.put(rightSeatObject);
                }

            }else if(winSeat==1){
                lastWinnerSeat=1;
                userListArray.put(bottomSeatObject);

                if(leftPlayer!=null&&leftPlayer.status.equals("p")){
                    userListArray.put(leftSeatObject);
                }

                if(rightPlayer!=null&&rightPlayer.status.equals("p")){
                    userListArray.put(rightSeatObject);
                }

            }else if(winSeat==2){
                lastWinnerSeat=2;
                userListArray.put(bottomSeatObject);

                if(rightPlayer!=null&&rightPlayer.status.equals("p")){
                    userListArray.put(rightSeatObject);
                }

                if(leftPlayer!=null&&leftPlayer.status.equals("p")){
                    userListArray.put(leftSeatObject);
                }
            }

            Logger.log("<<<<< winner data print :"+userListArray.toString());

            JSONObject data = new JSONObject();
            data.put(PrefKeys.keyUi, userListArray);
            data.put(PrefKeys.keyIsDraw, false);
            data.put(PrefKeys.keySi, bottomSeat);
            sendEvent(data, "WDREQ");

        }catch(Exception e){
            e.printStackTrace();
        }

        Logger.log("<<< WIN SORT ARRAY:"+pointsArraySort);
    }

    // back press is ignored on this screen
    @Override
    public void onBackPressed() {

    }
    CountDownTimer roundTimer;
    Timer timerEk;
    Timer timerEl;
    boolean isActive = false;
    SoundManager soundPlayer;
    ImageView rightCardImage;
    ConstraintLayout constraintPanel;
    boolean leftInvite = true;
    boolean rightInvite = true;

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastActionTime < 1000) return;
        // The time is stamped before dispatch. Any click, even one that ends up doing nothing,
        // blocks every other click for the next second.
        lastActionTime = SystemClock.elapsedRealtime();
        // While a game is running, the back button only plays a click. The exit dialog further
        // down is reached only when gameStarted is false.
        if (gameStarted && v == this.backButton) {
            SoundManager.playButtonClick();
        } else if (v == this.rightSpread1Layout || v == this.rightSpread2Layout || v == this.leftSpread1Layout || v == this.leftSpread2Layout ||
                v == this.rightSpreadCardLinear1 || v == this.rightSpreadCardLinear2 || v == this.leftSpreadCardLinear1 || v == this.leftSpreadCardLinear2) {
            // Hidden whether or not the highlight is showing.
            this.spreadCardsButton.setVisibility(View.GONE);
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    // Clear the animation before hiding: a parent still draws a child that has a
                    // running animation, so it would stay on screen after GONE.
                    this.knockHighlight.clearAnimation();
                }
                // Checked after resetMeldSlots, so the message is hidden only if no meld slot is
                // still visible after the reset.
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.spreadCardsButton.setVisibility(View.GONE);
                moveCardToDiscard(0);
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
            }
        } else if (v == this.backButton) {
            SoundManager.playButtonClick();
            // Each tap builds a new dialog in this field. onDestroy dismisses only the latest one.
            this.connectionDialog = new Dialog(this, R.style.Theme_Transparent);
            this.connectionDialog.setContentView(R.layout.alert);
            ImageView closeButton = (ImageView) this.connectionDialog.findViewById(R.id.btn_close);
            TextView titleText = (TextView) this.connectionDialog.findViewById(R.id.dialog_title);
            titleText.setTypeface(GameState.typeface);
            TextView messageText = (TextView) this.connectionDialog.findViewById(R.id.dialog_message);
            messageText.setTypeface(GameState.typeface);
            TextView button1 = (TextView) this.connectionDialog.findViewById(R.id.dialog_btn1);
            TextView button2 = (TextView) this.connectionDialog.findViewById(R.id.dialog_btn2);
            button1.setTypeface(GameState.typeface);
            button2.setTypeface(GameState.typeface);
            button1.setText(getResources().getString(R.string.Yes));
            button2.setText(getResources().getString(R.string.No));
            titleText.setText("Exit Table");
            messageText.setText("Are you sure to exit the table?");
            closeButton.setVisibility(View.GONE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleByWidth(36));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleByWidth(28));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleByWidth(24));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleByWidth(24));
            messageText.setPadding(this.screenInfo.scaleByWidth(10), 0, this.screenInfo.scaleByWidth(10), 0);
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
            frameParams.height = this.screenInfo.scaleByHeight(360);
            frameParams.width = this.screenInfo.scaleByWidth(600);
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_line).getLayoutParams();
            lineParams.height = this.screenInfo.scaleByHeight(8);
            lineParams.width = this.screenInfo.scaleByWidth(400);
            FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_message).getLayoutParams();
            messageParams.rightMargin = this.screenInfo.scaleByWidth(5);
            messageParams.leftMargin = this.screenInfo.scaleByWidth(5);
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_linear).getLayoutParams();
            linearParams.bottomMargin = this.screenInfo.scaleByHeight(30);
            int buttonWidth = this.screenInfo.scaleByWidth(152);
            // Keeps the 152:70 shape of the button. Multiplying before dividing avoids losing the
            // fraction early. For example, a width of 200 gives 200 * 70 / 152 = 92, with the
            // remainder truncated.
            int buttonHeight = buttonWidth * 70 / 152;
            LinearLayout.LayoutParams btn1Params = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
            btn1Params.width = buttonWidth;
            btn1Params.height = buttonHeight;
            LinearLayout.LayoutParams btn2Params = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
            btn2Params.width = buttonWidth;
            btn2Params.height = buttonHeight;
            btn2Params.leftMargin = this.screenInfo.scaleByWidth(30);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_title).getLayoutParams();
            titleParams.topMargin = this.screenInfo.scaleByHeight(30);
            button1.setOnClickListener(new Playingtwo$52(this));
            button2.setOnClickListener(new Playingtwo$53(this));
            // Showing a dialog for an activity that is finishing can throw BadTokenException, so
            // it is skipped then.
            if (!isFinishing()) {
                this.connectionDialog.show();
            }
        } else if (v == this.newCardButton) {
            SoundManager.playButtonClick();
            // A pick is sent only on our turn with the hand stack visible. Both pick buttons are
            // hidden either way.
            if (this.bunchHand1.getVisibility() == View.VISIBLE && this.turnActive) {
                updateMeldControls(false, false);
                sendPickRequest(this.bottomSeat);
            }
            // Hidden even when no pick request was sent.
            this.newCardButton.setVisibility(View.GONE);
            this.faceupButton.setVisibility(View.GONE);
        } else if (v == this.faceupButton) {
            // PFTCREQ goes out only on our turn, but both buttons are hidden either way.
            if (this.turnActive) {
                SoundManager.playButtonClick();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(PrefKeys.keySi, this.bottomSeat);
                    sendEvent(jSONObject, "PFTCREQ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.newCardButton.setVisibility(View.GONE);
            this.faceupButton.setVisibility(View.GONE);
        } else if (v == this.sortButton) {
            SoundManager.playButtonClick();
            // Flip the mode first, since sortCards and the button image both read the new value.
            // The btnsequnce image marks sortEnabled as true.
            this.sortEnabled = !this.sortEnabled;
            this.handCards = sortCards(this.handCards, this.sortEnabled);
            layoutHand(0, false);
            if (this.sortEnabled) {
                this.sortButton.setBackgroundResource(R.drawable.btnsequnce);
            } else {
                this.sortButton.setBackgroundResource(R.drawable.btnsortpurple);
            }
        } else if (v == this.knockButton) {
            // Knocking is allowed only when bottomPlayer's count is 0. The button and the turn flags
            // are cleared before KNKREQ is sent, so a second tap cannot send it again.
            if (this.bottomPlayer.count == 0) {
                SoundManager.playButtonClick();
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
                this.canKnock = false;
                this.turnActive = false;
                updateMeldControls(false, false);
                hideActionButtons();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(PrefKeys.keySi, this.bottomSeat);
                    sendEvent(jSONObject, "KNKREQ");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else if (v == this.leftAvatar) {
            SoundManager.playButtonClick();
            Logger.log("<<<< profile touch left 1" + this.leftPlayer + " ISinvite:" + this.canSubmit + " leftInvite:" + this.leftInvite);
        } else if (v == this.rightAvatar) {
            SoundManager.playButtonClick();
            Logger.log("<<<< profile touch right 1" + this.rightPlayer + " ISinvite:" + this.canSubmit + " leftInvite:" + this.rightInvite);
        } else if (v == this.bottomUserImage) {
            // Opens the profile for this device's own row id, not for the seat's player.
            if (this.bottomPlayer != null) {
                SoundManager.playButtonClick();
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                intent.putExtra("uid", PreferenceManager.getRowId());
                intent.putExtra("open", false);
                startActivity(intent);
            }
        } else if (v == this.bunchOpenCards) {
            if (this.turnActive) {
                SoundManager.playButtonClick();
                // A single selected card with canMeld set goes to sendRequest. No selection, a
                // non-empty discard pile and a visible pile image send PFTCREQ instead. One
                // selected card with canMeld clear does nothing. The index check keeps get()
                // inside the hand.
                if (countSelectedCards() == 1 && this.canMeld && this.handCards.size() > 0 && findSelectedIndex() < this.handCards.size()) {
                    sendRequest(this.handCards.get(findSelectedIndex()));
                } else if (countSelectedCards() == 0 && this.discardPile.size() > 0 && this.bunchHand2.getVisibility() == View.VISIBLE) {
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put(PrefKeys.keySi, this.bottomSeat);
                        sendEvent(jSONObject2, "PFTCREQ");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.newCardButton.setVisibility(View.GONE);
                    this.faceupButton.setVisibility(View.GONE);
                }
            }
        } else if (v == this.bunchCardsButton) {
            if (this.turnActive) {
                SoundManager.playButtonClick();
                if (this.bunchHand1.getVisibility() == View.VISIBLE) {
                    updateMeldControls(false, false);
                    sendPickRequest(this.bottomSeat);
                }
            }
            this.newCardButton.setVisibility(View.GONE);
            this.faceupButton.setVisibility(View.GONE);
        } else if (v == this.knockHighlight) {
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    this.knockHighlight.clearAnimation();
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.spreadCardsButton.setVisibility(View.GONE);
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
                // Same clean-up as the highlight taps above, but with this.bottomSeat as the seat.
                moveCardToDiscard(this.bottomSeat);
            }
        } else if (v == this.spreadCardsButton) {
            this.spreadCardsButton.setVisibility(View.GONE);
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    this.knockHighlight.clearAnimation();
                }
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.spreadCardsButton.setVisibility(View.GONE);
                moveCardToDiscard(this.bottomSeat);
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
            }
        } else if (v == this.dropButton) {
            SoundManager.playButtonClick();
            updateMeldControls(false, false);
            // Only the first set flag counts: bottomTapHintShown, then leftTapHintShown, then rightTapHintShown. They
            // target the bottom, left and right seat in that order. The drop button is hidden even
            // when no request goes out.
            if (this.bottomTapHintShown) {
                if (isEitherVisible(this.bottomHit1AagalImage, this.bottomHit1PachalImage)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.bottomSeat, this.selectedCards);
                }
            } else if (this.leftTapHintShown) {
                if (isEitherVisible(this.leftHit1AagalImage, this.leftHit1PachalImage)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.leftSeat, this.selectedCards);
                }
            } else if (this.rightTapHintShown) {
                if (isEitherVisible(this.rightHit1AagalImage, this.rightHit1PachalImage)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.rightSeat, this.selectedCards);
                }
            }
            this.dropButton.setVisibility(View.GONE);
        } else if (v == this.discardButton) {
            SoundManager.playButtonClick();
            if (countSelectedCards() == 1 && this.turnActive && this.handCards.size() > 0 && findSelectedIndex() < this.handCards.size()) {
                hideActionButtons();
                sendRequest(this.handCards.get(findSelectedIndex()));
            }
        } else if (v == this.leftHit1AagalImage || v == this.leftHit1PachalImage) {
            // The meld controls are reset even when neither target card is visible and no request
            // is sent.
            updateMeldControls(false, false);
            if (isEitherVisible(this.leftHit1AagalImage, this.leftHit1PachalImage)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.leftSeat, this.selectedCards);
            }
        } else if (v == this.bottomHit1AagalImage || v == this.bottomHit1PachalImage) {
            updateMeldControls(false, false);
            if (isEitherVisible(this.bottomHit1AagalImage, this.bottomHit1PachalImage)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.bottomSeat, this.selectedCards);
            }
        } else if (v == this.rightHit1AagalImage || v == this.rightHit1PachalImage) {
            updateMeldControls(false, false);
            Logger.log("<<<<< seat0:" + this.bottomSeat);
            Logger.log("<<<<< seat1:" + this.rightSeat);
            if (isEitherVisible(this.rightHit1AagalImage, this.rightHit1PachalImage)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.rightSeat, this.selectedCards);
            }
        } else if (v == this.constraintPanel) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else if (v == this.startGameButton) {
            // Clears both invite flags before asking to be marked ready. The start button hides
            // itself so it cannot be tapped twice.
            this.leftInvite = false;
            this.rightInvite = false;
            this.startGameButton.setVisibility(View.GONE);
            sendReadyRequest();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.playing);
        this.soundPlayer = SoundManager.getInstance(this);
        this.random = new Random();
        // With extras present but no Type, declareState becomes 0. It stays -1 only when the
        // intent has no extras at all.
        if (this.getIntent().getExtras() != null) {
            this.declareState = this.getIntent().getIntExtra("Type", 0);
            this.getIntent().hasExtra("DATA");
            // The table's data from the server (message 1007) lists the seated users under keyUi.
            try {
                this.screenInfo.jsonObject = new JSONObject(this.getIntent().getStringExtra("DATA")).getJSONObject(PrefKeys.keyData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The shared screen size is set from stored preferences before initViews and resetTable
        // run.
        this.screenInfo.screenHeight = PreferenceManager.getScreenHeight();
        this.screenInfo.screenWidth = PreferenceManager.getScreenWidth();
        this.initViews();
        // The handler is static, so only the most recently created instance's handler can be
        // reached through Playingtwo.handler. It is set before resetTable runs. onDestroy drops
        // pending messages on whichever handler is current.
        handler = new Handler(new PlayingtwoHandlerCallback(this));
        this.resetTable(true);
        setupPlayer(this, this.bottomSeat);
        // The start button asks the server to seat the table and deal (RTS).
        this.startGameButton.setVisibility(View.VISIBLE);
        Log.i(">>>> Tag >>>>", "Oncreate");
        this.lastWinnerSeat = 0;
        this.cacheManager = new CacheManager(this.getApplicationContext());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.soundPlayer = SoundManager.getInstance(this.getApplicationContext());
        if (PreferenceManager.isControl()) {
            this.screenInfo.visible = true;
        } else {
            this.screenInfo.visible = false;
        }
        // Message 1030 is posted only if the Dashboard has a live handler.
        if (Dashboard.uiHandler != null) {
            Message message = new Message();
            message.what = 1030;
            Dashboard.uiHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each timer is cancelled and nulled so a later call finds nothing left to cancel.
        if (this.timerEk != null) {
            this.timerEk.cancel();
            this.timerEk = null;
        }
        if (this.timerEl != null) {
            this.timerEl.cancel();
            this.timerEl = null;
        }
        if (this.connectionTimer != null) {
            this.connectionTimer.cancel();
            this.connectionTimer = null;
        }
        if (this.turnTimer != null) {
            this.turnTimer.cancel();
            this.turnTimer = null;
        }
        if (this.roundTimer != null) {
            this.roundTimer.cancel();
            this.roundTimer = null;
        }
        // Music is stopped only if a sound manager was obtained in onCreate.
        if (this.soundPlayer != null) {
            SoundManager.stopBackgroundMusic();
        }
        handler.removeCallbacksAndMessages(null);
        this.isActive = false;
        try {
            // Dismissed inside a try, since the window may already be gone during destroy.
            if (this.connectionDialog != null && this.connectionDialog.isShowing()) {
                this.connectionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One try covers every reset. If any view here is null, the ones after it keep their
        // backgrounds.
        try {
            this.tableFrame.setBackgroundResource(0);
            this.handLayout.setBackgroundResource(0);
            this.backButton.setBackgroundResource(0);
            this.standupText.setBackgroundResource(0);
            this.overlayLayout.setBackgroundResource(0);
            this.bunchCardsButton.setBackgroundResource(0);
            this.bottomWinImage.setBackgroundResource(0);
            this.leftWinImage.setBackgroundResource(0);
            this.rightWinImage.setBackgroundResource(0);
            this.bottomRayImage.setBackgroundResource(0);
            this.leftRayImage.setBackgroundResource(0);
            this.rightRayImage.setBackgroundResource(0);
            this.autoWinImage.setBackgroundResource(0);
            this.tonksOutBadge.setBackgroundResource(0);
            this.doublePayBadge.setBackgroundResource(0);
            this.bunchOpenCards.setBackgroundResource(0);
            this.bunchBottomArrow1.setBackgroundResource(0);
            this.bunchBottomArrow2.setBackgroundResource(0);
            this.bunchHand1.setBackgroundResource(0);
            this.bunchHand2.setBackgroundResource(0);
            this.bunchNewCards.setBackgroundResource(0);
            this.bunchFaceupCards.setBackgroundResource(0);
            this.hammerView.setBackgroundResource(0);
            this.knockImage.setBackgroundResource(0);
            this.spreadBadge.setBackgroundResource(0);
            this.hitHintImage.setBackgroundResource(0);
            this.tonkTextBadge.setBackgroundResource(0);
            this.hitBadge.setBackgroundResource(0);
            this.badgeCount.setBackgroundResource(0);
            this.knockFrame.setBackgroundResource(0);
            this.leftProgressRing.setBackgroundResource(0);
            // Inside the try above, so a failure here also skips the remaining resets.
            this.leftAvatar.setBackgroundResource(0);
            this.leftBootAmount.setOnClickListener(null);
            this.leftBootAmount.setBackgroundResource(0);
            this.rightProgressRing.setBackgroundResource(0);
            this.rightAvatar.setBackgroundResource(0);
            this.rightBootAmount.setBackgroundResource(0);
            this.rightCardImage.setBackgroundResource(0);
            this.bottomUserImage.setBackgroundResource(0);
            this.bottomBootAmount.setBackgroundResource(0);
            // The loop runs over the six-slot arrays. The five-slot arrays are touched only while
            // i is below 5, so at i = 5 only the six-slot arrays are cleared.
            for (int i = 0; i < this.leftCardImages.length; i++) {
                if (i < this.leftDotImages.length) {
                    this.leftDotImages[i].setBackgroundResource(0);
                    this.rightDotImages[i].setBackgroundResource(0);
                    this.bottomDotImages[i].setBackgroundResource(0);
                }
                this.leftCardImages[i].setBackgroundResource(0);
                this.rightCardImages[i].setBackgroundResource(0);
                this.handCardViews[i].setBackgroundResource(0);
                this.leftOpenCardImages[i].setBackgroundResource(0);
                this.rightOpenCardImages[i].setBackgroundResource(0);
            }
            this.newCardButton.setBackgroundResource(0);
            this.faceupButton.setBackgroundResource(0);
            this.sortButton.setBackgroundResource(0);
            this.discardButton.setBackgroundResource(0);
            this.dropButton.setBackgroundResource(0);
            this.spreadCardsButton.setBackgroundResource(0);
            this.knockButton.setBackgroundResource(0);
            this.statusText.setBackgroundResource(0);
            this.scoreButton.setBackgroundResource(0);
            this.modeImage.setBackgroundResource(0);
            this.knockHighlight.setBackgroundResource(0);
            this.leftHit1AagalImage.setBackgroundResource(0);
            this.leftHit1PachalImage.setBackgroundResource(0);
            this.leftHit2AagalImage.setBackgroundResource(0);
            this.leftHit2PachalImage.setBackgroundResource(0);
            this.rightHit1AagalImage.setBackgroundResource(0);
            this.rightHit1PachalImage.setBackgroundResource(0);
            this.rightHit2AagalImage.setBackgroundResource(0);
            this.rightHit2PachalImage.setBackgroundResource(0);
            this.bottomHit1AagalImage.setBackgroundResource(0);
            this.bottomHit1PachalImage.setBackgroundResource(0);
            this.bottomHit2AagalImage.setBackgroundResource(0);
            this.bottomHit2PachalImage.setBackgroundResource(0);
            this.backCardLeft.setBackgroundResource(0);
            this.backCardRight.setBackgroundResource(0);
            this.onlineImageBackFrame.setBackgroundResource(0);
            this.onlineImage.setBackgroundResource(0);
            this.badgeIcon.setBackgroundResource(0);
            this.loadingBar.setBackgroundResource(0);
            this.onlineChipsImage.setBackgroundResource(0);
            this.themeImage.setBackgroundResource(0);
            for (int i = 0; i < this.animatedSlots.length; i++) {
                this.animatedSlots[i].setBackgroundResource(0);
            }
            this.tableInfoFrame.setBackgroundResource(0);
            this.tableInfoLine.setBackgroundResource(0);
            this.maintenanceText.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = this.getIntent().getExtras();
        // Relaunches Playing only when DATA is present and restart is explicitly true. The DATA
        // string is passed on unchanged.
        if (extras != null && extras.containsKey("DATA") && extras.containsKey("restart") &&
                extras.getBoolean("restart")) {
            Intent intent = new Intent(this, Playing.class);
            intent.putExtra("DATA", this.getIntent().getExtras().getString("DATA"));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
        }
        // Runs after the background drawables above have been released.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music stops and the screen is marked inactive whenever it leaves the
        // foreground.
        SoundManager.stopBackgroundMusic();
        this.isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chip count is re-read on every resume. A failure to clear notifications is only
        // logged.
        this.screenInfo.balance = PreferenceManager.getChips();
        try {
            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            Logger.log("ON Resume::::Notification");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // ---- Members the table calls that were declared nowhere ----

    /** True when every card in the list has the same suit letter (the part before "-"). */
    static boolean isSameSuit(ArrayList<String> cards) {
        for (int i = 1; i < cards.size(); i++) {
            if (!getCardCode(cards.get(i)).equals(getCardCode(cards.get(0)))) {
                return false;
            }
        }
        return cards.size() > 0;
    }

    /** True for an ace-high run (Q-K-A, J-Q-K-A, ...): rotateCards then moves the ace after the king. */
    static boolean isSequence(ArrayList<String> cards) {
        ArrayList<Integer> values = new ArrayList<>();
        for (String card : cards) {
            values.add(getCardValue(card));
        }
        Collections.sort(values);
        boolean aceHigh = values.size() > 1 && values.get(0) == 1;
        for (int i = 1; i < values.size(); i++) {
            aceHigh &= values.get(i) == 14 - values.size() + i;
        }
        return aceHigh;
    }

    /** Moves hit cards from the acting seat to the bottom seat's spread. */
    void addBottomHit(ArrayList<String> cards, int actingSeat) {
        animateHit(cards, actingSeat, bottomSeat);
    }

    /** Moves hit cards from the acting seat to the left seat's spread. */
    void addLeftHit(ArrayList<String> cards, int actingSeat) {
        animateHit(cards, actingSeat, leftSeat);
    }

    /** Moves hit cards from the acting seat to the right seat's spread. */
    void addRightHit(ArrayList<String> cards, int actingSeat) {
        animateHit(cards, actingSeat, rightSeat);
    }

    // The animators are keyed by the seat the cards leave: the bottom hand, the left row, the right row.
    private void animateHit(ArrayList<String> cards, int actingSeat, int targetSeat) {
        if (actingSeat == bottomSeat) {
            moveCardsToPile(cards, targetSeat);
        } else if (actingSeat == leftSeat) {
            dealCardsToSeat(cards, targetSeat);
        } else if (actingSeat == rightSeat) {
            moveCardsToSeat(cards, targetSeat);
        }
    }

    /** Ends a spread: the spread badge plays for the seat, and the table takes the next action. */
    void finishSpread(int seat) {
        animateWideBadge(this, seat);
        actionInProgress = false;
        layoutHand(0, false);
    }

    /** Ends a hit: the hit badge plays for the seat, and the table takes the next action. */
    void finishHit(int seat) {
        animateBadge(seat);
        actionInProgress = false;
        layoutHand(0, false);
    }

    void updateHandView() {
        layoutHand(0, false);
    }

    /** Redraws a seat's hand row face up for the result. */
    void revealSeatCards(int seat) {
        cardsRevealed = true;
        if (seat == leftSeat) {
            refreshBottomHand();
        } else if (seat == rightSeat) {
            refreshMiddleHand();
        }
        // Later redraws show the backs again.
        cardsRevealed = false;
    }

    /** The winner's ray (WinGlow) and badge (WinBadge) were already shown by showResults' first loop. */
    void highlightWinner(int seat) {
    }

    /** Opens the result screen (Playingtwo$14 carries the winners list and the winner's name). */
    void showResultDialog(JSONArray array, String result) {
        new Playingtwo$14(this, array, result).run();
    }

    /** Hides the result views before the result screen opens. */
    static void dismissWinnerBiddingUI(Playingtwo playingtwo, boolean keepRays) {
        playingtwo.autoWinImage.setVisibility(View.GONE);
        playingtwo.tonksOutImage.setVisibility(View.GONE);
        playingtwo.doublePayImage.setVisibility(View.GONE);
        playingtwo.bottomWinImage.clearAnimation();
        playingtwo.leftWinImage.clearAnimation();
        playingtwo.rightWinImage.clearAnimation();
        for (ImageView view : new ImageView[]{playingtwo.bottomWinImage, playingtwo.leftWinImage, playingtwo.rightWinImage,
                playingtwo.bottomRayImage, playingtwo.leftRayImage, playingtwo.rightRayImage}) {
            view.setVisibility(keepRays ? view.getVisibility() : View.GONE);
        }
    }

    /** Every finished online round counts in the round tracker. */
    boolean isTrackingRounds() {
        return true;
    }

    /** Makes the sort button usable at a turn change, as a tap that leaves no card raised does. */
    static void checkSeq(Playingtwo playingtwo) {
        playingtwo.updateSortButton(true, true);
    }

    Bitmap getCardBitmap(String card) {
        return BitmapFactory.decodeResource(getResources(), getDrawableId(card));
    }

    /** Passes the turn to a seat after the seat before it left the table. */
    void startTurn(int seat, boolean animate) {
        finishTurn(seat);
    }

    /** A seat with no cards left ends the round: the winner is declared. */
    void endRound(int seat, boolean restart) {
        declareWinner(seat);
    }

    // State the message handler (PlayingtwoHandlerCallback) keeps on the table.
    boolean opponentOneReady = false;
    boolean opponentTwoReady = false;
    boolean gameEnded = false;
    boolean waitingForServer = false;
    boolean discardPending = false;
    String lastCard = "";

    /** Hand cards take taps only while enabled (applyCardsClickable is its static form). */
    void setCardsClickable(boolean enabled) {
        for (ImageView card : handCardViews) {
            card.setClickable(enabled);
        }
    }

    /** The heartbeat's check after each "ISconneted" event: a closed connection ends the table. */
    static void checkConnection(final Playingtwo playingtwo) {
        if (GameState.socket == null || GameState.socket.isClosed()) {
            PreferenceManager.setConnected(false);
            playingtwo.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectionLostDialog(playingtwo);
                }
            });
        }
    }

    /** A computer seat plays on the server; here its turn timer restarts. */
    void playComputerTurn() {
        restartTurnTimer(this);
    }

    /** The other player has left (1032): the table is cleared, and the local player seated again as in onCreate. */
    void onOpponentLeft() {
        resetTable(true);
        setupPlayer(this, bottomSeat);
    }

    /** This player leaves the table (10029); the caller finishes the activity, and onDestroy stops the timers. */
    void leaveTable(boolean finishing) {
        screenInfo.started = !finishing;
    }

    // Bodies of the deferred parts Playingtwo$2, Playingtwo$18 and Playingtwo$56.
    static void runDelayedTask(Playingtwo playingtwo) {
        playingtwo.restoreBoard();
    }

    static void processSlot(Playingtwo playingtwo, int index) {
        playingtwo.layoutHand(index, true);
    }

    static void showCardsInSlot(Playingtwo playingtwo, ArrayList cards, int slot) {
        playingtwo.displaySeatCards(slot, cards);
    }
}
