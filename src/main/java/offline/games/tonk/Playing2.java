/*
 * Runs a two-seat tonk table on the main thread, and leaves the card rules, the deck, the
 * computer's move and the settlement to Playing's static helpers. onCreate restores the bet and
 * picks an opponent, then initViews and resetRound leave an empty table. applyBet flies the boot
 * coins, and dealCards deals and animates. finishDeal turns up the pile and schedules the first
 * endTurn, which hands off to checkRoundEnd and startTurn. Each turn's state (the card lists,
 * activeIndex, canPlay, pickedFromPile, roundOver) is shared by every step, and each delayed step
 * is posted to one main-looper handler, so clearing that handler cancels them all.
 */
package offline.games.tonk;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import model.CardCounter;
import utils.CacheManager;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

/**
 * The table against one computer seat, the two-seat form of Playing: the same deck, deal, draws,
 * throw, spread, hit, knock and round end, with Playing's card rules and computer turn. Seat 0 is
 * the computer (left, its spreads in topSpread), seat 1 the user (bottom, spreads in bottomSpread).
 * Each round: countdown (first round only), boot of one bet per seat, deal, turns, then Winner2.
 */
public class Playing2 extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it can be reached without a reference to the activity; set in onCreate and nulled
     * in onDestroy, so it is null whenever no table is alive.
     */
    public static Handler messageHandler;
    /**
     * The user's turn limit; draw re-arms it, so after taking a card the user has a fresh 30
     * seconds to throw.
     */
    static final int TURN_MILLIS = 30000;

    /**
     * paintHand shows at most six cards, a dealt hand of five plus one taken card.
     */
    ImageView[] handViews = new ImageView[6];
    ImageView[] computerCardViews = new ImageView[6];
    ImageView deckView, discardView, thrownCard, topDiscard, knockView, hitStart, hitEnd, leftHitStart, leftHitEnd;
    View computerPanel, spreadButton;
    /**
     * showCards flattens all of a seat's spreads into its sixteen slots, so a seventeenth card is
     * not drawn; coinViews and nameViews are indexed by seat (0 the computer, 1 the user).
     */
    View[] leftSpreadViews = new View[16], bottomSpreadViews = new View[16], coinViews = new View[2], nameViews = new View[2];
    TextView countdownText;
    Button betButton, deckButton, drawButton, pickButton, throwButton, knockButton;
    Dialog exitDialog;

    ArrayList<String> deck = new ArrayList<>(), myCards = new ArrayList<>(), computerCards = new ArrayList<>();
    ArrayList<String> discardPile = new ArrayList<>(), selected = new ArrayList<>();
    // Spreads on the table; spreadPiles holds those laid or hit this turn, drawn again after the throw.
    ArrayList<ArrayList<String>> bottomSpread = new ArrayList<>(), topSpread = new ArrayList<>(), spreadPiles = new ArrayList<>();
    /**
     * activeIndex is 1 on the user's turn and 0 on the computer's; cardsLeft mirrors deck.size()
     * after each change; betMode is the intent's "Type".
     */
    int spreadIndex, cardsLeft = 52, userCardCount, activeIndex = 1, animIndex, animCount, animStep, betMode;
    int remainingSeconds = 3, remainingTime = 3;
    // Who knocked, in winnerSeat's order (0 the user, 1 the computer), or -1.
    int knocker = -1;
    /**
     * canPlay is false while a draw or throw animates, which blocks taps; pickedFromPile means a
     * card has been taken this turn from either source.
     */
    boolean fullHand, pickedFromPile, canPlay, roundOver, spreadLocked, dealPending, betPending, timeUp, dialogOpen, animating, paused;
    /**
     * Each counter gates Playing.mayKnock: a throw lowers it by one, floored at zero, and a hit on
     * the computer's spread raises the computer's to 2.
     */
    CardCounter computer = new CardCounter(), me = new CardCounter();
    CacheManager playerStore;
    GameState gameState;
    SoundManager soundManager;
    long selectedBet;
    // Bet steps, ascending: A when the game type is 1, B (Playing's steps) otherwise.
    long[] betTableA = {100, 500, 1000, 5000, 10000, 50000};
    long[] betTableB = {500, 1000, 5000, 10000, 50000, 100000};
    // A bet may be at most a fifth of the balance; the pot is two bets.
    int unitDivisor = 5, betRatio = 2;
    Timer countdownTimer;
    CountDownTimer resumedCountdown;
    Animation moveAnim, dealAnim, fadeAnim;
    /**
     * Every delayed game step is posted here, so removeCallbacksAndMessages(null) in resetRound
     * and onDestroy cancels them all.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks(turnTimeout) can cancel exactly the pending
     * timeout; a new lambda each time could not be removed.
     */
    final Runnable turnTimeout = this::timeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        gameState = GameState.getInstance();
        soundManager = SoundManager.getInstance(getApplicationContext());
        playerStore = new CacheManager(this);
        // "Type" 0 is the knock game, any other the no-knock game; each keeps its own bet.
        betMode = getIntent().getIntExtra("Type", 0);
        // Each game type restores its own last bet.
        selectedBet = betMode == 0 ? PreferenceManager.getKnockBet2() : PreferenceManager.getNoKnockBet2();
        gameState.amount = selectedBet;
        gameState.balance = PreferenceManager.getChips();
        ArrayList<HashMap<String, String>> players = playerStore.getPlayers();
        // Needs at least one cached player; Random.nextInt(0) throws on an empty list.
        HashMap<String, String> player = players.get(new Random().nextInt(players.size()));
        computer.userId = player.get("_id");
        computer.userName = player.get("name");
        // The drawable is looked up by the name "u" plus the player's image field; getIdentifier
        // gives 0 when none matches.
        computer.imageRes = getResources().getIdentifier("u" + player.get("image"), "drawable", getPackageName());
        me.userName = PreferenceManager.getUserName();
        me.imageRes = PreferenceManager.getProfilePic();
        initViews();
        // Created after initViews, so any message it handles finds the views in place.
        messageHandler = new Handler(Looper.getMainLooper(), new Playing2$11(this));
        countdownText.setText(getString(R.string.NewGamestartsin) + remainingSeconds + getString(R.string.seconds));
        countdownTimer = new Timer();
        // java.util.Timer runs its task on its own thread, first after one second and then every
        // second.
        countdownTimer.schedule(new Playing2$32(this), 1000, 1000);
    }

    int id(String name) {
        // Lets initViews build the ids card1 to card6 and left_user_card1 to left_user_card6 in a
        // loop.
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    void initViews() {
        // Positions the shared table layout the same way Playing does.
        Playing.placeTable(this);
        for (int i = 0; i < 6; i++) {
            handViews[i] = findViewById(id("card" + (i + 1)));
            handViews[i].setOnClickListener(this);
            computerCardViews[i] = findViewById(id("left_user_card" + (i + 1)));
        }
        // Of the shared layout only the two seats' views show; the right seat and the online
        // table's views stay hidden.
        List<Integer> used = Arrays.asList(R.id.left_user, R.id.bottom_user, R.id.bunch_frame, R.id.back_card_left, R.id.middle_text,
                R.id.total_boot, R.id.boot_frame, R.id.left_spread1, R.id.bottom_spread, R.id.new_card_btn, R.id.faceup_btn,
                R.id.dis_card_btn, R.id.spread_btn, R.id.knock_frame, R.id.knock);
        ViewGroup root = findViewById(R.id.FrameLayout1);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // A child of the root stays visible only if its id is listed or it is one of the hand
            // views.
            if (!used.contains(v.getId()) && !Arrays.asList(handViews).contains(v)) {
                v.setVisibility(View.GONE);
            }
        }
        // Only the first hit-marker pair of each seat is used.
        findViewById(R.id.bottom_hit2_aagal).setVisibility(View.GONE);
        findViewById(R.id.bottom_hit2_pachal).setVisibility(View.GONE);
        deckButton = findViewById(R.id.bunch_cards);
        deckView = findViewById(R.id.bunch_new_cards);
        discardView = findViewById(R.id.bunch_faceup_cards);
        topDiscard = findViewById(R.id.bunch_open_cards);
        thrownCard = findViewById(R.id.back_card_left);
        thrownCard.setVisibility(View.GONE);
        knockView = findViewById(R.id.knock);
        ((FrameLayout.LayoutParams) knockView.getLayoutParams()).gravity = Gravity.CENTER;
        // Shown with the disabled image and kept invisible until someone knocks.
        knockView.setImageResource(R.drawable.knock_disable);
        knockView.setVisibility(View.INVISIBLE);
        computerPanel = findViewById(R.id.left_user_card);
        betButton = findViewById(R.id.total_boot);
        countdownText = findViewById(R.id.middle_text);
        drawButton = findViewById(R.id.new_card_btn);
        pickButton = findViewById(R.id.faceup_btn);
        throwButton = findViewById(R.id.dis_card_btn);
        spreadButton = findViewById(R.id.spread_btn);
        knockButton = findViewById(R.id.knock_btn);
        // The knock button's visibility is overwritten by updateButtons, which hides it in the
        // no-knock game.
        for (View v : new View[]{drawButton, pickButton, throwButton, spreadButton, knockButton}) {
            v.setOnClickListener(this);
            v.setVisibility(View.VISIBLE);
        }
        hitStart = findViewById(R.id.bottom_hit1_aagal);
        hitEnd = findViewById(R.id.bottom_hit1_pachal);
        leftHitStart = findViewById(R.id.left_hit1_aagal);
        leftHitEnd = findViewById(R.id.left_hit1_pachal);
        TextView myName = findViewById(R.id.bottom_user_name), botName = findViewById(R.id.left_user_name);
        myName.setText(me.userName);
        botName.setText(computer.userName);
        ((ImageView) findViewById(R.id.bottom_user_image)).setImageResource(me.imageRes);
        ((ImageView) findViewById(R.id.left_user_image)).setImageResource(computer.imageRes);
        // Ordered by seat number, so showPlayerTurn(nameViews, activeIndex) and applyBet's coin
        // loop line up with the seats.
        nameViews = new View[]{botName, myName};
        LinearLayout left = findViewById(R.id.left_spread_card_linear1), bottom = findViewById(R.id.bottom_spread_card_linear1);
        // Height keeps a 3:4 card shape with integer division; if scaleByWidth(34) gave 34, h
        // would be 136 / 3 = 45.
        int w = gameState.scaleByWidth(34), h = w * 4 / 3;
        for (int i = 0; i < leftSpreadViews.length; i++) {
            leftSpreadViews[i] = new ImageView(this);
            left.addView(leftSpreadViews[i], new LinearLayout.LayoutParams(w, h));
            // Each slot handler is given its slot index.
            leftSpreadViews[i].setOnClickListener(new Playing2$39(this, i));
            bottomSpreadViews[i] = new ImageView(this);
            bottom.addView(bottomSpreadViews[i], new LinearLayout.LayoutParams(w, h));
            bottomSpreadViews[i].setOnClickListener(new Playing2$34(this, i));
        }
        FrameLayout coins = findViewById(R.id.boot_frame);
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i] = new ImageView(this);
            coinViews[i].setBackgroundResource(R.drawable.coin_icon);
            // Both coins are centred in the boot frame, so both land on the same spot.
            coins.addView(coinViews[i], new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
            coinViews[i].setVisibility(View.GONE);
        }
        // Scales X from 0 to 1 about the centre, which looks like a card turning over.
        dealAnim = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dealAnim.setDuration(250);
        fadeAnim = new AlphaAnimation(1, 0.3f);
        fadeAnim.setDuration(150);
        resetRound(this);
    }

    // A move of `mover` from where `from` stands to where `to` stands.
    static Animation fly(View mover, View from, View to, long millis) {
        int[] m = new int[2], a = new int[2], b = new int[2];
        mover.getLocationInWindow(m);
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        Animation t = new TranslateAnimation(a[0] - m[0], b[0] - m[0], a[1] - m[1], b[1] - m[1]);
        t.setDuration(millis);
        return t;
    }

    static void resetRound(Playing2 p) {
        // Drops any pending timeout, computer turn or deal step, so nothing from the last round
        // fires into the new one.
        p.handler.removeCallbacksAndMessages(null);
        for (ArrayList<?> list : Arrays.asList(p.deck, p.myCards, p.computerCards, p.discardPile, p.selected, p.bottomSpread, p.topSpread, p.spreadPiles)) {
            list.clear();
        }
        p.roundOver = p.pickedFromPile = p.canPlay = p.fullHand = p.animating = p.paused = p.betPending = false;
        p.knocker = -1;
        p.computer.count = p.me.count = 0;
        // The user acts first, since finishDeal's endTurn(false, false) keeps this seat.
        p.activeIndex = 1;
        p.topDiscard.setVisibility(View.INVISIBLE);
        p.computerPanel.setVisibility(View.INVISIBLE);
        // With the hand just cleared this hides every hand slot.
        arrangeCards(p, 0, false);
        p.resetSelection();
        p.renderSpreads();
    }

    static void updateCardsLeft(Playing2 p, int count) {
        // Callers store the same number in cardsLeft.
        p.deckButton.setText(String.valueOf(count));
    }

    // The boot: each seat's coin flies from its name to the pot, then the deal starts ($44). Chips are settled
    // at the round's end, as in Playing.
    static void applyBet(Playing2 p, long bet) {
        // betPending makes a second call (a double tap, say) a no-op until resetRound clears it.
        if (p.isFinishing() || p.betPending) {
            return;
        }
        p.betPending = true;
        p.selectedBet = p.gameState.amount = bet;
        for (int i = 0; i < p.coinViews.length; i++) {
            p.coinViews[i].setVisibility(View.VISIBLE);
            // Each coin flies from its seat's name to its own resting place in the pot.
            Animation a = fly(p.coinViews[i], p.nameViews[i], p.coinViews[i], 400);
            a.setAnimationListener(new Playing2$44(p, i));
            p.coinViews[i].startAnimation(a);
        }
        SoundManager.playChaal();
    }

    static void awardChips(Playing2 p, int pot) {
        // Counts from 0 to the pot over 300 ms; the update listener gets each value.
        ValueAnimator counter = ValueAnimator.ofInt(0, pot);
        counter.setDuration(300);
        counter.addUpdateListener(new Playing2$45(p));
        counter.start();
        // Posted at 350 ms, just after the 300 ms count has finished.
        p.handler.postDelayed(new Playing2$46(p), 350);
    }

    // The deal: five cards each and one to the pile; the computer's cards fly one by one ($2).
    void dealCards() {
        deck = Playing.newDeck();
        // Cards are taken from the end of the list, alternately computer then user; with a 52-card
        // deck ten go to the hands, one to the pile and 41 remain.
        for (int i = 0; i < 5; i++) {
            computerCards.add(deck.remove(deck.size() - 1));
            myCards.add(deck.remove(deck.size() - 1));
        }
        discardPile.add(deck.remove(deck.size() - 1));
        // animCount is the five computer cards the deal animation flies one at a time.
        animIndex = animStep = 0;
        animCount = computerCards.size();
        animating = true;
        computerPanel.setVisibility(View.VISIBLE);
        // A count of zero hides the whole computer row while the deal starts.
        showCardBacks(this, computerCardViews, 0);
        deckView.setBackgroundResource(R.drawable.card_2);
        deckView.setVisibility(View.VISIBLE);
        // The deck image flies from its own place to the computer's panel in 150 ms.
        moveAnim = fly(deckView, deckView, computerPanel, 150);
        moveAnim.setAnimationListener(new Playing2$2(this));
        deckView.startAnimation(moveAnim);
    }

    static void showCardBacks(Playing2 p, ImageView[] cards, int count) {
        for (int i = 0; i < cards.length; i++) {
            cards[i].setBackgroundResource(R.drawable.card_2);
            // Every slot gets the back image; only the first count slots are shown, the rest are
            // GONE.
            cards[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    // The computer's row shows one card back per card it holds.
    void showComputerCards() {
        showCardBacks(this, computerCardViews, computerCards.size());
    }

    void pauseDeal() {
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // moveAnim is null before the first deal, so nothing restarts then.
        if (paused && moveAnim != null) {
            paused = false;
            deckView.startAnimation(moveAnim);
        }
    }

    // The deal is over: the pile's first card turns up, the hand is shown ($19), the tonk check
    // runs ($20), then the user's first turn.
    static void finishDeal(Playing2 p) {
        // Syncs cardsLeft once the deal's draws are done.
        updateCardsLeft(p, p.cardsLeft = p.deck.size());
        // The pile's top is its last element.
        p.topDiscard.setBackgroundResource(cardResource(p, p.discardPile.get(p.discardPile.size() - 1)));
        p.topDiscard.setVisibility(View.VISIBLE);
        Animation flip = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flip.setDuration(250);
        flip.setAnimationListener(new Playing2$19(p));
        p.topDiscard.startAnimation(flip);
        p.handler.postDelayed(new Playing2$20(p), 800);
        // Runs at 900 ms, after the tonk check at 800 ms; if that check ended the round, the first
        // turn never starts.
        p.handler.postDelayed(() -> {
            if (!p.roundOver) {
                p.endTurn(false, false);
            }
        }, 900);
    }

    static Integer cardValue(String card) {
        return Playing.cardValue(card);
    }

    static int cardResource(Playing2 p, String card) {
        return Playing.cardResource(p, card);
    }

    // Sorts the hand as Playing does and gives the card's place in it.
    static int sortHandIndexOf(Playing2 p, String card) {
        // Sorts in place; indexOf gives -1 for a card not in the hand, as with the "" that
        // arrangeCards passes only to sort.
        ArrayList<String> sorted = Playingtwo.sortCards(p.myCards, true);
        p.myCards.clear();
        p.myCards.addAll(sorted);
        return p.myCards.indexOf(card);
    }

    // Lays out the hand; with raise, the card at index rises and settles (a card just drawn).
    static void arrangeCards(Playing2 p, int index, boolean raise) {
        sortHandIndexOf(p, "");
        // The flip ($19) ran one animation on every card; it is over when the hand is laid out.
        for (ImageView v : p.handViews) {
            v.clearAnimation();
        }
        p.paintHand();
        // The index is range-checked, so a stale index does nothing.
        if (raise && index >= 0 && index < p.myCards.size()) {
            ImageView v = p.handViews[index];
            // Before layout getHeight() is 0, so there is no lift; otherwise the card starts a
            // third of its height up and slides down over 400 ms.
            v.setTranslationY(-v.getHeight() / 3f);
            v.animate().translationY(0).setDuration(400);
        }
    }

    void paintHand() {
        for (int i = 0; i < handViews.length; i++) {
            if (i < myCards.size()) {
                String card = myCards.get(i);
                // The selected face's drawable name is "card_select_" plus the card with hyphens
                // turned into underscores.
                int selectedFace = getResources().getIdentifier("card_select_" + card.replace("-", "_"), "drawable", getPackageName());
                handViews[i].setBackgroundResource(selected.contains(card) ? selectedFace : cardResource(this, card));
            }
            // INVISIBLE keeps the empty slots' space, so the hand does not shift.
            handViews[i].setVisibility(i < myCards.size() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void resetSelection() {
        // Cleared before updateButtons, since every button state depends on the selection size.
        selected.clear();
        paintHand();
        updateButtons();
    }

    // Hides the hit markers; the selected cards stay.
    void hideHitHints() {
        for (View v : new View[]{hitStart, hitEnd, leftHitStart, leftHitEnd}) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    static void hideSpreadButton(Playing2 p) {
        p.spreadButton.setVisibility(View.GONE);
    }

    static boolean canSpread(ImageView hitBefore, ImageView hitAfter) {
        return Playing.canPlay(hitBefore, hitAfter);
    }

    static void showPlayerTurn(View[] names, int seatIndex) {
        for (int i = 0; i < names.length; i++) {
            names[i].setBackgroundColor(i == seatIndex ? 0xFFFFA000 : 0);
        }
    }

    // The user's actions are enabled on their turn; the spread button and the hit markers show
    // what the selected cards can do.
    void updateButtons() {
        boolean mine = activeIndex == 1 && !roundOver && myCards.size() > 0;
        // Draw and pick are open only until a card has been taken this turn.
        drawButton.setEnabled(mine && !pickedFromPile);
        pickButton.setEnabled(mine && !pickedFromPile && !discardPile.isEmpty());
        // Throwing needs a taken card and exactly one selected card.
        throwButton.setEnabled(mine && pickedFromPile && selected.size() == 1);
        knockButton.setVisibility(betMode == 0 ? View.VISIBLE : View.GONE);
        // A knock must come before taking a card, and only when the user's counter allows it.
        knockButton.setEnabled(mine && !pickedFromPile && Playing.mayKnock(me.count));
        boolean laying = mine && pickedFromPile && selected.size() > 0;
        spreadButton.setVisibility(laying && Playing.isSpread(selected) ? View.VISIBLE : View.GONE);
        // Each marker shows when the selection extends some spread of that seat.
        hitStart.setVisibility(laying && hitTarget(bottomSpread) != null ? View.VISIBLE : View.INVISIBLE);
        leftHitStart.setVisibility(laying && hitTarget(topSpread) != null ? View.VISIBLE : View.INVISIBLE);
    }

    // The spread that the selected cards extend (a hit), or null.
    ArrayList<String> hitTarget(ArrayList<ArrayList<String>> spreads) {
        // Spreads are tried in list order and the first that still forms a spread with the
        // selection wins.
        for (ArrayList<String> spread : spreads) {
            ArrayList<String> all = new ArrayList<>(spread);
            all.addAll(selected);
            if (Playing.isSpread(all)) {
                return spread;
            }
        }
        return null;
    }

    void renderSpreads() {
        showCards(leftSpreadViews, topSpread);
        showCards(bottomSpreadViews, bottomSpread);
    }

    void showCards(View[] views, ArrayList<ArrayList<String>> spreads) {
        ArrayList<String> cards = new ArrayList<>();
        for (ArrayList<String> spread : spreads) {
            cards.addAll(spread);
        }
        for (int i = 0; i < views.length; i++) {
            if (i < cards.size()) {
                views[i].setBackgroundResource(cardResource(this, cards.get(i)));
            }
            views[i].setVisibility(i < cards.size() ? View.VISIBLE : View.GONE);
        }
    }

    // After a throw: the spreads laid this turn are shown, and the turn passes.
    static void showSpread(Playing2 p, int seatIndex) {
        p.renderSpreads();
        // Cleared after rendering, so next turn starts with no pending piles; endTurn(true, ...)
        // passes the turn.
        p.spreadPiles.clear();
        p.endTurn(true, false);
    }

    // A hit on a spread of seat 0 (the computer's) or 1 (the user's).
    void spreadSelected(int seatIndex) {
        // Seat 0 hits the computer's topSpread, seat 1 the user's bottomSpread.
        ArrayList<String> spread = hitTarget(seatIndex == 0 ? topSpread : bottomSpread);
        // Hits need a taken card and canPlay, so they are ignored during animations or before
        // drawing.
        if (spread != null && canPlay && pickedFromPile) {
            // A hit spread's owner may not knock until it has thrown twice, as in Playing.
            if (seatIndex == 0) {
                computer.count = 2;
            }
            SoundManager.playHit();
            lay(spread, null);
        }
    }

    // Moves the selected cards from the hand onto a spread (or into a new one on the list).
    void lay(ArrayList<String> spread, ArrayList<ArrayList<String>> newIn) {
        // The selection is appended and the whole spread re-sorted in place, so list holders see
        // the new order.
        spread.addAll(selected);
        ArrayList<String> sorted = Playingtwo.sortCards(spread, true);
        spread.clear();
        spread.addAll(sorted);
        // A new spread is added to the seat's list; a hit passes null because its spread is
        // already listed.
        if (newIn != null) {
            newIn.add(spread);
        }
        // removeAll drops every hand card equal to a selected one.
        myCards.removeAll(selected);
        spreadPiles.add(spread);
        resetSelection();
        arrangeCards(this, 0, false);
        renderSpreads();
        if (myCards.isEmpty()) {
            // Laying the last card ends the turn without passing it.
            endTurn(false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored outside the user's turn, during animations (canPlay false) and after
        // the round.
        if (activeIndex != 1 || !canPlay || roundOver) {
            return;
        }
        SoundManager.playButtonClick();
        int index = Arrays.asList(handViews).indexOf(v);
        if (index >= 0 && index < myCards.size()) {
            String card = myCards.get(index);
            // remove returns false when the card was not selected, so a tap toggles it.
            if (!selected.remove(card)) {
                selected.add(card);
            }
            paintHand();
            updateButtons();
        } else if ((v == drawButton || v == pickButton) && v.isEnabled()) {
            draw(v == pickButton);
        } else if (v == throwButton && v.isEnabled()) {
            throwCard();
        } else if (v == spreadButton) {
            SoundManager.playSpread();
            lay(new ArrayList<>(), bottomSpread);
        } else if (v == knockButton && v.isEnabled()) {
            knock(0);
        }
    }

    void draw(boolean fromPile) {
        // Locks input until the taken card lands, and restarts the 30-second timeout from this
        // moment.
        canPlay = false;
        handler.removeCallbacks(turnTimeout);
        handler.postDelayed(turnTimeout, TURN_MILLIS);
        if (fromPile) {
            // The pile card joins myCards at once; a deck card is passed to the landing step
            // instead.
            String card = discardPile.remove(discardPile.size() - 1);
            myCards.add(card);
            // The card beneath becomes the visible top, or the top image hides when the pile is
            // empty.
            topDiscard.setVisibility(discardPile.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!discardPile.isEmpty()) {
                topDiscard.setBackgroundResource(cardResource(this, discardPile.get(discardPile.size() - 1)));
            }
            discardView.setBackgroundResource(cardResource(this, card));
            discardView.setVisibility(View.VISIBLE);
            // Both sources fly to the middle hand slot, handViews[2], in 250 ms, matching the
            // delay of the landing step.
            discardView.startAnimation(fly(discardView, topDiscard, handViews[2], 250));
            handler.postDelayed(new Playing2$22(this, card), 250);
        } else {
            // The deck is never empty here, since checkRoundEnd ends the round on an empty deck
            // before a turn starts.
            String card = deck.remove(deck.size() - 1);
            updateCardsLeft(this, cardsLeft = deck.size());
            deckView.setVisibility(View.VISIBLE);
            deckView.startAnimation(fly(deckView, deckView, handViews[2], 250));
            handler.postDelayed(new Playing2$18(this, card), 250);
        }
    }

    void throwCard() {
        // The throw button requires exactly one selection, so this is the only selected card.
        String card = selected.get(0);
        canPlay = false;
        handler.removeCallbacks(turnTimeout);
        myCards.remove(card);
        discardPile.add(card);
        // Floored at zero: from 2, two throws bring it to 0.
        me.count = Math.max(0, me.count - 1);
        resetSelection();
        discardView.setBackgroundResource(cardResource(this, card));
        discardView.setVisibility(View.VISIBLE);
        discardView.startAnimation(fly(discardView, handViews[2], topDiscard, 250));
        // The follow-up runs as the 250 ms flight ends.
        handler.postDelayed(new Playing2$27(this), 250);
    }

    // The user's turn ran out: draws from the deck if not done, and throws the highest card.
    void timeOut() {
        if (activeIndex != 1 || roundOver) {
            return;
        }
        // A draw or throw is still animating; retried every 500 ms until canPlay is set again.
        if (!canPlay) {
            handler.postDelayed(turnTimeout, 500);
            return;
        }
        SoundManager.playTimeout();
        if (!pickedFromPile) {
            // Taken straight from the deck with no animation.
            myCards.add(deck.remove(deck.size() - 1));
            updateCardsLeft(this, cardsLeft = deck.size());
            pickedFromPile = true;
        }
        selected.clear();
        // The selection is replaced by Playing.highestCard, and throwCard throws selected.get(0).
        selected.add(Playing.highestCard(myCards));
        throwCard();
    }

    void knock(int who) {
        // 0 is the user and 1 the computer, the order roundEnd's settlement uses.
        knocker = who;
        SoundManager.playKnock1();
        knockView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Playing2$12(this), 1500);
        // knocked true sends endTurn straight to roundEnd; the knock image step is still pending.
        endTurn(false, true);
    }

    void computerTurn() {
        if (roundOver || activeIndex != 0) {
            return;
        }
        // Gets the live lists, so cardsLeft is re-read afterward; a knock is offered only in the
        // knock game when the computer's counter allows.
        Playing.Move move = Playing.computerTurn(computerCards, deck, discardPile, betMode == 0 && Playing.mayKnock(computer.count));
        if (move.knock) {
            knock(1);
            return;
        }
        updateCardsLeft(this, cardsLeft = deck.size());
        // A new spread goes both to the table and to spreadPiles.
        if (move.spread != null) {
            topSpread.add(move.spread);
            spreadPiles.add(move.spread);
            renderSpreads();
            SoundManager.playSpread();
        }
        showComputerCards();
        // With no card thrown, the turn ends without passing.
        if (move.thrown == null) {
            endTurn(false, false);
            return;
        }
        computer.count = Math.max(0, computer.count - 1);
        thrownCard.setBackgroundResource(cardResource(this, move.thrown));
        thrownCard.setVisibility(View.VISIBLE);
        thrownCard.startAnimation(fly(thrownCard, computerPanel, topDiscard, 300));
        // The throw's follow-up runs as the 300 ms flight ends.
        handler.postDelayed(new Playing2$28(this, 0), 300);
    }

    void startTurn() {
        showPlayerTurn(nameViews, activeIndex);
        pickedFromPile = false;
        // Only the user's turn opens input; the computer moves after an 800 ms pause.
        canPlay = activeIndex == 1;
        resetSelection();
        if (canPlay) {
            SoundManager.playUserTurn();
            handler.postDelayed(turnTimeout, TURN_MILLIS);
        } else {
            handler.postDelayed(this::computerTurn, 800);
        }
    }

    // Passes the turn (next) or keeps it; a knock or a tonk on the deal ends the round.
    void endTurn(boolean next, boolean knocked) {
        // Every turn end cancels the user's timeout, whoever ended it.
        handler.removeCallbacks(turnTimeout);
        canPlay = false;
        // roundOver already set (by the deal's tonk check) or a knock goes straight to settlement.
        if (roundOver || knocked) {
            roundEnd();
            return;
        }
        if (next) {
            // Flips between seats 1 and 0.
            activeIndex = 1 - activeIndex;
        }
        handler.postDelayed(new Playing2$43(this), 300);
    }

    // Between turns: an empty hand (tonk out) or an empty deck ends the round.
    static void checkRoundEnd(Playing2 p) {
        if (p.roundOver) {
            return;
        }
        // Checked before each turn: an empty hand on either side, or a deck emptied by the last
        // draw, ends the round before the next seat plays.
        if (p.myCards.isEmpty() || p.computerCards.isEmpty() || p.deck.isEmpty()) {
            p.roundEnd();
        } else {
            p.startTurn();
        }
    }

    // Settles the round through Playing.settle (the pot is two bets), then the computer's cards turn
    // up and Winner2 opens.
    void roundEnd() {
        // onDeal is true only when roundOver was already set before this call, as by the deal's
        // tonk check; a knock, tonk or empty deck between turns gives false.
        boolean onDeal = roundOver;
        roundOver = true;
        updateButtons();
        // Seats are passed user first, computer second, and the pot is selectedBet * betRatio,
        // e.g. a bet of 1000 gives a pot of 2000.
        JSONArray data = Playing.settle(playerStore, new CardCounter[]{me, computer}, selectedBet, selectedBet * betRatio, knocker, onDeal, myCards, computerCards);
        gameState.amount = selectedBet;
        // Element 0 is read as the user's result.
        if (data.optJSONObject(0).optBoolean(PrefKeys.keyW)) {
            SoundManager.playWinner();
        }
        for (int i = 0; i < computerCards.size(); i++) {
            // The computer's cards turn up 150 ms apart: with three cards at 0, 150 and 300 ms.
            handler.postDelayed(new Playing2$13(this, i), 150L * i);
        }
        // Opens Winner2 a second after the last reveal, e.g. 150 × 3 + 1000 = 1450 ms for three
        // cards; skipped if the activity is finishing.
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                Intent intent = new Intent(this, Winner2.class);
                intent.putExtra(PrefKeys.keyData, data.toString());
                intent.putExtra("isKnock", knocker >= 0);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }, 150L * computerCards.size() + 1000);
    }

    // Turns up the computer's card at index at the round's end.
    static void showComputerCard(Playing2 p, int index) {
        // The index comes from roundEnd's loop over computerCards, so it is in range.
        p.computerCardViews[index].setBackgroundResource(cardResource(p, p.computerCards.get(index)));
        p.computerCardViews[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Nulled so onDestroy does not cancel it twice.
            countdownTimer = null;
        }
        if (resumedCountdown != null) {
            resumedCountdown.cancel();
        }
        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert);
        exitDialog.setCancelable(false);
        ((TextView) exitDialog.findViewById(R.id.dialog_title)).setText(R.string.ExitGame);
        TextView yes = exitDialog.findViewById(R.id.dialog_btn1), no = exitDialog.findViewById(R.id.dialog_btn2);
        yes.setText(R.string.Yes);
        no.setText(R.string.No);
        yes.setOnClickListener(new Playing2$40(this, yes));
        no.setOnClickListener(new Playing2$41(this));
        exitDialog.findViewById(R.id.btn_close).setOnClickListener(new Playing2$41(this));
        // Marks that the exit dialog is up while it shows.
        dialogOpen = true;
        GameState.showDialogImmersive(exitDialog, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field no longer points at this finished activity.
        messageHandler = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (resumedCountdown != null) {
            resumedCountdown.cancel();
        }
        // Cancels any pending turn, timeout or reveal step so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
