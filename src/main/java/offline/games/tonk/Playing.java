package offline.games.tonk;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;

import model.CardCounter;
import utils.CacheManager;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

/**
 * The table against two computer seats. Seat 0 is the user (bottom), 1 the left seat, 2 the right seat; the
 * parts number the spreads 0 = left, 1 = user, 2 = right. The card rules and the computer seats' play at the
 * end of this class are shared with Playing2 and Howtoplay.
 */
public class Playing extends BaseActivity implements View.OnClickListener {
    public static Handler handler;

    // Views the parts use. leftPanel and rightPanel are the left and right seats' card rows.
    ImageView movingCard, discardView, pileCard, thrownCard;
    View leftPanel, rightPanel, spreadHint;
    ImageView[] handCardViews = new ImageView[6], leftSlot = new ImageView[6], rightSlot = new ImageView[6];
    View[] bottomSpreadButtons = new View[52], leftSpreadButtons = new View[52], rightSpreadButtons = new View[52];
    ImageView hitStart, hitEnd, leftHitStart, leftHitEnd, rightHitStart, rightHitEnd;
    View[] coinViews = new View[3];
    Button betButton;
    TextView countdownText;
    Dialog dialog;
    // The deal's flights to the right, left and user's seats, which the deal listeners chain.
    Animation dealRightAnim, dealLeftAnim, dealUserAnim, flipAnim, fadeAnim;
    Timer countdownTimer;

