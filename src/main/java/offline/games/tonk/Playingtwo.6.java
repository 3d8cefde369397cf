package offline.games.tonk;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Timer;
import model.CardCounter;
import utils.CircularProgress;
import utils.GameState;
import utils.Logger;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;
    LinearLayout centerLayout;
    LinearLayout rightPlayerLayout;
    ImageView rightAvatarImage;
    ImageView bottomAvatarA;
    LinearLayout centerOverlayLayout;
    ImageView leftAvatarImage;
    ImageView leftAvatarIcon;
    ImageView deckMarker;
    ImageView tableMarker;
    ImageView pileMarker;
    ImageView bottomLeftCard;
    ImageView leftCardBackA;
    ImageView leftCardBackB;
    ImageView leftHit2AagalImage;
    ImageView leftHit2PachalImage;
    ImageView leftSeatIconFive;
    ImageView meldIcon5;
    ImageView meldIcon6;
    ImageView meldIcon7;
    ImageView bottomCardBackA;
    ImageView bottomCardBackB;
    ImageView bottomHit2AagalImage;
    ImageView bottomHit2PachalImage;
    LinearLayout topSpreadCardLinear1;
    LinearLayout topSpreadCardLinear2;
    LinearLayout rightSpreadCardLinear1;
    LinearLayout bottomSpreadCardLinear1;
    LinearLayout bottomSpreadCardLinear2;
    LinearLayout rightSpreadCardLinear2;
    ImageView cornerIconTopLeft;
    ImageView cornerIconTopRight;
    ImageView cornerIconBottomLeft;
    ImageView cornerIconLeft;
    ImageView cornerIconRight;
    Button sortButton;
    Button scoreButton;
    Button actionButton;
    Button actionButton2;
    Button dropButton;
    Button menuButton;
    TextView bootAmountText;
    Button knockButton;
    TextView statusText;
    TextView badgeCount;
    ImageView knockHighlight;
    ImageView roundResultImage;
    ImageView seatMarkerOne;
    ImageView seatMarkerTwo;
    ImageView seatMarkerThree;
    ImageView roundResultBackground;
    ImageView seatMarkerFour;
    Animation blinkAnimation;
    public Dialog dialog;
    CircularProgress rightProgress;
    CircularProgress bottomProgress;
    CircularProgress leftProgress;
    ImageView bottomStarImage;
    ImageView leftInviteIcon;
    ImageView rightInviteIcon;
    Timer turnTimer;
    TextView rightInviteText;
    CardCounter leftPlayer;
    CardCounter topPlayer;
    CardCounter rightPlayer;
    FrameLayout tableFrame;
    LinearLayout playerLayout;
    TextView statusText2;
    FrameLayout overlayLayout;
    Button actionButton3;
    ImageView openCardImage;
    ImageView deckArrow;
    ImageView pileArrow;
    ImageView hintImage;
    ImageView blinkHintImage;
    ImageView centerIconA;
    ImageView centerIconB;
    TextView messageText;
    LinearLayout topPlayerLayout;
    ImageView topAvatarImage;
    ImageView topAvatarIcon;
    TextView inviteText;
    /**
     * These three arrays are walked together by one loop in resetTable that is bounded by
     * bottomDotImages, so all three must keep the same length of 5.
     */
    ImageView[] discardViews = new ImageView[5];
    /**
     * avatarImages, discardImages and handCardViews are walked together by one loop in resetTable
     * that is bounded by handCardViews, so all three must keep the same length of 6.
     */
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] sideDotImages = new ImageView[5];
    ImageView[] discardImages = new ImageView[6];
    ImageView[] bottomDotImages = new ImageView[5];
    ImageView[] handCardViews = new ImageView[6];
    int turnPhase = 0;
    int currentTurn = -1;
    GameState screenInfo = GameState.getInstance();
    int countdownSeconds = 5;
    boolean sortEnabled = true;
    String lastMessage = "";
    ArrayList<String> selectedCards = new ArrayList<>();
    ArrayList<String> handCards = new ArrayList<>();
    ArrayList<String> discardPile = new ArrayList<>();
    ArrayList<String> leftHand = new ArrayList<>();
    ArrayList<String> leftCards = new ArrayList<>();
    ArrayList<String> eastMeldCards = new ArrayList<>();
    ArrayList<String> eastMeldExtra = new ArrayList<>();
    ArrayList<String> bottomCards = new ArrayList<>();
    ArrayList<String> bottomPendingCards = new ArrayList<>();
    int handLimit = 5;
    /**
     * Sized to match handCardViews, with one flag per hand card slot; resetTable clears every
     * entry.
     */
    boolean[] cardSelected = new boolean[6];
    int deckCount = 52;
    boolean[] playerDone = new boolean[3];
    boolean canMeld = false;
    boolean canAct = false;
    boolean actionInProgress = false;
    boolean drawn = false;
    boolean meldInProgress = false;
    boolean hasDiscarded = false;
    boolean eastMelded = false;
    int dragCount0 = 0;
    int dragCount1 = 0;
    int dragCount2 = 0;
    boolean discardTaken = false;
    boolean collectingCards = false;
    int lastDiscard = -1;

    // Clears the table for a new round; with resetPlayers the seats of the other players are cleared too.
    private void resetTable(boolean resetPlayers) {

        countdownSeconds = 5;
        discardTaken = false;

        if (resetPlayers) {
            topPlayer = null;

            topPlayerLayout.setVisibility(View.INVISIBLE);
            inviteText.setText(getResources().getString(R.string.Invite));
            topAvatarImage.setVisibility(View.GONE);
            topAvatarIcon.setVisibility(View.INVISIBLE);

            bottomProgress.setVisibility(View.GONE);
            leftInviteIcon.setVisibility(View.GONE);

            rightPlayer = null;

            rightPlayerLayout.setVisibility(View.INVISIBLE);
            rightInviteText.setText(getResources().getString(R.string.Invite));
            rightAvatarImage.setVisibility(View.GONE);

            bottomAvatarA.setVisibility(View.INVISIBLE);

            leftProgress.setVisibility(View.GONE);
            rightInviteIcon.setVisibility(View.GONE);
            leftPlayer = null;
            leftAvatarImage.setVisibility(View.GONE);
            leftAvatarIcon.setVisibility(View.INVISIBLE);

            rightProgress.setVisibility(View.GONE);
            bottomStarImage.setVisibility(View.GONE);
            bootAmountText.setText("");
            scoreButton.setText("");
            menuButton.setText("");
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

        dragCount0 = 0;
        dragCount1 = 0;
        dragCount2 = 0;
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
        menuButton.setText("");

        hideActionButtons();
        deckCount = 52;
        showCount(deckCount);
        actionButton3.setBackgroundResource(R.drawable.card_bunch);
        turnPhase = 0;
        updateMeldControls(false, false);
        deckMarker.setVisibility(View.INVISIBLE);
        pileMarker.setVisibility(View.INVISIBLE);
        centerLayout.setVisibility(8);
        centerOverlayLayout.setVisibility(View.GONE);


        // Running animations are cleared before the views are hidden below; otherwise an animated
        // view can still be drawn after it is set invisible.
        if (bottomLeftCard.getAnimation() != null) {
            bottomLeftCard.clearAnimation();
        }
        if (cornerIconTopLeft.getAnimation() != null) {
            cornerIconTopLeft.clearAnimation();
        }
        if (cornerIconTopRight.getAnimation() != null) {
            cornerIconTopRight.clearAnimation();
        }
        if (cornerIconBottomLeft.getAnimation() != null) {
            cornerIconBottomLeft.clearAnimation();
        }
        if (cornerIconLeft.getAnimation() != null) {
            cornerIconLeft.clearAnimation();
        }
        if (cornerIconRight.getAnimation() != null) {
            cornerIconRight.clearAnimation();
        }

        bottomLeftCard.setVisibility(View.INVISIBLE);
        cornerIconTopLeft.setVisibility(View.INVISIBLE);
        cornerIconTopRight.setVisibility(View.INVISIBLE);
        cornerIconBottomLeft.setVisibility(View.INVISIBLE);
        cornerIconLeft.setVisibility(View.INVISIBLE);
        cornerIconRight.setVisibility(View.INVISIBLE);
        knockHighlight.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        // The index also addresses avatarImages and discardImages, so those arrays must be at
        // least as long as handCardViews.
        int index = 0;
        while (index < handCardViews.length) {
            if (handCardViews[index].getAnimation() != null) {
                handCardViews[index].clearAnimation();
            }
            handCardViews[index].setVisibility(View.INVISIBLE);
            avatarImages[index].setVisibility(View.INVISIBLE);
            discardImages[index].setVisibility(View.INVISIBLE);
            avatarImages[index].setBackgroundResource(R.drawable.card_2);
            discardImages[index].setBackgroundResource(R.drawable.card_2);
            index++;
        }
        this.statusText2.setVisibility(View.GONE);
        roundResultImage.setVisibility(View.GONE);
        roundResultBackground.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.GONE);
        dropButton.setVisibility(View.GONE);
        actionButton2.setVisibility(View.GONE);
        sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
        sortEnabled = true;
        deckArrow.setVisibility(View.GONE);
        pileArrow.setVisibility(View.GONE);
        hintImage.setVisibility(View.GONE);
        blinkHintImage.setVisibility(View.GONE);
        openCardImage.setBackgroundResource(R.drawable.blankcard);
        centerIconA.setVisibility(View.GONE);
        centerIconB.setVisibility(View.GONE);
        centerIconA.setBackgroundResource(R.drawable.card_2);
        centerIconB.setBackgroundResource(R.drawable.card_2);
        hasDiscarded = false;
        eastMelded = false;
        meldInProgress = false;
        // The loop is bounded by bottomDotImages but also indexes discardViews and sideDotImages.
        for (int dotIndex = 0; dotIndex < this.bottomDotImages.length; dotIndex++) {
            this.bottomDotImages[dotIndex].setBackgroundResource(R.drawable.dot_grey);
            this.discardViews[dotIndex].setBackgroundResource(R.drawable.dot_grey);
            this.sideDotImages[dotIndex].setBackgroundResource(R.drawable.dot_grey);
        }

        leftCardBackA.setVisibility(View.INVISIBLE);
        leftCardBackB.setVisibility(View.INVISIBLE);
        leftHit2AagalImage.setVisibility(View.INVISIBLE);
        leftHit2PachalImage.setVisibility(View.INVISIBLE);
        leftSeatIconFive.setVisibility(View.INVISIBLE);
        meldIcon5.setVisibility(View.INVISIBLE);
        meldIcon6.setVisibility(View.INVISIBLE);
        meldIcon7.setVisibility(View.INVISIBLE);
        bottomCardBackA.setVisibility(View.INVISIBLE);
        bottomCardBackB.setVisibility(8);
        bottomHit2AagalImage.setVisibility(View.GONE);
        bottomHit2PachalImage.setVisibility(View.GONE);
        // The card lists are cleared only after the views that show them are hidden, and
        // resetMeldSlots runs between them.
        this.discardPile.clear();
        this.handCards.clear();
        this.selectedCards.clear();
        resetMeldSlots();
        this.leftHand.clear();
        this.leftCards.clear();
        this.eastMeldCards.clear();
        this.eastMeldExtra.clear();
        this.bottomCards.clear();
        this.bottomPendingCards.clear();

        for (int cardNumber = 0; cardNumber < this.cardSelected.length; cardNumber++) {
            this.cardSelected[cardNumber] = false;
        }


        for (int playerIndex = 0; playerIndex < this.playerDone.length; playerIndex++) {
            this.playerDone[playerIndex] = false;
        }
        // Spread cards are added as child views, so they are removed here rather than only hidden.
        this.topSpreadCardLinear1.removeAllViews();
        this.topSpreadCardLinear2.removeAllViews();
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
    private void setCardImage(boolean selected, int index) {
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
    private void updateMeldControls(boolean animated, boolean showIndicator) {

        if (animated) {
            if (hintImage.getAnimation() != null) {
                hintImage.clearAnimation();
            }
            if (blinkHintImage.getAnimation() != null) {
                blinkHintImage.clearAnimation();
            }

            hintImage.setVisibility(8);
            blinkHintImage.setVisibility(8);

            if (showIndicator) {
                blinkHintImage.setVisibility(View.VISIBLE);
                blinkHintImage.startAnimation(blinkAnimation);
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
        if ((getSelectedCount() == 1)) {
            if (screenInfo.showActionButton)
                actionButton.setVisibility(View.VISIBLE);
            this.canMeld = true;
        } else {
            this.canMeld = false;
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * True when every card in the list has the same value as str. An empty list gives true,
     * because 0 matches equal the size 0.
     */
    private static boolean allSameRank(String str, ArrayList<String> arrayList) {
        int card = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (getCardValue(arrayList.get(i)) == getCardValue(str))
                card++;

        }
        boolean valueOf = arrayList.size() == card;
        Logger.log("TTTTT:RETURNVA:" + valueOf);
        return valueOf;
    }

    // With more than one card, true only if a 3 is present for selected value 2, or a 2 for selected value 3.
    private static boolean isSequence(ArrayList<String> inputCards, int selectedValue) {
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
    private int getTopOffset(View child) {
        if (child.getParent() == child.getRootView())
            return child.getTop();
        else
            return child.getTop() + getTopOffset((View) child.getParent());
    }

    /**
     * Index 1 of the array filled by getLocationOnScreen is the y coordinate in screen pixels.
     */
    private static int getScreenY(ImageView view) {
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


}
