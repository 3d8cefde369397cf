/*
 * Runs the how-to-play screen as a subclass of the three-seat table. onCreate copies the table's
 * inherited views, hands, animations and stores into local fields, and the nested runnables and
 * listeners drive the round through those fields. Dealing chains three flight animations (user,
 * left, right); each end listener counts the card and starts the next flight until totalDealCount
 * flights have ended, and then endDeal closes the deal. after() maps a step number to the runnable
 * that finishes a deck draw, a pile pick, a throw or the instant-win check, and each of these
 * hands its view work to runOnUiThread. MessageCallback handles the table's handler messages.
 */
package offline.games.tonk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import model.CardCounter;
import utils.CacheManager;
import utils.GameState;
import utils.Logger;
import utils.MessageCodes;
import utils.PrefKeys;
import utils.PreferenceManager;

/**
 * How to play: a guided round at Playing's three-seat table, played with a zero stake. The prompts that guide
 * the user are tap_here, Tap_here_to_SPREAD and Please_throw_one_card_to_pile; the round ends in Winner's
 * tutorial mode. The fields below stand for Playing's members under the names the nested steps and listeners
 * use, and the short methods below call Playing's steps.
 */
public class Howtoplay extends Playing {
    /**
     * Set together with GameState.tutorialMode in endRound; being static, its value outlives this
     * activity instance.
     */
    static boolean practiceRound;

