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

import utils.CircularImageView;
import utils.CircularProgress;
import utils.DebugLog;
import utils.GameHelper;
import utils.GamePreferences;
import utils.ScreenInfo;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Orders card names by getCardValue. Both arguments must be Strings, or the cast throws
     * ClassCastException.
     */
    public final class CardComparator implements Comparator {

        @Override
        public final int compare(Object obj, Object obj1) {
            String s = (String) obj;
            String s1 = (String) obj1;
            return getCardValue(s).compareTo(getCardValue(s1));
        }
    }

    public static Handler handler;
    LinearLayout leftHandLayout;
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
    ImageView pileImage;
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
    Button dropButton;
    Button spreadButton;
    Button hitButton;
    Button knockButton;
    Button sortButton;
    Button playButton;
    Button menuButton;
    Button exitButton;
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
    GamePreferences gamePreferences;
    FrameLayout dealFrame;
    ImageView dealCard1;
    ImageView dealCard2;
    ImageView dealCard3;
    ImageView dealCard4;
    ImageView dealCard5;
    ImageView dealCard6;
    ImageView[] bottomSpreadCards;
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
    public int currentTurn;
    CircularImageView bottomAvatar;
    CircularImageView leftAvatar;
    CircularImageView rightAvatar;
    AnimationDrawable celebrationAnimation;
    com.b.a.b.b_2 imageOptions;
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
    CircularProgress bottomProgress;
    CircularProgress leftProgress;
    CircularProgress rightProgress;
    ImageView bottomStarImage;
    ImageView leftInviteIcon;
    ImageView rightInviteIcon;
    Timer turnTimer;
    TextView messageTitleText;
    Animation rotateAnim;
    Animation shakeAnim;
    GameHelper gameHelper;
    Dialog exitDialog;
    Random random;
    TextView toastText;
    ImageView bottomEmojiImage;
    ImageView leftEmojiImage;
    ImageView rightEmojiImage;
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
    ImageView movingCardImage;
    ImageView leftMovingCard;
    ImageView rightMovingCard;
    ImageView flyingCardImage;
    TextView messageText;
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
    ImageView[] rightHandCards = new ImageView[6];
    ImageView[] rightBackCards = new ImageView[6];
    ImageView[] bottomSmallCards = new ImageView[5];
    ImageView[] handCardViews = new ImageView[6];
    int leftCardCount = 0;
    int rightCardCount = 0;
    int selectedIndex = -1;
    ImageView[] animatedSlots = new ImageView[7];
    ScreenInfo screenInfo = ScreenInfo.getInstance();
    int handSize = 5;
    boolean soundEnabled = true;
    int[] handValues = new int[6];
    String winnerName = "";
    int[] leftValues = new int[6];
    int[] rightValues = new int[6];
    ArrayList<String> deckCards = new ArrayList<>();
    ArrayList<String> pileCards = new ArrayList<>();
    ArrayList<String> leftCards = new ArrayList<>();
    ArrayList<String> rightCards = new ArrayList<>();
    ArrayList<String> leftSpreadList = new ArrayList<>();
    ArrayList<String> rightSpreadList = new ArrayList<>();
    ArrayList<String> bottomSpreadList = new ArrayList<>();
    ArrayList<String> bottomCards = new ArrayList<>();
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
    boolean turnActive = false;
    int visibleHandCount = 5;
    int selectedCardIndex = -1;
    int lastDiscardIndex = -1;
    boolean[] selectedCards = new boolean[6];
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
    boolean hasDrawn = false;
    boolean hasDiscarded = false;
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
    int[][] rotationTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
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
    int animationDuration = 1500;
    private long lastBackPressTime = 0L;
    private int maxRounds = 10;
    HashMap<String, String> playerData = new HashMap<>();
    private View.OnClickListener handCardClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            for (int i = 0; i < handCardViews.length; i++) {
                // A tap counts only during an active turn, while no card is in flight
                // (movingCardImage gone) and while canAct is set. Views are matched by identity
                // against the slot array, so i is the slot index.
                if (view == handCardViews[i] && turnActive && movingCardImage.getVisibility() == View.GONE
                        && canAct) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    Playingtwo.selectHandCard(Playingtwo.this, i);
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
        // sortCards, which also reorders bottomCards in place.
        playingtwo.bottomCards = isSameSuit(playingtwo.bottomCards) && isSequence(playingtwo.bottomCards)
                ? playingtwo.sortSequence(playingtwo.bottomCards)
                : playingtwo.sortCards(playingtwo.bottomCards, true);
        // The array is rebuilt on each call to match the current spread size. The old image views
        // were already dropped by removeAllViews.
        playingtwo.bottomSpreadCards = new ImageView[playingtwo.bottomCards.size()];
        DebugLog.log("<<<<<< bottomSpread 3333: " + playingtwo.bottomCards.size());
        playingtwo.bottomSpreadLayout.setVisibility(View.VISIBLE);
        playingtwo.bottomSpreadContainer.setVisibility(View.VISIBLE);
        for (int index = 0; index < playingtwo.bottomCards.size(); index++) {
            playingtwo.bottomSpreadCards[index] = new ImageView(playingtwo.getApplicationContext());
            // sizes are scaled from a 1280 px reference width
            int cardWidth = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int cardHeight = cardWidth * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // Every card after the first is pulled left by 40/1280 of the screen width. At 1920 px
            // that is 60 px, so 36 px of each covered card stays visible.
            if (index != 0) {
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.bottomSpreadCards[index].setLayoutParams(params);
            playingtwo.bottomSpreadCards[index].setBackgroundResource(R.drawable.card_2);
            playingtwo.bottomSpreadCards[index].setBackgroundResource(playingtwo.getCardDrawable(playingtwo.bottomCards.get(index)));
            playingtwo.bottomSpreadLayout.addView(playingtwo.bottomSpreadCards[index]);
        }
        // All six slots are hidden first, and then only the first visibleHandCount are shown.
        // visibleHandCount must not exceed handCardViews.length (6).
        for (int index = 0; index < playingtwo.handCardViews.length; index++) {
            playingtwo.handCardViews[index].setVisibility(View.GONE);
        }
        for (int index = 0; index < playingtwo.visibleHandCount; index++) {
            playingtwo.handCardViews[index].setVisibility(View.VISIBLE);
        }
        playingtwo.arrangeHandCards(0, false);
        // Listeners are attached only after all spread views exist, and each one carries its index
        // into bottomSpreadCards.
        for (int index = 0; index < playingtwo.bottomSpreadCards.length; index++) {
            playingtwo.bottomSpreadCards[index].setOnClickListener(new BottomSpreadCardClickListener(playingtwo, index));
        }
    }

    // Converts the remaining turn fraction into the rotation angle of the timer icons.
    static float progressToRotation(float progress) {
        // Dividing by 0.5 makes this progress * 360. For example, 1.0 gives 360 degrees and 0.25
        // gives 90, and a negative progress rotates the other way.
        return (float) (progress * 180.0F / 0.5);
    }

    private int getAbsoluteLeft(View myView) {
        // Each ancestor's left edge is added until the parent is the root view, so the result is
        // relative to the root. getLeft ignores translation and scroll offsets.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    private static int getScreenX(ImageView iv) {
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

    private static TranslateAnimation createSlideAnimation(final float fromX, final float toX, final long duration) {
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

    private ArrayList<String> sortCards(final ArrayList<String> cardsName, final boolean isIndex) {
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
                    // When the bar empties, the turn ends and the timer is cancelled. The rest of
                    // this tick still runs, so the progress views get one last update with a value
                    // at or below zero.
                    if (timeLeft <= 0.0F) {
                        turnActive = false;
                        if (turnTimer != null) {
                            turnTimer.cancel();
                            turnTimer = null;
                        }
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
                            leftInviteIcon.setRotation(progressToRotation(-timeLeft));
                            rightInviteIcon.setRotation(progressToRotation(-timeLeft));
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
}