    int remainingCards, animStep, maxSteps = 15, leftCount, rightCount, userCount, handCount, spreadIndex;
    boolean leftActive = true, rightActive = true, bottomActive = true, dealStopped, dealPending, waiting;
    boolean sixCards, cardPicked, pickedFromPile, forceEnd, roundEnded, countdownDone, allowRestart = true;
    // hand is the user's; leftHand and rightHand are the left and right seats' hands.
    ArrayList<String> hand = new ArrayList<>(), pileCards = new ArrayList<>(), spreadCards = new ArrayList<>();
    ArrayList<String> leftHand = new ArrayList<>(), rightHand = new ArrayList<>(), deck = new ArrayList<>();
    // The spreads on the table, and the seat each belongs to.
    ArrayList<ArrayList<String>> spreadList = new ArrayList<>();
    ArrayList<Integer> spreadSeats = new ArrayList<>();
    long currentBet, pot;
    long[] stepsOne = {500, 1000, 5000, 10000, 50000, 100000}, stepsOther = {500, 1000, 5000, 10000, 50000, 100000};
    long unitDivisor = 5;
    int betMode, winMultiplier = 3, countdownSeconds = 3, lastCountdown, turn = -1, knocker = -1;
    GameState gameState;
    CacheManager chipStore;
    CardCounter playerOne, playerTwo;
    CardCounter[] seats;
    SoundManager sounds;
    boolean[] selected = new boolean[6];
    ViewGroup[] spreadRows;
    Button deckButton, drawButton, pileButton, throwButton, spreadButton, knockButton;
    float width, height;
    final Runnable turnTimeout = () -> {
        // The user's time is up: draw if not done, and throw the highest card.
        if (turn != 0 || roundEnded) return;
        if (!cardPicked) hand.add(deck.remove(deck.size() - 1));
        cardPicked = true;
        throwCard(highestCard(hand));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        handler = new Handler(new Playing$11(this));
        gameState = GameState.getInstance();
        sounds = SoundManager.getInstance(this);
        chipStore = new CacheManager(this);
        betMode = getIntent().getIntExtra("Type", 0);
        currentBet = gameState.amount = betMode == 0 ? PreferenceManager.getKnockBet3() : PreferenceManager.getNoKnockBet3();
        gameState.balance = PreferenceManager.getChips();
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        placeTable(this);
        setupSeats(this);
        movingCard = findViewById(R.id.bunch_new_cards);
        discardView = findViewById(R.id.bunch_faceup_cards);
        pileCard = findViewById(R.id.bunch_open_cards);
        thrownCard = findViewById(R.id.back_card_left);
        movingCard.setBackgroundResource(R.drawable.card_2);
        leftPanel = findViewById(R.id.left_user_card);
        rightPanel = findViewById(R.id.right_user_card);
        spreadHint = findViewById(R.id.spread);
        deckButton = findViewById(R.id.bunch_cards);
        betButton = findViewById(R.id.total_boot);
        countdownText = findViewById(R.id.middle_text);
        for (int i = 0; i < 6; i++) {
            handCardViews[i] = findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
            handCardViews[i].setOnClickListener(this);
            leftSlot[i] = findViewById(getResources().getIdentifier("left_user_card" + (i + 1), "id", getPackageName()));
            rightSlot[i] = findViewById(getResources().getIdentifier("right_user_card" + (i + 1), "id", getPackageName()));
        }
        spreadRows = new ViewGroup[] {findViewById(R.id.bottom_spread_card_linear1), findViewById(R.id.left_spread_card_linear1), findViewById(R.id.right_spread_card_linear1)};
        hitStart = findViewById(R.id.bottom_hit1_aagal);
        hitEnd = findViewById(R.id.bottom_hit1_pachal);
        leftHitStart = findViewById(R.id.left_hit1_aagal);
        leftHitEnd = findViewById(R.id.left_hit1_pachal);
        rightHitStart = findViewById(R.id.right_hit1_aagal);
        rightHitEnd = findViewById(R.id.right_hit1_pachal);
        drawButton = findViewById(R.id.new_card_btn);
        pileButton = findViewById(R.id.faceup_btn);
        throwButton = findViewById(R.id.dis_card_btn);
        spreadButton = findViewById(R.id.spread_btn);
        knockButton = findViewById(R.id.knock_btn);
        for (View v : new View[] {drawButton, pileButton, throwButton, spreadButton, knockButton, findViewById(R.id.back_btn)}) {
            v.setOnClickListener(this);
            v.setVisibility(View.VISIBLE);
        }
        FrameLayout bootFrame = findViewById(R.id.boot_frame);
        for (int i = 0; i < 3; i++) {
            coinViews[i] = new ImageView(this);
            coinViews[i].setBackgroundResource(R.drawable.coin_icon);
            coinViews[i].setVisibility(View.GONE);
            bootFrame.addView(coinViews[i], new FrameLayout.LayoutParams((int) width / 30, (int) width / 30, Gravity.CENTER));
        }
        dealRightAnim = flight(0, width / 3, 0, 0, new Playing$56(this));
        dealLeftAnim = flight(0, -width / 3, 0, 0, new Playing$2(this));
        dealUserAnim = flight(0, 0, 0, height / 3, new UserDeal());
        flipAnim = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnim.setDuration(250);
        fadeAnim = AnimationUtils.loadAnimation(this, R.anim.button_click);
        clearTable(this);
        countdownText.setText(getString(R.string.NewGamestartsin) + countdownSeconds + getString(R.string.seconds));
        countdownText.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new Playing$33(this), 1000, 1000);
    }

    /** The user's seat and two computer players from the chips store, with their names and avatars. */
    static void setupSeats(Playing p) {
        ArrayList<HashMap<String, String>> bots = p.chipStore.getPlayers();
        Collections.shuffle(bots);
        p.seats = new CardCounter[] {new CardCounter(), p.playerOne = new CardCounter(), p.playerTwo = new CardCounter()};
        p.seats[0].userName = PreferenceManager.getUserName();
        p.seats[0].imageRes = PreferenceManager.getProfilePic();
        String[] names = {"bottom", "left", "right"};
        for (int s = 0; s < 3; s++) {
            if (s > 0) {
                p.seats[s].userId = bots.get(s - 1).get("_id");
                p.seats[s].userName = bots.get(s - 1).get("name");
                p.seats[s].imageRes = p.getResources().getIdentifier("u" + bots.get(s - 1).get("image"), "drawable", p.getPackageName());
            }
            ((TextView) p.findViewById(p.getResources().getIdentifier(names[s] + "_user_name", "id", p.getPackageName()))).setText(p.seats[s].userName);
            ((ImageView) p.findViewById(p.getResources().getIdentifier(names[s] + "_user_image", "id", p.getPackageName()))).setImageResource(p.seats[s].imageRes);
        }
    }

    /**
     * Places the table's views, which the playing layout stacks at its top left: the seats at the sides and the
     * bottom, the deck and pile in the middle, the hand and spreads below, the controls at the bottom right.
     */
    static void placeTable(Activity a) {
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        int[][] places = {{R.id.left_user, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0}, {R.id.right_user, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0},
                {R.id.bottom_user, Gravity.START | Gravity.BOTTOM, 0, 0}, {R.id.bunch_frame, Gravity.CENTER, 0, 0}, {R.id.back_card_left, Gravity.CENTER, 0, 0},
                {R.id.middle_text, Gravity.CENTER, 0, -h / 6}, {R.id.watingtext, Gravity.CENTER, 0, h / 5}, {R.id.total_boot, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0},
                {R.id.boot_frame, Gravity.CENTER, 0, -h / 4}, {R.id.spread, Gravity.CENTER, 0, h / 8}, {R.id.left_spread1, Gravity.START | Gravity.CENTER_VERTICAL, w / 8, h / 8},
                {R.id.right_spread1, Gravity.END | Gravity.CENTER_VERTICAL, -w / 8, h / 8}, {R.id.bottom_spread, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -h / 4},
                {R.id.new_card_btn, Gravity.END | Gravity.BOTTOM, 0, 0}, {R.id.faceup_btn, Gravity.END | Gravity.BOTTOM, -w / 11, 0},
                {R.id.dis_card_btn, Gravity.END | Gravity.BOTTOM, -2 * w / 11, 0}, {R.id.spread_btn, Gravity.END | Gravity.BOTTOM, -w / 11, -h / 7},
                {R.id.knock_frame, Gravity.END | Gravity.BOTTOM, 0, -h / 7}};
        for (int[] place : places) {
            View view = a.findViewById(place[0]);
            view.setLayoutParams(new FrameLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height, place[1]));
            view.setTranslationX(place[2]);
            view.setTranslationY(place[3]);
        }
        for (int i = 0; i < 6; i++) {
            View card = a.findViewById(a.getResources().getIdentifier("card" + (i + 1), "id", a.getPackageName()));
            card.setLayoutParams(new FrameLayout.LayoutParams(card.getLayoutParams().width, card.getLayoutParams().height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            card.setTranslationX((i - 2.5f) * card.getLayoutParams().width * 1.1f);
        }
        ((FrameLayout.LayoutParams) a.findViewById(R.id.bunch_open_cards).getLayoutParams()).leftMargin = w / 8;
        ((ImageView) a.findViewById(R.id.spread)).setImageResource(android.R.drawable.ic_input_add);
        for (int id : new int[] {R.id.round, R.id.startgame, R.id.hit_btn, R.id.sort_card_btn, R.id.online_notification}) a.findViewById(id).setVisibility(View.GONE);
        for (int id : new int[] {R.id.bunch_frame, R.id.boot_frame, R.id.FrameLayout1}) ((ViewGroup) a.findViewById(id)).setClipChildren(false);
        for (String seat : new String[] {"bottom", "left", "right"}) {
            for (String end : new String[] {"_hit1_aagal", "_hit1_pachal"}) {
                ImageView hint = a.findViewById(a.getResources().getIdentifier(seat + end, "id", a.getPackageName()));
                hint.setImageResource(android.R.drawable.arrow_down_float);
                hint.setVisibility(View.GONE);
            }
        }
    }

    static Animation flight(float fromX, float toX, float fromY, float toY, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        return animation;
    }

    /** Deal listener for the user's cards: counts them and hands the next card to the left seat, else the right. */
    final class UserDeal implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            if (!isInForeground()) {
                handleStopped();
                return;
            }
            showRemainingCards(Playing.this, --remainingCards);
            SoundManager.playCardDealing();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isInForeground()) {
                handleStopped();
            } else if (!dealStopped) {
                animStep++;
                movingCard.clearAnimation();
                updateCardCounter(Playing.this, handCardViews, ++userCount);
                movingCard.startAnimation(leftActive ? dealLeftAnim : dealRightAnim);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
            return;
        }
        for (int i = 0; i < 6; i++) {
            if (v == handCardViews[i] && !roundEnded) {
                selected[i] = !selected[i];
                v.setTranslationY(selected[i] ? -height / 20 : 0);
                refreshTable();
                return;
            }
        }
        if (!v.isEnabled() || turn != 0 || roundEnded) return;
        SoundManager.playButtonClick();
        if (v == drawButton) {
            String card = deck.remove(deck.size() - 1);
            showRemainingCards(this, remainingCards = deck.size());
            movingCard.setVisibility(View.VISIBLE);
            movingCard.startAnimation(flight(0, 0, 0, height / 3, null));
            cardPicked = true;
            Arrays.fill(selected, false);
            refreshTable();
            handler.postDelayed(after(0, card), 200);
        } else if (v == pileButton) {
            String card = pileCards.remove(pileCards.size() - 1);
            hand.add(card);
            showPileTop(this);
            discardView.setBackgroundResource(cardResource(this, card));
            discardView.setVisibility(View.VISIBLE);
            discardView.startAnimation(flight(0, 0, 0, height / 3, null));
            cardPicked = true;
            Arrays.fill(selected, false);
            refreshTable();
            handler.postDelayed(after(1, card), 200);
        } else if (v == throwButton) {
            throwCard(selectedCards(this).get(0));
        } else if (v == spreadButton) {
            ArrayList<String> spread = selectedCards(this);
            hand.removeAll(spread);
            layDown(this, 0, spread);
            arrangeCards(this, 0, false);
            if (hand.isEmpty()) endRound(-1);
            refreshTable();
        } else if (v == knockButton) {
            SoundManager.playKnock1();
            endRound(0);
        }
    }

    /** The step that completes a deck draw (0), a pile pick (1), the user's throw (2), and the tonk check after the deal (3). */
    Runnable after(int step, String card) {
        return step == 0 ? new Playing$20(this, card) : step == 1 ? new Playing$24(this, card) : step == 2 ? new Playing$29(this) : new Playing$23(this);
    }

    /** Reveals the user's hand when the first pile card has turned up. */
    Animation.AnimationListener revealListener() {
        return new Playing$21(this);
    }

    /** The user's throw: the card flies to the pile, then Playing$29 shows it and passes the turn. */
    void throwCard(String card) {
        handler.removeCallbacks(turnTimeout);
        hand.remove(card);
        pileCards.add(card);
        seats[0].count = Math.max(0, seats[0].count - 1);
        Arrays.fill(selected, false);
        refreshTable();
        discardView.setBackgroundResource(cardResource(this, card));
        discardView.setVisibility(View.VISIBLE);
        discardView.startAnimation(flight(0, 0, height / 3, 0, null));
        handler.postDelayed(after(2, card), 200);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog; its No resumes the countdown where it stopped.
        if (countdownTimer != null) countdownTimer.cancel();
        dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.alert);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.ExitGame);
        TextView yes = dialog.findViewById(R.id.dialog_btn1), no = dialog.findViewById(R.id.dialog_btn2);
        yes.setText(R.string.Yes);
        no.setText(R.string.No);
        yes.setOnClickListener(new Playing$51(this, yes));
        no.setOnClickListener(v -> {
            dialog.dismiss();
            if (!countdownDone && countdownTimer != null) {
                countdownSeconds = lastCountdown > 0 ? lastCountdown : countdownSeconds;
                countdownTimer = new Timer();
                countdownTimer.scheduleAtFixedRate(new Playing$33(this), 1000, 1000);
            }
        });
        dialog.show();
    }

    /** The deal was interrupted in the background: it ends at once, as the last deal card would end it. */
    void handleStopped() {
        if (dealStopped) return;
        dealStopped = true;
        movingCard.clearAnimation();
        movingCard.setVisibility(View.GONE);
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        showLeftBoard();
        showRightBoard();
        updateCardCounter(this, handCardViews, hand.size());
        animStep = maxSteps;
        finishDeal(this);
    }

    void showLeftBoard() {
        updateCardCounter(this, leftSlot, leftHand.size());
    }

    void showRightBoard() {
        updateCardCounter(this, rightSlot, rightHand.size());
    }

    /** Enables the user's controls for the turn's state and shows the hit targets the selection fits. */
    void refreshTable() {
        boolean mine = turn == 0 && !roundEnded && animStep >= maxSteps;
        ArrayList<String> selection = selectedCards(this);
        drawButton.setEnabled(mine && !cardPicked && !deck.isEmpty());
        pileButton.setEnabled(mine && !cardPicked && !pileCards.isEmpty());
        throwButton.setEnabled(mine && cardPicked && selection.size() == 1);
        spreadButton.setEnabled(mine && cardPicked && isSpread(selection));
        knockButton.setEnabled(mine && !cardPicked && mayKnock(seats[0].count));
        spreadHint.setVisibility(spreadButton.isEnabled() ? View.VISIBLE : View.GONE);
        ImageView[] hints = {leftHitStart, hitStart, rightHitStart};
        for (int id = 0; id < 3; id++) hints[id].setVisibility(mine && cardPicked && hitGroup(this, seatOf(id), selection) >= 0 ? View.VISIBLE : View.GONE);
    }

    void hideHitHints() {
        for (View hint : new View[] {hitStart, hitEnd, leftHitStart, leftHitEnd, rightHitStart, rightHitEnd}) hint.setVisibility(View.GONE);
    }

    /** Hits the spread of the seat the parts number id (0 left, 1 user, 2 right) with the selected cards. */
    void selectSpread(int id) {
        ArrayList<String> selection = selectedCards(this);
        int group = hitGroup(this, seatOf(id), selection);
        if (group < 0) return;
        spreadList.get(group).addAll(selection);
        spreadList.set(group, Playingtwo.sortCards(spreadList.get(group), true));
        hand.removeAll(selection);
        if (seatOf(id) != 0) seats[seatOf(id)].count = 2;
        SoundManager.playHit();
        showSpreads(this);
        arrangeCards(this, 0, false);
        if (hand.isEmpty()) endRound(-1);
        refreshTable();
    }

    /** Ends a turn: on to the next seat, or the round's end (a tonk on the deal, an empty hand, an empty deck). */
    void endTurn(boolean next, boolean unused) {
        handler.removeCallbacks(turnTimeout);
        if (roundEnded) return;
        if (!next || forceEnd || (turn >= 0 && handOf(this, turn).isEmpty()) || deck.isEmpty()) endRound(-1);
        else startTurn((turn + 1) % 3);
    }

    void startTurn(int seat) {
        turn = seat;
        cardPicked = pickedFromPile = false;
        if (seat == 0) {
            handler.postDelayed(turnTimeout, 30000);
            SoundManager.playUserTurn();
        } else {
            handler.postDelayed(() -> playComputer(seat), 1000);
        }
        refreshTable();
    }

    /** A computer seat's turn: the shared play, then its throw flies to the pile and the turn passes. */
    void playComputer(int seat) {
        if (roundEnded || turn != seat) return;
        ArrayList<String> cards = handOf(this, seat);
        Move move = computerTurn(cards, deck, pileCards, mayKnock(seats[seat].count));
        if (move.knock) {
            SoundManager.playKnock1();
            endRound(seat);
            return;
        }
        showRemainingCards(this, remainingCards = deck.size());
        if (move.spread != null) layDown(this, seat, move.spread);
        updateCardCounter(this, seat == 1 ? leftSlot : rightSlot, cards.size());
        if (move.thrown == null) {
            endTurn(true, false);
            return;
        }
        seats[seat].count = Math.max(0, seats[seat].count - 1);
        thrownCard.setBackgroundResource(cardResource(this, move.thrown));
        thrownCard.setVisibility(View.VISIBLE);
        thrownCard.startAnimation(flight(seat == 1 ? -width / 3 : width / 3, 0, 0, 0, null));
        handler.postDelayed(new Playing$14(this), 200);
        handler.postDelayed(() -> {
            showPileTop(this);
            endTurn(true, false);
        }, 250);
    }

    /** The round's end: the winner, the chips settled, the game count, and Winner with the seats' results. */
    void endRound(int knock) {
        if (roundEnded) return;
        roundEnded = true;
        knocker = knock;
        handler.removeCallbacks(turnTimeout);
        JSONArray data = settle(chipStore, seats, currentBet, pot, knocker, forceEnd, hand, leftHand, rightHand);
        startActivity(new Intent(this, Winner.class).putExtra(PrefKeys.keyData, data.toString()));
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) countdownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /** Resets the table for a new deal. */
    static void clearTable(Playing p) {
        handler.removeCallbacksAndMessages(null);
        for (ArrayList<String> cards : Arrays.asList(p.hand, p.leftHand, p.rightHand, p.pileCards, p.spreadCards)) cards.clear();
        p.spreadList.clear();
        p.spreadSeats.clear();
        p.forceEnd = p.roundEnded = p.sixCards = p.cardPicked = p.pickedFromPile = p.dealStopped = false;
        p.turn = p.knocker = -1;
        p.animStep = p.leftCount = p.rightCount = p.userCount = 0;
        for (CardCounter seat : p.seats) seat.count = 0;
        p.remainingCards = 52;
        showRemainingCards(p, 52);
        p.pileCard.setVisibility(View.INVISIBLE);
        p.leftPanel.setVisibility(View.INVISIBLE);
        p.rightPanel.setVisibility(View.INVISIBLE);
        for (ImageView[] slot : new ImageView[][] {p.handCardViews, p.leftSlot, p.rightSlot}) updateCardCounter(p, slot, 0);
        showSpreads(p);
        p.hideHitHints();
        p.refreshTable();
    }

    static void showRemainingCards(Playing p, int count) {
        p.deckButton.setText(String.valueOf(count));
    }

    /** Places the boot: the pot counts up and each seat's coin flies to it; the first coin's end deals. */
    static void updateBet(Playing p, long bet) {
        p.currentBet = p.gameState.amount = bet;
        ValueAnimator counter = ValueAnimator.ofInt(0, (int) (bet * 3));
        counter.setDuration(400);
        counter.addUpdateListener(new Playing$54(p));
        counter.start();
        float[][] from = {{0, p.height / 3}, {-p.width / 3, 0}, {p.width / 3, 0}};
        for (int i = 2; i >= 0; i--) {
            p.coinViews[i].setVisibility(View.VISIBLE);
            p.coinViews[i].startAnimation(flight(from[i][0], 0, from[i][1], 0, new Playing$44(p, i)));
        }
    }

    static void updateWinnings(Playing p, int amount) {
        p.pot = amount;
        new Playing$55(p).run();
    }

    /** The boot is in: five cards each are dealt, the user first, through the deal animations. */
    void dealCards() {
        deck = newDeck();
        for (int i = 0; i < 5; i++) for (int s = 0; s < 3; s++) handOf(this, s).add(deck.remove(deck.size() - 1));
        movingCard.setVisibility(View.VISIBLE);
        movingCard.startAnimation(dealUserAnim);
    }

    /** The deal's end: the first pile card turns up, the user's hand is revealed (Playing$21), the tonk check runs (Playing$23) and the user plays first. */
    static void finishDeal(Playing p) {
        p.pileCards.add(p.deck.remove(p.deck.size() - 1));
        showRemainingCards(p, p.remainingCards = p.deck.size());
        showPileTop(p);
        Animation reveal = new AlphaAnimation(0, 1);
        reveal.setDuration(300);
        reveal.setAnimationListener(p.revealListener());
        p.pileCard.startAnimation(reveal);
        handler.postDelayed(() -> {
            p.after(3, null).run();
            if (!p.roundEnded) p.startTurn(0);
        }, 1000);
    }

    static void showPileTop(Playing p) {
        p.pileCard.setVisibility(p.pileCards.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (!p.pileCards.isEmpty()) p.pileCard.setBackgroundResource(cardResource(p, p.pileCards.get(p.pileCards.size() - 1)));
    }

    /** Shows count face-down cards in a seat's card views. */
    static void updateCardCounter(Playing p, ImageView[] slot, int count) {
        for (int i = 0; i < slot.length; i++) {
            slot[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            slot[i].setBackgroundResource(R.drawable.card_2);
        }
    }

    /** Sorts and lays out the user's hand, raising the card at index when raise is set. */
    static void arrangeCards(Playing p, int index, boolean raise) {
        ArrayList<String> sorted = Playingtwo.sortCards(p.hand, true);
        p.hand.clear();
        p.hand.addAll(sorted);
        for (int i = 0; i < p.handCardViews.length; i++) {
            p.selected[i] = raise && i == index;
            p.handCardViews[i].clearAnimation();
            p.handCardViews[i].setVisibility(i < p.hand.size() ? View.VISIBLE : View.GONE);
            if (i < p.hand.size()) p.handCardViews[i].setBackgroundResource(cardResource(p, p.hand.get(i)));
            p.handCardViews[i].setTranslationY(p.selected[i] ? -p.height / 20 : 0);
        }
        if (raise) handler.post(new Playing$15(p, index));
    }

    static void animateCard(Playing p, int index) {
        p.handCardViews[index].startAnimation(flight(0, 0, -p.height / 10, 0, null));
    }

    static int cardIdOf(Playing p, String card) {
        return Playingtwo.sortCards(new ArrayList<>(p.hand), true).indexOf(card);
    }

    static void hideSpreadHint(Playing p) {
        p.spreadHint.setVisibility(View.GONE);
    }

    /** A spread card's tap counts only while that seat's hit target shows. */
    static boolean canPlay(ImageView front, ImageView back) {
        return Playingtwo.isEitherVisible(front, back);
    }

    /** Redraws the table's spreads; after the user's throw (id 1) the turn passes on. */
    static void runSpread(Playing p, int id) {
        showSpreads(p);
        if (id == 1) p.endTurn(true, false);
    }

    static void layDown(Playing p, int seat, ArrayList<String> spread) {
        p.spreadList.add(spread);
        p.spreadSeats.add(seat);
        if (seat == 0) p.spreadCards.addAll(spread);
        SoundManager.playSpread();
        showSpreads(p);
    }

    static void showSpreads(Playing p) {
        View[][] buttons = {p.bottomSpreadButtons, p.leftSpreadButtons, p.rightSpreadButtons};
        for (int s = 0; s < 3; s++) {
            p.spreadRows[s].removeAllViews();
            int n = 0;
            for (int g = 0; g < p.spreadList.size(); g++) {
                if (p.spreadSeats.get(g) != s) continue;
                for (String card : p.spreadList.get(g)) {
                    ImageView view = new ImageView(p);
                    view.setBackgroundResource(cardResource(p, card));
                    view.setOnClickListener(s == 0 ? new Playing$34(p, n) : s == 1 ? new Playing$50(p, n) : new Playing$43(p, n));
                    p.spreadRows[s].addView(view, new LinearLayout.LayoutParams((int) p.width / 30, (int) p.height / 8));
                    buttons[s][n++] = view;
                }
            }
        }
    }

    /** The first spread of the seat that the cards extend, or -1. */
    static int hitGroup(Playing p, int seat, ArrayList<String> cards) {
        for (int g = 0; g < p.spreadList.size() && !cards.isEmpty(); g++) {
            ArrayList<String> joined = new ArrayList<>(p.spreadList.get(g));
            joined.addAll(cards);
            if (p.spreadSeats.get(g) == seat && isSpread(joined)) return g;
        }
        return -1;
    }

    static ArrayList<String> selectedCards(Playing p) {
        ArrayList<String> cards = new ArrayList<>();
        for (int i = 0; i < p.hand.size() && i < 6; i++) if (p.selected[i]) cards.add(p.hand.get(i));
        return cards;
    }

    static ArrayList<String> handOf(Playing p, int seat) {
        return seat == 0 ? p.hand : seat == 1 ? p.leftHand : p.rightHand;
    }

    /** The seat of a spread id the parts use (0 left, 1 user, 2 right). */
    static int seatOf(int id) {
        return id == 1 ? 0 : id == 0 ? 1 : 2;
    }

    // ---- Card rules and computer play, shared with Playing2 and Howtoplay ----

    static final int KNOCK_POINTS = 10;

    /** A computer seat's turn as computerTurn played it. */
    static final class Move {
        boolean knock;
        String thrown;
        ArrayList<String> spread;
    }

    static ArrayList<String> newDeck() {
        ArrayList<String> deck = new ArrayList<>();
        for (String suit : new String[] {"c", "l", "f", "k"}) for (int rank = 1; rank <= 13; rank++) deck.add(suit + "-" + rank);
        Collections.shuffle(deck);
        return deck;
    }

    static Integer cardValue(String card) {
        return Playingtwo.getCardValue(card);
    }

    static int points(ArrayList<String> cards) {
        return Playingtwo.sumCardValues(cards);
    }

    static boolean isTonk(int points) {
        return points == 49 || points == 50 || points == 11;
    }

    static int cardResource(Context c, String card) {
        return c.getResources().getIdentifier(card.replace("-", ""), "drawable", c.getPackageName());
    }

    /** The seat's knock rule: its spread was not hit since its last throw. */
    static boolean mayKnock(int count) {
        return count == 0;
    }

    /** Three or more cards of one rank, or of one suit in sequence (an ace is low, or high after a queen and king). */
    static boolean isSpread(ArrayList<String> cards) {
        if (cards.size() < 3) return false;
        if (Playingtwo.allSameRank(cards.get(0), cards)) return true;
        if (!Playingtwo.isSameSuit(cards)) return false;
        ArrayList<Integer> ranks = new ArrayList<>();
        for (String card : cards) ranks.add(cardValue(card));
        Collections.sort(ranks);
        if (ranks.get(0) == 1 && ranks.contains(13)) {
            ranks.remove(0);
            ranks.add(14);
        }
        for (int i = 1; i < ranks.size(); i++) if (ranks.get(i) != ranks.get(i - 1) + 1) return false;
        return true;
    }

    /** The largest spread the hand holds, or null. */
    static ArrayList<String> findSpread(ArrayList<String> hand) {
        ArrayList<String> best = null;
        for (String card : hand) {
            ArrayList<String> set = new ArrayList<>(), run = new ArrayList<>();
            for (String other : hand) if (cardValue(other).equals(cardValue(card))) set.add(other);
            for (int rank = cardValue(card); rank <= 14 && hand.contains(card.charAt(0) + "-" + (rank > 13 ? 1 : rank)); rank++) run.add(card.charAt(0) + "-" + (rank > 13 ? 1 : rank));
            for (ArrayList<String> spread : Arrays.asList(set, run)) if (isSpread(spread) && (best == null || spread.size() > best.size())) best = spread;
        }
        return best;
    }

    static String highestCard(ArrayList<String> hand) {
        String highest = hand.get(0);
        for (String card : hand) if (cardValue(card) > cardValue(highest)) highest = card;
        return highest;
    }

    /**
     * One computer turn on the data: it knocks when it may and holds KNOCK_POINTS or fewer; else it draws (the
     * pile's top when that completes a spread, else the deck), lays the largest spread it holds and throws its
     * highest card.
     */
    static Move computerTurn(ArrayList<String> hand, ArrayList<String> deck, ArrayList<String> pile, boolean mayKnock) {
        Move move = new Move();
        if (move.knock = mayKnock && points(hand) <= KNOCK_POINTS) return move;
        boolean fromPile = false;
        if (!pile.isEmpty()) {
            ArrayList<String> withTop = new ArrayList<>(hand);
            withTop.add(pile.get(pile.size() - 1));
            ArrayList<String> spread = findSpread(withTop);
            fromPile = spread != null && spread.contains(pile.get(pile.size() - 1));
        }
        ArrayList<String> source = fromPile ? pile : deck;
        hand.add(source.remove(source.size() - 1));
        if ((move.spread = findSpread(hand)) != null) hand.removeAll(move.spread);
        if (!hand.isEmpty()) {
            hand.remove(move.thrown = highestCard(hand));
            pile.add(move.thrown);
        }
        return move;
    }

    /** The winning seat (hands in seat order): on the deal the first tonk total, else an empty hand, else the lowest points. */
    @SafeVarargs
    static int winnerSeat(boolean onDeal, ArrayList<String>... hands) {
        int win = 0;
        for (int s = 0; s < hands.length; s++) {
            if (onDeal ? isTonk(points(hands[s])) : hands[s].isEmpty()) return s;
            if (points(hands[s]) < points(hands[win])) win = s;
        }
        return win;
    }

    /**
     * Settles a round (seats and hands in seat order, 0 = the user): the winner takes the pot; on a tonk out each
     * loser pays double, and a knocker who loses pays one bet more. The user's chips go to PreferenceManager, the
     * computers' to the chips store; the game and the user's win are counted. Gives the result screen's data.
     */
    @SafeVarargs
    static JSONArray settle(CacheManager store, CardCounter[] seats, long bet, long pot, int knocker, boolean onDeal, ArrayList<String>... hands) {
        int win = winnerSeat(onDeal, hands);
        boolean tonkOut = !onDeal && hands[win].isEmpty();
        long reward = pot + (tonkOut ? (hands.length - 1) * bet : 0);
        JSONArray data = new JSONArray();
        try {
            for (int s = 0; s < hands.length; s++) {
                boolean won = s == win, penalty = s == knocker && !won;
                long change = won ? reward - bet : -bet * (tonkOut ? 2 : 1) - (penalty ? bet : 0);
                if (s == 0) PreferenceManager.setChips(GameState.getInstance().balance = PreferenceManager.getChips() + change);
                else store.updateChips(seats[s].userId, change, true);
                JSONObject seat = new JSONObject().put(PrefKeys.keySi, s).put(PrefKeys.keyUn, seats[s].userName).put(PrefKeys.keyPp, seats[s].imageRes)
                        .put(PrefKeys.keyPoints, points(hands[s])).put(PrefKeys.keyCards, new JSONArray(hands[s])).put(PrefKeys.keyW, won).put(PrefKeys.keyRw, reward);
                if (s == knocker) seat.put("knocker", true);
                if (penalty) seat.put("penalty", bet);
                if (won && onDeal) seat.put("autoWin", 1);
                if (won && tonkOut) seat.put("tonkingOUT", 1);
                data.put(seat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PreferenceManager.setGameCount(PreferenceManager.getGameCount() + 1);
        if (win == 0) PreferenceManager.setWinCount(PreferenceManager.getWinCount() + 1);
        return data;
    }
}
