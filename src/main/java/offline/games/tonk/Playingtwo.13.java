package offline.games.tonk;

import android.app.Dialog;
import android.os.Handler;
import android.util.TypedValue;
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
import model.CardCounter;
import org.json.JSONObject;
import utils.GameState;
import utils.Logger;
import utils.PrefKeys;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    public Dialog dialog;

    LinearLayout leftHandLayout;
    ImageView[] meldIcons = new ImageView[5];

    ImageView[] seatOneImages = new ImageView[6];
    ImageView[] discardImagesL = new ImageView[6];

    ImageView[] animatedSlots = new ImageView[7];
    TextView statusText2;
    TextView messageText;
    ImageView backButton;
    FrameLayout overlayLayout;
    ImageView leftCardBackA;
    ImageView leftCardBackB;
    ImageView bottomCardBackA;
    ImageView bottomCardBackB;
    ImageView meldIcon5;
    ImageView leftSeatIconFive;
    ImageView cardImageY;
    ImageView avatarImageG;
    ImageView avatarImageF;
    ImageView avatarImageH;
    ImageView avatarView;
    ImageView centerIconB;
    ImageView imageViewJ;

    ImageView bunchHand1;
    ImageView pileImage;
    ImageView bunchNewCards;
    ImageView bunchFaceupCards;

    Animation animationQ;
    ArrayList<String> selectedCards =  new ArrayList<>();
    ArrayList<String> discardPile =  new ArrayList<>();

    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;

    GameState screenInfo = GameState.getInstance();
    CardCounter leftPlayer;
    LinearLayout bottomBar;
    LinearLayout handLayout;
    ImageView rightIcon;

    public static Handler handler;
    boolean turnActive = false;

    boolean[] cardSelected =  new boolean[6];


    Dialog connectionDialog;
    Button actionButton3;
    Button newCardButton;
    Button discardButtonG;
    Button scoreButton;
    Button actionButton;
    Button dropButton;
    Button knockButton;

    ImageView bottomBootAmount;

    boolean meldModeV =  false;
    boolean leftDone =  false;
    boolean meldModeX =  false;
    ArrayList<String> seatTwoMelds = new ArrayList<>();
    ArrayList<String> seatOneMelds = new ArrayList<>();
    boolean cardsRevealed =  false;


    /**
     * Orders card ids by getCardValue only, so two ids with the same value compare equal whatever
     * follows the "-". It is a raw Comparator, so every element must be a String or the cast
     * throws ClassCastException.
     */
    public final class CardComparator implements Comparator
    {
        @Override
        public final int compare(Object a, Object b)
        {
            String one = (String)a;
            String two = (String)b;
            return getCardValue(one).compareTo(getCardValue(two));
        }
    }

    /**
     * Knock is enabled only when leftPlayer exists and its count is zero, and then only after 500
     * ms. Otherwise it is disabled at once. The draw controls appear separately at 600 ms, so the
     * knock state is settled before the turn opens.
     */
    private void updateKnockButtons() {
        if (leftPlayer != null && leftPlayer.count == 0) {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    knockButton.setEnabled(true);
                    knockButton.setBackgroundResource(R.drawable.btnknockgreen);
                }
            }, 500L);
        } else {
            knockButton.setEnabled(false);
            knockButton.setBackgroundResource(R.drawable.knock_disable);
        }
        // The runnable runs on the handler's thread, so the view changes are passed on to the UI
        // thread. turnActive becomes true only here, 600 ms after the call.
        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        turnActive = true;
                        bunchFaceupCards.setVisibility(View.GONE);
                        bunchNewCards.setVisibility(View.GONE);
                        bunchHand1.setVisibility(View.VISIBLE);
                        bunchHand1.startAnimation(animationQ);
                        if (screenInfo.flagF) {
                            newCardButton.setVisibility(View.VISIBLE);
                        }
                        // The pile image and its button appear only when discardPile holds at
                        // least one card. Both draw buttons also need screenInfo.flagF.
                        if (discardPile.size() > 0) {
                            pileImage.setVisibility(View.VISIBLE);
                            pileImage.startAnimation(animationQ);
                            if (screenInfo.flagF) {
                                discardButtonG.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, 600L);
    }

    /**
     * Sends all seven animatedSlots from one fixed start point to the marker of the given seat.
     * For any seat other than the three known ones, finalX and finalY stay 0, so the cards fly to
     * the top-left corner.
     */
    private void animateDealToSeat(int seatIndex) {
        float startX;
        float startY;
        int finalX;
        int finalY;
        scoreButton.setText("");
        // Positions are scaled from a 1280x720 layout using integer division before the float
        // assignment. On a 1920-wide screen, 1051*1920/1280 gives 1576.
        startX = (screenInfo.screenWidth * 1051)/1280;
        startY = (screenInfo.screenHeight * 21)/720;
        int picWidth = (screenInfo.screenWidth * 48)/1280;
        int picHeight = (screenInfo.screenWidth * 48)/1280;

        FrameLayout.LayoutParams cardImageSize =  new FrameLayout.LayoutParams(picWidth, picHeight);

        cardImageSize.leftMargin = (int) startX;
        cardImageSize.topMargin = (int) startY;
        // Every slot shares the same LayoutParams instance, so all seven start stacked on the same
        // spot.
        for (int i = 0; i<animatedSlots.length; i++) {
            animatedSlots[i].setLayoutParams(cardImageSize);
        }
        finalX = 0;
        finalY = 0;
        if (seatIndex == leftSeat ) {
            finalX = getScreenX(centerIconB);
            finalY  = getScreenY(centerIconB);
        }
        if (seatIndex == rightSeat ) {
            finalX =  getScreenX(imageViewJ);
            finalY =  getScreenY(imageViewJ);
        }
        if (seatIndex == bottomSeat ) {
            finalX = getScreenX(bottomBootAmount);
            finalY = getScreenY(bottomBootAmount);
        }

        for (int i=0; i<animatedSlots.length; i++) {
            animatedSlots[i].setVisibility(View.VISIBLE);
        }
        int delay = 0;

        TranslateAnimation[] animations = new TranslateAnimation[animatedSlots.length];
        // Each card starts 50 ms after the one before it. The seventh starts at 300 ms and lands
        // at 800 ms.
        for (int i = 0; i<animations.length; i++) {
            // TranslateAnimation deltas are relative to the view's own position, so the distance
            // is target minus start, not the absolute target.
            animations[i] =  new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
            animations[i].setDuration(500);
            animations[i].setStartOffset(delay);
            delay+=50;
        }

        for (int i=0; i<animations.length; i++) {
            animatedSlots[i].startAnimation(animations[i]);
            // The listener needs an effectively final copy of i so it hides the slot that matches
            // its own animation.
            int which = i;
            animations[i].setAnimationListener(new Animation.AnimationListener() {
                public final void onAnimationStart(Animation anim)
                {
                }
                public final void onAnimationRepeat(Animation anim)
                {
                }

                public final void onAnimationEnd(Animation a) {
                    animatedSlots[which].setVisibility(View.GONE);
                }
            });

        }
    }



    /**
     * Returns true only when the list holds both a value 12 and a value 13 card, in any positions.
     * An empty list returns false. The first loop stops at the first 12, while the second loop
     * scans the whole list.
     */
    private static boolean containsQueenAndKing(ArrayList<String> cards) {
        boolean foundQueen = false;
        boolean foundKing = false;

        int x = 0;

        while (true) {

            if (x >= cards.size()) {
                break;
            }
            if (getCardValue(cards.get(x)).intValue() == 12) {
                foundQueen = true;
                break;
            }
            x = x + 1;
        }

        for (int x2 = 0; x2 < cards.size(); x2 = x2 + 1) {
            if (getCardValue(cards.get(x2)).intValue() == 13) {
                foundKing = true;
            }
        }
        if (!foundQueen || !foundKing) {
            return false;
        }
        return true;
    }

    /**
     * Returns the text before the first "-", or the whole id when it has no "-".
     */
    private static String getCardCode(String cardId) {
        return cardId.split("-")[0];
    }

    /**
     * The popup is 371/1280 of the screen width, and its height keeps the 371:116 ratio. A
     * 1280-wide screen gives 371x116. Seats 0, 1 and 2 start near their own corner and end centred
     * on the screen.
     */
    private void animateTopPopupToSeat(int seatIndex) {
        int animationWidth;
        int animationHeight;
        int finalY;
        int finalX;
        int startX;
        int startY;
        animationWidth = (screenInfo.screenWidth * 371)/1280;
        animationHeight = (animationWidth * 116)/371;

        FrameLayout.LayoutParams cardImageSize;
        if (seatIndex == leftSeat) {
            startX = (screenInfo.screenWidth * 83)/1280;
            startY = (screenInfo.screenHeight * 248)/720;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            avatarImageH.setLayoutParams(cardImageSize);
            finalX =  (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
        } else if (seatIndex == rightSeat) {
            startY = (screenInfo.screenHeight * 248)/720;
            startX = (screenInfo.screenWidth * 1194)/1280;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            avatarImageH.setLayoutParams(cardImageSize);
            finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY = (screenInfo.screenHeight /2)-(animationHeight/2);
        } else {
            if (seatIndex == bottomSeat) {
                startY = (screenInfo.screenHeight * 589)/720;
                startX = (screenInfo.screenWidth * 187)/1280;
                cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
                cardImageSize.topMargin = startY;
                cardImageSize.leftMargin = startX;
                avatarImageH.setLayoutParams(cardImageSize);
                finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
                finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
            } else {
                startX = 0;
                startY =  0;
                finalX = 0;
                finalY = 0;
            }

        }

        AnimationSet cardAnimation;
        cardAnimation = new AnimationSet(true);
        TranslateAnimation  cardMove = new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
        // The scale pivots at the parent's top-left corner, so the popup grows out of that corner
        // while it moves.
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        if (isAppInForeground()) SoundManager.playTonk();
        cardAnimation.addAnimation(scale);
        cardAnimation.addAnimation(cardMove);
        // fillAfter keeps the final frame on screen after the 1000 ms animation. The 1500 ms
        // runnable then clears it and hides the view, which leaves it visible for about 500 ms.
        cardAnimation.setFillAfter(true);
        cardAnimation.setDuration(1000);

        avatarImageH.setVisibility(View.VISIBLE);
        avatarImageH.startAnimation(cardAnimation);
        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        if (avatarImageH.getAnimation() != null) avatarImageH.clearAnimation();
                        avatarImageH.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 1500);

    }

    /**
     * Checks the same six views that resetMeldSlots hides. Keep the two lists in step.
     */
    final boolean hasVisibleMeldSlots() {
        return leftCardBackA.getVisibility() == View.VISIBLE || leftCardBackB.getVisibility() == View.VISIBLE || leftSeatIconFive.getVisibility() == View.VISIBLE || meldIcon5.getVisibility() == View.VISIBLE || bottomCardBackA.getVisibility() == View.VISIBLE || bottomCardBackB.getVisibility() == View.VISIBLE;
    }

    /**
     * All hyphens are removed to form the drawable name. Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    private int getDrawableId(String cardId) {
        if (cardId.contains("-")) cardId = cardId.replace("-","");
        return getResources().getIdentifier(cardId, "drawable", getPackageName());
    }

    /**
     * Clears the three meld flags and hides the meld views. bottomCardBackB is set to GONE, so it
     * also gives up its layout space, unlike the others, which are set to INVISIBLE.
     */
    final void resetMeldSlots() {
        this.meldModeV =  false;
        this.leftDone = false;
        this.meldModeX =  false;
        this.leftCardBackA.setVisibility(View.INVISIBLE);
        this.leftCardBackB.setVisibility(View.INVISIBLE);
        this.leftSeatIconFive.setVisibility(View.INVISIBLE);
        this.meldIcon5.setVisibility(View.INVISIBLE);
        this.bottomCardBackA.setVisibility(View.INVISIBLE);
        this.bottomCardBackB.setVisibility(View.GONE);
        this.dropButton.setVisibility(View.INVISIBLE);
        this.messageText.setVisibility(View.GONE);
    }

    /**
     * Same flow as animateTopPopupToSeat, but it uses cardImageY at 362/1280 of the width with a
     * 362:188 ratio. A 1280-wide screen gives 362x188.
     */
    private void animateBottomPopupToSeat(int seatIndex) {
        int animationWidth;
        int animationHeight;
        int finalY;
        int finalX;
        int startX;
        int startY;
        animationWidth = (screenInfo.screenWidth * 362)/1280;
        animationHeight = (animationWidth * 188)/362;
        FrameLayout.LayoutParams cardImageSize;

        if (seatIndex == leftSeat) {
            startX = (screenInfo.screenWidth * 83)/1280;
            startY = (screenInfo.screenHeight * 248)/720;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            cardImageY.setLayoutParams(cardImageSize);
            finalX =  (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
        } else if (seatIndex == rightSeat) {
            startY = (screenInfo.screenHeight * 248)/720;
            startX = (screenInfo.screenWidth * 1194)/1280;
            cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
            cardImageSize.topMargin = startY;
            cardImageSize.leftMargin = startX;
            cardImageY.setLayoutParams(cardImageSize);
            finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
            finalY = (screenInfo.screenHeight /2)-(animationHeight/2);
        } else {
            if (seatIndex == bottomSeat) {
                startY = (screenInfo.screenHeight * 589)/720;
                startX = (screenInfo.screenWidth * 187)/1280;
                cardImageSize =  new FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.TOP | Gravity.LEFT);
                cardImageSize.topMargin = startY;
                cardImageSize.leftMargin = startX;
                cardImageY.setLayoutParams(cardImageSize);
                finalX = (screenInfo.screenWidth /2)-(animationWidth/2);
                finalY =  (screenInfo.screenHeight /2)-(animationHeight/2);
            } else {
                startX = 0;
                startY  = 0;
                finalX = 0;
                finalY = 0;
            }

        }

        AnimationSet cardAnimation;
        cardAnimation = new AnimationSet(true);
        TranslateAnimation cardMove = new TranslateAnimation(0, finalX-startX, 0, finalY-startY);
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        cardAnimation.addAnimation(scale);
        cardAnimation.addAnimation(cardMove);
        cardAnimation.setFillAfter(true);
        cardAnimation.setDuration(1000);
        if (isAppInForeground()) SoundManager.playTonk();
        cardImageY.setVisibility(View.VISIBLE);
        cardImageY.startAnimation(cardAnimation);

        handler.postDelayed(new Runnable() {
            public final void run() {
                runOnUiThread(new Runnable() {
                    public final void run() {
                        if (cardImageY.getAnimation() != null) cardImageY.clearAnimation();
                        cardImageY.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 1500);
    }

    /**
     * Static entry point that delays the board refresh by 500 ms. The knock button then changes at
     * about 500 or 1000 ms and the draw controls at about 1100 ms after this call. handler must
     * already be set. Any exception is only printed.
     */
    static void scheduleKnockButtonUpdate(Playingtwo playingtwo) {
        try {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    playingtwo.updateKnockButtons();
                }
            }, 500L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideActionButtons() {
        newCardButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        discardButtonG.setVisibility(View.GONE);
        avatarImageF.setVisibility(View.INVISIBLE);
        dropButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Sends the caller's value under PrefKeys.keySi as a "PFPREQ" event. A failure is printed and
     * not passed back to the caller.
     */
    private static void sendPickRequest(int asPile) {
        try {
            JSONObject jo = new JSONObject();
            jo.put(PrefKeys.keySi, asPile);
            sendEvent(jo, "PFPREQ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts the true entries among the six selection flags and logs each flag as it goes.
     */
    private int countSelectedCards() {
        int selectedCount = 0;
        for (int i=0; i<cardSelected.length; i++) {
            Logger.log(""+cardSelected[i]);
            if (cardSelected[i]) selectedCount +=1;
        }
        return selectedCount;
    }

    /**
     * Always sends for the bottom seat with the current selectedCards list.
     */
    final void moveCardToDiscard(int index) {
        sendCardRequest(index, bottomSeat, selectedCards);
    }

    static void handleNoResult(Playingtwo playingtwo) {
        playingtwo.handleResult(-2);
    }

    final void refreshMiddleHand() {
        // All six slots are hidden first, so slots beyond the current meld count do not keep old
        // cards. seatTwoMelds must hold at most six cards, one per slot.
        for (int i = 0; i<discardImagesL.length; i++) {
            discardImagesL[i].setVisibility(View.GONE);
        }
        if (seatTwoMelds.size() > 0) {
            for (int k = 0; k < seatTwoMelds.size(); k+=1) {
                // Cards show their faces only while cardsRevealed is true. Otherwise each slot
                // shows the card_2 back.
                if (cardsRevealed) discardImagesL[k].setBackgroundResource(getDrawableId(seatTwoMelds.get(k)));
                else discardImagesL[k].setBackgroundResource(R.drawable.card_2);
                discardImagesL[k].setVisibility(View.VISIBLE);
            }
        }
    }

    final void refreshBottomHand() {
        // Same rule as refreshMiddleHand: hide all six slots first. seatOneMelds must hold at most
        // six cards.
        for (int i = 0; i<seatOneImages.length; i++) {
            seatOneImages[i].setVisibility(View.GONE);
        }
        if (seatOneMelds.size() > 0) {
            for (int k = 0; k < seatOneMelds.size(); k+=1) {
                if (cardsRevealed) seatOneImages[k].setBackgroundResource(getDrawableId(seatOneMelds.get(k)));
                else seatOneImages[k].setBackgroundResource(R.drawable.card_2);
                seatOneImages[k].setVisibility(View.VISIBLE);
            }
        }
    }

    static void showConnectionLostDialog(Playingtwo playingtwo) {
        // A dialog that is already showing is dismissed first, so only one connection dialog is
        // ever open.
        if (playingtwo.connectionDialog != null && playingtwo.connectionDialog.isShowing()) {
            playingtwo.connectionDialog.dismiss();
            playingtwo.connectionDialog = null;
        }
        playingtwo.connectionDialog = new Dialog(playingtwo, R.style.Theme_Transparent);
        // The dialog cannot be cancelled, and the close icon and No button are hidden, so OK is
        // the only way out. OK always finishes the activity.
        playingtwo.connectionDialog.setCancelable(false);
        playingtwo.connectionDialog.setContentView(R.layout.alert);
        TextView title = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_title);
        title.setTypeface(GameState.typeface);
        TextView message = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_message);
        message.setTypeface(GameState.typeface);
        TextView okButton = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_btn1);
        TextView noButton = (TextView) playingtwo.connectionDialog.findViewById(R.id.dialog_btn2);
        okButton.setTypeface(GameState.typeface);
        noButton.setTypeface(GameState.typeface);
        okButton.setText(playingtwo.getResources().getString(R.string.OK));
        noButton.setText(playingtwo.getResources().getString(R.string.No));
        noButton.setVisibility(View.GONE);
        ((ImageView) playingtwo.connectionDialog.findViewById(R.id.btn_close)).setVisibility(View.GONE);
        title.setText("Connection");
        message.setText("Server client connection lost..");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleWidth(36));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleWidth(28));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleWidth(24));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingtwo.screenInfo.scaleWidth(24));
        message.setPadding(playingtwo.screenInfo.scaleWidth(10), 0, playingtwo.screenInfo.scaleWidth(10), 0);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_frame1)
                .getLayoutParams();
        frameParams.height = playingtwo.screenInfo.scaleHeight(360);
        frameParams.width = playingtwo.screenInfo.scaleWidth(600);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_line)
                .getLayoutParams();
        lineParams.height = playingtwo.screenInfo.scaleHeight(8);
        lineParams.width = playingtwo.screenInfo.scaleWidth(400);
        FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_message)
                .getLayoutParams();
        messageParams.rightMargin = playingtwo.screenInfo.scaleWidth(5);
        messageParams.leftMargin = playingtwo.screenInfo.scaleWidth(5);
        ((FrameLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin = playingtwo.screenInfo.scaleHeight(30);
        int buttonWidth = playingtwo.screenInfo.scaleWidth(152);
        // The button height keeps the 152:70 ratio. For example, a scaled width of 228 gives a
        // height of 105.
        int buttonHeight = buttonWidth * 70 / 152;
        LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_btn1)
                .getLayoutParams();
        okParams.width = buttonWidth;
        okParams.height = buttonHeight;
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_btn2)
                .getLayoutParams();
        noParams.width = buttonWidth;
        noParams.height = buttonHeight;
        noParams.leftMargin = playingtwo.screenInfo.scaleWidth(30);
        ((LinearLayout.LayoutParams) playingtwo.connectionDialog.findViewById(R.id.dialog_title).getLayoutParams()).topMargin = playingtwo.screenInfo.scaleHeight(30);
        okButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (playingtwo.connectionDialog != null) playingtwo.connectionDialog.dismiss();
                playingtwo.finish();
            }
        });
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // show is skipped in that case.
        if (!playingtwo.isFinishing()) {
            playingtwo.connectionDialog.show();
        }
    }
}
