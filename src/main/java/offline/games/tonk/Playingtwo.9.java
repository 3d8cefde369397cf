package offline.games.tonk;

import model.CardCounter;
import utils.GameState;
import utils.JsonKeys;
import android.app.ActivityManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;

    ImageView deckView;

    ImageView bottomCardBackA;

    int cardTopOffset;

    ImageView hammerView;

    ImageView seatBannerView;

    ImageView[] bottomHandViews;
    ImageView[] leftHandViews;
    ImageView[] rightHandViews;

    public int discardCount;

    AnimationDrawable celebrationAnimation;

    CardCounter leftPlayer;
    CardCounter topPlayer;
    CardCounter rightPlayer;

    FrameLayout overlayLayout;

    LinearLayout handLayout;

    TextView statusText2;

    FrameLayout tableFrame;

    /** Shows the top card of the discard pile. */
    ImageView bunchFaceupCards;

    ImageView bottomCardBack;

    ImageView playedCard;

    /**
     * The array lengths cap how many card or dot slots each row can show.
     */
    ImageView[] discardViews = new ImageView[5];

    ImageView[] leftMeldViews = new ImageView[6];

    ImageView[] discardImagesK = new ImageView[5];

    ImageView[] discardImagesL = new ImageView[6];

    ImageView[] bottomDotImages = new ImageView[5];

    GameState screenInfo = GameState.getInstance();

    int[] cardLeftOffsetsAl = new int[6];

    ArrayList<String> discardCards = new ArrayList<>();

    /** Discard pile card codes — topmost card is last in list. */
    ArrayList<String> discardPile = new ArrayList<>();

    ArrayList<String> leftHand = new ArrayList<>();

    ArrayList<String> eastMeldCards = new ArrayList<>();

    ArrayList<String> bottomCards = new ArrayList<>();

    // --- Seat indices ---
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;

    boolean turnActive = false;

    /**
     * This is also used as the delay before the post-animation refresh in moveCardsToSeat.
     */
    long animDuration = 500L;

    boolean gameStarted = false;

    ArrayList<String> seatTwoMelds = new ArrayList<>();
    ArrayList<String> seatOneMelds = new ArrayList<>();
    /**
     * -1 means no knock has been recorded. showKnockAnimation sets it from the message.
     */
    int knockerSeat = -1; // track which seat is knocker
    boolean rightMelded = false;
    boolean discardTaken = false;
    boolean leftDrawn = false;
    boolean rightDrawn = false;

    // ── Inner class ───────────────────────────────────────────────────────────

    /** Comparator that sorts card code strings by their card value. */
    public final class CardComparator implements Comparator {
        @Override
        public final int compare(Object p1, Object p2) {
            // Both arguments must be Strings, or the casts throw ClassCastException.
            String a = (String) p1;
            String b = (String) p2;
            // The order comes entirely from getCardValue's compareTo.
            return Playingtwo.getCardValue(a).compareTo(Playingtwo.getCardValue(b));
        }
    }

    /**
     * Moves the given cards out of the seatTwoMelds row into a seat's hand,
     * animating each one from its slot in discardImagesL to the seat's hand views.
     *
     * @param cards the card codes to move
     * @param seat  the seat index receiving the cards
     */
    final void moveCardsToSeat(ArrayList<String> cards, int seat) {

        // These indices are computed from the row size before removeAll below shrinks it, so they
        // still name the slots in discardImagesL that the moving cards occupy.
        ArrayList<Integer> prevIndexes =
                getPreviousIndices(seatTwoMelds.size(), cards.size());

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
            destX[0] = getScreenX(bottomHandViews[bottomCards.size() - 1]);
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
                bottomCards.add(cards.get(i));
            }
            if (cards.size() > 0) {
                seatTwoMelds = removeAll(seatTwoMelds, cards);
            }
            leftPlayer.count += cards.size();
            updateDots(bottomDotImages, leftPlayer.count);

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                // TranslateAnimation deltas are relative to the animated view's own position, so
                // the source slot's screen position is subtracted from the target.
                float xdiff = destX[i] - getScreenX(discardImagesL[prevIndexes.get(i)]);
                float ydiff = getScreenY(bottomCardBackA) - getScreenY(discardImagesL[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                discardImagesL[prevIndexes.get(i)].startAnimation(animSet[i]);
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
                            Playingtwo.finishBottomSeatPickup(Playingtwo.this);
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

            destX[0] = getScreenX(leftHandViews[leftHand.size() - 1]);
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
                leftHand.add(cards.get(i));
            }
            if (cards.size() > 0) {
                seatTwoMelds = removeAll(seatTwoMelds, cards);
            }
            topPlayer.count += cards.size();
            updateDots(discardViews, topPlayer.count);

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                float xdiff = destX[i] - getScreenX(discardImagesL[prevIndexes.get(i)]);
                float ydiff = getScreenY(leftHandViews[0]) - getScreenY(discardImagesL[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                discardImagesL[prevIndexes.get(i)].startAnimation(animSet[i]);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cards.size();
                            Playingtwo.finishLeftSeatPickup(Playingtwo.this);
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

            destX[0] = getScreenX(rightHandViews[eastMeldCards.size() - 1]);
            destX[0] += pixelsPerCard;
            for (int i = 1; i < destX.length; i++)
                destX[i] = destX[i - 1] - pixelsPerCard;

            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnim.setDuration(animDuration);
            scaleAnim.setFillAfter(false);
            TranslateAnimation[] transAnim = new TranslateAnimation[prevIndexes.size()];
            AnimationSet[] animSet = new AnimationSet[prevIndexes.size()];

            for (int i = 0; i < cards.size(); i++) {
                eastMeldCards.add(cards.get(i));
            }
            if (cards.size() > 0) {
                seatTwoMelds = removeAll(seatTwoMelds, cards);
            }
            rightPlayer.count += cards.size();
            updateDots(discardImagesK, rightPlayer.count);

            // Set only when the right seat receives cards from the row.
            rightMelded = true;

            for (int i = 0; i < prevIndexes.size(); i++) {
                animSet[i] = new AnimationSet(false);
                animSet[i].addAnimation(scaleAnim);

                float xdiff = destX[i] - getScreenX(discardImagesL[prevIndexes.get(i)]);
                float ydiff = getScreenY(rightHandViews[0]) - getScreenY(discardImagesL[prevIndexes.get(i)]);
                transAnim[i] = new TranslateAnimation(0, xdiff, 0, ydiff);
                transAnim[i].setDuration(animDuration);
                transAnim[i].setFillAfter(false);
                animSet[i].addAnimation(transAnim[i]);
                animSet[i].setFillAfter(false);
                discardImagesL[prevIndexes.get(i)].startAnimation(animSet[i]);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cards.size();
                            Playingtwo.finishRightSeatPickup(Playingtwo.this);
                            refreshMiddleHand();
                            // This is checked again after the delay, against whatever the row
                            // holds by then.
                            if (seatTwoMelds.size() <= 0) {
                                declareWinner(4);
                            }
                        }
                    });
                }
            }, animDuration);
        }

        // Row is empty once every card has been moved out
        if (seatTwoMelds.size() <= 0) {
            // This runs right away, before any animation or delayed refresh has finished, on the
            // row left after removeAll.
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
                playingtwo.bunchFaceupCards.setBackgroundResource(playingtwo.getCardResource(topCard));
            } else {
                playingtwo.bunchFaceupCards.setBackgroundResource(R.drawable.blankcard);
            }
            playingtwo.bunchFaceupCards.setVisibility(View.VISIBLE);
            if (seat == playingtwo.bottomSeat) {
                playingtwo.turnActive = false;
                playingtwo.findCardIndex(card);
                playingtwo.updateButtons(false, false);
                // Height comes from the 130-pixel card at a 156:130 aspect, evaluated left to
                // right in integers. On a 1920-wide screen, 1920 * 130 / 1280 = 195, then 195 *
                // 156 / 130 = 234. The width is 1920 * 112 / 1280 = 168.
                int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
                int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.LEFT);
                // The played card is placed exactly over the discard pile so its flight starts
                // from the pile.
                params.topMargin = playingtwo.getTopOffset(playingtwo.bunchFaceupCards);
                params.leftMargin = playingtwo.getLeftOffset(playingtwo.bunchFaceupCards);
                playingtwo.playedCard.setLayoutParams(params);
                try {
                    playingtwo.playedCard.setBackgroundResource(playingtwo.getCardResource(card));
                    if (playingtwo.playedCard.getAnimation() != null) {
                        playingtwo.playedCard.clearAnimation();
                    }
                    playingtwo.playedCard.setVisibility(View.VISIBLE);
                    // Fly the card from the discard pile to its slot in the bottom hand
                    TranslateAnimation animation = createTranslateAnimation(
                            playingtwo.cardLeftOffsetsAl[playingtwo.findCardIndex(card)] - playingtwo.getLeftOffset(playingtwo.bunchFaceupCards),
                            playingtwo.cardTopOffset - playingtwo.getTopOffset(playingtwo.bunchFaceupCards), 500L);
                    playingtwo.playedCard.startAnimation(animation);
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
                            playingtwo.bunchFaceupCards.setBackgroundResource(playingtwo.getCardResource(topCard));
                        } else {
                            playingtwo.bunchFaceupCards.setBackgroundResource(R.drawable.blankcard);
                        }
                    } else {
                        playingtwo.bunchFaceupCards.setBackgroundResource(R.drawable.blankcard);
                    }
                    // The 500 ms delay matches the flight animation above, so the pickup task runs
                    // once the card has landed.
                    handler.postDelayed(new CardPickupTask(playingtwo, card), 500L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (seat == playingtwo.leftSeat) {
                playingtwo.leftDrawn = true;
                playingtwo.seatOneMelds.add(card);
                // After the add, size() - 1 is the slot for the new card. leftMeldViews has 6
                // slots, so a seventh card throws and lands in the outer catch.
                playingtwo.animateCardToSeat(card, true, playingtwo.leftMeldViews[playingtwo.seatOneMelds.size() - 1], seat);
                return;
            }
            if (seat == playingtwo.rightSeat) {
                playingtwo.rightDrawn = true;
                playingtwo.seatTwoMelds.add(card);
                // Same slot rule on discardImagesL, which also has 6 slots.
                playingtwo.animateCardToSeat(card, true, playingtwo.discardImagesL[playingtwo.seatTwoMelds.size() - 1], seat);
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
            int seat = object.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT);
            playingtwo.knockerSeat = seat;
            object.getJSONObject(JsonKeys.DATA).getString(JsonKeys.NAME);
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
                playingtwo.seatBannerView.setLayoutParams(params);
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
                playingtwo.seatBannerView.setLayoutParams(params);
                endX = playingtwo.screenInfo.screenWidth / 2 - bannerWidth / 2;
                endY = playingtwo.screenInfo.screenHeight / 2 - bannerHeight / 2;
            } else if (seat == playingtwo.bottomSeat) {
                startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
                startY = playingtwo.screenInfo.screenHeight * 589 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.TOP | Gravity.LEFT);
                params.topMargin = startY;
                params.leftMargin = startX;
                playingtwo.seatBannerView.setLayoutParams(params);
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
            handler.postDelayed(new KnockAnimationTask(playingtwo, set, scaleAnimation, moveAnimation), 1250L);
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

}
