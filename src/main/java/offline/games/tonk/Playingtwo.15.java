package offline.games.tonk;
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
import java.util.Collections;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import model.CardCounter;
import utils.CacheManager;
import utils.CardAnimator;
import utils.GameState;
import utils.Logger;
import utils.PrefKeys;
import utils.PreferenceManager;

/**
 * Table screen for the bottom seat and seats one and two. Sizes and positions are scaled from a
 * 1280x720 layout using the screen width and height.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    LinearLayout discardLayoutB;
    LinearLayout handLayoutQ, handLayoutS,  discardLayoutZ;

    public static Handler handler;
    Button scoreButton,actionButton2,  knockButton;
    ImageView imageViewJ,imageViewR,centerIconB,knockHighlight;int cardWidth;
    int cardHeight,cardTopOffset;
    CardAnimator cardAnimator;
    TextView statusText2;
    ImageView backButton;
    CacheManager cacheManager;
    Timer  timerEo;
    LinearLayout handLayout;
    FrameLayout tableFrame;
    CardCounter leftPlayer,topPlayer,rightPlayer;
    TextView messageText,bottomUserName;
    Button actionButton3;
    ImageView bunchFaceupCards,bunchNewCards, bottomBootAmount;
    ImageView[] discardViews =new ImageView[5];
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] discardImagesK =new ImageView[5];
    ImageView[] bottomDotImages = new ImageView[5];
    ImageView[] handCardViews = new ImageView[6];
    ImageView[] animatedSlots =new ImageView[7];
    GameState screenInfo = GameState.getInstance();
    ImageView[] leftHandViews, rightHandViews;
    boolean sortEnabled =true;
    Animation  animationG;
    int[] cardLeftOffsets=new int[6];
    ArrayList<String> handCards=new ArrayList<>();
    ArrayList<String> leftHand =new ArrayList<>();
    ArrayList<String> eastMeldCards =new ArrayList<>();
    int bottomSeat=0;
    int leftSeat=1;
    int rightSeat=2;
    boolean[] cardSelected=new boolean[6];
    boolean[] playerDone=new boolean[3];
    boolean autoWinEnabled =false;
    ArrayList<String> seatTwoMelds =new ArrayList<>();
    ArrayList<String> seatOneMelds =new ArrayList<>();
    int lastWinnerSeat=0;
    /**
     * -1 means no one has knocked. Otherwise this holds a seat number from 0 to 2.
     */
    int knockerSeat=-1;
    // rows are indexed by 6 minus the number of cards in the hand
    int [][] rotationTable = {
            {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0},
            {0, 0, 0},
            {0, 0},
            {0}
    };
    public int maxCards;
    /**
     * Row k has 6 - k entries, one per card, for a hand of 6 - k cards.
     */
    int[][] offsetTable = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0}, {0, 0}, {0}};
   int pointMultiplier=0;

