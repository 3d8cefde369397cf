package offline.games.tonk;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;

import model.PlayerInfo;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.GameState;
import utils.PrefKeys;

/**
 * Table screen for three seats (bottom, left and right), with card deal animations and the
 * handling of players who leave.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;
    LinearLayout rightInviteLayout;
    LinearLayout rightInfoLayout;
    ImageView rightTimerGlow;
    ImageView rightInviteIcon;
    ImageView backgroundImage;
    ImageView leftCardBackA;
    ImageView leftCardBackB;
    ImageView rightCardBackA;
    ImageView rightCardBackB;
    ImageView bottomCardBackA;
    ImageView bottomCardBackB;
    LinearLayout leftHandLayout;
    LinearLayout leftCardsLayout;
    LinearLayout rightHandLayout;
    LinearLayout rightCardsLayout;
    Button actionButton;
    Button dropButton;
    Button knockButton;
    TextView statusText;
    TextView badgeCount;
    ImageView bannerImage;
    ImageView[] bottomHandViews;
    ImageView[] leftHandViews;
    ImageView[] rightHandViews;
    CircularImageView rightAvatar;
    CircularImageView leftAvatar;
    public Dialog dialog;
    CircularProgress leftProgress;
    CircularProgress rightProgress;
    ImageView leftTimerIcon;
    ImageView rightTimerIcon;
    TextView rightInviteText;
    ImageView rightTurnIcon;
    ImageView leftTurnIcon;
    PlayerInfo leftPlayer;
    PlayerInfo topPlayer;
    PlayerInfo rightPlayer;
    FrameLayout tableFrame;
    LinearLayout headerLayout;
    TextView headerText;
    FrameLayout overlayLayout;
    Button actionButton3;
    ImageView menuImage;
    ImageView closeImage;
    ImageView deckImage;
    TextView messageText;
    LinearLayout footerLayout;
    LinearLayout leftInviteLayout;
    LinearLayout leftInfoLayout;
    FrameLayout popupFrame;
    ImageView leftTimerGlow;
    ImageView leftInviteIcon;
    TextView leftInviteText;
    /**
     * Five discard dots, six flying card images, five right-seat dots, six right card views and
     * five bottom dots; the loops below depend on these lengths.
     */
    ImageView[] discardViews = new ImageView[5];
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] rightDotImages = new ImageView[5];
    ImageView[] rightCardViews = new ImageView[6];
    ImageView[] bottomDotImages = new ImageView[5];
    GameState gameState = GameState.getInstance();
    ArrayList<String> playedCards = new ArrayList<>();
    ArrayList<String> handCards = new ArrayList<>();
    ArrayList<String> leftHand = new ArrayList<>();
    ArrayList<String> leftCards = new ArrayList<>();
    ArrayList<String> eastMeldCards = new ArrayList<>();
    ArrayList<String> eastMeldExtra = new ArrayList<>();
    ArrayList<String> bottomCards = new ArrayList<>();
    // Seat indices: bottom, left, right
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;
    boolean leftJoined = false;
    boolean rightJoined = false;
    boolean selfJoined = false;
    boolean turnActive = false;
    // Which of the six hand cards are currently selected.
    boolean[] cardSelected = new boolean[6];
    long animDuration = 500L;
    // Per-seat flags indexed by seat number 0..2.
    boolean[] playerDone = new boolean[3];
    boolean leftHitShown = false;
    boolean rightHitShown = false;
    boolean canAct = false;
    ArrayList<String> seatOneMelds = new ArrayList<>();
    boolean hasDiscarded = false;
    int waitSeatIndex = -1;
    int dragCount0 = 0;
    int dragCount1 = 0;
    ArrayList<String> logEntries = new ArrayList<>();

    // Orders cards by their value.
    public final class CardValueComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            String s = (String) o;
            String s1 = (String) o1;
            return Playingtwo.getCardValue(s).compareTo(Playingtwo.getCardValue(s1));
        }
    }

    /**
     * A negative count blanks the button text instead of showing a number.
     */
    private void showCount(int count) {
        if (count < 0) {
            actionButton3.setText("");
        } else {
            actionButton3.setText(String.valueOf(count));
        }


    }



    /**
     * Input is locked before sending: canAct and turnActive are cleared and the action button is
     * hidden. The event carries the card string and the bottom seat index. If building the message
     * fails, the controls are still reset below.
     */
    private void sendRequest(String string) {
        canAct = false;
        actionButton.setVisibility(View.GONE);
        JSONObject response = new JSONObject();
        turnActive = false;
        try {
            JSONObject obj = new JSONObject();
            obj.put(PrefKeys.keyC, string);
            obj.put(PrefKeys.keySi,bottomSeat);
            sendEvent(obj,"TCODREQ");
        } catch (Exception e) {
            e.printStackTrace();

        }
        updateMeldControls(false, false);
        knockButton.setEnabled(false);
        knockButton.setBackgroundResource(R.drawable.knock_disable);
        hideActionButtons();
        // Every card selection is cleared, so the next turn starts with nothing picked.
        for(int a=0;a<cardSelected.length;a++){
            cardSelected[a]=false;
        }


    }



    final void dealCardsToSeat(ArrayList<String> cardList,int targetSeat) {
        // Each entry of cardPositions is used as an index into avatarImages, so it must lie in
        // 0..5; those six images are the ones that fly to the seat.
        ArrayList<Integer> cardPositions = getPreviousIndices(seatOneMelds.size(), cardList.size());
        if (targetSeat == bottomSeat) {
            int[] positions = new int[cardPositions.size()];
            // The new cards are placed to the right of the current last bottom card, so
            // bottomCards must hold at least one card and cardPositions must not be empty, or
            // indexing fails. Each step is 30/1280 of the screen width: at width 1920 the step is
            // 45, so from a last card at x=600 three cards land at 645, 690 and 735.
            positions[0] = getScreenX(bottomHandViews[bottomCards.size()-1]);

            positions[0]+=((gameState.screenWidth * 30) / 1280);
            for (int i1 = 1; i1 < positions.length; i1++) {
                positions[i1] = positions[i1 - 1] + ((gameState.screenWidth * 30) / 1280);
            }

            // The card shrinks to 40% around its top-left corner while it travels.
            ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            scaleAnimation1.setDuration(animDuration);
            scaleAnimation1.setFillAfter(false);

            if(isAppInForeground()){
                SoundManager.playSpread();
            }

             TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
             AnimationSet[]   animation8$12$1 = new AnimationSet[cardPositions.size()];

            // The cards are added to the seat's list before the animation starts, so the model is
            // ahead of the screen until the delayed refresh runs.
            for (int i1=0;i1<cardList.size();i1++) {
                bottomCards.add(cardList.get(i1));
            }
            if(cardList.size()>0){
                seatOneMelds=removeAll(seatOneMelds,cardList);
            }

            // Each seat updates its own counter and dot row: bottom uses leftPlayer with
            // bottomDotImages, left uses topPlayer with discardViews, right uses rightPlayer with
            // rightDotImages. The matching PlayerInfo must be non-null here.
            leftPlayer.count+=cardList.size();
            updateDots(bottomDotImages,leftPlayer.count);

            for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                animation8$12$1[i1] = new AnimationSet(false);
                animation8$12$1[i1].addAnimation(scaleAnimation1);

                // A TranslateAnimation moves a view relative to where it already is, so the offset
                // is the target position minus the avatar image's current screen position.
                float xValue1 = positions[i1]-getScreenX(avatarImages[cardPositions.get(i1)]);
                float yValue1 = getScreenY(bottomCardBackA)- getScreenY(avatarImages[cardPositions.get(i1)]);

                translateAnimationArrayObj[i1] = new TranslateAnimation(0, xValue1, 0, yValue1);
                translateAnimationArrayObj[i1].setDuration(animDuration);
                translateAnimationArrayObj[i1].setFillAfter(false);
                animation8$12$1[i1].addAnimation(translateAnimationArrayObj[i1]);

                animation8$12$1[i1].setFillAfter(false);
                avatarImages[cardPositions.get(i1)].startAnimation(animation8$12$1[i1]);
            }

            // This waits one animation length, then redraws the real hand on the UI thread.
            // Because setFillAfter is false, the flying images jump back to where they started
            // when the animation ends.
            handler.postDelayed(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Playingtwo.playerDrawCard(Playingtwo.this);
                            refreshBottomHand();
                        }
                    });
                }
            }, animDuration);
        } else{
            if (targetSeat == leftSeat) {
                int[] positions = new int[cardPositions.size()];

                positions[0] = getScreenX(leftHandViews[leftHand.size() - 1]);
                positions[0]+=((gameState.screenWidth * 30) / 1280);

                for (int i1 = 1; i1 < positions.length; i1++) {
                    positions[i1] = positions[i1 - 1] + ((gameState.screenWidth * 30) / 1280);

                }

                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation1.setDuration(animDuration);
                scaleAnimation1.setFillAfter(false);

                 TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
                 AnimationSet[]   animation8$12$1 = new AnimationSet[cardPositions.size()];

                for (int i1=0;i1<cardList.size();i1++) {
                    leftHand.add(cardList.get(i1));
                }
                if(cardList.size()>0){
                    seatOneMelds=removeAll(seatOneMelds,cardList);
                }

                topPlayer.count+=cardList.size();
                updateDots(discardViews,topPlayer.count);
                // hasDiscarded is set only when cards go to the left seat.
                hasDiscarded=true;

                for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                    animation8$12$1[i1] = new AnimationSet(false);
                    animation8$12$1[i1].addAnimation(scaleAnimation1);

                    float xValue1 = positions[i1]-getScreenX(avatarImages[cardPositions.get(i1)]);
                    float yValue1 = getScreenY(leftHandViews[0])- getScreenY(avatarImages[cardPositions.get(i1)]);

                    translateAnimationArrayObj[i1] = new TranslateAnimation(0, xValue1, 0, yValue1);
                    translateAnimationArrayObj[i1].setDuration(animDuration);
                    translateAnimationArrayObj[i1].setFillAfter(false);
                    animation8$12$1[i1].addAnimation(translateAnimationArrayObj[i1]);

                    animation8$12$1[i1].setFillAfter(false);
                    avatarImages[cardPositions.get(i1)].startAnimation(animation8$12$1[i1]);
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playingtwo playingtwo = Playingtwo.this;
                                cardList.size();
                                Playingtwo.drawCardForLeft(playingtwo);

                                refreshBottomHand();
                            }
                        });
                    }
                }, animDuration);

            }
            else if (targetSeat == rightSeat) {
                int[] positions = new int[cardPositions.size()];

                // The right seat starts from the card at index eastMeldCards.size()-1, so
                // eastMeldCards must not be empty at this point.
                positions[0] = getScreenX(rightHandViews[eastMeldCards.size()-1]);
                positions[0]+=((gameState.screenWidth * 30) / 1280);

                // The right seat's cards fan out towards the left.
                for (int i1 = 1; i1 < positions.length; i1++) {
                    // Each further right-seat card is placed one step to the left of the previous
                    // one.
                    positions[i1] = positions[i1 - 1] - ((gameState.screenWidth * 30) / 1280);

                }

                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation1.setDuration(animDuration);
                scaleAnimation1.setFillAfter(false);

                 TranslateAnimation[] translateAnimationArrayObj = new TranslateAnimation[cardPositions.size()];
                 AnimationSet[]   animation8$12$1 = new AnimationSet[cardPositions.size()];


                for (int i1=0;i1<cardList.size();i1++) {
                    eastMeldCards.add(cardList.get(i1));
                }
                if(cardList.size()>0){
                    seatOneMelds=removeAll(seatOneMelds,cardList);
                }
                rightPlayer.count+=cardList.size();
                updateDots(rightDotImages,rightPlayer.count);


                for (int i1 = 0; i1 < cardPositions.size(); i1++) {

                    animation8$12$1[i1] = new AnimationSet(false);
                    animation8$12$1[i1].addAnimation(scaleAnimation1);

                    float xValue1 = positions[i1]-getScreenX(avatarImages[cardPositions.get(i1)]);
                    float yValue1 = getScreenY(rightHandViews[0])- getScreenY(avatarImages[cardPositions.get(i1)]);

                    translateAnimationArrayObj[i1] = new TranslateAnimation(0, xValue1, 0, yValue1);
                    translateAnimationArrayObj[i1].setDuration(animDuration);
                    translateAnimationArrayObj[i1].setFillAfter(false);
                    animation8$12$1[i1].addAnimation(translateAnimationArrayObj[i1]);

                    animation8$12$1[i1].setFillAfter(false);
                    avatarImages[cardPositions.get(i1)].startAnimation(animation8$12$1[i1]);
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playingtwo playingtwo = Playingtwo.this;
                                cardList.size();
                                Playingtwo.drawCardForRight(playingtwo);
                                refreshBottomHand();
                            }
                        });
                    }
                }, animDuration);

            }
        }

        // This check runs right away, not after the delayed refresh, so declareWinner can fire
        // while the deal animation is still playing.
        if (seatOneMelds.size() > 0) {

        }else{
            declareWinner(9);
        }

    }

    // Handles a player leaving the table, clearing that seat's state and views.
    static void handlePlayerLeft(Playingtwo playingtwo, String s) {
        try {
            JSONObject object = new JSONObject(s);
            int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
            String userId = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyUserId);
            object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyStatus);
            if (seat == playingtwo.leftSeat) {
                playingtwo.leftTurnIcon.setVisibility(View.GONE);
                playingtwo.dragCount1 = 0;
                playingtwo.gameState.playerCount = playingtwo.gameState.playerCount - 1;
                playingtwo.logEntries.remove(userId);
                playingtwo.leftAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
                playingtwo.leftJoined = false;
                if (playingtwo.leftTimerGlow.getAnimation() != null) {
                    playingtwo.leftTimerGlow.clearAnimation();
                }
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                playingtwo.topPlayer = new PlayerInfo();
                // After this line topPlayer is null, so any later read of topPlayer.count needs a
                // seat check first.
                playingtwo.topPlayer = null;
                playingtwo.leftInfoLayout.setVisibility(View.INVISIBLE);
                if (playingtwo.waitSeatIndex == 1) {
                    playingtwo.leftInviteLayout.setVisibility(View.GONE);
                }
                playingtwo.leftInviteText.setText(playingtwo.getResources().getString(R.string.Invite));
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                playingtwo.leftAvatar.setImageBitmap(null);
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftInviteIcon.setVisibility(View.INVISIBLE);
                playingtwo.playerDone[playingtwo.leftSeat] = false;
                playingtwo.leftHandLayout.removeAllViews();
                playingtwo.leftHand.clear();
                playingtwo.leftCardsLayout.removeAllViews();
                playingtwo.leftCards.clear();
                if (playingtwo.leftTimerGlow.getAnimation() != null) {
                    playingtwo.leftTimerGlow.clearAnimation();
                }
                if (playingtwo.leftTimerIcon.getAnimation() != null) {
                    playingtwo.leftTimerIcon.clearAnimation();
                }
                playingtwo.leftTimerGlow.setVisibility(View.GONE);
                playingtwo.leftProgress.setVisibility(View.GONE);
                playingtwo.leftTimerIcon.setVisibility(View.GONE);
                // All six shared flying card images are stopped, hidden and reset to the card
                // back, because an animation headed to this seat may still be running.
                for (int i2 = 0; i2 < playingtwo.avatarImages.length; i2++) {
                    if (playingtwo.avatarImages[i2].getAnimation() != null) {
                        playingtwo.avatarImages[i2].clearAnimation();
                    }
                    playingtwo.avatarImages[i2].setVisibility(View.INVISIBLE);
                    playingtwo.avatarImages[i2].setBackgroundResource(R.drawable.card_2);
                }
                // If this seat's hit cards were showing, the hit state is dropped and the turn
                // restarts at seat 0; the method returns early, skipping nothing else but the
                // final return.
                if (playingtwo.leftCardBackA.getVisibility() == View.VISIBLE || playingtwo.leftCardBackB.getVisibility() == View.VISIBLE) {
                    playingtwo.leftHitShown = false;
                    playingtwo.leftCardBackA.setVisibility(View.INVISIBLE);
                    playingtwo.leftCardBackB.setVisibility(View.INVISIBLE);
                    playingtwo.dropButton.setVisibility(View.INVISIBLE);
                    playingtwo.messageText.setVisibility(View.GONE);
                    playingtwo.actionButton.setVisibility(View.GONE);
                    playingtwo.startTurn(0, false);
                    return;
                }
            } else if (seat == playingtwo.rightSeat) {
                playingtwo.dragCount0 = 0;
                playingtwo.rightTurnIcon.setVisibility(View.GONE);
                playingtwo.gameState.playerCount = playingtwo.gameState.playerCount - 1;
                playingtwo.rightAvatar.setImageBitmap(null);
                playingtwo.logEntries.remove(userId);
                playingtwo.rightJoined = false;
                if (playingtwo.rightTimerGlow.getAnimation() != null) {
                    playingtwo.rightTimerGlow.clearAnimation();
                }
                if (playingtwo.rightTimerIcon.getAnimation() != null) {
                    playingtwo.rightTimerIcon.clearAnimation();
                }
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                playingtwo.rightPlayer = new PlayerInfo();
                playingtwo.rightPlayer = null;
                playingtwo.rightInfoLayout.setVisibility(View.INVISIBLE);
                if (playingtwo.waitSeatIndex == 1) {
                    playingtwo.rightInviteLayout.setVisibility(View.GONE);
                }
                playingtwo.rightInviteText.setText(playingtwo.getResources().getString(R.string.Invite));
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                playingtwo.rightAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
                playingtwo.rightAvatar.setBorderWidth(0);
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightInviteIcon.setVisibility(View.INVISIBLE);
                playingtwo.playerDone[playingtwo.rightSeat] = false;
                playingtwo.rightHandLayout.removeAllViews();
                playingtwo.eastMeldCards.clear();
                playingtwo.rightCardsLayout.removeAllViews();
                playingtwo.eastMeldExtra.clear();
                if (playingtwo.rightTimerGlow.getAnimation() != null) {
                    playingtwo.rightTimerGlow.clearAnimation();
                }
                if (playingtwo.rightTimerIcon.getAnimation() != null) {
                    playingtwo.rightTimerIcon.clearAnimation();
                }
                playingtwo.rightTimerGlow.setVisibility(View.GONE);
                playingtwo.rightProgress.setVisibility(View.GONE);
                playingtwo.rightTimerIcon.setVisibility(View.GONE);
                for (int i2 = 0; i2 < playingtwo.rightCardViews.length; i2++) {
                    if (playingtwo.rightCardViews[i2].getAnimation() != null) {
                        playingtwo.rightCardViews[i2].clearAnimation();
                    }
                    playingtwo.rightCardViews[i2].setVisibility(View.INVISIBLE);
                    playingtwo.rightCardViews[i2].setBackgroundResource(R.drawable.card_2);
                }
                if (playingtwo.rightCardBackA.getVisibility() == View.VISIBLE || playingtwo.rightCardBackB.getVisibility() == View.VISIBLE) {
                    playingtwo.rightHitShown = false;
                    playingtwo.rightCardBackA.setVisibility(View.INVISIBLE);
                    playingtwo.rightCardBackB.setVisibility(View.INVISIBLE);
                    playingtwo.dropButton.setVisibility(View.INVISIBLE);
                    playingtwo.messageText.setVisibility(View.GONE);
                    playingtwo.actionButton.setVisibility(View.GONE);
                    playingtwo.startTurn(0, false);
                    return;
                }
            } else if (seat == playingtwo.bottomSeat) {
                playingtwo.selfJoined = false;
                try {
                    playingtwo.gameState.savedState = new JSONObject();
                    playingtwo.gameState.savedList = new JSONArray();
                    ((NotificationManager) playingtwo.getSystemService("notification")).cancelAll();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns false for fewer than two cards; otherwise compares the values of the first and last
     * card.
     */
    private static boolean sameRankAtEnds(ArrayList<String> cards) {
        if (cards.size() >= 2) {
            Integer headValue = getCardValue(cards.get(0));
            Integer tailValue = getCardValue(cards.get(cards.size() - 1));
            return headValue == tailValue;
        }
        return false;
    }


    // Sorts a copy of the cards and moves the first card to the end.
    private ArrayList<String> rotateCards(ArrayList<String> cards) {
        ArrayList<String> copy = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            copy.add(cards.get(i));
        }
        copy = sortCards(copy, true);

        // An empty list throws here. Sorted [A, B, C] comes back as [B, C, A].
        String firstCard = copy.get(0);
        copy.remove(0);
        copy.add(firstCard);


        return copy;
    }


    /**
     * A total of zero or less hides both the status text and the badge; a positive total shows
     * only the badge.
     */
    final void refreshCountBadge() {
         int total=sumCardValues(handCards);
        if(total<=0){
            statusText.setVisibility(View.GONE);
            badgeCount.setVisibility(View.GONE);
        }else {
            badgeCount.setText("" + sumCardValues(handCards));
            badgeCount.setVisibility(View.VISIBLE);
            }
    }

    // Scales the banner in from the seat's corner to the centre of the screen.
    private void showCenterBanner(int targetSeat) {
        int animWidth, animHeight;
        int topMargin, leftMargin, targetX, targetY;

        // The banner is 515/1280 of the screen width, and its height keeps the 515:116 ratio: at
        // 1920 wide it is 772 by 173.
        animWidth=((gameState.screenWidth*515)/1280);
        animHeight=animWidth*116/515;

        FrameLayout.LayoutParams params;
        if(targetSeat==leftSeat){
            // Margins are scaled from a 1280x720 layout, so the start corner tracks the screen
            // size.
            topMargin = (gameState.screenHeight * 248) / 720;
            leftMargin = (gameState.screenWidth * 83) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else if(targetSeat==rightSeat){
            topMargin = (gameState.screenHeight * 248) / 720;
            leftMargin = (gameState.screenWidth * 1194) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else if(targetSeat==bottomSeat){
            topMargin = (gameState.screenHeight * 589) / 720;
            leftMargin = (gameState.screenWidth * 187) / 1280;
            params = new FrameLayout.LayoutParams(animWidth, animHeight, Gravity.TOP | Gravity.LEFT);
        }else {
            topMargin = 0;
            leftMargin = 0;
            params = null;
        }

        if(params!=null){
            params.topMargin=topMargin;
            params.leftMargin=leftMargin;
            bannerImage.setLayoutParams(params);

            targetX=gameState.screenWidth/2-animWidth/2;
            targetY=gameState.screenHeight/2-animHeight/2;
        }else {
            targetX=0;
            targetY=0;
        }

        AnimationSet animation8$12$1 = new AnimationSet(true);

        float xValue1 = targetX-leftMargin;
        float yValue1 = targetY-topMargin;

        TranslateAnimation translateAnimation1=new TranslateAnimation(0,xValue1,0,yValue1);

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0f,1f,0f,1f, Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);

        animation8$12$1.addAnimation(scaleAnimation1);
        animation8$12$1.addAnimation(translateAnimation1);
        animation8$12$1.setFillAfter(true);
        // The animation lasts 1000 ms with fill-after on, and the banner is hidden at 1500 ms, so
        // it rests in the centre for about half a second.
        animation8$12$1.setDuration(1000);



        bannerImage.setVisibility(View.VISIBLE);
        bannerImage.startAnimation(animation8$12$1);
        if(isAppInForeground()){
            SoundManager.playSpread1();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bannerImage.getAnimation()!=null){
                            bannerImage.clearAnimation();
                        }
                        bannerImage.setVisibility(View.INVISIBLE);;
                    }
                });
            }
        },1500);

    }


    private void distributeCards(String string) {
        // Once three or more cards have been played, the meld slots are reset instead of updating
        // the hit displays.
        if(playedCards.size()>=3){
            resetMeldSlots();
        }else {

            // Only seats that hold cards get a hit display update, each with its own two card-back
            // views.
            if(bottomCards.size()>0) {
                updateHitDisplay(string, bottomCards, bottomCardBackA, bottomCardBackB, bottomSeat);
            }
            if(leftHand.size()>0)
            {
                updateHitDisplay(string, leftHand, leftCardBackA, leftCardBackB, leftSeat);
            }
            if(eastMeldCards.size()>0)
            {

                updateHitDisplay(string, eastMeldCards, rightCardBackA, rightCardBackB, rightSeat);

            }
        }
    }

}