    /**
     * Each view here is a copy of a reference to one of the parent's views, assigned in onCreate;
     * dialogLayout is the same view as prompt.
     */
    View dealCardView, throwCardView, pileTopView, overlayView, leftPlayerLayout, rightPlayerLayout, dialogLayout;
    View[] userCardViews, leftSpreadViews, rightSpreadViews, bottomSpreadViews;
    ImageView leftSpreadStart, leftSpreadEnd, rightSpreadStart, rightSpreadEnd, bottomSpreadStart, bottomSpreadEnd;
    ImageView[] userDealViews, leftCardViews, rightCardViews;
    /**
     * These fields share the parent's list objects rather than copying them, so a card added
     * through userCards also appears in hand.
     */
    ArrayList<String> userCards, opponentOneCards, opponentTwoCards, bottomSpreadCards;
    ArrayList<ArrayList<String>> selectedCards;
    Animation userCardAnimation, dealUserAnimation, dealLeftAnimation, dealRightAnimation;
    /**
     * totalDealCount is the number of flights in one deal. dealtCount counts ended flights over
     * all seats, and the three per-seat counts feed updateCardCounter. deckCount is reset to 52 by
     * dealCards and drops by one at the start of each flight.
     */
    int startUserCardSize, dealtCount, totalDealCount = 15, userDealtCount, leftDealtCount, rightDealtCount, deckCount, gameMode;
    /**
     * hasSixCards is set when a deck draw leaves six cards in the hand. instantWin is set by
     * TonkCheck and copied into forceEnd by nextTurn. dealingStopped makes the deal listeners
     * return early. dialogShowing mirrors the prompt's visibility. When skipSpreadCount is true,
     * ThrowDone keeps startUserCardSize unchanged.
     */
    boolean pickDone, hasSixCards, instantWin, skipSpreadCount, dealingStopped, dialogShowing;
    /**
     * With all three seats active, the deal chain visits user, left and right in turn.
     */
    boolean userActive = true, leftPlayerActive = true, rightPlayerActive = true;
    long winAmount;
    SoundManager sound;
    CacheManager chipsDb;
    /**
     * The two computer players; MessageCallback reads and tops up their chip balances through
     * chipsDb.
     */
    CardCounter botOne, botTwo;
    GameState userInfo;
    TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each alias below copies a reference at the moment it is assigned, so these copies are
        // made only after the parent's onCreate has returned. A member the parent reassigns later
        // would leave its alias pointing at the old object.
        super.onCreate(savedInstanceState);
        // Replaces the inherited handler, so messages sent through handler reach MessageCallback.
        handler = new Handler(new MessageCallback(this));
        // The tutorial plays for nothing: both the stake and the winnings start at 0.
        currentBet = winAmount = 0;
        // REFRESH_BET reads gameMode to choose which bet preference to clear: 0 clears the knock
        // bet, and any other value clears the no-knock bet.
        gameMode = betMode;
        dealCardView = movingCard;
        throwCardView = discardView;
        pileTopView = pileCard;
        overlayView = spreadHint;
        leftPlayerLayout = leftPanel;
        rightPlayerLayout = rightPanel;
        // Both names point at one array: the hand's card views after the deal, and the user's
        // targets for updateCardCounter during it.
        userCardViews = userDealViews = handCardViews;
        leftCardViews = leftSlot;
        rightCardViews = rightSlot;
        bottomSpreadViews = bottomSpreadButtons;
        leftSpreadViews = leftSpreadButtons;
        rightSpreadViews = rightSpreadButtons;
        bottomSpreadStart = hitStart;
        bottomSpreadEnd = hitEnd;
        leftSpreadStart = leftHitStart;
        leftSpreadEnd = leftHitEnd;
        rightSpreadStart = rightHitStart;
        rightSpreadEnd = rightHitEnd;
        userCards = hand;
        opponentOneCards = leftHand;
        opponentTwoCards = rightHand;
        bottomSpreadCards = spreadCards;
        selectedCards = spreadList;
        userCardAnimation = flipAnim;
        sound = sounds;
        chipsDb = chipStore;
        botOne = playerOne;
        botTwo = playerTwo;
        userInfo = gameState;
        // Also stored in the parent's dealUserAnim, so a deal the parent starts uses
        // UserDealListener. flight gets a third of the height as the user's offset, and minus or
        // plus a third of the width for left and right.
        dealUserAnim = dealUserAnimation = flight(0, 0, 0, height / 3, new UserDealListener(this));
        dealLeftAnimation = flight(0, -width / 3, 0, 0, new LeftDealListener(this));
        dealRightAnimation = flight(0, width / 3, 0, 0, new RightDealListener(this));
        // prompt and dialogLayout are the same view, so refreshTable sets its text and its
        // visibility on one widget.
        dialogLayout = prompt = findViewById(R.id.watingtext);
    }

    /**
     * TonkCheck adds the result to an int, so a null value here would throw on unboxing.
     */
    static Integer getCardValue(String card) {
        return cardValue(card);
    }

    @Override
    void dealCards() {
        // Resets the counters so that a second deal also counts from zero. With 15 flights the
        // deck shown goes 52, 51 and so on down to 37, provided every flight starts.
        dealtCount = userDealtCount = leftDealtCount = rightDealtCount = 0;
        deckCount = 52;
        dealingStopped = false;
        super.dealCards();
    }

    @Override
    Runnable after(int step, String card) {
        // Step 0 finishes a deck draw, 1 a pile pick, and 2 a throw. Any other number, such as 3
        // or -1, runs the instant-win check.
        return step == 0 ? new DeckDrawStep(this, card) : step == 1 ? new PilePickStep(this, card) : step == 2 ? new ThrowStep(this) : new TonkCheck(this);
    }

    @Override
    Animation.AnimationListener revealListener() {
        // HandReveal turns the user's cards face up when the parent's reveal animation ends.
        return new HandReveal(this);
    }

    /** The prompt for the user's step: draw, spread the selected cards, or throw one card. */
    @Override
    void refreshTable() {
        super.refreshTable();
        if (prompt == null) return;
        // The prompt is shown only on the user's turn (turn 0), while the round is open and once
        // animStep has reached maxSteps; endDeal sets animStep to that value.
        boolean mine = turn == 0 && !roundEnded && animStep >= maxSteps;
        // The text is set even when the prompt stays hidden. Before a pick it asks for a tap.
        // After a pick it asks for a spread if the spread button is enabled, and for a throw
        // otherwise.
        prompt.setText(!cardPicked ? R.string.tap_here : spreadButton.isEnabled() ? R.string.Tap_here_to_SPREAD : R.string.Please_throw_one_card_to_pile);
        dialogShowing = mine;
        dialogLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /** The round ends in Winner's tutorial mode, and the table closes. */
    @Override
    void endRound(int knock) {
        // Guards against a second call, so the round is ended and the screen finished only once.
        if (roundEnded) return;
        // Both flags are set before the parent's endRound runs, so anything it reads or starts
        // already sees tutorial mode.
        GameState.tutorialMode = practiceRound = true;
        super.endRound(knock);
        finish();
    }

    void nextTurn(boolean next) {
        // forceEnd carries TonkCheck's verdict into endTurn; the second argument is false.
        forceEnd = instantWin;
        endTurn(next, false);
    }

    void pauseDealing() {
        // dealingStopped is set first, so any deal listener that fires afterwards returns without
        // counting or starting a flight.
        dealingStopped = true;
        handleStopped();
    }

    /** Hits a spread; the spread listeners number it 0 = user, 1 = left, 2 = right. */
    static void hitSpread(Howtoplay h, int id) {
        // Maps the listener numbers to selectSpread: 0 (bottom) becomes 1, 1 (left) becomes 0, and
        // 2 or any other value becomes 2.
        h.selectSpread(id == 0 ? 1 : id == 1 ? 0 : 2);
    }

    /** The deal's end. */
    static void endDeal(Howtoplay h) {
        // Setting animStep to maxSteps is what lets refreshTable show the prompt after the deal.
        h.animStep = h.maxSteps;
        finishDeal(h);
    }

    static final class DeckDrawStep implements Runnable {

        DeckDrawStep(Howtoplay howtoplay, String s) {
            this.howtoplay = howtoplay;
            card = s;
        }

        public final void run() {
            // The work touches views, so it goes through runOnUiThread. That runs it at once on
            // the UI thread, or queues it when called from another thread.
            howtoplay.runOnUiThread(new DeckDrawDone(this));
        }

        final String card;
        final Howtoplay howtoplay;
    }

    static final class DeckDrawDone implements Runnable {

        DeckDrawDone(DeckDrawStep step) {
            this.step = step;
        }

        public final void run() {
            if (step.howtoplay.dealCardView.getAnimation() != null)
                step.howtoplay.dealCardView.clearAnimation();
            Logger.log(">>>> pickFromPileBottomUser: card: " + 111 + " ");
            // With cardPicked true, the prompt moves on from the draw request.
            step.howtoplay.cardPicked = true;
            step.howtoplay.userCards.add(step.card);
            // Records the hand size just after the draw; ThrowDone may later replace it with the
            // bottom spread's size.
            step.howtoplay.startUserCardSize = step.howtoplay.userCards.size();
            // For example, a five-card hand plus the drawn card gives six and sets hasSixCards.
            if (step.howtoplay.userCards.size() == 6)
                step.howtoplay.hasSixCards = true;
            step.howtoplay.dealCardView.setVisibility(View.GONE);
            // Passes the drawn card's id with true, while a throw or a reveal passes 0 with false.
            Howtoplay.arrangeCards(step.howtoplay, Howtoplay.cardIdOf(step.howtoplay, step.card), true);
            step.howtoplay.refreshTable();
            // pickDone is set last, after the hand has been arranged and the prompt refreshed.
            step.howtoplay.pickDone = true;
        }

        final DeckDrawStep step;
    }

    static final class HandReveal implements Animation.AnimationListener {

        HandReveal(Howtoplay howtoplay) {
            this.howtoplay = howtoplay; 
        }

        public final void onAnimationEnd(Animation animation) {
            howtoplay.runOnUiThread(new Runnable() {
                public final void run() {
                    // Indexes userCardViews by hand position, so the hand must not hold more cards
                    // than there are views.
                    for (int i = 0; i < howtoplay.userCards.size(); i++) {
                        howtoplay.userCardViews[i].setVisibility(View.VISIBLE);
                        howtoplay.userCardViews[i].setBackgroundResource(Howtoplay.cardResource(howtoplay, howtoplay.userCards.get(i)));
                        // One Animation object is started on every card view.
                        howtoplay.userCardViews[i].startAnimation(howtoplay.userCardAnimation);
                    }

                    // Each end of userCardAnimation then calls arrangeCards with 0 and false, again on
                    // the UI thread.
                    howtoplay.userCardAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public final void onAnimationEnd(Animation animation) {
                            howtoplay.runOnUiThread(new Runnable() {
                                public final void run() {
                                    Howtoplay.arrangeCards(howtoplay, 0, false);
                                }
                            });
                        }

                        public final void onAnimationRepeat(Animation animation) {
                        }

                        public final void onAnimationStart(Animation animation) {
                        }
                    });
                }
            });
        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
        }

        final Howtoplay howtoplay;
    }

    static final class TonkCheck implements Runnable {

        TonkCheck(Howtoplay howtoplay) {
            game = howtoplay;
        }

        public final void run() {
            // leftHandValue totals opponentOneCards, rightHandValue totals opponentTwoCards and
            // userHandValue totals the user's hand. An empty hand totals 0, which never matches.
            int leftHandValue=0,userHandValue=0,rightHandValue=0,tonkOnDeal=0;
            if(game.opponentOneCards.size()>0){
                for(int i=0;i<game.opponentOneCards.size();i++){
                    leftHandValue+=Howtoplay.getCardValue(game.opponentOneCards.get(i));
                }
            }
            if(game.opponentTwoCards.size()>0){
                for(int i=0;i<game.opponentTwoCards.size();i++){
                    rightHandValue+=Howtoplay.getCardValue(game.opponentTwoCards.get(i));
                }
            }
            if(game.userCards.size()>0){
                for(int i=0;i<game.userCards.size();i++){
                    userHandValue+=Howtoplay.getCardValue(game.userCards.get(i));
                }
            }
            // a hand totalling 49, 50 or 11 ends the round at once
            if(userHandValue==49||  userHandValue==50||  userHandValue==11||
                    leftHandValue==49||  leftHandValue==50||  leftHandValue==11|| 
                    rightHandValue==49||  rightHandValue==50||  rightHandValue==11  ){
                // One matching hand is enough: a left hand totalling 50 sets the flag even when
                // the user's hand totals 30.
                tonkOnDeal=1; 
            } 
                if(tonkOnDeal==1){
                    // instantWin is set before nextTurn, because nextTurn copies it into forceEnd.
                    game.instantWin=true;
                    game.nextTurn(false);
                }else{ 
                    game.selectedCards.size();
                } 

        }

        private final Howtoplay game;
    }

    static final class PilePickStep implements Runnable {

        PilePickStep(Howtoplay howtoplay, String s) {
            this.howtoplay = howtoplay;
            card = s;
        }

        public final void run() {
            howtoplay.runOnUiThread(new PilePickDone(this));
        }

        final String card;
        final Howtoplay howtoplay;
    }

    static final class PilePickDone implements Runnable {

        PilePickDone(PilePickStep step) {
            this.step = step;
        }

        public final void run() {
            if (step.howtoplay.throwCardView.getAnimation() != null)
                step.howtoplay.throwCardView.clearAnimation();
            // Unlike DeckDrawDone, this step neither adds the card to userCards nor updates
            // startUserCardSize or hasSixCards.
            step.howtoplay.cardPicked = true;
            step.howtoplay.throwCardView.setVisibility(View.GONE);
            Howtoplay.arrangeCards(step.howtoplay, Howtoplay.cardIdOf(step.howtoplay, step.card), true);
            step.howtoplay.refreshTable();
            step.howtoplay.pickDone = true;
        }

        final PilePickStep step;
    }

    static final class ThrowStep implements Runnable {

        ThrowStep(Howtoplay howtoplay) {
            this.howtoplay = howtoplay;
        }

        public final void run() {
            howtoplay.runOnUiThread(new ThrowDone(this));
        }

        final Howtoplay howtoplay;
    }

    static final class ThrowDone implements Runnable {

        ThrowDone(ThrowStep step) {
            this.step = step;
        }

        public final void run() {
            // An empty pile leaves the top view unchanged. Otherwise the last element is the top;
            // with three cards on the pile that is index 2.
            if (step.howtoplay.pileCards.size() > 0) {
                step.howtoplay.pileTopView.setBackgroundResource(
                        Howtoplay.cardResource(step.howtoplay,
                                step.howtoplay.pileCards
                                        .get(step.howtoplay.pileCards.size() - 1)));
                step.howtoplay.pileTopView.setVisibility(View.VISIBLE);
            }
            step.howtoplay.throwCardView.setVisibility(View.GONE);
                // Regroups the hand now that the thrown card has left it.
                Howtoplay.arrangeCards(step.howtoplay,
                        0, false);
            step.howtoplay.refreshTable();

            // If cards are still selected and the hand is not empty, play continues with
            // runSpread(1). Otherwise the turn passes.
            if (step.howtoplay.selectedCards.size() > 0&& step.howtoplay.userCards.size() > 0) { 
                    Howtoplay.runSpread(step.howtoplay,1);
            } else {
                // For example, a bottom spread of three cards sets startUserCardSize to 3 before
                // the turn passes.
                if(step.howtoplay.bottomSpreadCards.size()>0 && !step.howtoplay.skipSpreadCount){
                    Logger.log("<< startusercardsize bottomSpreadArray1 >> "+ step.howtoplay.startUserCardSize);

                    step.howtoplay.startUserCardSize = step.howtoplay.bottomSpreadCards.size();
                    Logger.log("<< startusercardsize bottomSpreadArray1 2222 >> "+ step.howtoplay.startUserCardSize);

                }
                step.howtoplay.nextTurn(true);
            }
        }

        final ThrowStep step;
    }

    static final class MessageCallback implements Handler.Callback {

        MessageCallback(Howtoplay howtoplay) {
            this.howtoplay = howtoplay;
        }

        /**
         * The ifs are independent, and the method returns false in every case, so the Handler's
         * own handleMessage also runs afterwards.
         */
        public final boolean handleMessage(Message msg) {	
        Map<String,String> map;
        // 1013 clears the table, tops up the bots and hides the prompt.
        if(msg.what==1013){ 
            Howtoplay.clearTable(howtoplay); 	
            	// Integer.valueOf throws NumberFormatException when the chips entry is missing or
            	// not a number.
            	map = howtoplay.chipsDb.getPlayer(howtoplay.botOne.userId); 			
                // top up a bot that is low on chips
                if(Integer.valueOf(map.get("chips")) <=1000)
                    howtoplay.chipsDb.updateChips(howtoplay.botOne.userId, 200000, true);		
                map = howtoplay.chipsDb.getPlayer(howtoplay.botTwo.userId); 			
                if(Integer.valueOf(map.get("chips")) <=1000)
                    howtoplay.chipsDb.updateChips(howtoplay.botTwo.userId, 200000, true);		

                // The flag and the visibility are changed together, matching how refreshTable
                // keeps them in step.
                howtoplay.dialogShowing = false;
                howtoplay.dialogLayout.setVisibility(View.GONE);
        }
        // 147852 closes the screen with the exit animation.
        if(msg.what==147852){
            howtoplay.finish();
            howtoplay.overridePendingTransition(R.anim.none,
                    R.anim.activity_gone);
        }
        if(msg.what==MessageCodes.REFRESH_BET){
            Howtoplay.clearTable(howtoplay);	
            // With game type 1, winnings are cleared only when positive. Other types always clear
            // them. gameMode 0 resets the knock bet, any other mode the no-knock bet.
            if(PreferenceManager.getGameType() == 1){
                // With game type 1 and winnings of 0 or less, nothing is reset, not even the bet
                // preference.
                if(0<howtoplay.winAmount){
                    if(0<howtoplay.winAmount){
                        howtoplay.winAmount=0;
                        // userInfo.amount is zeroed along with winAmount in both branches.
                        howtoplay.userInfo.amount=0;
                        if(howtoplay.gameMode!=0)
                            PreferenceManager.setNoKnockBet3(0);
                        else
                            PreferenceManager.setKnockBet3(0);

                    }
                }
            }else{
                howtoplay.winAmount=0;
                howtoplay.userInfo.amount=0;
                if(howtoplay.gameMode!=0)
                    PreferenceManager.setNoKnockBet3(0);
                else
                    PreferenceManager.setKnockBet3(0);
            }			
        }
        // 1004 opens the profile whose id is msg.obj as text, so msg.obj must not be null. Passing
        // FromDashboard as false tells Profile the request did not come from the dashboard, which
        // passes true.
        if(msg.what==1004){
            Intent intent = new Intent(howtoplay, Profile.class);
            intent.putExtra(PrefKeys.keyUi,msg.obj.toString());
            intent.putExtra("FromDashboard", false);
            howtoplay.startActivity(intent);
            howtoplay.overridePendingTransition(R.anim.from_righttoleft,
                    R.anim.none);
        }
            return false;
        }

        final Howtoplay howtoplay;
    }

    static final class LeftSpreadClick implements View.OnClickListener {

        LeftSpreadClick(Howtoplay howtoplay, int j) {
            this.howtoplay=howtoplay;
            index=j;
        } 

        /**
         * Tapping a left spread card first hides the overlay. If canPlay accepts the left range,
         * it clears the selection and passes 1.
         */
        public final void onClick(View v) {
            // Only the view registered at this listener's index reacts.
            if(v == howtoplay.leftSpreadViews[index]){
                // The overlay is hidden on any tap, whether or not canPlay accepts the hit.
                if(howtoplay.overlayView.getVisibility()==View.VISIBLE){
                    Howtoplay.hideSpreadHint(howtoplay);
                }
                if(Howtoplay.canPlay(howtoplay.leftSpreadStart,howtoplay.leftSpreadEnd)){
                    howtoplay.hideHitHints();
                    // hitSpread maps 1 to selectSpread(0).
                    Howtoplay.hitSpread(howtoplay,1);
                }
            }
        }

        int index;
        private final Howtoplay howtoplay;
    }

    static final class RightSpreadClick implements View.OnClickListener {

        RightSpreadClick(Howtoplay howtoplay, int j) {
            this.howtoplay=howtoplay;
            index=j;

        }

        /**
         * Tapping a right spread card first hides the overlay. If canPlay accepts the right range,
         * it clears the selection and passes 2.
         */
        public final void onClick(View v) {
            // Only the view registered at this listener's index reacts.
            if(v == howtoplay.rightSpreadViews[index]){
                Logger.log(">>>>>>>>rightSpreadCards onclick");
                if(howtoplay.overlayView.getVisibility()==View.VISIBLE){
                    Howtoplay.hideSpreadHint(howtoplay);
                }
                // canPlay is asked with the right spread's start and end images; hitSpread then
                // maps 2 to selectSpread(2).
                if(Howtoplay.canPlay(howtoplay.rightSpreadStart,howtoplay.rightSpreadEnd)){
                    howtoplay.hideHitHints();
                    Howtoplay.hitSpread(howtoplay,2);
                }
            }
        }

        int index;
        private final Howtoplay howtoplay;
    }

    static final class BottomSpreadClick implements View.OnClickListener {

        BottomSpreadClick(Howtoplay howtoplay, int j) {
            this.howtoplay=howtoplay;
            index=j;

        }

        public final void onClick(View v) {
            // Unlike the left and right listeners, this one leaves the overlay as it is.
            if(v == howtoplay.bottomSpreadViews[index]){
                if(Howtoplay.canPlay(howtoplay.bottomSpreadStart,howtoplay.bottomSpreadEnd)){
                    howtoplay.hideHitHints();
                    // hitSpread maps 0 to selectSpread(1).
                    Howtoplay.hitSpread(howtoplay,0);
                }
            }
        }

        int index;
        private final Howtoplay howtoplay;
    }

    static final class RightDealListener implements Animation.AnimationListener {

        RightDealListener(Howtoplay howtoplay) {
            this.howtoplay= howtoplay;
        }

        public final void onAnimationEnd(Animation animation) {

            // BaseActivity clears the foreground flag in onPause. The deal then stops, and nothing
            // in this listener starts it again.
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }
            if (howtoplay.dealingStopped){
                return;
            }
            // dealtCount counts ended flights for all seats together; rightDealtCount counts only
            // this seat's cards.
            howtoplay.dealtCount++;
            if (howtoplay.dealCardView.getAnimation() != null){
                howtoplay.dealCardView.clearAnimation();

            }

            howtoplay.rightDealtCount++;
            Howtoplay.updateCardCounter(howtoplay, howtoplay.rightCardViews, howtoplay.rightDealtCount);

            // The deal ends on the flight that brings the total to totalDealCount. With all seats
            // active the chain runs user, left, right in turn, so if the user's flight comes
            // first, 15 flights give each seat five cards.
            if (howtoplay.dealtCount >= howtoplay.totalDealCount) {

                if (howtoplay.dealCardView.getAnimation() != null){
                    howtoplay.dealCardView.clearAnimation();

                }
                howtoplay.dealCardView.setVisibility(View.GONE);
                if (howtoplay.leftPlayerActive) {
                    howtoplay.leftPlayerLayout.setVisibility(View.VISIBLE);
                    howtoplay.showLeftBoard();
                }

                if (howtoplay.rightPlayerActive) {
                    howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);
                    howtoplay.showRightBoard();
                }

                // endDeal sets animStep before refreshTable runs, so the prompt can appear.
                Howtoplay.endDeal(howtoplay);
                howtoplay.refreshTable();

            } else {

                howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);
                // After the right seat the user is next; if the user is inactive, the left seat is
                // next.
                if (howtoplay.userActive) {
                    if (howtoplay.dealUserAnimation != null){
                        howtoplay.dealCardView.startAnimation(howtoplay.dealUserAnimation);

                    }
                    if(howtoplay.isInForeground()){
                        howtoplay.sound.playCardDealing();}
                } else {

                    if (howtoplay.leftPlayerActive) {
                        if (howtoplay.dealLeftAnimation != null){
                            howtoplay.dealCardView.startAnimation(howtoplay.dealLeftAnimation);
                        }
                        if(howtoplay.isInForeground()){
                            howtoplay.sound.playCardDealing();}
                    }


                }
            }
        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }
            // The deck count drops when a flight starts, while dealtCount rises when it ends; the
            // first flight shows 51.
            howtoplay.deckCount=howtoplay.deckCount-1;
            Howtoplay.showRemainingCards(howtoplay,howtoplay.deckCount);
            if(howtoplay.isInForeground()){
                howtoplay.sound.playCardDealing();}
        }

        private final Howtoplay howtoplay; 

    }

    static final class UserDealListener implements Animation.AnimationListener {

        UserDealListener(Howtoplay howtoplay) {
            this.howtoplay= howtoplay;
        }


        public final void onAnimationEnd(Animation animation) {

            // Same foreground and stop checks as the other deal listeners: the deal pauses when
            // the screen leaves the foreground.
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }

            if (howtoplay.dealingStopped)
                return;

            howtoplay.dealtCount++;

            if (howtoplay.dealCardView.getAnimation() != null)
                howtoplay.dealCardView.clearAnimation();

            howtoplay.userDealtCount++;
            // Counts the user's cards on the hand views during the deal.
            Howtoplay.updateCardCounter(howtoplay, howtoplay.userDealViews, howtoplay.userDealtCount);

            if (howtoplay.dealtCount >= howtoplay.totalDealCount) {

                if (howtoplay.dealCardView.getAnimation() != null)

                    howtoplay.dealCardView.clearAnimation();

                howtoplay.dealCardView.setVisibility(View.GONE);

                if (howtoplay.leftPlayerActive) {

                    howtoplay.leftPlayerLayout.setVisibility(View.VISIBLE);

                    howtoplay.showLeftBoard();
                }
                if (howtoplay.rightPlayerActive) {

                    howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);

                    howtoplay.showRightBoard();
                }

                Howtoplay.endDeal(howtoplay);
                howtoplay.refreshTable();

            } else {

                // After the user the left seat is next, or the right seat when the left is
                // inactive. If neither bot is active, no flight starts.
                if (howtoplay.leftPlayerActive) {
                    if (howtoplay.dealLeftAnimation != null)
                        howtoplay.dealCardView.startAnimation(howtoplay.dealLeftAnimation);
                    if(howtoplay.isInForeground()){
                        howtoplay.sound.playCardDealing();}
                } else if (howtoplay.rightPlayerActive) {
                    if (howtoplay.dealRightAnimation != null)
                        howtoplay.dealCardView.startAnimation(howtoplay.dealRightAnimation);
                    if(howtoplay.isInForeground()){
                        howtoplay.sound.playCardDealing();}

                }
            }

        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }
            // Decrements the deck count shown on screen at the start of each user flight.
            howtoplay.deckCount=howtoplay.deckCount-1;
            Howtoplay.showRemainingCards(howtoplay,howtoplay.deckCount);
            if(howtoplay.isInForeground()){
                howtoplay.sound.playCardDealing();}
        }


        private final Howtoplay howtoplay; 

    }

    static final class LeftDealListener implements Animation.AnimationListener {

        LeftDealListener(Howtoplay howtoplay) {
            this.howtoplay= howtoplay;
        }


        public final void onAnimationEnd(Animation animation) {

            // Same foreground and stop checks as the other deal listeners.
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }

            if (howtoplay.dealingStopped){
                return;
            }
            howtoplay.dealtCount++;
            if (howtoplay.dealCardView.getAnimation() != null){
                howtoplay.dealCardView.clearAnimation();

            }

            // leftDealtCount counts only the left seat's cards, for updateCardCounter.
            howtoplay.leftDealtCount++;
            Howtoplay.updateCardCounter(howtoplay, howtoplay.leftCardViews, howtoplay.leftDealtCount);

            if (howtoplay.dealtCount >= howtoplay.totalDealCount) {

                if (howtoplay.dealCardView.getAnimation() != null){
                    howtoplay.dealCardView.clearAnimation();

                }
                howtoplay.dealCardView.setVisibility(View.GONE);
                if (howtoplay.leftPlayerActive) {
                    howtoplay.leftPlayerLayout.setVisibility(View.VISIBLE);
                    howtoplay.showLeftBoard();
                }

                if (howtoplay.rightPlayerActive) {
                    howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);
                    howtoplay.showRightBoard();
                }

                Howtoplay.endDeal(howtoplay);

                howtoplay.refreshTable();

            } else {
                howtoplay. leftPlayerLayout.setVisibility(View.VISIBLE);
                // After the left seat the right seat is next, or the user when the right seat is
                // inactive.
                if (howtoplay.rightPlayerActive) {
                    if (howtoplay.dealRightAnimation != null){
                        howtoplay.dealCardView.startAnimation(howtoplay.dealRightAnimation);

                    }
                    if(howtoplay.isInForeground()){
                        howtoplay.sound.playCardDealing();}
                } else {
                    if (howtoplay.userActive) {
                        if (howtoplay.dealUserAnimation != null){
                            howtoplay.dealCardView.startAnimation(howtoplay.dealUserAnimation);
                        }
                        if(howtoplay.isInForeground()){
                            howtoplay.sound.playCardDealing();}
                    }

                }
            }
        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
            if(!howtoplay.isInForeground()){
                howtoplay.pauseDealing();
                return;
            }
            // Decrements the deck count shown on screen at the start of each left flight.
            howtoplay.deckCount=howtoplay.deckCount-1;
            Howtoplay.showRemainingCards(howtoplay,howtoplay.deckCount);
            if(howtoplay.isInForeground()){
                howtoplay.sound.playCardDealing();}
        }
        private final Howtoplay howtoplay; 

    }
}