String seatOneAvatar ="";

    /**
     * Cancels any running timer before making a new one, so only one turn timer is ever scheduled.
     * The first run comes after 10 s, then one every 20 s.
     */
    static void restartTurnTimer(Playingtwo playingtwo) {
        if (playingtwo.timerEo != null) {
            playingtwo.timerEo.cancel();
            playingtwo.timerEo = null;
        }
        playingtwo.timerEo = new Timer();
        playingtwo.timerEo.scheduleAtFixedRate(new TurnTimerTask(playingtwo), 10000L, 20000L);
    }

    boolean canSubmit =true;

    final void sendReadyRequest() {
        try{
            // The flag is cleared before the request is built, so it stays false even when
            // building or sending fails.
            canSubmit =false;
            JSONObject dts = new JSONObject();
            dts = new JSONObject();

            dts.put("btval", screenInfo.valueG);
            // Sends the current length of the keyUi array as the card count.
            dts.put(PrefKeys.keyNoUp, screenInfo.data.getJSONArray(PrefKeys.keyUi).length());
            sendEvent(dts, "RTS");

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    static void animateBootCollection(Playingtwo playingtwo) {
        playingtwo.centerIconB.setVisibility(View.INVISIBLE);
        playingtwo.bottomBootAmount.setVisibility(View.INVISIBLE);
        playingtwo.imageViewJ.setVisibility(View.INVISIBLE);
        playingtwo.cardAnimator = new CardAnimator();
        playingtwo.cardAnimator.prepare(playingtwo.animatedSlots.length);
        // The slot size scales 48 px at a 1280 px width, giving 72 px at 1920.
        int slotSize = playingtwo.screenInfo.screenWidth * 48 / 1280;
        // Every slot shares this one LayoutParams instance, and all start at the screen centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(slotSize, slotSize);
        params.leftMargin = playingtwo.screenInfo.screenWidth / 2;
        params.topMargin = playingtwo.screenInfo.screenHeight / 2;
        for (int i = 0; i < playingtwo.animatedSlots.length; i++) {
            playingtwo.animatedSlots[i].setLayoutParams(params);
        }
        // moves from the screen centre towards the top right corner
        float toX = playingtwo.screenInfo.screenWidth * 1051 / 1280;
        // On a 1280x720 screen the target is (1051, 21).
        float toY = playingtwo.screenInfo.screenHeight * 21 / 720;
        playingtwo.cardAnimator.setPath(playingtwo.screenInfo.screenWidth / 2, toX, playingtwo.screenInfo.screenHeight / 2, toY);
        // When animation is allowed, the listeners take over and the score text is not set here.
        if (playingtwo.canAnimate()) {
            for (int i = 0; i < playingtwo.animatedSlots.length; i++) {
                playingtwo.animatedSlots[i].setVisibility(View.VISIBLE);
                playingtwo.animatedSlots[i].startAnimation(playingtwo.cardAnimator.animations[i]);
                playingtwo.cardAnimator.animations[i].setAnimationListener(new CollectAnimationListener(playingtwo, i));
            }
            return;
        }
        // Amounts below 1,000,000 use the plain amount format, and larger ones use the
        // large-amount format.
        if (playingtwo.screenInfo.valueG * playingtwo.pointMultiplier < 1000000L) {
            playingtwo.scoreButton.setText(String.valueOf(playingtwo.screenInfo.amountFormat.format(playingtwo.screenInfo.valueG * playingtwo.pointMultiplier)));
        } else {
            playingtwo.scoreButton.setText(String.valueOf(playingtwo.screenInfo.formatLargeAmount(playingtwo.screenInfo.valueG * playingtwo.pointMultiplier)));
        }
    }

    /**
     * Returns 0 when keyUi is missing or not an array.
     */
    final int getLocalCardCount() {
        try {
            return screenInfo.data.getJSONArray(PrefKeys.keyUi).length();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns 0 both when no card is selected and when the first card is selected.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < cardSelected.length; i++) {
            if (cardSelected[i]) return i;
        }
        return 0;
    }

    /**
     * An empty hand ends the round instead of dealing. Any exception is caught and printed, and
     * the deal stops wherever it failed.
     */
    static void dealHandCards(Playingtwo playingtwo) {
        try {
            if (playingtwo.handCards.size() > 0) {
                if (playingtwo.canAnimate()) {
                    int startX = playingtwo.screenInfo.screenWidth * 350 / 1280;
                    int shiftPerMissingCard = playingtwo.cardWidth / 4;
                    // A hand of fewer than six cards is shifted right by a quarter card per
                    // missing card. With 4 cards, missingCards is 2 and the hand starts half a
                    // card further right.
                    int missingCards = 6 - playingtwo.handCards.size();
                    if (missingCards < 0) {
                        missingCards = 0;
                    }
                    // On a 1280 px wide screen, cards start at x = 350 and are 85 px apart.
                    int cardStep = playingtwo.screenInfo.screenWidth * 85 / 1280;
                    if (playingtwo.handCards.size() > 0) {
                        playingtwo.cardLeftOffsets[0] = startX + missingCards * shiftPerMissingCard;
                        // All six offsets are filled in even when the hand is shorter. Only the
                        // first handCards.size() of them are used.
                        for (int i = 1; i < playingtwo.cardLeftOffsets.length; i++) {
                            playingtwo.cardLeftOffsets[i] = playingtwo.cardLeftOffsets[i - 1] + cardStep;
                        }
                    }
                    for (int i = 0; i < playingtwo.handCardViews.length; i++) {
                        if (playingtwo.handCardViews[i].getAnimation() != null) {
                            playingtwo.handCardViews[i].clearAnimation();
                        }
                        playingtwo.handCardViews[i].setVisibility(View.INVISIBLE);
                    }
                    // Selections are cleared before the sort because the sort can change which
                    // card each index refers to.
                    for (int i = 0; i < playingtwo.cardSelected.length; i++) {
                        playingtwo.cardSelected[i] = false;
                    }
                    // The hand is sorted before layout, so view i shows sorted card i.
                    playingtwo.handCards = playingtwo.sortCards(playingtwo.handCards, playingtwo.sortEnabled);
                    for (int i = 0; i < playingtwo.handCards.size(); i++) {
                        // 51 = top | left gravity
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(playingtwo.cardWidth, playingtwo.cardHeight, 51);
                        params.leftMargin = playingtwo.cardLeftOffsets[i];
                        // offsetTable values are in 720ths of the card height.
                        params.topMargin = playingtwo.cardTopOffset
                                + playingtwo.cardHeight * playingtwo.offsetTable[6 - playingtwo.handCards.size()][i] / 720;
                        // Both tables are indexed by 6 minus the hand size, and each row has at
                        // least one entry per card. A hand of more than six cards would make the
                        // index negative.
                        playingtwo.handCardViews[i].setRotation(playingtwo.rotationTable[6 - playingtwo.handCards.size()][i]);
                        playingtwo.handCardViews[i].setLayoutParams(params);
                        playingtwo.handCardViews[i].setVisibility(View.VISIBLE);
                        playingtwo.handCardViews[i].setBackgroundResource(R.drawable.card_2);
                        playingtwo.handCardViews[i].startAnimation(playingtwo.animationG);
                    }
                    // Every card view runs the same animationG, so this single listener serves the
                    // whole deal.
                    playingtwo.animationG.setAnimationListener(new DealAnimationListener(playingtwo));
                }
                // The bottom seat's indicator is set without a status check. Seats one and two get
                // it only when their status is "p".
                if (playingtwo.leftPlayer != null) {
                    playingtwo.leftPlayer.indicatorCount = 1;
                    showIndicator(playingtwo.bottomDotImages, playingtwo.leftPlayer.indicatorCount);
                }
                if (playingtwo.rightPlayer != null && playingtwo.rightPlayer.status.equals("p")) {
                    playingtwo.rightPlayer.indicatorCount = 1;
                    showIndicator(playingtwo.discardImagesK, playingtwo.rightPlayer.indicatorCount);
                }
                if (playingtwo.topPlayer != null && playingtwo.topPlayer.status.equals("p")) {
                    playingtwo.topPlayer.indicatorCount = 1;
                    showIndicator(playingtwo.discardViews, playingtwo.topPlayer.indicatorCount);
                }
            } else {
                playingtwo.endRound(0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void refreshControls(Playingtwo playingtwo) {
        playingtwo.updateControls(true, true);
    }

    /**
     * Marks seat one as done, then lays out its cards. A single-suit sequence keeps sequence
     * order, and any other hand is sorted.
     */
    static void showLeftPlayerCards(Playingtwo playingtwo) {
        playingtwo.handLayoutQ.removeAllViews();
        if (playingtwo.leftSeat != -1) {
            playingtwo.playerDone[playingtwo.leftSeat] = true;
        }
        playingtwo.leftHand = isSingleSuit(playingtwo.leftHand) && isSequence(playingtwo.leftHand) ? playingtwo.orderSequence(playingtwo.leftHand)
                : playingtwo.sortCards(playingtwo.leftHand, true);
        playingtwo.leftHandViews = new ImageView[playingtwo.leftHand.size()];
        playingtwo.handLayoutQ.setVisibility(View.VISIBLE);
        playingtwo.discardLayoutZ.setVisibility(View.VISIBLE);
        for (int i = 0; i < playingtwo.leftHand.size(); i++) {
            playingtwo.leftHandViews[i] = new ImageView(playingtwo.getApplicationContext());
            // The card is 64 px wide at 1280 width, and its height keeps a 64:89 ratio, for
            // example 64 x 89.
            int width = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int height = width * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                // cards overlap each other
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.leftHandViews[i].setLayoutParams(params);
            playingtwo.leftHandViews[i].setBackgroundResource(R.drawable.card_2);
            playingtwo.leftHandViews[i].setBackgroundResource(playingtwo.getCardDrawable(playingtwo.leftHand.get(i)));
            playingtwo.handLayoutQ.addView(playingtwo.leftHandViews[i]);
        }
        for (int i = 0; i < playingtwo.leftHandViews.length; i++) {
            // Each listener gets the card's index in the sorted leftHand.
            playingtwo.leftHandViews[i].setOnClickListener(new LeftCardClickListener(playingtwo, i));
        }
    }

    /**
     * actionButton2 is always hidden. The rest of the reset runs only while knockHighlight is
     * visible.
     */
    static void hideKnockOption(Playingtwo playingtwo) {
        playingtwo.actionButton2.setVisibility(View.GONE);
        if (playingtwo.knockHighlight.getVisibility() == View.VISIBLE) {
            playingtwo.resetTurnIndicator();
            if (playingtwo.knockHighlight.getAnimation() != null) {
                playingtwo.knockHighlight.clearAnimation();
            }
            // The bottom name stays visible when it is this player's turn.
            if (!playingtwo.isMyTurn()) {
                playingtwo.bottomUserName.setVisibility(View.GONE);
            }
            playingtwo.knockHighlight.setVisibility(View.GONE);
            playingtwo.actionButton2.setVisibility(View.GONE);
            playingtwo.updateKnockState(0);
            playingtwo.knockButton.setEnabled(false);
            playingtwo.knockButton.setBackgroundResource(R.drawable.knock_disable);
        }
    }

    /**
     * Mirrors showLeftPlayerCards for seat two, using eastMeldCards and handLayoutS.
     */
    static void showRightPlayerCards(Playingtwo playingtwo) {
        playingtwo.handLayoutS.removeAllViews();
        if (playingtwo.rightSeat != -1) {
            playingtwo.playerDone[playingtwo.rightSeat] = true;
        }
        playingtwo.eastMeldCards = isSingleSuit(playingtwo.eastMeldCards) && isSequence(playingtwo.eastMeldCards) ? playingtwo.orderSequence(playingtwo.eastMeldCards)
                : playingtwo.sortCards(playingtwo.eastMeldCards, true);
        playingtwo.rightHandViews = new ImageView[playingtwo.eastMeldCards.size()];
        playingtwo.handLayoutS.setVisibility(View.VISIBLE);
        playingtwo.discardLayoutB.setVisibility(View.VISIBLE);
        for (int i = 0; i < playingtwo.eastMeldCards.size(); i++) {
            playingtwo.rightHandViews[i] = new ImageView(playingtwo.getApplicationContext());
            int width = playingtwo.screenInfo.screenWidth * 64 / 1280;
            int height = width * 89 / 64;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                // cards overlap each other
                params.leftMargin = -(playingtwo.screenInfo.screenWidth * 40 / 1280);
            }
            playingtwo.rightHandViews[i].setLayoutParams(params);
            playingtwo.rightHandViews[i].setBackgroundResource(R.drawable.card_2);
            playingtwo.rightHandViews[i].setBackgroundResource(playingtwo.getCardDrawable(playingtwo.eastMeldCards.get(i)));
            playingtwo.handLayoutS.addView(playingtwo.rightHandViews[i]);
        }
        for (int i = 0; i < playingtwo.rightHandViews.length; i++) {
            // Each listener gets the card's index in the sorted eastMeldCards.
            playingtwo.rightHandViews[i].setOnClickListener(new RightCardClickListener(playingtwo, i));
        }
    }

   /**
    * Only the value 0 changes the reward and tonkingOUT logic in declareWinner.
    */
   int declareState =-1;

    String seatTwoAvatar ="";

    /**
     * Sums getCardValue over each seat's cards, picks a winner, builds one entry per seat and
     * sends the list as WDREQ. lastWinnerSeat is updated only if building the list gets that far.
     */
    public final void declareWinner(int winner) {
        int seatOnePoints  =0;
      Logger.log("<<<<<< winner declared :"+winner);

        if(seatOneMelds.size()>0){
            for (int i=0;i<seatOneMelds.size();i++){
                int cardPoints = getCardValue(seatOneMelds.get(i));
                seatOnePoints = seatOnePoints + cardPoints;
            }
        }

        int seatTwoPoints  =0;
        if(seatTwoMelds.size()>0){
            for (int i=0;i<seatTwoMelds.size();i++){
                int cardPoints = getCardValue(seatTwoMelds.get(i));
                seatTwoPoints = seatTwoPoints + cardPoints;
            }
        }

        int bottomPoints  =0;
        if(handCards.size()>0){
            for (int i=0;i<handCards.size();i++){
                int cardPoints = getCardValue(handCards.get(i));
                bottomPoints = bottomPoints+ cardPoints;
            }
        }

        ArrayList<Integer> pointsArray=new ArrayList<>();
        ArrayList<Integer> pointsArraySort=new ArrayList<>();

        pointsArray.add(bottomPoints);

        if(topPlayer!=null){
            pointsArray.add(seatOnePoints);
        }

        if(rightPlayer!=null){
            pointsArray.add(seatTwoPoints);
        }

        pointsArraySort.add(bottomPoints);

        if(topPlayer!=null){
            pointsArraySort.add(seatOnePoints);
        }

        if(rightPlayer!=null){
            pointsArraySort.add(seatTwoPoints);
        }

        Collections.sort(pointsArraySort);

        int winSeat=-1;

        // The lowest total wins, and ties go to the first match in the order bottom, seat one,
        // seat two. Comparing the Integer with an int unboxes it, so this compares values.
        if(pointsArraySort.get(0)==bottomPoints){
            winSeat=0;
        }else if(topPlayer!=null&&pointsArraySort.get(0)==seatOnePoints){
            winSeat=1;
        }else if(rightPlayer!=null&&pointsArraySort.get(0)==seatTwoPoints){
            winSeat=2;
        }

        int [] autoWinData=new int[3];
        autoWinData[0]=-1;
        autoWinData[1]=-1;
        autoWinData[2]=-1;

        // When enabled, a total of 49, 50 or 11 forces the win over the lowest total. Later seats
        // overwrite earlier ones, so seat two wins if more than one seat hits. Each autoWinData
        // slot holds its seat number on a hit and stays -1 otherwise.
        if(autoWinEnabled){

            if(bottomPoints == 49||bottomPoints==50||bottomPoints==11){
                winSeat=0;
                autoWinData[0]=0;
            }

            if(seatOnePoints == 49||seatOnePoints==50||seatOnePoints==11){
                winSeat=1;
                autoWinData[1]=1;
            }

            if(seatTwoPoints == 49||seatTwoPoints==50||seatTwoPoints==11){
                winSeat=2;
                autoWinData[2]=2;
            }

        }

        Logger.log("<<<< winseat data:"+winSeat);

        // The cast applies only to valueG, so the multiplication is done in int.
        int winReward = (int) screenInfo.valueG *pointMultiplier;

        try{
            JSONObject winDataObject;
            JSONObject topSeat1Object;
            JSONObject rightSeat2Object;
            JSONArray userListArray = new JSONArray();
            int rTonkREward =0;
            // The tonk reward is the normal reward plus one more valueG, and it exists only when
            // maxCards is 6. Otherwise it stays 0.
            if(maxCards==6){
                rTonkREward= (int) (winReward + screenInfo.valueG);
            }
            winDataObject = new JSONObject();
            winDataObject.put("si", bottomSeat);
            winDataObject.put("points", bottomPoints);
            JSONArray bottomCardArray = new JSONArray();
            if(handCards.size()>0){
                for (int i=0;i<handCards.size();i++){
                    bottomCardArray.put(handCards.get(i));
                }
            }

            winDataObject.put("cards", bottomCardArray );
            // leftPlayer carries the bottom seat's user here. If it is null, the exception skips
            // the rest of the block and WDREQ is never sent.
            winDataObject.put("un", leftPlayer.userName);
            winDataObject.put("pp2", GameState.enabled?PreferenceManager.getUserPictureBase64():"");
            winDataObject.put("uid", leftPlayer.userId);

            if(winSeat == 0){

                // tonkingOUT is 1 only when declareState is 0, the hand is empty and maxCards is
                // 6.
                if(declareState==0){
                    if(handCards.size()<=0){
                        if(maxCards==6){
                            winDataObject.put("tonkingOUT", 1);
                            winDataObject.put("w", true);
                            winDataObject.put("rw",rTonkREward);
                        } else{
                            winDataObject.put("tonkingOUT", 0);
                            winDataObject.put("w", true);
                        }
                    }else{
                        winDataObject.put("tonkingOUT", 0);
                        winDataObject.put("w", true);
                        winDataObject.put("rw", winReward);
                    }
                }else {

                    winDataObject.put("tonkingOUT", 0);
                    winDataObject.put("w", true);
                    winDataObject.put("rw", winReward);
                }

            } else{ winDataObject.put("w", false); }

            // A knocker who does not win is charged one valueG as a penalty.
            if(knockerSeat!=-1&&knockerSeat==bottomSeat&&winSeat!=bottomSeat){winDataObject.put("penalty",screenInfo.valueG);  }

            winDataObject.put("_id", leftPlayer.userId);

            if(autoWinData[0]==0){
                winDataObject.put("autoWin", 1);
            }else{
                winDataObject.put("autoWin", 0);
            }

            if(knockerSeat==0){
                winDataObject.put("knocker", true);
            }

            topSeat1Object=new JSONObject();

            if(topPlayer!=null){
                topSeat1Object.put("si", leftSeat);
                topSeat1Object.put("points", seatOnePoints);

                JSONArray leftCardArray = new JSONArray();

                if(seatOneMelds.size()>0){
                    for (int i=0;i<seatOneMelds.size();i++){
                        leftCardArray.put(seatOneMelds.get(i));
                    }
                }

                topSeat1Object.put("cards", leftCardArray );
                topSeat1Object.put("un", topPlayer.userName);
                topSeat1Object.put("pp2", GameState.enabled?seatOneAvatar:"");
                topSeat1Object.put("uid", topPlayer.userId);

                if(winSeat == 1){

                    if(declareState==0){
                        if(seatOneMelds.size()<=0){
                            if(maxCards==6){
                                topSeat1Object.put("tonkingOUT", 1);
                                topSeat1Object.put("w", true);
                                topSeat1Object.put("rw",rTonkREward);
                            }else{
                                topSeat1Object.put("tonkingOUT", 0);
                                topSeat1Object.put("w", true);
                                topSeat1Object.put("rw", winReward);
                            }
                        }else{
                            topSeat1Object.put("tonkingOUT", 0);
                            topSeat1Object.put("w", true);
                            topSeat1Object.put("rw", winReward);
                        }
                    }else {
                        topSeat1Object.put("tonkingOUT", 0);
                        topSeat1Object.put("w", true);
                        topSeat1Object.put("rw", (winReward));
                    }

                }else{
                    topSeat1Object.put("w", false);
                }

                if(knockerSeat!=-1&&knockerSeat==leftSeat&&winSeat!=leftSeat){
                    topSeat1Object.put("penalty",screenInfo.valueG);
                }

                topSeat1Object.put("_id", topPlayer.userId);

                if(autoWinData[1]==1){
                    topSeat1Object.put("autoWin", 1);
                }else{
                    topSeat1Object.put("autoWin", 0);
                }

                if(knockerSeat==1){
                    topSeat1Object.put("knocker", true);
                }

            }

            rightSeat2Object =new JSONObject();

            // This object stays empty unless seat two's status is "p".
            if(rightPlayer!=null&&rightPlayer.status.equals("p")){

                rightSeat2Object.put("si", rightSeat);
                rightSeat2Object.put("points", seatTwoPoints);

                JSONArray rightCardArray = new JSONArray();

                if(seatTwoMelds.size()>0){
                    for (int i=0;i<seatTwoMelds.size();i++){
                        rightCardArray.put(seatTwoMelds.get(i));
                    }
                }

                rightSeat2Object.put("cards", rightCardArray );
                rightSeat2Object.put("un", rightPlayer.userName);
                rightSeat2Object.put("pp2", GameState.enabled?seatTwoAvatar:"");
                rightSeat2Object.put("uid", rightPlayer.userId);

                // winSeat holds the literal seats 0, 1 and 2, but the blocks compare it with
                // bottomSeat, leftSeat and rightSeat. These fields must keep their 0, 1 and 2
                // values, or no block is marked as the winner.
                if(winSeat == rightSeat){

                    if(declareState==0){
                        if(seatTwoMelds.size()<=0){
                            if(maxCards==6){
                                rightSeat2Object.put("tonkingOUT", 1);
                                rightSeat2Object.put("w", true);
                                rightSeat2Object.put("rw",rTonkREward);
                                cacheManager.updateBalance(leftPlayer.userId, screenInfo.valueG, false);
                            }else{
                                Logger.log("<<<<<< winseat right user seat 444");
                                rightSeat2Object.put("tonkingOUT", 0);
                                rightSeat2Object.put("w", true);
                                rightSeat2Object.put("rw", winReward);
                            }
                        }else{
                            Logger.log("<<<<<< winseat right user seat 555");
                            rightSeat2Object.put("tonkingOUT", 0);
                            rightSeat2Object.put("w", true);
                            rightSeat2Object.put("rw", winReward);
                        }

                    }else {
                        Logger.log("<<<<<< winseat right user seat 666");
                        rightSeat2Object.put("tonkingOUT", 0);
                        rightSeat2Object.put("w", true);
                        rightSeat2Object.put("rw", (winReward));
                    }

                }else{
                    Logger.log("<<<<<< winseat right user seat 777");
                    rightSeat2Object.put("w", false);
                }

                if(knockerSeat!=-1&& knockerSeat==rightSeat&&winSeat!=rightSeat){
                    rightSeat2Object.put("penalty",screenInfo.valueG);
                }

                rightSeat2Object.put("_id", rightPlayer.userId);

                if(autoWinData[2]==rightSeat){
                    rightSeat2Object.put("autoWin", 1);
                }else{
                    rightSeat2Object.put("autoWin", 0);
                }

                if(knockerSeat==rightSeat){
                    rightSeat2Object.put("knocker", true);
                }

            }

            // The order of the entries depends on the winning seat: with the bottom seat winning,
            // seat one comes first, and otherwise the bottom seat's entry leads.
            if(winSeat==0){
                lastWinnerSeat=0;
                if(topPlayer!=null){
                    userListArray.put(topSeat1Object);
                }

                userListArray.put(winDataObject);

                if(rightPlayer!=null){
                    userListArray.put(rightSeat2Object);
                }

            }else if(winSeat==1){
                lastWinnerSeat=1;
                userListArray.put(winDataObject);

                if(topPlayer!=null&&topPlayer.status.equals("p")){
                    userListArray.put(topSeat1Object);
                }

                if(rightPlayer!=null&&rightPlayer.status.equals("p")){
                    userListArray.put(rightSeat2Object);
                }

            }else if(winSeat==2){
                lastWinnerSeat=2;
                userListArray.put(winDataObject);

                if(rightPlayer!=null&&rightPlayer.status.equals("p")){
                    userListArray.put(rightSeat2Object);
                }

                if(topPlayer!=null&&topPlayer.status.equals("p")){
                    userListArray.put(topSeat1Object);
                }
            }

            Logger.log("<<<<< winner data print :"+userListArray.toString());

            JSONObject data = new JSONObject();
            data.put(PrefKeys.keyUi, userListArray);
            data.put(PrefKeys.keyIsDraw, false);
            data.put(PrefKeys.keySi, bottomSeat);
            sendEvent(data, "WDREQ");

        }catch(Exception e){
            e.printStackTrace();
        }

        Logger.log("<<< WIN SORT ARRAY:"+pointsArraySort);
    }

    // back press is ignored on this screen
    @Override
    public void onBackPressed() {

    }

}
