package offline.games.tonk;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import model.CardCounter;
import utils.CacheManager;
import utils.GameState;

/**
 * How to play: a guided round at Playing's three-seat table, played with a zero stake. The prompts that guide
 * the user are tap_here, Tap_here_to_SPREAD and Please_throw_one_card_to_pile; the round ends in Winner's
 * tutorial mode. The parts' names stand for Playing's members, and the accessors call Playing's steps.
 */
public class Howtoplay extends Playing {
    static boolean practiceRound;

    View dealCardView, throwCardView, pileTopView, overlayView, leftPlayerLayout, rightPlayerLayout, dialogLayout;
    View[] userCardViews, leftSpreadViews, rightSpreadViews, bottomSpreadViews;
    ImageView leftSpreadStart, leftSpreadEnd, rightSpreadStart, rightSpreadEnd, bottomSpreadStart, bottomSpreadEnd;
    ImageView[] userDealViews, leftCardViews, rightCardViews;
    ArrayList<String> userCards, opponentOneCards, opponentTwoCards, bottomSpreadCards;
    ArrayList<ArrayList<String>> selectedCards;
    Animation userCardAnimation, dealUserAnimation, dealLeftAnimation, dealRightAnimation;
    int startUserCardSize, dealtCount, totalDealCount = 15, userDealtCount, leftDealtCount, rightDealtCount, deckCount, gameMode;
    boolean pickDone, hasSixCards, instantWin, skipSpreadCount, dealingStopped, dialogShowing;
    boolean userActive = true, leftPlayerActive = true, rightPlayerActive = true;
    long winAmount;
    SoundManager sound;
    CacheManager chipsDb;
    CardCounter botOne, botTwo;
    GameState userInfo;
    TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(new Howtoplay$23(this));
        currentBet = winAmount = 0;
        gameMode = valueMode;
        dealCardView = movingCard;
        throwCardView = pickPile;
        pileTopView = pileCard;
        overlayView = menuView;
        leftPlayerLayout = rightPanel;
        rightPlayerLayout = topPanel;
        userCardViews = userDealViews = handCardViews;
        leftCardViews = leftSlot;
        rightCardViews = rightSlot;
        bottomSpreadViews = handButtons;
        leftSpreadViews = leftSpreadButtons;
        rightSpreadViews = rightSpreadButtons;
        bottomSpreadStart = touchX;
        bottomSpreadEnd = touchY;
        leftSpreadStart = leftTouchX;
        leftSpreadEnd = leftTouchY;
        rightSpreadStart = rightTouchX;
        rightSpreadEnd = rightTouchY;
        userCards = hand;
        opponentOneCards = spreadLeftCards;
        opponentTwoCards = spreadRightCards;
        bottomSpreadCards = spreadCards;
        selectedCards = spreadList;
        userCardAnimation = flipAnim;
        sound = sounds;
        chipsDb = chipStore;
        botOne = playerOne;
        botTwo = playerTwo;
        userInfo = gameState;
        topAnim = dealUserAnimation = flight(0, 0, 0, height / 3, new Howtoplay$48(this));
        dealLeftAnimation = flight(0, -width / 3, 0, 0, new Howtoplay$49(this));
        dealRightAnimation = flight(0, width / 3, 0, 0, new Howtoplay$45(this));
        dialogLayout = prompt = findViewById(R.id.watingtext);
    }

    static Integer getCardValue(String card) {
        return cardValue(card);
    }

    @Override
    void onSpreadDone() {
        dealtCount = userDealtCount = leftDealtCount = rightDealtCount = 0;
        deckCount = 52;
        dealingStopped = false;
        super.onSpreadDone();
    }

    @Override
    Runnable after(int step, String card) {
        return step == 0 ? new Howtoplay$10(this, card) : step == 1 ? new Howtoplay$14(this, card) : step == 2 ? new Howtoplay$19(this) : new Howtoplay$13(this);
    }

    @Override
    Animation.AnimationListener revealListener() {
        return new Howtoplay$11(this);
    }

    /** The prompt for the user's step: draw, spread the selected cards, or throw one card. */
    @Override
    void refreshTable() {
        super.refreshTable();
        if (prompt == null) return;
        boolean mine = turn == 0 && !roundEnded && animStep >= maxSteps;
        prompt.setText(!cardPicked ? R.string.tap_here : spreadButton.isEnabled() ? R.string.Tap_here_to_SPREAD : R.string.Please_throw_one_card_to_pile);
        dialogShowing = mine;
        dialogLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /** The round ends in Winner's tutorial mode, and the table closes. */
    @Override
    void endRound(int knock) {
        if (roundEnded) return;
        GameState.tutorialMode = practiceRound = true;
        super.endRound(knock);
        finish();
    }

    void refreshState() {
        refreshTable();
    }

    void nextTurn(boolean next) {
        forceEnd = instantWin;
        processSpread(next, false);
    }

    void pauseDealing() {
        dealingStopped = true;
        handleStopped();
    }

    void arrangeLeftCards() {
        showLeftBoard();
    }

    void arrangeRightCards() {
        showRightBoard();
    }

    static int access$200(Howtoplay h, String card) {
        return cardIdOf(h, card);
    }

    static void access$1000(Howtoplay h, ImageView[] views, int count) {
        updateCardCounter(h, views, count);
    }

    static void access$1200(Howtoplay h, int index, boolean raise) {
        arrangeCards(h, index, raise);
    }

    static boolean access$1500(ImageView front, ImageView back) {
        return canPlay(front, back);
    }

    static int access$1800(Howtoplay h, String card) {
        return cardResource(h, card);
    }

    static void access$2100(Howtoplay h, int id) {
        runSpread(h, id);
    }

    static void access$2300(Howtoplay h) {
        clearTable(h);
    }

    static void access$2400(Howtoplay h, int count) {
        showRemainingCards(h, count);
    }

    /** Hits a spread; the parts number it 0 = user, 1 = left, 2 = right. */
    static void access$2600(Howtoplay h, int id) {
        h.selectSpread(id == 0 ? 1 : id == 1 ? 0 : 2);
    }

    /** The deal's end. */
    static void access$3200(Howtoplay h) {
        h.animStep = h.maxSteps;
        finishRound(h);
    }

    static void access$3900(Howtoplay h) {
        hideMenu(h);
    }
}
