package offline.games.tonk;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import utils.GameState;
import utils.Logger;

/**
 * Activity that animates the bottom, left and right seats' cards into their spread rows, and
 * handles clicks and checked-state changes.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;
    ImageView leftHit2AagalImage;
    ImageView bunchBottomArrow2;
    ImageView bottomCardBackA;
    ImageView bottomHit2AagalImage;
    LinearLayout handLayoutR;
    LinearLayout handLayoutT;
    LinearLayout bottomSpreadCardLinear2;
    Button actionButton2;
    public ImageView[] leftCardViews;
    public ImageView[] rightCardViews;
    Timer idleTimer;
    FrameLayout tableFrame;
    LinearLayout gameActionLinear;
    TextView statusText2;
    FrameLayout overlayLayout;
    ImageView pileImage;
    ImageView avatarView;
    ImageView discardPile2;
    ImageView bunchHand1;
    ImageView middleHit2AagalImage;
    ImageView[] discardViews = new ImageView[5];
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] discardImagesL = new ImageView[6];
    ImageView[] handCardViews = new ImageView[6];
    GameState screenInfo = GameState.getInstance();
    /**
     * Target x for each position in a spread row. The i-th sorted card goes to slot i, so a row
     * holds at most six cards.
     */
    int[] leftSlots = new int[6];
    int[] rightSlots = new int[6];
    ArrayList<String> handCards = new ArrayList<String>();
    ArrayList<String> leftHand = new ArrayList<String>();
    ArrayList<String> leftCards = new ArrayList<String>();
    ArrayList<String> eastMeldCards = new ArrayList<String>();
    ArrayList<String> eastMeldExtra = new ArrayList<String>();
    ArrayList<String> bottomCards = new ArrayList<String>();
    ArrayList<String> bottomPendingCards = new ArrayList<String>();

    // Seat indexes into playerDone; -1 marks a seat that is not in play
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;

    long animDuration = 500;

    /**
     * One flag per seat index 0 to 2, set on that seat's first spread or meld.
     */
    boolean[] playerDone = new boolean[3];
    ArrayList<String> seatTwoMelds = new ArrayList<String>();
    ArrayList<String> seatOneMelds = new ArrayList<String>();
    boolean meldInProgress = false;
    int idleCount = 0;
    int delayMillis = 1500; // 1.5 seconds

    /**
     * Orders cards by their numeric value.
     */
    public final class CardValueComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            String firstCard = (String) o;
            String secondCard = (String) o1;
            return Playingtwo.getCardValue(firstCard).compareTo(Playingtwo.getCardValue(secondCard));
        }
    }

    /**
     * Animates the left seat's cards from avatarImages toward leftSlots. After animDuration it
     * updates the on-screen row and removes the spread cards from seatOneMelds.
     */
    final void spreadLeft() {
        Handler delayHandler;
        Runnable runnable;
        // First spread for this seat. Setting playerDone sends later calls, and a seat of -1, to
        // the other branch, which rebuilds handLayoutR from leftCards.
        if (leftSeat != -1 && !playerDone[leftSeat]) {
            Logger.log("LEFT SPREAD 111");
            playerDone[leftSeat] = true;
            ArrayList<Integer> indices = getPreviousIndices(seatOneMelds.size(), leftHand.size());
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
            if (isSoundOn()) {
                SoundPlayer.playCardSound();
            }
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = leftSlots[i] - getScreenX(avatarImages[indices.get(i).intValue()]);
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
                avatarImages[indices.get(i).intValue()].startAnimation(animationSets[i]);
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
                            leftHand.size();
                            finishLeftSpread();
                            if (leftHand.size() > 0) {
                                seatOneMelds = removeAll(seatOneMelds, leftHand);
                            }
                            refreshBottomHand();
                        }
                    });
                }
            };
        } else {
            // A hand holding an ace together with a queen and king goes through rotateCards. Any
            // other hand is sorted by sortCards.
            leftCards = containsAce(leftCards) && containsQueenAndKing(leftCards)
                    ? rotateCards(leftCards) : sortCards(leftCards, true);
            ArrayList<Integer> indices = getPreviousIndices(seatOneMelds.size(), leftCards.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = leftSlots[i] - getScreenX(avatarImages[indices.get(i).intValue()]);
                // Later spreads move toward leftHit2AagalImage's height instead of a fixed
                // fraction of the screen.
                float dy = getScreenY(leftHit2AagalImage) - getScreenY(avatarImages[indices.get(i).intValue()]);
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                avatarImages[indices.get(i).intValue()].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            handLayoutR.removeAllViews();
                            leftCardViews = new ImageView[leftCards.size()];
                            for (int i = 0; i < 3; i++) {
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
                                imageView.setBackgroundResource(getCardImageResId(leftCards.get(i)));
                                leftCardViews[i].setBackgroundResource(getCardImageResId(leftCards.get(i)));
                                handLayoutR.addView(leftCardViews[i]);
                            }
                            // Removal from seatOneMelds is skipped when there is nothing to
                            // remove.
                            if (leftCards.size() > 0) {
                                seatOneMelds = removeAll(seatOneMelds, leftCards);
                            }
                            for (int i4 = 0; i4 < leftCardViews.length; i4++) {
                                try {
                                    final int index = i4;
                                    leftCardViews[i4].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            Logger.log(">>>>>>>>> leftSpreadCards2 on click");
                                            // 0 is View.VISIBLE, so a tap on a spread card calls
                                            // checkMeld only while the action button is showing.
                                            // index is a final copy, so each listener compares
                                            // against its own slot.
                                            if (view == leftCardViews[index] && actionButton2.getVisibility() == 0) {
                                                checkMeld();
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
     * Mirrors spreadLeft for the right seat. It uses discardImagesL as sources, rightSlots as
     * targets and seatTwoMelds as the tracked list.
     */
    final void spreadRight() {
        Handler delayHandler;
        Runnable runnable;
        if (rightSeat != -1 && !playerDone[rightSeat]) {
            playerDone[rightSeat] = true;
            // Unlike the left seat, the first right spread also reorders its cards before picking
            // indices.
            eastMeldCards = containsAce(eastMeldCards) && containsQueenAndKing(eastMeldCards)
                    ? rotateCards(eastMeldCards) : sortCards(eastMeldCards, true);
            ArrayList<Integer> indices = getPreviousIndices(seatTwoMelds.size(), eastMeldCards.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            if (isSoundOn()) {
                SoundPlayer.playCardSound();
            }
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = rightSlots[i] - getScreenX(discardImagesL[indices.get(i).intValue()]);
                float dy = screenInfo.screenHeight * 255 / 720 - screenInfo.screenHeight * 360 / 720;
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                discardImagesL[indices.get(i).intValue()].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            eastMeldCards.size();
                            finishRightSpread();
                            if (eastMeldCards.size() > 0) {
                                seatTwoMelds = removeAll(seatTwoMelds, eastMeldCards);
                            }
                            refreshMiddleHand();
                            Logger.log("<<<<< spred card right 111:" + seatTwoMelds.size());
                        }
                    });
                }
            };
        } else {
            eastMeldExtra = containsAce(eastMeldExtra) && containsQueenAndKing(eastMeldExtra)
                    ? rotateCards(eastMeldExtra) : sortCards(eastMeldExtra, true);
            ArrayList<Integer> indices = getPreviousIndices(seatTwoMelds.size(), eastMeldExtra.size());
            Collections.sort(indices);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.0f, 1, 0.0f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(false);
            TranslateAnimation[] translateAnimations = new TranslateAnimation[indices.size()];
            AnimationSet[] animationSets = new AnimationSet[indices.size()];
            for (int i = 0; i < translateAnimations.length; i++) {
                float dx = rightSlots[i] - getScreenX(discardImagesL[indices.get(i).intValue()]);
                // Later spreads move toward bunchBottomArrow2's height.
                float dy = getScreenY(bunchBottomArrow2) - getScreenY(discardImagesL[indices.get(i).intValue()]);
                translateAnimations[i] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translateAnimations[i].setDuration(animDuration);
                translateAnimations[i].setFillAfter(false);
                animationSets[i] = new AnimationSet(false);
                animationSets[i].addAnimation(scaleAnimation);
                animationSets[i].addAnimation(translateAnimations[i]);
                animationSets[i].setFillAfter(false);
                discardImagesL[indices.get(i).intValue()].startAnimation(animationSets[i]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            handLayoutT.removeAllViews();
                            rightCardViews = new ImageView[eastMeldExtra.size()];
                            for (int i = 0; i < 3; i++) {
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
                                // Cards are drawn and added to handLayoutT only when eastMeldExtra
                                // has entries.
                                if (eastMeldExtra.size() > 0) {
                                    imageView.setBackgroundResource(getCardImageResId(eastMeldExtra.get(i)));
                                    rightCardViews[i].setBackgroundResource(getCardImageResId(eastMeldExtra.get(i)));
                                    handLayoutT.addView(rightCardViews[i]);
                                }
                            }
                            if (eastMeldExtra.size() > 0) {
                                seatTwoMelds = removeAll(seatTwoMelds, eastMeldExtra);
                            }
                            for (int i4 = 0; i4 < rightCardViews.length; i4++) {
                                final int index = i4;
                                rightCardViews[i4].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        if (view == rightCardViews[index] && actionButton2.getVisibility() == 0) {
                                            checkMeld();
                                        }
                                    }
                                });
                            }
                            refreshMiddleHand();
                            Logger.log("<<<<< spred card right:" + seatTwoMelds.size());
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
     * Resets the idle count and cancels any earlier Timer, so only one IdleTimerTask schedule is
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
            playingtwo.idleTimer.scheduleAtFixedRate(new IdleTimerTask(playingtwo), 30000L, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the matched hand cards into the bottom meld. The first call for the bottom seat
     * animates them to a computed row. Later calls, or a seat of -1, animate them to
     * bottomCardBackA and rebuild bottomSpreadCardLinear2 from bottomPendingCards.
     */
    final void meldBottom() {
        Handler delayHandler;
        Runnable runnable;
        if (this.bottomSeat != -1 && !this.playerDone[this.bottomSeat]) {
            // meldInProgress is set in both branches and is not cleared in this method.
            this.meldInProgress = true;
            this.playerDone[this.bottomSeat] = true;
            this.bottomCards = containsAce(this.bottomCards) && containsQueenAndKing(this.bottomCards)
                    ? rotateCards(this.bottomCards) : sortCards(this.bottomCards, true);

            // Hand indices are collected before any removal, because removing from handCards
            // shifts later positions while handCardViews stays indexed by the original hand order.
            // Indices come out ascending, and a card listed twice in bottomCards adds its hand
            // index twice.
            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int a1 = 0; a1 < this.handCards.size(); a1++) {
                for (int a2 = 0; a2 < this.bottomCards.size(); a2++) {
                    if (this.handCards.get(a1).equals(this.bottomCards.get(a2))) {
                        indices.add(Integer.valueOf(a1));
                    }
                }
            }
            for (int a1 = 0; a1 < this.bottomCards.size(); a1++) {
                for (int a2 = 0; a2 < this.handCards.size(); a2++) {
                    if (this.bottomCards.get(a1).equals(this.handCards.get(a2))) {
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
            if (isSoundOn()) {
                SoundPlayer.playCardSound();
            }
            for (int i14 = 0; i14 < indices.size(); i14++) {
                // Rotation is cleared before animating so the card travels and lands upright.
                this.handCardViews[indices.get(i14).intValue()].setRotation(0.0f);
                animationSetArr[i14] = new AnimationSet(false);
                animationSetArr[i14].addAnimation(scaleAnimation);
                float dx = positions[i14] - getScreenX(this.handCardViews[indices.get(i14).intValue()]);
                // The target y is a fixed fraction of the height: 432 px on a 720 px screen, 648
                // on 1080.
                float dy = this.screenInfo.screenHeight * 432 / 720
                        - getScreenY(this.handCardViews[indices.get(i14).intValue()]);
                animationTranslations[i14] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                animationTranslations[i14].setDuration(this.animDuration);
                animationTranslations[i14].setFillAfter(false);
                animationSetArr[i14].addAnimation(animationTranslations[i14]);
                animationSetArr[i14].setFillAfter(false);
                this.handCardViews[indices.get(i14).intValue()].startAnimation(animationSetArr[i14]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            finishBottomMeld();
                        }
                    });
                }
            };
        } else {
            this.meldInProgress = true;
            // 4 is View.INVISIBLE, which hides the image but keeps its space in the layout.
            this.bottomHit2AagalImage.setVisibility(4);
            this.bottomPendingCards = containsAce(this.bottomPendingCards) && containsQueenAndKing(this.bottomPendingCards)
                    ? rotateCards(this.bottomPendingCards) : sortCards(this.bottomPendingCards, true);

            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int i = 0; i < this.handCards.size(); i++) {
                for (int i2 = 0; i2 < this.bottomPendingCards.size(); i2++) {
                    if (this.handCards.get(i).equals(this.bottomPendingCards.get(i2))) {
                        indices.add(Integer.valueOf(i));
                    }
                }
            }
            for (int i3 = 0; i3 < this.bottomPendingCards.size(); i3++) {
                for (int i4 = 0; i4 < this.handCards.size(); i4++) {
                    if (this.bottomPendingCards.get(i3).equals(this.handCards.get(i4))) {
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
                this.handCardViews[indices.get(i7).intValue()].setRotation(0.0f);
                animationSetArr[i7] = new AnimationSet(false);
                animationSetArr[i7].addAnimation(scaleAnimation);
                float dx = positions[i7] - getScreenX(this.handCardViews[indices.get(i7).intValue()]);
                // Later melds move toward bottomCardBackA's height rather than a fixed fraction of
                // the screen.
                float dy = getScreenY(this.bottomCardBackA) - getScreenY(this.handCardViews[indices.get(i7).intValue()]);
                animationTranslations[i7] = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                animationTranslations[i7].setDuration(this.animDuration);
                animationTranslations[i7].setFillAfter(false);
                animationSetArr[i7].addAnimation(animationTranslations[i7]);
                animationSetArr[i7].setFillAfter(false);
                this.handCardViews[indices.get(i7).intValue()].startAnimation(animationSetArr[i7]);
            }
            delayHandler = handler;
            runnable = new Runnable() {
                @Override
                public final void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            bottomSpreadCardLinear2.removeAllViews();
                            for (int i = 0; i < 3; i++) {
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
                                imageView.setBackgroundResource(getCardImageResId(bottomPendingCards.get(i)));
                                bottomSpreadCardLinear2.addView(imageView);
                            }
                            meldBottomB(0, false);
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
}
