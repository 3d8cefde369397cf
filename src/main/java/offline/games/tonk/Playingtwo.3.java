package offline.games.tonk;
import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Screen for the game with the player's hand at the bottom seat and two other seats. Sizes and
 * positions are scaled from a 1280x720 reference layout.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private static final int CARD_BASE_WIDTH = 130;
    private static final int BOTTOM_CARD_WIDTH = 112;
    private static final int SCREEN_TOTAL_WIDTH = 1280;
    private static final int SCREEN_TOTAL_HEIGHT = 720;

    Button actionButton3;
    ImageView discardPile2, pileImage;
    FrameLayout tableFrame;
    ImageView discardViews[] = new ImageView[5];
    ImageView avatarImages[] = new ImageView[6];
    ImageView[] discardImagesRight = new ImageView[5];
    ImageView[] handImagesRight = new ImageView[6];
    ImageView[] bottomDotImages = new ImageView[5];
    ImageView bunchBottomArrow2;
    ImageView bunchNewCards, bunchFaceupCards, bunchTableCard;
    ImageView bunchHand1;
    TextView statusText2;
    ImageView avatarView;
    public static Handler handler;
    model.CardCounter leftPlayer, topPlayer, rightPlayer;
    utils.GameState screenInfo = utils.GameState.getInstance();
    public Dialog dialog;
    boolean sortEnabled = true;
    ImageView[] handCardViews = new ImageView[6];
    int cardLeftOffsets[] = new int[6];
    ArrayList<String> selectedCards = new ArrayList<String>();
    ArrayList<String> handCards = new ArrayList<String>();
    ArrayList<String> discardPile = new ArrayList<String>();
    ArrayList<String> leftHand = new ArrayList<String>();
    ArrayList<String> leftCards = new ArrayList<String>();
    ArrayList<String> eastMeldCards = new ArrayList<String>();
    ArrayList<String> eastMeldExtra = new ArrayList<String>();
    ArrayList<String> bottomCards = new ArrayList<String>();
    ArrayList<String> bottomPendingCards = new ArrayList<String>();
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;
    boolean cardSelected[] = new boolean[6];
    boolean actionInProgress = false;
    boolean meldInProgress = false;
    boolean hasDiscarded = false;
    boolean eastMelded = false;
    int cardWidth;
    int cardHeight;
    int cardTopOffset;
    /**
     * Both tables are indexed by 6 minus the hand size, so row 0 is a full hand of six.
     * rotationTable has seven rows and also covers an empty hand.
     */
    int[][] rotationTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
    int[][] offsetTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
            {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
    /**
     * Time of the last accepted hand tap, used to detect a double tap within 400 ms.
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
                lineParams.topMargin = getTopOffset(actionButton3);
                lineParams.leftMargin = getAbsoluteLeft(actionButton3);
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
                    float widthDiff = location[0] - getAbsoluteLeft(actionButton3) - screenInfo.screenWidth * 15 / SCREEN_TOTAL_WIDTH;
                    float heightDiff = location[1] - getTopOffset(actionButton3) - screenInfo.screenHeight * 15 / SCREEN_TOTAL_HEIGHT;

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
                lineParams.topMargin = getTopOffset(discardPile2);
                lineParams.leftMargin = getAbsoluteLeft(discardPile2);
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

                    float widthDiff = location[0] - getAbsoluteLeft(discardPile2) - screenInfo.screenWidth * 15 / SCREEN_TOTAL_WIDTH;
                    float heightDiff = location[1] - getTopOffset(discardPile2) - screenInfo.screenHeight * 15 / SCREEN_TOTAL_HEIGHT;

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
                            discardPile2.setBackgroundResource(getDrawableId(topCard));
                        } else
                            discardPile2.setBackgroundResource(R.drawable.blankcard);
                    } else
                        discardPile2.setBackgroundResource(R.drawable.blankcard);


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
                if (playingtwo.getSelectedCount() == 0) {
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
                    playingtwo.setCardRaised(true, index);
                    playingtwo.onCardSelected(playingtwo.handCards.get(index));
                    playingtwo.setPlayButtons(true, true);
                } else {
                    // Adding to an existing selection can change the count, so the play buttons
                    // are re-evaluated afterwards. They are enabled only while exactly one card is
                    // raised.
                    playingtwo.selectAdditionalCard(index, lift);
                    if (playingtwo.getSelectedCount() != 1) {
                        playingtwo.setPlayButtons(false, false);
                    } else {
                        playingtwo.setPlayButtons(true, true);
                    }
                }
            } else if (SystemClock.elapsedRealtime() - playingtwo.lastActionTime < 400L
                    && playingtwo.getSelectedCount() == 1) {
                // second tap within 400 ms on the only raised card
                if (index >= 0) {
                    try {
                        playingtwo.onCardDoubleTapped(playingtwo.handCards.get(index));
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
                        playingtwo.setCardRaised(false, j);
                    }
                }
                playingtwo.setPlayButtons(false, false);
                playingtwo.selectedCards.clear();
                playingtwo.setSelectionActive(false);
                playingtwo.updateHandView();
            }
            // The timestamp is updated after every accepted tap, so the 400 ms window is always
            // measured from the most recent tap, whatever that tap did.
            playingtwo.lastActionTime = SystemClock.elapsedRealtime();
            // Drawing is allowed only while no card is raised; any selection disables both draw
            // buttons.
            if (playingtwo.getSelectedCount() == 0) {
                playingtwo.setDrawButtons(true, true);
                return;
            }
            playingtwo.setDrawButtons(false, false);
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
                playingtwo.handCards = playingtwo.sortHand(playingtwo.handCards, playingtwo.sortEnabled);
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
            for (int j = 0; j < playingtwo.avatarImages.length; j++) {
                playingtwo.avatarImages[j].setVisibility(View.INVISIBLE);
            }
            for (int j = 0; j < cardCount; j++) {
                playingtwo.avatarImages[j].setVisibility(View.VISIBLE);
            }
            return;
        }
        if (seat == playingtwo.rightSeat) {
            for (int j = 0; j < playingtwo.handImagesRight.length; j++) {
                playingtwo.handImagesRight[j].setVisibility(View.INVISIBLE);
            }
            for (int j = 0; j < cardCount; j++) {
                playingtwo.handImagesRight[j].setVisibility(View.VISIBLE);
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
                        if (playingtwo.eastMeldCards.size() <= 0) {
                            playingtwo.eastMeldCards.addAll(cards);
                            playingtwo.showRightMelds();
                            // The count grows by the size of the whole list just filled, not by
                            // this call's cards. It is capped at 5 to match the five marker views.
                            // Example: count 2 plus a first spread of 3 gives 5.
                            playingtwo.rightPlayer.count = Math.min(
                                    playingtwo.rightPlayer.count + playingtwo.eastMeldCards.size(), 5);
                        } else {
                            playingtwo.eastMeldExtra.addAll(cards);
                            playingtwo.showRightMelds();
                            playingtwo.rightPlayer.count = Math.min(
                                    playingtwo.rightPlayer.count + playingtwo.eastMeldExtra.size(), 5);
                        }
                        showMarkers(playingtwo.discardImagesRight, playingtwo.rightPlayer.count);
                        playingtwo.eastMelded = true;
                        playingtwo.finishSpread(targetSeat);
                        return;
                    }
                    // The hit works on a copy, so changes made through hitCards never reach the
                    // caller's list. The count is read after the call, so only the cards left in
                    // the copy are counted.
                    ArrayList<String> hitCards = new ArrayList<>(cards);
                    playingtwo.addRightHit(hitCards, playingtwo.rightSeat);
                    playingtwo.rightPlayer.count = Math.min(hitCards.size() + playingtwo.rightPlayer.count, 5);
                    showMarkers(playingtwo.discardImagesRight, playingtwo.rightPlayer.count);
                    playingtwo.finishHit(targetSeat);
                    return;
                }
                if (targetSeat == playingtwo.leftSeat) {
                    if (cards.size() >= 3) {
                        if (playingtwo.leftHand.size() <= 0) {
                            playingtwo.leftHand.addAll(cards);
                            playingtwo.showLeftMelds();
                            playingtwo.topPlayer.count = Math.min(
                                    playingtwo.topPlayer.count + playingtwo.leftHand.size(), 5);
                        } else {
                            playingtwo.leftCards.addAll(cards);
                            playingtwo.showLeftMelds();
                            playingtwo.topPlayer.count = Math.min(
                                    playingtwo.topPlayer.count + playingtwo.leftCards.size(), 5);
                        }
                        showMarkers(playingtwo.discardViews, playingtwo.topPlayer.count);
                        playingtwo.hasDiscarded = true;
                        playingtwo.finishSpread(targetSeat);
                        return;
                    }
                    ArrayList<String> hitCards = new ArrayList<>(cards);
                    playingtwo.addLeftHit(hitCards, playingtwo.leftSeat);
                    playingtwo.topPlayer.count = Math.min(hitCards.size() + playingtwo.topPlayer.count, 5);
                    showMarkers(playingtwo.discardViews, playingtwo.topPlayer.count);
                    playingtwo.hasDiscarded = true;
                    playingtwo.finishHit(targetSeat);
                    return;
                }
                if (targetSeat == playingtwo.bottomSeat) {
                    if (cards.size() < 3) {
                        ArrayList<String> hitCards = new ArrayList<>(cards);
                        playingtwo.addBottomHit(hitCards, playingtwo.bottomSeat);
                        // The bottom seat's count and markers are kept in leftPlayer, the
                        // leftSeat's in topPlayer and the rightSeat's in rightPlayer.
                        playingtwo.leftPlayer.count = Math.min(hitCards.size() + playingtwo.leftPlayer.count, 5);
                        showMarkers(playingtwo.bottomDotImages, playingtwo.leftPlayer.count);
                        playingtwo.meldInProgress = true;
                        // With an empty hand, the count and markers are still updated, but
                        // finishHit is not called.
                        if (playingtwo.handCards.size() > 0) {
                            playingtwo.finishHit(targetSeat);
                        }
                        return;
                    }
                    // The first spread fills bottomCards; every later spread goes to
                    // bottomPendingCards. The same split is used for the other seats' two lists.
                    if (playingtwo.bottomCards.size() <= 0) {
                        playingtwo.bottomCards.addAll(cards);
                        playingtwo.showBottomMelds();
                        playingtwo.leftPlayer.count = Math.min(
                                playingtwo.leftPlayer.count + playingtwo.bottomCards.size(), 5);
                    } else {
                        playingtwo.bottomPendingCards.addAll(cards);
                        playingtwo.showBottomMelds();
                        playingtwo.leftPlayer.count = Math.min(
                                playingtwo.leftPlayer.count + playingtwo.bottomPendingCards.size(), 5);
                    }
                    showMarkers(playingtwo.bottomDotImages, playingtwo.leftPlayer.count);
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
                    playingtwo.meldInProgress = playingtwo.leftPlayer.count <= 0;
                    playingtwo.leftPlayer.count = Math.min(playingtwo.leftPlayer.count + hitCards.size(), 5);
                    showMarkers(playingtwo.bottomDotImages, playingtwo.leftPlayer.count);
                } else if (targetSeat == playingtwo.leftSeat) {
                    playingtwo.addLeftHit(hitCards, actingSeat);
                    playingtwo.hasDiscarded = playingtwo.topPlayer.count <= 0;
                    playingtwo.topPlayer.count = Math.min(playingtwo.topPlayer.count + hitCards.size(), 5);
                    showMarkers(playingtwo.discardViews, playingtwo.topPlayer.count);
                } else if (targetSeat == playingtwo.rightSeat) {
                    playingtwo.addRightHit(hitCards, actingSeat);
                    playingtwo.eastMelded = playingtwo.rightPlayer.count <= 0;
                    playingtwo.rightPlayer.count = Math.min(playingtwo.rightPlayer.count + hitCards.size(), 5);
                    showMarkers(playingtwo.discardImagesRight, playingtwo.rightPlayer.count);
                }
                // Every hit on another seat's table ends in finishHit, even when the target
                // matches none of the three seats.
                playingtwo.finishHit(targetSeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
