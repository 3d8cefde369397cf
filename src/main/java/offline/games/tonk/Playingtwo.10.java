package offline.games.tonk;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.GameState;

/**
 * Views are placed by layoutViews in absolute positions scaled from a 1280x720 design.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Button newCardButton, discardButton, sortButton;
    ImageView backButton, modeImage, knockHighlight;
    TextView statusText2;
    Button actionButton2, scoreButton, menuButton, actionButton, actionButton3, dropButton, knockButton;
    ImageView discardPile2;
    /**
     * layoutViews reads screenWidth and screenHeight from this instance, so both must hold the
     * real screen size before it runs.
     */
    GameState screenInfo = GameState.getInstance();
    ImageView avatarView, bunchHand1, pileImage;
    ImageView bunchBottomArrow2, centerIconA, centerIconB, bottomSeatImage;
    ImageView[] discardViews = new ImageView[5];
    ImageView[] avatarImages = new ImageView[6];
    ImageView[] chipImages = new ImageView[6];
    TextView nameLabelTop, nameLabelRight, nameLabelBottom, nameLabelLeft, nameLabelCenter, badgeCount;
    LinearLayout leftUpperLayout, leftLowerLayout, rightUpperLayout, rightLowerLayout, bottomPanel;
    ImageView centerImage, leftBootAmount, bottomBootAmount, rightBootAmount;
    ImageView leftCardBackA, leftCardBackB, bottomCardBackA, bottomCardBackB, leftHit2AagalImage, leftHit2PachalImage, bottomHit2AagalImage, bottomHit2PachalImage;
    ImageView leftSeatIconFive, meldIcon5, meldIcon6, meldIcon7;
    ImageView bottomLeftCard;
    ImageView cornerIconTopLeft, cornerIconTopRight, cornerIconBottomLeft, cornerIconLeft, cornerIconRight;
    ImageView[] rightDotImages = new ImageView[5];
    ImageView[] rightHandCards = new ImageView[6];
    ImageView[] bottomHandCards = new ImageView[6];
    int cardWidth, cardHeight;
    int handCardWidth, handCardHeight, handCardTop;
    ImageView[] bottomDotImages = new ImageView[5];
    ImageView[] handCardViews = new ImageView[6];
    ImageView[] animatedSlots = new ImageView[7];
    LinearLayout bottomSpreadCardLinear1, bottomSpreadCardLinear2, leftSpreadCardLinear, middleSpreadCardLinear, rightSpreadCardLinear, topSpreadCardLinear;
    LinearLayout bottomUserLayout;
    LinearLayout bottomBar;
    LinearLayout bottomDotLinear, leftDotLinear;
    int cardLeftOffsets[] = new int[6];
    int[] leftSlots= new int[6];
    int[] rightSlots=new int[6];
    /**
     * Rows shrink from six entries to one. Only row 0 is read in layoutViews. Values are degrees
     * when passed to setRotation.
     */
    int rotationTable[][] = {{0, 0, 0, 0, 0, 0},{0, 0, 0, 0, 0, 0},{0, 0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0},{0, 0},{0}};
    /**
     * Row k holds 6 - k entries. Only row 0 is read in layoutViews, where each value is scaled by
     * handCardHeight / 720.
     */
    int offsetTable[][] = {{0, 0, 0, 0, 0, 0},{0, 0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0},{0, 0},{0}};
    ImageView rightEmojiImage, leftEmojiImage, bottomTagImage;
    LinearLayout rightSeatLayout, leftHandLayout, centerLayout, bottomSeatLayout;
    FrameLayout bottomFrame, bottomRightHolder, centerHolderA, centerHolderB, overlayLayout;
    FrameLayout avatarHolderA, avatarHolderB, avatarHolderC;
    LinearLayout onlineNotificationLayout, infoRowA, infoRowB, infoRowC;
    FrameLayout onlineImageBackFrame;
    ImageView onlineImage, badgeIcon, onlineChipsImage, bottomLine;
    ProgressBar loadingBar;
    TextView bootAmountText, messageText;
    TextView tableInfoNameLabel, tableInfoNameText, tableInfoBootAmountLabel;
    CircularImageView avatarViewA, rightAvatar, leftAvatar;
    public Dialog dialog;
    TextView footerLabel, statusText;
    CircularProgress bottomProgress, leftProgress, rightProgress;
    ImageView bottomStarImage, leftInviteIcon, rightInviteIcon;

    // Sizes are designed for a 1280x720 screen and scaled to the actual screen size.
    private void layoutViews(){
        ///////////////////topbar///////////

        FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);

        // Every scaled value multiplies before it divides, because integer division first would
        // give zero (79 / 1280 == 0). At 1920 wide: 79 * 1920 / 1280 = 151680 / 1280 = 118, with
        // the .5 truncated. A screen width of zero makes every size and margin here zero.
        int cornerBtnSize = 79 * screenInfo.screenWidth / 1280;
        LinearLayout.LayoutParams backButtonParams1 = new LinearLayout.LayoutParams(cornerBtnSize, cornerBtnSize);
        // Vertical distances scale by screenHeight / 720 and horizontal ones by screenWidth /
        // 1280. On a screen that is not 16:9 the two factors differ, so only sizes derived from a
        // single width keep their shape.
        backButtonParams1.topMargin =  10 * screenInfo.screenHeight/720;
        backButtonParams1.leftMargin = screenInfo.scaleWidthInt(5);
        backButton.setLayoutParams(backButtonParams1);
        int tableInfoWidth = 237 * screenInfo.screenWidth / 1280;
        LinearLayout.LayoutParams tableInfoText1= new LinearLayout.LayoutParams(tableInfoWidth, cornerBtnSize);
        tableInfoText1.leftMargin = 9 * screenInfo.screenWidth / 1280;

        int btnWidth = 221 * screenInfo.screenWidth / 1280;
        // Height comes from the scaled width, not from screenHeight, so the button keeps its
        // 221:73 shape on any screen. At 1920 wide: width 331, height 331 * 73 / 221 = 109.
        int btnHeight = btnWidth * 73 / 221;
        FrameLayout.LayoutParams scoreButtonParams = new FrameLayout.LayoutParams(btnWidth, btnHeight, Gravity.TOP | Gravity.RIGHT);
        scoreButtonParams.rightMargin = 20 * screenInfo.screenWidth / 1280;
        scoreButtonParams.topMargin = 15 * screenInfo.screenHeight/720;
        scoreButton.setLayoutParams(scoreButtonParams);
        // The left padding keeps the button text clear of the first 75 design units of its
        // background.
        scoreButton.setPadding(75 * screenInfo.screenWidth / 1280, 0, 0, 0);

        int menuButtonWidth = 221 * screenInfo.screenWidth / 1280;
        int menuButtonHeight = menuButtonWidth * 81 / 221;
        FrameLayout.LayoutParams menuButtonParams = new FrameLayout.LayoutParams(menuButtonWidth, menuButtonHeight, Gravity.TOP | Gravity.RIGHT);
        menuButtonParams.rightMargin = 20 * screenInfo.screenWidth / 1280;
        menuButtonParams.topMargin = 8 * screenInfo.screenHeight/720;
        menuButton.setLayoutParams(menuButtonParams);

        FrameLayout.LayoutParams  bootAmountParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
        bootAmountParams.leftMargin =  1058 * screenInfo.screenWidth/1280;
        bootAmountParams.topMargin = 80 * screenInfo.screenHeight/720;
        bootAmountText.setLayoutParams(bootAmountParams);

        int 		iconWidth = 307 * screenInfo.screenWidth/1280;
        int iconHeight = iconWidth * 201/307;
        FrameLayout.LayoutParams iconLitle= new FrameLayout.LayoutParams(iconWidth,iconHeight,Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        iconLitle.topMargin = 55*screenInfo.screenHeight/720;
        overlayLayout.setLayoutParams(iconLitle);
        int imageWidth = 130 *screenInfo.screenWidth/1280;
        int imageHeight = imageWidth * 156/130;
        FrameLayout.LayoutParams imageLitle= new FrameLayout.LayoutParams(imageWidth,imageHeight,Gravity.TOP| Gravity.LEFT);
        imageLitle.topMargin = 21*screenInfo.screenHeight/720;
        imageLitle.leftMargin = 24 *screenInfo.screenWidth/1280;
        actionButton3.setLayoutParams(imageLitle);
        int imageWidth2 = 112 *screenInfo.screenWidth/1280;
        int imageHeight2 = imageWidth * 156/130;
        FrameLayout.LayoutParams imageLitle2= new FrameLayout.LayoutParams(imageWidth2,imageHeight2,Gravity.TOP | Gravity.RIGHT);
        imageLitle2.topMargin = 21*screenInfo.screenHeight/720;
        imageLitle2.rightMargin = 24 *screenInfo.screenWidth/1280;
        discardPile2.setLayoutParams(imageLitle2);
        int MiniPlateLitleWidth = 40 * screenInfo.screenWidth/1280;
        int MiniPlateLitleHeight = MiniPlateLitleWidth * 47/40;
        FrameLayout.LayoutParams MiniPlateLitle =  new FrameLayout.LayoutParams(MiniPlateLitleWidth,MiniPlateLitleHeight, Gravity.BOTTOM | Gravity.LEFT);
        MiniPlateLitle.leftMargin = 60*screenInfo.screenWidth/1280;
        avatarView.setLayoutParams(MiniPlateLitle);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(MiniPlateLitleWidth, MiniPlateLitleHeight, Gravity.BOTTOM | Gravity.RIGHT);  // Bottom-right corner
        arrowParams.rightMargin = 60 * screenInfo.screenWidth / 1280;  // Adjust the right margin

        bunchBottomArrow2.setLayoutParams(arrowParams);
        int mini2 = 80 * screenInfo.screenWidth/1280;
        int mini2height = mini2 * 58/80;
        FrameLayout.LayoutParams BunAImage = new FrameLayout.LayoutParams(mini2, mini2height,Gravity.TOP| Gravity.LEFT);
        BunAImage.leftMargin = 96 * screenInfo.screenWidth/1280;
        BunAImage.topMargin = 47* screenInfo.screenHeight/720;
        bunchHand1.setLayoutParams(BunAImage);

        FrameLayout.LayoutParams BunBImage = new FrameLayout.LayoutParams(mini2, mini2height,Gravity.TOP | Gravity.RIGHT);
        BunBImage.topMargin = 47 * screenInfo.screenHeight/720;
        pileImage.setLayoutParams(BunBImage);
        // Draws pileImage above overlapping siblings in the same FrameLayout.
        pileImage.bringToFront();
        FrameLayout.LayoutParams lp9 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.LEFT);
        lp9.topMargin = 130 * screenInfo.screenHeight / 720;
        lp9.leftMargin = 20 * screenInfo.screenWidth / 1280;
        bottomSeatLayout.setLayoutParams(lp9);

        FrameLayout.LayoutParams lp8 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.RIGHT);
        lp8.topMargin = 130 * screenInfo.screenHeight / 720;
        lp8.rightMargin = 20 * screenInfo.screenWidth / 1280;
        rightSeatLayout.setLayoutParams(lp8);
        FrameLayout.LayoutParams lp10 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.LEFT);
        lp10.bottomMargin = 5 * screenInfo.screenHeight / 720;
        lp10.leftMargin = 20 * screenInfo.screenWidth / 1280;
        bottomUserLayout.setLayoutParams(lp10);
        int numberWidth = 230 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams lp11 = new FrameLayout.LayoutParams(numberWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // 360 is half of 720, so these containers start at the vertical midpoint on every screen.
        lp11.topMargin = 360* screenInfo.screenHeight/720;
        lp11.leftMargin = 5*screenInfo.screenWidth/1280;
        leftHandLayout.setLayoutParams(lp11);
        FrameLayout.LayoutParams lp12 = new FrameLayout.LayoutParams(numberWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp12.topMargin = 360* screenInfo.screenHeight/720;
        lp12.rightMargin = 5*screenInfo.screenWidth/1280;
        centerLayout.setLayoutParams(lp12);
        int emojimWidth = 210 * screenInfo.screenWidth/1280;
        LinearLayout.LayoutParams jLitleParm = new LinearLayout.LayoutParams(emojimWidth,emojimWidth);
        // One params object is shared by both holders. setLayoutParams keeps the reference, so
        // changing a field on it later moves or resizes every view that holds it. The same applies
        // to every shared params object below.
        avatarHolderC.setLayoutParams(jLitleParm);
        avatarHolderA.setLayoutParams(jLitleParm);
        int emojiWidth2 = 204 * screenInfo.screenWidth/1280;

        LinearLayout.LayoutParams jParm= new LinearLayout.LayoutParams(emojiWidth2,emojiWidth2);
        avatarHolderB.setLayoutParams(jParm);

        int chatHeme = 55 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams chatHemeParm= new FrameLayout.LayoutParams(chatHeme,chatHeme,Gravity.TOP|Gravity.LEFT);
        chatHemeParm.topMargin = 93*screenInfo.screenHeight/720;

        int avatarWidth = 152*screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams avatarParm = new FrameLayout.LayoutParams(avatarWidth, avatarWidth, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        avatarParm.bottomMargin=10 *screenInfo.screenHeight/720;
        rightAvatar.setLayoutParams(avatarParm);
        leftAvatar.setLayoutParams(avatarParm);

        avatarViewA.setLayoutParams(avatarParm);


        int emojiWidth = screenInfo.scaleWidthBy(80);
        FrameLayout.LayoutParams emjiParm = new FrameLayout.LayoutParams(emojiWidth, emojiWidth);
        // The emoji offsets scale from avatarWidth instead of the screen, so the emoji keeps the
        // same relative spot on the avatar (35 / 152 across, 48 / 152 down).
        emjiParm.leftMargin = 35 * avatarWidth / 152;
        emjiParm.topMargin = 48 * avatarWidth / 152;
        rightEmojiImage.setLayoutParams(emjiParm);
        bottomTagImage.setLayoutParams(emjiParm);
        leftEmojiImage.setLayoutParams(emjiParm);
        int scoreImageWidth = 66 *screenInfo.screenWidth/1280;
        // 66 * w / 66 equals w, so the holder is square.
        int scoreImageHeight = 66 *scoreImageWidth/66;
        FrameLayout.LayoutParams scoreImageParams = new FrameLayout.LayoutParams(scoreImageWidth,scoreImageHeight, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        scoreImageParams.leftMargin = 70 *screenInfo.screenWidth/1280;
        centerHolderA.setLayoutParams(scoreImageParams);
        FrameLayout.LayoutParams scoreImageParams2 = new FrameLayout.LayoutParams(scoreImageWidth,scoreImageHeight, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        scoreImageParams2.leftMargin = 80 *screenInfo.screenWidth/1280;
        scoreImageParams2.bottomMargin = 10 * screenInfo.screenHeight/720;
        badgeCount.setLayoutParams(scoreImageParams2);

        int emojimWidth2 = 160 * screenInfo.screenWidth/1280;
        // These nine views get one size, gravity and bottom margin, so each progress ring matches
        // the size of the images it shares with.
        FrameLayout.LayoutParams EImageminiParm= new FrameLayout.LayoutParams(emojimWidth2,emojimWidth2,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        EImageminiParm.bottomMargin = 6 * screenInfo.screenHeight/720;
        centerIconA.setLayoutParams(EImageminiParm);
        centerIconB.setLayoutParams(EImageminiParm);
        bottomSeatImage.setLayoutParams(EImageminiParm);
        rightInviteIcon.setLayoutParams(EImageminiParm);
        leftInviteIcon.setLayoutParams(EImageminiParm);
        bottomStarImage.setLayoutParams(EImageminiParm);
        leftProgress.setLayoutParams(EImageminiParm);
        rightProgress.setLayoutParams(EImageminiParm);
        bottomProgress.setLayoutParams(EImageminiParm);

        leftProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        leftProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        leftProgress.setPieStyle(true);

        rightProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        rightProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        rightProgress.setPieStyle(true);

        bottomProgress.setForegroundColor(Color.parseColor("#9000FF00")); // Green with transparency
        bottomProgress.setBackgroundColor(Color.parseColor("#00000000")); // Fully transparent
        bottomProgress.setPieStyle(true);

        LinearLayout.LayoutParams linearLayoutParam =  new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParam.topMargin = screenInfo.screenHeight*5 /720;
        linearLayoutParam.bottomMargin = 5 * screenInfo.screenHeight /720;
        bottomBar.setLayoutParams(linearLayoutParam);
        bottomDotLinear.setLayoutParams(linearLayoutParam);
        leftDotLinear.setLayoutParams(linearLayoutParam);

        int BIMAGE = 18 * screenInfo.screenWidth/1280;

        // The loop bound comes from discardViews but also indexes rightDotImages and
        // bottomDotImages, so those need at least as many entries. Only the first dot has no left
        // margin; the rest are spaced 13 apart at 1280 wide.
        for( int i = 0; i< discardViews.length; i++){
            if (i==0) {
                LinearLayout.LayoutParams EParmMain = new LinearLayout.LayoutParams(BIMAGE, BIMAGE);
                discardViews[i].setLayoutParams(EParmMain);
                rightDotImages[i].setLayoutParams(EParmMain);
                bottomDotImages[i].setLayoutParams(EParmMain);


            } else {
                LinearLayout.LayoutParams EParmMain = new LinearLayout.LayoutParams(BIMAGE, BIMAGE);
                EParmMain.leftMargin = 13 * screenInfo.screenWidth/1280;
                discardViews[i].setLayoutParams(EParmMain);
                rightDotImages[i].setLayoutParams(EParmMain);
                bottomDotImages[i].setLayoutParams(EParmMain);


            }
        }
        int jaImageWidth = 86 * screenInfo.screenWidth/1280;
        int jaImageHeight = 122 * jaImageWidth/86;
        // Kept in fields after layoutViews returns.
        cardWidth = jaImageWidth;
        cardHeight = jaImageHeight;
        // The loop bound comes from avatarImages but also indexes rightHandCards, chipImages and
        // bottomHandCards. All four arrays must have at least as many entries.
        for( int i = 0; i< this.avatarImages.length; i++){
            // The first card gets no negative margin, so the row starts at its container's left
            // edge.
            if(i==0){
                LinearLayout.LayoutParams jaParm = new LinearLayout.LayoutParams(jaImageWidth, jaImageHeight);
                avatarImages[i].setLayoutParams(jaParm);
                rightHandCards[i].setLayoutParams(jaParm);
                chipImages[i].setLayoutParams(jaParm);
                bottomHandCards[i].setLayoutParams(jaParm);
            }else {
                LinearLayout.LayoutParams jaParm = new LinearLayout.LayoutParams(jaImageWidth, jaImageHeight);
                                // The card width is scaled before it is negated. The negative
                                // margin pulls each card left over the one before it. At 1280 wide
                                // a card is 86 wide and shifts by 62, so 24 px of each earlier
                                // card stays visible.
                                jaParm.leftMargin = - ( 62 * screenInfo.screenWidth/1280);
                avatarImages[i].setLayoutParams(jaParm);
                rightHandCards[i].setLayoutParams(jaParm);

                LinearLayout.LayoutParams taParm = new LinearLayout.LayoutParams(jaImageWidth, jaImageHeight);
                // Chip and bottom-hand rows overlap less than the rows above: 86 - 55 = 31 px of
                // each earlier card shows at 1280 wide.
                taParm.leftMargin = - (55 * screenInfo.screenWidth/1280);
                chipImages[i].setLayoutParams(taParm);
                bottomHandCards[i].setLayoutParams(taParm);
            }
        }

        int outletWiNdow =  116 *screenInfo.screenWidth/1280;
        int outLethehIGh = 97 * outletWiNdow/116;
        FrameLayout.LayoutParams  outletParm = new FrameLayout.LayoutParams(outletWiNdow,outLethehIGh,Gravity.BOTTOM | Gravity.RIGHT);
        outletParm.rightMargin = 18 * screenInfo.screenWidth/1280;
        outletParm.bottomMargin = 12 * screenInfo.screenHeight/720;
        bottomRightHolder.setLayoutParams(outletParm);
        int statusPanelSize = 40 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams pannelParam = new FrameLayout.LayoutParams(statusPanelSize, statusPanelSize,
                Gravity.TOP| Gravity.LEFT);
        statusText.setLayoutParams(pannelParam);

        int panelWidth = 97 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams panelParam2 = new FrameLayout.LayoutParams(panelWidth, panelWidth,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        knockButton.setLayoutParams(panelParam2);
        FrameLayout.LayoutParams pannel2Parm = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        pannel2Parm.rightMargin = 18 * screenInfo.screenWidth/1280;
        pannel2Parm.bottomMargin = 130 * screenInfo.screenHeight/720;

        sortButton.setLayoutParams(pannel2Parm);
        // newCardButton, actionButton and actionButton2 get identical margins, so they occupy the
        // same square. Only their bottom padding differs, which lifts each button's content by a
        // different amount.
        FrameLayout.LayoutParams pan5Parm = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        pan5Parm.rightMargin = 138 * screenInfo.screenWidth/1280;
        pan5Parm.bottomMargin = 130 * screenInfo.screenHeight/720;

        newCardButton.setLayoutParams(pan5Parm);
        newCardButton.setPadding(0,0,0,16*screenInfo.screenHeight/720);
        FrameLayout.LayoutParams pan3Parm = new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        pan3Parm.rightMargin = 138 * screenInfo.screenWidth/1280;
        pan3Parm.bottomMargin = 130 * screenInfo.screenHeight/720;
        actionButton.setLayoutParams(pan3Parm);
        actionButton.setPadding(0,0,0, 20 * screenInfo.screenHeight/720);
        FrameLayout.LayoutParams pan1Parm= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        pan1Parm.rightMargin = 138 * screenInfo.screenWidth/1280;
        pan1Parm.bottomMargin = 130 * screenInfo.screenHeight/720;
        actionButton2.setLayoutParams(pan1Parm);
        actionButton2.setPadding(0,0,0, 14 * screenInfo.screenHeight/720);

        // dropButton and discardButton likewise share one position and padding near the
        // bottom-right corner.
        FrameLayout.LayoutParams pan6Parm= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        pan6Parm.rightMargin = 138 * screenInfo.screenWidth/1280;
        pan6Parm.bottomMargin = 12 * screenInfo.screenHeight/720;
        dropButton.setLayoutParams(pan6Parm);
        dropButton.setPadding(0,0,0,10 * screenInfo.screenHeight/720);
        FrameLayout.LayoutParams p7Parm= new FrameLayout.LayoutParams(panelWidth, panelWidth, Gravity.BOTTOM | Gravity.RIGHT);
        p7Parm.rightMargin = 138 * screenInfo.screenWidth/1280;
        p7Parm.bottomMargin = 12 * screenInfo.screenHeight/720;
        discardButton.setLayoutParams(p7Parm);
        discardButton.setPadding(0,0,0,10 * screenInfo.screenHeight/720);

        int playerCard = 155 *screenInfo.screenWidth/1280;
        int playerCardHeight=211 * playerCard/155;
        // Kept in fields together with handCardTop after layoutViews returns.
        handCardWidth = playerCard;
        handCardHeight = playerCardHeight;
        int left=350 * screenInfo.screenWidth/1280;
        cardLeftOffsets[0] = left;
        int leftIn = 85 * screenInfo.screenWidth / 1280;
        // The offsets step right by a fixed amount from 350. At 1280 wide they are 350, 435, 520,
        // 605, 690, 775. A card is 155 wide, so neighbours overlap by 70.
        for (int i = 1; i < cardLeftOffsets.length; i++) {
            cardLeftOffsets[i] = cardLeftOffsets[i - 1] + leftIn;
        }
        handCardTop = 560 * screenInfo.screenHeight /720;
        // cardLeftOffsets and row 0 of offsetTable and rotationTable are indexed with the same i,
        // so each needs at least handCardViews.length entries.
        for (int i = 0; i < handCardViews.length; i++) {
            FrameLayout.LayoutParams cardLP = new FrameLayout.LayoutParams(playerCard, playerCardHeight, Gravity.LEFT | Gravity.TOP);
            cardLP.leftMargin = cardLeftOffsets[i]; // Horizontal position of the card
            // The table offset is in units of handCardHeight / 720, added to a fixed top. Row 0 is
            // all zeros, so at 1280x720 every card's top is 560.
            cardLP.topMargin = handCardTop + handCardHeight*(offsetTable[0][i])/720; // Vertical position of the card
            // View.setRotation takes degrees. Row 0 of rotationTable is all zeros, so no card is
            // rotated.
            handCardViews[i].setRotation(rotationTable[0][i]); // Current rotation for the card
            handCardViews[i].setLayoutParams(cardLP);
        }
        leftSlots[0] =281*screenInfo.screenWidth/1280;
        rightSlots[0]=922*screenInfo.screenWidth/1280;
        int n = 30 * screenInfo.screenWidth/1280;
        // One loop fills both arrays, so rightSlots must be at least as long as leftSlots. The two
        // series mirror each other: at 1280 wide leftSlots runs 281..431 and rightSlots runs
        // 922..772 in steps of 30.
        for( int i = 1; i<leftSlots.length; i++){
            leftSlots[i]=leftSlots[i-1]+n;
            rightSlots[i]=rightSlots[i-1]-n;
        }
        FrameLayout.LayoutParams actionTextLp= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        messageText.setLayoutParams(actionTextLp);
        FrameLayout.LayoutParams actionTextLp1= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP| Gravity.LEFT);
        actionTextLp1.leftMargin = 495 * screenInfo.screenWidth/1280;
        actionTextLp1.topMargin = 10 * screenInfo.screenHeight/720;
        statusText2.setLayoutParams(actionTextLp1);
        int messageBubble = 784 * screenInfo.screenWidth/1280;
        int bubblehehIGH = messageBubble * 353/784;
        FrameLayout.LayoutParams  bubbleParm = new FrameLayout.LayoutParams(messageBubble,bubblehehIGH,Gravity.CENTER);
        centerHolderB.setLayoutParams(bubbleParm);
        modeImage.setLayoutParams(bubbleParm);
        int KnockHighlightWidth = 409 * screenInfo.screenWidth/1280;
        int KnockHighhheight = KnockHighlightWidth * 190/409;
        FrameLayout.LayoutParams  KnockParmHighlights = new FrameLayout.LayoutParams(KnockHighlightWidth,KnockHighhheight,Gravity.CENTER);

        knockHighlight.setLayoutParams(KnockParmHighlights);
        int innounqbdWidth1 =64 * screenInfo.screenWidth/1280;
        int innounqbdheight1 =89 * innounqbdWidth1/64;
        FrameLayout.LayoutParams discardParmz = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, innounqbdheight1,Gravity.TOP | Gravity.LEFT);
        discardParmz.leftMargin = 15 *screenInfo.screenWidth/1280;
        // The top margin is 73 in design units, and the right-hand container below uses the same
        // value.
        discardParmz.topMargin =(60+13)*screenInfo.screenHeight/720;

        leftUpperLayout.setLayoutParams(discardParmz);
        //////////////////////////hand lEFT///////////////////
        FrameLayout.LayoutParams leftlayoutParm2 = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,innounqbdheight1,Gravity.TOP | Gravity.LEFT);
        leftlayoutParm2.leftMargin = 15 *screenInfo.screenWidth/1280;
        leftlayoutParm2.topMargin = 175 * screenInfo.screenHeight/720;

        leftLowerLayout.setLayoutParams(leftlayoutParm2);

        FrameLayout.LayoutParams rightlayoutParm2 = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,   innounqbdheight1,Gravity.TOP | Gravity.RIGHT);
        rightlayoutParm2.rightMargin = 15 *screenInfo.screenWidth/1280;
        rightlayoutParm2.topMargin = (60+13) * screenInfo.screenHeight/720;


        rightUpperLayout.setLayoutParams(rightlayoutParm2);

        FrameLayout.LayoutParams leftlayoutParm3 = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,   innounqbdheight1,Gravity.TOP | Gravity.RIGHT);
        leftlayoutParm3.rightMargin = 15 *screenInfo.screenWidth/1280;
        leftlayoutParm3.topMargin = 175 * screenInfo.screenHeight/720;

        // Mirrors leftLowerLayout on the right edge with the same margins.
        rightLowerLayout.setLayoutParams(leftlayoutParm3);


        FrameLayout.LayoutParams leftlayoutParm4 = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  innounqbdheight1,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        leftlayoutParm4.bottomMargin=17 * screenInfo.screenHeight/720;
        bottomPanel.setLayoutParams(leftlayoutParm4);



        LinearLayout.LayoutParams ILayoutParm = new LinearLayout.LayoutParams(innounqbdWidth1,
                innounqbdheight1);
        leftCardBackA.setLayoutParams(ILayoutParm);
        bottomHit2AagalImage.setLayoutParams(ILayoutParm);
        leftSeatIconFive.setLayoutParams(ILayoutParm);
        meldIcon6.setLayoutParams(ILayoutParm);
        bottomCardBackA.setLayoutParams(ILayoutParm);
        LinearLayout.LayoutParams OLayoutParm = new LinearLayout.LayoutParams(innounqbdWidth1, innounqbdheight1);
        OLayoutParm.leftMargin=27 * screenInfo.screenWidth/1280;
        bottomHit2PachalImage.setLayoutParams(OLayoutParm);

        LinearLayout.LayoutParams BILayoutParm;
        BILayoutParm = new LinearLayout.LayoutParams(innounqbdWidth1,
                innounqbdheight1);
        // Each card after the first slides 40 under its 64-wide neighbour, leaving 24 visible at
        // 1280 wide.
        BILayoutParm.leftMargin= -40*screenInfo.screenWidth/1280;

        leftCardBackB.setLayoutParams(BILayoutParm);
        leftHit2AagalImage.setLayoutParams(BILayoutParm);
        meldIcon5.setLayoutParams(BILayoutParm);
        meldIcon7.setLayoutParams(BILayoutParm);
        bottomCardBackB.setLayoutParams(BILayoutParm);
        leftHit2PachalImage.setLayoutParams(BILayoutParm);
        LinearLayout.LayoutParams upperLayoutParm1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                innounqbdheight1);
        // The spread containers overlap their left neighbour by the same 40 as the single cards.
        upperLayoutParm1.leftMargin = -40 * screenInfo.screenWidth/1280;


        leftSpreadCardLinear.setLayoutParams(upperLayoutParm1);

        middleSpreadCardLinear.setLayoutParams(upperLayoutParm1);

        rightSpreadCardLinear.setLayoutParams(upperLayoutParm1);

        topSpreadCardLinear.setLayoutParams(upperLayoutParm1);

        bottomSpreadCardLinear1.setLayoutParams(upperLayoutParm1);

        bottomSpreadCardLinear2.setLayoutParams(upperLayoutParm1);
        int centerIconWidth = 48 * screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams IALayoutParam = new FrameLayout.LayoutParams(centerIconWidth, centerIconWidth);
        IALayoutParam.leftMargin = 90 * screenInfo.screenWidth/1280;
        IALayoutParam.topMargin = 600 * screenInfo.screenHeight/720;
        bottomBootAmount.setLayoutParams(IALayoutParam);
        int Bigh = 48*screenInfo.screenWidth/1280;
        FrameLayout.LayoutParams BiLAyoutPAram = new FrameLayout.LayoutParams(Bigh,Bigh);
        BiLAyoutPAram.leftMargin = 105 * screenInfo.screenWidth/1280;
        BiLAyoutPAram.topMargin = 225 * screenInfo.screenHeight/720;
        leftBootAmount.setLayoutParams(BiLAyoutPAram);
        FrameLayout.LayoutParams BiLAyoutPAram2 = new FrameLayout.LayoutParams(Bigh,Bigh);
        BiLAyoutPAram2.leftMargin = 1136 * screenInfo.screenWidth/1280;
        BiLAyoutPAram2.topMargin = 225 * screenInfo.screenHeight/720;
        rightBootAmount.setLayoutParams(BiLAyoutPAram2);

        FrameLayout.LayoutParams BiLAyoutPAram5 = new FrameLayout.LayoutParams(Bigh,Bigh);
        // The top-left corner of each animated slot sits at the screen centre; the view itself is
        // not centred.
        BiLAyoutPAram5.leftMargin = screenInfo.screenWidth /2;
        BiLAyoutPAram5.topMargin = screenInfo.screenHeight /2;

        // Every animated slot shares one params object, so all seven start stacked at the same
        // spot.
        for(int i= 0 ; i<animatedSlots.length; i++){
            animatedSlots[i].setLayoutParams(BiLAyoutPAram5);
        }
        int  mediumLayoutParamWidth= 81 * screenInfo.screenWidth/1280;
        int mediumLayoutHeight = 81* mediumLayoutParamWidth/81;
        LinearLayout.LayoutParams mediumLayoutEmoji = new LinearLayout.LayoutParams(mediumLayoutParamWidth,mediumLayoutHeight);
        mediumLayoutEmoji.topMargin = 15 * screenInfo.screenHeight/720;
        mediumLayoutEmoji.bottomMargin = 10 * screenInfo.screenHeight/720;
        int Hwidth1 = 220 * screenInfo.screenWidth/1280;
        int Hheight1 = Hwidth1*71/220;
        LinearLayout.LayoutParams minuteLayout = new LinearLayout.LayoutParams(Hwidth1,Hheight1);
        minuteLayout.topMargin = 10 * screenInfo.screenHeight/720;
        FrameLayout.LayoutParams middlePannel = new FrameLayout.LayoutParams(Hwidth1,Hheight1,Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

        FrameLayout.LayoutParams scorePannelParm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL| Gravity.LEFT);
        scorePannelParm.leftMargin = 60 * screenInfo.screenWidth/1280;
        int scoreWidth = 50 * screenInfo.screenWidth/1280;
        int scoreHeight = scoreWidth*30/50;
        FrameLayout.LayoutParams scoreParm = new FrameLayout.LayoutParams(scoreWidth,scoreHeight,Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        scoreParm.rightMargin = screenInfo.scaleWidthInt(10);

        int Hwidth11 = 220 * screenInfo.screenWidth/1280;
        int Hheight11 = Hwidth1*71/220;
        LinearLayout.LayoutParams minuteLayout1 = new LinearLayout.LayoutParams(Hwidth11,Hheight11);
        minuteLayout1.topMargin = 10 * screenInfo.screenHeight/720;
        FrameLayout.LayoutParams middlePannel1 = new FrameLayout.LayoutParams(Hwidth11,Hheight11,Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

        FrameLayout.LayoutParams scorePannelParm1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL| Gravity.LEFT);
        scorePannelParm1.leftMargin = 60 * screenInfo.screenWidth/1280;

        int HeightButton1 = 240 * screenInfo.screenWidth/1280;
        int Hheight12 = HeightButton1*76/240;
        FrameLayout.LayoutParams buttonsParm = new FrameLayout.LayoutParams(HeightButton1,Hheight12,Gravity.TOP| Gravity.CENTER_HORIZONTAL);
        buttonsParm.topMargin = 15 * screenInfo.screenHeight/720;
        onlineNotificationLayout.setLayoutParams(buttonsParm);
        double notificationHeight= Hheight12;
        // The double division truncates twice. At 1280 wide: Hheight12 = 76, frame = (int)(76 /
        // 1.1) = 69, image = (int)(69 / 1.2) = 57.
        double frameSizeRaw = notificationHeight/1.1;
        int imageFrameSize = (int)frameSizeRaw;

        LinearLayout.LayoutParams aLIPARM = new LinearLayout.LayoutParams(imageFrameSize, imageFrameSize);
        aLIPARM.rightMargin = 5*screenInfo.screenWidth/1280;
        onlineImageBackFrame.setLayoutParams(aLIPARM);
        double frameSize = imageFrameSize;
        double imageSizeRaw = frameSize/1.2;
        int onlineImageSize = (int)imageSizeRaw;
        FrameLayout.LayoutParams BOA = new FrameLayout.LayoutParams(onlineImageSize, onlineImageSize,Gravity.CENTER);
        onlineImage.setLayoutParams(BOA);


        // This size scales with screenHeight rather than width. Below 72 px of height it becomes
        // 0.
        int badgeIm = 10*screenInfo.screenHeight/720;
        FrameLayout.LayoutParams badgeIA = new FrameLayout.LayoutParams(badgeIm, badgeIm,Gravity.BOTTOM | Gravity.RIGHT);
        // The chained assignment sets both margins to half the badge size: 5 px at 720 high.
        badgeIA.bottomMargin= badgeIA.rightMargin = badgeIm/2;
        badgeIcon.setLayoutParams(badgeIA);

        FrameLayout.LayoutParams loadbadge = new FrameLayout.LayoutParams(badgeIm, badgeIm,Gravity.CENTER);
        loadingBar.setLayoutParams(loadbadge);
        int ChIP =  15*screenInfo.screenHeight/720;
        LinearLayout.LayoutParams cHOPLayout = new LinearLayout.LayoutParams(ChIP,ChIP);
        cHOPLayout.rightMargin = 5*screenInfo.screenHeight/720;
        onlineChipsImage.setLayoutParams(cHOPLayout);



        FrameLayout.LayoutParams bottomPannel = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.LEFT);
        bottomPannel.leftMargin =  244 *screenInfo.screenWidth/1280;
        bottomPannel.bottomMargin =  180 *screenInfo.screenHeight/720;;
        int infoFrameWidth = 600*screenInfo.screenWidth/1280;
        int infoFrameHeight = infoFrameWidth * 260/600;
        FrameLayout.LayoutParams bottomFrameParm = new FrameLayout.LayoutParams(infoFrameWidth,infoFrameHeight,Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        bottomFrame.setLayoutParams(bottomFrameParm);

        int bottomFrameLineWidth = 300 * screenInfo.screenWidth/1280;
        // The line is only 4 units high at 1280 wide. Below a 320 px screen width its height
        // truncates to 0.
        int bottomFrameLineHeight = bottomFrameLineWidth * 4/300;
        LinearLayout.LayoutParams bottomFrameLineParams = new  LinearLayout.LayoutParams(bottomFrameLineWidth,bottomFrameLineHeight);
        bottomFrameLineParams.topMargin = 7 * screenInfo.screenHeight/720;
        bottomFrameLineParams.bottomMargin = 10 * screenInfo.screenHeight/720;

        bottomLine.setLayoutParams(bottomFrameLineParams);
        LinearLayout.LayoutParams infoLParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLParams.topMargin = 8 * screenInfo.screenHeight/720;
        infoRowA.setLayoutParams(infoLParams);
        infoRowB.setLayoutParams(infoLParams);
        infoRowC.setLayoutParams(infoLParams);
        int labelWidth = 250 * screenInfo.screenWidth/1280;
        LinearLayout.LayoutParams infoLabelParam= new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // nameLabelRight and nameLabelCenter take the 250-wide label column. nameLabelTop,
        // nameLabelBottom and nameLabelLeft take the 240-wide value column below.
        tableInfoBootAmountLabel.setLayoutParams(infoLabelParam);
        tableInfoNameLabel.setLayoutParams(infoLabelParam);
        nameLabelRight.setLayoutParams(infoLabelParam);
        nameLabelCenter.setLayoutParams(infoLabelParam);
        int ValueDemo1 = 240 * screenInfo.screenWidth/1280;;
        LinearLayout.LayoutParams infoValueParam = new LinearLayout.LayoutParams(ValueDemo1,ViewGroup.LayoutParams.WRAP_CONTENT);

        nameLabelTop.setLayoutParams(infoValueParam);
        tableInfoNameText.setLayoutParams(infoValueParam);
        nameLabelBottom.setLayoutParams(infoValueParam);
        nameLabelLeft.setLayoutParams(infoValueParam);

        int playWinner = 240 * screenInfo.screenWidth/1280;

        int playWinner1 = playWinner * 240/240;
        FrameLayout.LayoutParams cardLP1 = new FrameLayout.LayoutParams(playWinner, playWinner1, Gravity.BOTTOM| Gravity.LEFT);
        cardLP1.bottomMargin = 11 * screenInfo.screenHeight/720; // Vertical position of the card
        cardLP1.leftMargin = 5 * screenInfo.screenWidth/1280;
        bottomLeftCard.setLayoutParams(cardLP1);

        FrameLayout.LayoutParams bjParmE = new FrameLayout.LayoutParams(playWinner, playWinner1, Gravity.BOTTOM| Gravity.LEFT);
        bjParmE.bottomMargin = 7 * screenInfo.screenHeight/720;
        bjParmE.leftMargin = 3 * screenInfo.screenWidth/1280;
        cornerIconBottomLeft.setLayoutParams(bjParmE);



        FrameLayout.LayoutParams bjParm = new FrameLayout.LayoutParams(playWinner,playWinner1, Gravity.TOP| Gravity.LEFT);
        bjParm.topMargin =  120 * screenInfo.screenHeight/720;
        bjParm.leftMargin = 5 * screenInfo.screenWidth/1280;
        // Each corner pair differs by a few units (top 120 vs 129, left 5 vs 3), so the second
        // icon sits slightly offset from the first.
        cornerIconTopLeft.setLayoutParams(bjParm);
        FrameLayout.LayoutParams bjParm1 = new FrameLayout.LayoutParams(playWinner,playWinner1, Gravity.TOP| Gravity.LEFT);
        bjParm1.topMargin =  129 * screenInfo.screenHeight/720;
        bjParm1.leftMargin = 3 * screenInfo.screenWidth/1280;

        cornerIconLeft.setLayoutParams(bjParm1);
        FrameLayout.LayoutParams bjParm2 = new FrameLayout.LayoutParams(playWinner,playWinner1, Gravity.TOP| Gravity.LEFT);
        bjParm2.topMargin =  120 * screenInfo.screenHeight/720;
        bjParm2.leftMargin =  1038 * screenInfo.screenWidth/1280;
        cornerIconTopRight.setLayoutParams(bjParm2);
        FrameLayout.LayoutParams bjParm3 = new FrameLayout.LayoutParams(playWinner,playWinner1, Gravity.TOP| Gravity.LEFT);
        bjParm3.topMargin =  129 * screenInfo.screenHeight/720;
        bjParm3.leftMargin =  1035 * screenInfo.screenWidth/1280;

        cornerIconRight.setLayoutParams(bjParm3);
        int aDBFrameWidth= 359 *screenInfo.screenWidth/1280;
        int aDFrameHeight= aDBFrameWidth*250/359;
        FrameLayout.LayoutParams aDFrameParm = new FrameLayout.LayoutParams(aDBFrameWidth,aDFrameHeight,Gravity.CENTER);
        centerImage.setLayoutParams(aDFrameParm);
        FrameLayout.LayoutParams gHelp = new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        gHelp.bottomMargin = 110* screenInfo.screenHeight/720;
        footerLabel.setLayoutParams(gHelp);
    }


}
