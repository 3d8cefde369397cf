package offline.games.tonk;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import model.CardCounter;
import utils.GameState;
import utils.Logger;
import utils.PrefKeys;

/**
 * Game table screen. It lays out the local hand of up to six cards and lets the player raise a
 * selection that has to form a set or a run. It also shows the seat meld cards, points out where
 * the selection can be laid off, and animates cards to the discard pile.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public static Handler handler;

    public Dialog dialog;
    ImageView[] topSeatImages = new ImageView[5];
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] chipImages = new ImageView[6];
    ImageView[] discardImagesK = new ImageView[5];
    ImageView[] discardImagesL = new ImageView[6];
    ImageView[] discardImagesN = new ImageView[6];
    GameState screenInfo = GameState.getInstance();


    FrameLayout tableFrame;
    ImageView avatarView;
    ImageView leftCardBackA;
    ImageView leftCardBackB;
    ImageView leftSeatIconFive;
    ImageView meldIcon5;
    ImageView bottomCardBackA;
    ImageView bottomCardBackB;
    ImageView backCardRight;
    Button dropButton;
    TextView messageText;
    TextView statusText2;
    Button actionButton3;
    LinearLayout leftHandLayout;
    LinearLayout centerLayout;
    CardCounter topPlayer;
    CardCounter Stat;

    LinearLayout handLayout;
    LinearLayout bottomBar;
    ImageView discardPile2, backButton;
    ImageView rightIcon;
    boolean sortEnabled = true;
    int countC;
    int countD; // card height
    int cardWidth, cardHeight;
    int cardTopOffset;
    int[] cardLeftOffsets = new int[6]; // left offsets for each slot in hand
    ArrayList<String> selectedCards = new ArrayList<String>(); // selected cards
    ArrayList<String> handCards = new ArrayList<String>(); // card strings
    ArrayList<String> discardPile = new ArrayList<String>(); // card strings
    ImageView[] handCardViews = new ImageView[6]; // visible card ImageViews
    boolean[] cardSelected = new boolean[6];
    boolean meldModeV = false;
    boolean leftDone = false;
    boolean meldModeX = false;

    ArrayList<String> seatTwoMelds = new ArrayList<String>();
    ArrayList<String> seatOneMelds = new ArrayList<String>();

    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;

    /**
     * Indexed as [6 - handSize][slot]. For every hand size n from 0 to 6, row 6 - n has at least n
     * entries.
     */
    int[][] rotationTable = new int[][]{
            {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0},
            {0, 0, 0},
            {0, 0},
            {0}
    };
    /**
     * Indexed as [6 - handSize][slot]. Row 6 - n has exactly n entries, so there is no row for an
     * empty hand or a hand of more than six cards.
     */
    int[][] offsetTable = new int[][]{
            //      0    1    2    3    4    5
            {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0},
            {0, 0, 0},
            {0, 0},
            {0}
    };

    /**
     * Adds the card at selectedPosition to the raised selection when it extends a set or a run of
     * the cards already raised. Otherwise the selection restarts with that card alone. raiseOffset
     * is the lift in pixels.
     */
    private void raiseCard(int selectedPosition, int raiseOffset) {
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
     * Shows one seat's cards. leftSeat uses chipImages and rightSeat uses discardImagesN, while
     * any other flag does nothing. All slots are hidden first so a shorter list leaves no stale
     * cards behind. The view arrays hold six cards.
     */
    private void displaySeatCards(int seatFlag, ArrayList<String> cards) {
        Logger.log("<<<< displayCards: " + cards + "<< seat index " + seatFlag);
        if (seatFlag == leftSeat) {
            for (int iii = 0; iii < chipImages.length; iii++) {
                chipImages[iii].setVisibility(View.GONE);
                avatarImages[iii].setVisibility(View.GONE);
            }
            leftHandLayout.setVisibility(View.VISIBLE);
            for (int kk = 0; kk < cards.size(); kk++) {
                chipImages[kk].setVisibility(View.VISIBLE);
                String cardCode = cards.get(kk);
                chipImages[kk].setBackgroundResource(getDrawableId(cardCode));
            }
        } else if (seatFlag == rightSeat) {
            for (int jjj = 0; jjj < discardImagesN.length; jjj++) {
                discardImagesN[jjj].setVisibility(View.GONE);
                discardImagesL[jjj].setVisibility(View.GONE);
            }
            centerLayout.setVisibility(View.VISIBLE);
            for (int lll = 0; lll < cards.size(); lll++) {
                discardImagesN[lll].setVisibility(View.VISIBLE);
                String cardCode = cards.get(lll);
                discardImagesN[lll].setBackgroundResource(getDrawableId(cardCode));
            }
        }
    }

    /**
     * Rebuilds the whole hand: sorts handCards, clears every selection and places each card in its
     * slot. With raiseFlag set, the card at raiseIndex (a position in the sorted hand) is lifted
     * and becomes the only selection. Exceptions are printed and swallowed, which can leave the
     * hand partly drawn.
     */
    private void layoutHand(int raiseIndex, boolean raiseFlag) {
        try {

            // For an empty hand, the views are hidden but selection flags and lists are kept as
            // they were.
            if (handCards.size() <= 0) {
                for (int xz = 0; xz < handCardViews.length; xz++) {
                    handCardViews[xz].setVisibility(View.GONE);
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
     * screenInfo.dropEnabled is set. It then makes hintView visible and flags seat i as offering a
     * target: meldModeV for bottom, leftDone for left and meldModeX for right. updateHitDisplay
     * clears the same flags.
     */
    private void showTapHint(final ImageView hintView, final int i) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (screenInfo.dropEnabled) {
                    dropButton.setVisibility(View.VISIBLE);
                }
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.tap_here));
            }

        });

        hintView.setVisibility(View.VISIBLE);
        if (i == bottomSeat) {
            meldModeV = true;
        }
        if (i == leftSeat) {
            leftDone = true;
        }

        if (i == rightSeat) {
            meldModeX = true;
        }
    }

    /**
     * Flies a copy of cardCode from targetView to the discard pile. backCardRight is placed over
     * targetView at countC by countD, then turns once, grows to 1.2x and slides, all within 500
     * ms. targetView is hidden at once, and the card leaves the seat's meld list before the
     * animation ends.
     */
    private void animateCardToSeat(String cardCode, ImageView targetView, final int seatIndex) {
        try {
            backCardRight.setBackgroundResource(getDrawableId(cardCode));

            if (backCardRight.getAnimation() != null) {
                backCardRight.clearAnimation();
            }
            backCardRight.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(countC, countD, Gravity.TOP | Gravity.LEFT);
            lp.leftMargin = getScreenX(targetView);
            lp.topMargin = getScreenY(targetView);
            backCardRight.setLayoutParams(lp);
            ScaleAnimation backCardanim = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            backCardanim.setDuration(500);
            // With fillAfter false the overlay snaps back when done, and the delayed task then
            // hides it.
            backCardanim.setFillAfter(false);
            // The destination is discardPile2 plus 15 design px on each axis. That is 15 px at
            // 1280 x 720 and about 22 px at 1920 x 1080.
            float xCurr = getAbsoluteLeft(discardPile2) - getScreenX(targetView) + (screenInfo.screenWidth * 15 / 1280);
            float yCurr = getTopOffset(discardPile2) - getScreenY(targetView) + (screenInfo.screenHeight * 15 / 720);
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
                seatOneMelds = removeCard(seatOneMelds, cardCode);
                refreshBottomHand();
            } else if (seatIndex == rightSeat) {
                seatTwoMelds = removeCard(seatTwoMelds, cardCode);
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
                                discardPile2.setBackgroundResource(getDrawableId(discardPile.get(discardPile.size() - 1)));
                                discardPile2.setVisibility(View.VISIBLE);
                            }

                            try {
                                if (seatIndex == leftSeat) {

                                    updateDots(topSeatImages, topPlayer.cardCount);
                                } else if (seatIndex == rightSeat) {
                                    updateDots(discardImagesK, Stat.cardCount);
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
                    meldModeV = false;
                    bottomCardBackA.setVisibility(View.INVISIBLE);
                    bottomCardBackB.setVisibility(View.GONE);

                } else if (seatFlag == leftSeat) {
                    leftDone = false;
                    leftCardBackA.setVisibility(View.INVISIBLE);
                    leftCardBackB.setVisibility(View.INVISIBLE);

                } else if (seatFlag == rightSeat) {
                    meldModeX = false;
                    leftSeatIconFive.setVisibility(View.INVISIBLE);
                    meldIcon5.setVisibility(View.INVISIBLE);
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
                        if (getCardValue(meldCards.get(0)).intValue() == getCardValue(secondSel).intValue() + 1) {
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
                                        meldModeV = false;
                                        bottomCardBackA.setVisibility(View.INVISIBLE);
                                        bottomCardBackB.setVisibility(View.GONE);

                                    } else if (seatFlag == leftSeat) {
                                        leftDone = false;
                                        leftCardBackA.setVisibility(View.INVISIBLE);
                                        leftCardBackB.setVisibility(View.INVISIBLE);

                                    } else if (seatFlag == rightSeat) {
                                        meldModeX = false;
                                        leftSeatIconFive.setVisibility(View.INVISIBLE);
                                        meldIcon5.setVisibility(View.INVISIBLE);
                                    }
                                    if (hasVisibleMeldSlots()) {
                                        return;
                                    }

                                } else {
                                    showTapHint(secondTarget, seatFlag);
                                    return;
                                }
                            } else {
                                // Ace and 2 go before a meld starting at 3. An ace with anything
                                // but a 2 goes after a meld ending at 12, for example K A after 10
                                // J Q.
                                if (getCardValue(meldCards.get(0)).intValue() == 3
                                        && getCardValue(secondSel).intValue() - getCardValue(firstSel).intValue() == 1) {
                                    showTapHint(firstTarget, seatFlag);
                                } else if (getCardValue(meldCards.get(meldCards.size() - 1)).intValue() == 1 + 11) {
                                    if (getCardValue(secondSel).intValue() != 2) {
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
                        meldModeV = false;
                        bottomCardBackA.setVisibility(View.INVISIBLE);
                        bottomCardBackB.setVisibility(View.GONE);

                    } else if (seatFlag == leftSeat) {
                        leftDone = false;
                        leftCardBackA.setVisibility(View.INVISIBLE);
                        leftCardBackB.setVisibility(View.INVISIBLE);

                    } else if (seatFlag == rightSeat) {
                        meldModeX = false;
                        leftSeatIconFive.setVisibility(View.INVISIBLE);
                        meldIcon5.setVisibility(View.INVISIBLE);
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

}
