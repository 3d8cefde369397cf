package offline.games.tonk;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;

import model.CardCounter;
import utils.CacheManager;
import utils.CircularImageView;
import utils.GameState;
import utils.Logger;
import utils.PrefKeys;
import utils.PreferenceManager;

public class Playingtwo extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView leftCardBackA;
    ImageView leftCardBackB;
    FrameLayout centerHolderA;
    ImageView backCardLeft;
    ImageView backCardRight;
    ImageView cardImageX;
    ImageView cardImageY;
    Button newCardButton;
    Button discardButtonG;
    Timer turnTimer;
    CountDownTimer roundTimer;
    CardCounter leftPlayer;
    CardCounter topPlayer;
    CardCounter rightPlayer;
    Dialog connectionDialog;
    Timer timerEk;
    Timer timerEl;
    Timer timerEo;
    boolean isActive = false;
    int lastWinnerSeat = 0;
    Random random;
    SoundManager soundPlayer;
    GameState screenInfo = GameState.getInstance();

    LinearLayout discardLayoutB;
    LinearLayout discardLayoutC;
    LinearLayout discardLayoutA;
    LinearLayout discardLayoutZ;

    LinearLayout handLayoutQ;
    LinearLayout handLayoutR;
    LinearLayout handLayoutS;
    LinearLayout handLayoutT;
    LinearLayout handLayout;

    TextView statusText;
    TextView statusText2;

    FrameLayout overlayLayout;
    CacheManager cacheManager;
    Button actionButton;
    Button dropButton;
    Button actionButton2;
    Button actionButton3;
    Button knockButton;
    Button scoreButton;

    FrameLayout tableFrame;
    ImageView backButton;
    ImageView discardPile2;
    ImageView avatarView;
    ImageView pileImage;
    ImageView bunchNewCards;
    ImageView bunchFaceupCards;
    TextView messageText;
    ImageView centerIconA;
    ImageView centerIconB;
    ImageView bottomAvatarA;
    ImageView imageViewJ;
    ImageView rightCardImage;
    CircularImageView leftAvatar;
    CircularImageView rightAvatar;
    CircularImageView avatarViewA;
    ImageView bottomBootAmount;
    /**
     * onDestroy clears these arrays in one loop. Each five-slot array must be no longer than
     * cardSlotsA, and each six-slot array must be at least as long as cardSlotsB, or that loop
     * indexes past the end.
     */
    ImageView[] cardSlotsA = new ImageView[5];
    ImageView[] cardSlotsB = new ImageView[6];
    ImageView[] cardSlotsD = new ImageView[6];
    ImageView[] discardImagesK = new ImageView[5];
    ImageView[] discardImagesL = new ImageView[6];
    ImageView[] discardImagesN = new ImageView[6];
    ImageView[] bottomDotImages = new ImageView[5];
    ImageView[] handCardViews = new ImageView[6];

    ImageView leftSeatIconFive;
    ImageView meldIcon5;
    ImageView meldIcon6;
    ImageView meldIcon7;
    ImageView bottomCardBackA;
    ImageView bottomCardBackB;
    ImageView bottomHit2AagalImage;
    ImageView bottomHit2PachalImage;
    ImageView leftHit2AagalImage;
    ImageView leftHit2PachalImage;
    TextView badgeCount;
    FrameLayout onlineImageBackFrame;
    ImageView onlineImage;
    ImageView badgeIcon;
    ProgressBar loadingBar;
    ImageView onlineChipsImage;
    ImageView themeImage;
    ImageView[] animatedSlots = new ImageView[7];
    public Dialog dialog;
    FrameLayout bottomFrame;
    ImageView avatarImageF;
    ImageView chipImage;
    TextView maintenanceText;
    ImageView autoWinImage;
    ImageView avatarImageC;
    ImageView avatarImageD;
    ImageView avatarImageE;
    ImageView avatarImageH;
    ImageView avatarImageG;
    ConstraintLayout constraintPanel;
    TextView exitButton;
    ImageView modeImage;
    Button sortButton;
    ImageView knockHighlight;
    ImageView bottomLeftCard;
    ImageView bunchBottomArrow2;
    ImageView bunchHand1;
    ImageView cornerIconTopLeft;
    ImageView cornerIconTopRight;
    ImageView cornerIconBottomLeft;
    ImageView cornerIconLeft;
    ImageView cornerIconRight;

    boolean canKnock = false;
    boolean turnActive = false;
    boolean meldModeV = false;
    boolean leftDone = false;
    boolean meldModeX = false;
    boolean canMeld = false;
    int bottomSeat = 0;
    int leftSeat = 1;
    int rightSeat = 2;
    boolean gameStarted = false;
    boolean leftInvite = true;
    boolean rightInvite = true;
    boolean sortEnabled = true;

    ArrayList<String> selectedCards = new ArrayList<>();
    ArrayList<String> handCards = new ArrayList<>();
    ArrayList<String> discardPile = new ArrayList<>();
    int declareState = -1;
    boolean canSubmit = true;

    /**
     * Starts at 0, so the first click is accepted once the device has been up for more than a
     * second.
     */
    private long lastActionTime = 0;

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastActionTime < 1000) return;
        // The time is stamped before dispatch. Any click, even one that ends up doing nothing,
        // blocks every other click for the next second.
        lastActionTime = SystemClock.elapsedRealtime();
        // While a game is running, the back button only plays a click. The exit dialog further
        // down is reached only when gameStarted is false.
        if (gameStarted && v == this.backButton) {
            SoundManager.playButtonClick();
        } else if (v == this.discardLayoutB || v == this.discardLayoutC || v == this.discardLayoutZ || v == this.discardLayoutA ||
                v == this.handLayoutS || v == this.handLayoutT || v == this.handLayoutQ || v == this.handLayoutR) {
            // Hidden whether or not the highlight is showing.
            this.actionButton2.setVisibility(View.GONE);
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    // Clear the animation before hiding: a parent still draws a child that has a
                    // running animation, so it would stay on screen after GONE.
                    this.knockHighlight.clearAnimation();
                }
                // Checked after resetMeldSlots, so the message is hidden only if no meld slot is
                // still visible after the reset.
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.actionButton2.setVisibility(View.GONE);
                moveCardToDiscard(0);
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
            }
        } else if (v == this.backButton) {
            SoundManager.playButtonClick();
            // Each tap builds a new dialog in this field. onDestroy dismisses only the latest one.
            this.connectionDialog = new Dialog(this, R.style.Theme_Transparent);
            this.connectionDialog.setContentView(R.layout.alert);
            ImageView closeButton = (ImageView) this.connectionDialog.findViewById(R.id.btn_close);
            TextView titleText = (TextView) this.connectionDialog.findViewById(R.id.dialog_title);
            titleText.setTypeface(GameState.sharedTypeface);
            TextView messageText = (TextView) this.connectionDialog.findViewById(R.id.dialog_message);
            messageText.setTypeface(GameState.sharedTypeface);
            TextView button1 = (TextView) this.connectionDialog.findViewById(R.id.dialog_btn1);
            TextView button2 = (TextView) this.connectionDialog.findViewById(R.id.dialog_btn2);
            button1.setTypeface(GameState.sharedTypeface);
            button2.setTypeface(GameState.sharedTypeface);
            button1.setText(getResources().getString(R.string.Yes));
            button2.setText(getResources().getString(R.string.No));
            titleText.setText("Exit Table");
            messageText.setText("Are you sure to exit the table?");
            closeButton.setVisibility(View.GONE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidthBy(36));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidthBy(28));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidthBy(24));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidthBy(24));
            messageText.setPadding(this.screenInfo.scaleWidthBy(10), 0, this.screenInfo.scaleWidthBy(10), 0);
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
            frameParams.height = this.screenInfo.scaleHeightInt(360);
            frameParams.width = this.screenInfo.scaleWidthBy(600);
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_line).getLayoutParams();
            lineParams.height = this.screenInfo.scaleHeightInt(8);
            lineParams.width = this.screenInfo.scaleWidthBy(400);
            FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_message).getLayoutParams();
            messageParams.rightMargin = this.screenInfo.scaleWidthBy(5);
            messageParams.leftMargin = this.screenInfo.scaleWidthBy(5);
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_linear).getLayoutParams();
            linearParams.bottomMargin = this.screenInfo.scaleHeightInt(30);
            int buttonWidth = this.screenInfo.scaleWidthBy(152);
            // Keeps the 152:70 shape of the button. Multiplying before dividing avoids losing the
            // fraction early. For example, a width of 200 gives 200 * 70 / 152 = 92, with the
            // remainder truncated.
            int buttonHeight = buttonWidth * 70 / 152;
            LinearLayout.LayoutParams btn1Params = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
            btn1Params.width = buttonWidth;
            btn1Params.height = buttonHeight;
            LinearLayout.LayoutParams btn2Params = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
            btn2Params.width = buttonWidth;
            btn2Params.height = buttonHeight;
            btn2Params.leftMargin = this.screenInfo.scaleWidthBy(30);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.connectionDialog.findViewById(R.id.dialog_title).getLayoutParams();
            titleParams.topMargin = this.screenInfo.scaleHeightInt(30);
            button1.setOnClickListener(new Playingtwo$52(this));
            button2.setOnClickListener(new Playingtwo$53(this));
            // Showing a dialog for an activity that is finishing can throw BadTokenException, so
            // it is skipped then.
            if (!isFinishing()) {
                this.connectionDialog.show();
            }
        } else if (v == this.newCardButton) {
            SoundManager.playButtonClick();
            // A pick is sent only on our turn with the hand stack visible. Both pick buttons are
            // hidden either way.
            if (this.bunchHand1.getVisibility() == View.VISIBLE && this.turnActive) {
                updateMeldControls(false, false);
                sendPickRequest(this.bottomSeat);
            }
            // Hidden even when no pick request was sent.
            this.newCardButton.setVisibility(View.GONE);
            this.discardButtonG.setVisibility(View.GONE);
        } else if (v == this.discardButtonG) {
            // PFTCREQ goes out only on our turn, but both buttons are hidden either way.
            if (this.turnActive) {
                SoundManager.playButtonClick();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(PrefKeys.keySi, this.bottomSeat);
                    sendEvent(jSONObject, "PFTCREQ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.newCardButton.setVisibility(View.GONE);
            this.discardButtonG.setVisibility(View.GONE);
        } else if (v == this.sortButton) {
            SoundManager.playButtonClick();
            // Flip the mode first, since sortCards and the button image both read the new value.
            // The btnsequnce image marks sortEnabled as true.
            this.sortEnabled = !this.sortEnabled;
            this.handCards = sortCards(this.handCards, this.sortEnabled);
            layoutHand(0, false);
            if (this.sortEnabled) {
                this.sortButton.setBackgroundResource(R.drawable.btnsequnce);
            } else {
                this.sortButton.setBackgroundResource(R.drawable.btnsortpurple);
            }
        } else if (v == this.knockButton) {
            // Knocking is allowed only when leftPlayer's count is 0. The button and the turn flags
            // are cleared before KNKREQ is sent, so a second tap cannot send it again.
            if (this.leftPlayer.count == 0) {
                SoundManager.playButtonClick();
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
                this.canKnock = false;
                this.turnActive = false;
                updateMeldControls(false, false);
                hideActionButtons();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(PrefKeys.keySi, this.bottomSeat);
                    sendEvent(jSONObject, "KNKREQ");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else if (v == this.leftAvatar) {
            SoundManager.playButtonClick();
            Logger.log("<<<< profile touch left 1" + this.topPlayer + " ISinvite:" + this.canSubmit + " leftInvite:" + this.leftInvite);
        } else if (v == this.rightAvatar) {
            SoundManager.playButtonClick();
            Logger.log("<<<< profile touch right 1" + this.rightPlayer + " ISinvite:" + this.canSubmit + " leftInvite:" + this.rightInvite);
        } else if (v == this.avatarViewA) {
            // Opens the profile for this device's own row id, not for the seat's player.
            if (this.leftPlayer != null) {
                SoundManager.playButtonClick();
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                intent.putExtra("uid", PreferenceManager.getRowId());
                intent.putExtra("open", false);
                startActivity(intent);
            }
        } else if (v == this.discardPile2) {
            if (this.turnActive) {
                SoundManager.playButtonClick();
                // A single selected card with canMeld set goes to sendRequest. No selection, a
                // non-empty discard pile and a visible pile image send PFTCREQ instead. One
                // selected card with canMeld clear does nothing. The index check keeps get()
                // inside the hand.
                if (countSelectedCards() == 1 && this.canMeld && this.handCards.size() > 0 && findSelectedIndex() < this.handCards.size()) {
                    sendRequest(this.handCards.get(findSelectedIndex()));
                } else if (countSelectedCards() == 0 && this.discardPile.size() > 0 && this.pileImage.getVisibility() == View.VISIBLE) {
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put(PrefKeys.keySi, this.bottomSeat);
                        sendEvent(jSONObject2, "PFTCREQ");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.newCardButton.setVisibility(View.GONE);
                    this.discardButtonG.setVisibility(View.GONE);
                }
            }
        } else if (v == this.actionButton3) {
            if (this.turnActive) {
                SoundManager.playButtonClick();
                if (this.bunchHand1.getVisibility() == View.VISIBLE) {
                    updateMeldControls(false, false);
                    sendPickRequest(this.bottomSeat);
                }
            }
            this.newCardButton.setVisibility(View.GONE);
            this.discardButtonG.setVisibility(View.GONE);
        } else if (v == this.knockHighlight) {
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    this.knockHighlight.clearAnimation();
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.actionButton2.setVisibility(View.GONE);
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
                // Same clean-up as the highlight taps above, but with this.bottomSeat as the seat.
                moveCardToDiscard(this.bottomSeat);
            }
        } else if (v == this.actionButton2) {
            this.actionButton2.setVisibility(View.GONE);
            if (this.knockHighlight.getVisibility() == View.VISIBLE) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                if (this.knockHighlight.getAnimation() != null) {
                    this.knockHighlight.clearAnimation();
                }
                if (!hasVisibleMeldSlots()) {
                    messageText.setVisibility(View.GONE);
                }
                this.knockHighlight.setVisibility(View.GONE);
                this.actionButton2.setVisibility(View.GONE);
                moveCardToDiscard(this.bottomSeat);
                this.knockButton.setEnabled(false);
                this.knockButton.setBackgroundResource(R.drawable.knock_disable);
            }
        } else if (v == this.dropButton) {
            SoundManager.playButtonClick();
            updateMeldControls(false, false);
            // Only the first set flag counts: meldModeV, then leftDone, then meldModeX. They
            // target the bottom, left and right seat in that order. The drop button is hidden even
            // when no request goes out.
            if (this.meldModeV) {
                if (isEitherVisible(this.bottomCardBackA, this.bottomCardBackB)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.bottomSeat, this.selectedCards);
                }
            } else if (this.leftDone) {
                if (isEitherVisible(this.leftCardBackA, this.leftCardBackB)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.leftSeat, this.selectedCards);
                }
            } else if (this.meldModeX) {
                if (isEitherVisible(this.leftSeatIconFive, this.meldIcon5)) {
                    resetMeldSlots();
                    sendMeldRequest(this.bottomSeat, this.rightSeat, this.selectedCards);
                }
            }
            this.dropButton.setVisibility(View.GONE);
        } else if (v == this.actionButton) {
            SoundManager.playButtonClick();
            if (countSelectedCards() == 1 && this.turnActive && this.handCards.size() > 0 && findSelectedIndex() < this.handCards.size()) {
                hideActionButtons();
                sendRequest(this.handCards.get(findSelectedIndex()));
            }
        } else if (v == this.leftCardBackA || v == this.leftCardBackB) {
            // The meld controls are reset even when neither target card is visible and no request
            // is sent.
            updateMeldControls(false, false);
            if (isEitherVisible(this.leftCardBackA, this.leftCardBackB)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.leftSeat, this.selectedCards);
            }
        } else if (v == this.bottomCardBackA || v == this.bottomCardBackB) {
            updateMeldControls(false, false);
            if (isEitherVisible(this.bottomCardBackA, this.bottomCardBackB)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.bottomSeat, this.selectedCards);
            }
        } else if (v == this.leftSeatIconFive || v == this.meldIcon5) {
            updateMeldControls(false, false);
            Logger.log("<<<<< seat0:" + this.bottomSeat);
            Logger.log("<<<<< seat1:" + this.rightSeat);
            if (isEitherVisible(this.leftSeatIconFive, this.meldIcon5)) {
                SoundManager.playButtonClick();
                resetMeldSlots();
                sendMeldRequest(this.bottomSeat, this.rightSeat, this.selectedCards);
            }
        } else if (v == this.constraintPanel) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else if (v == this.exitButton) {
            // Clears both invite flags before asking to be marked ready. The exit button hides
            // itself so it cannot be tapped twice.
            this.leftInvite = false;
            this.rightInvite = false;
            this.exitButton.setVisibility(View.GONE);
            sendReadyRequest();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.playing);
        this.soundPlayer = SoundManager.getInstance(this);
        this.random = new Random();
        // With extras present but no Type, declareState becomes 0. It stays -1 only when the
        // intent has no extras at all.
        if (this.getIntent().getExtras() != null) {
            this.declareState = this.getIntent().getIntExtra("Type", 0);
            this.getIntent().hasExtra("DATA");
        }
        // The shared screen size is set from stored preferences before initViews and resetTable
        // run.
        this.screenInfo.screenHeight = PreferenceManager.getHeightM();
        this.screenInfo.screenWidth = PreferenceManager.getWidthM();
        this.initViews();
        // The handler is static, so only the most recently created instance's handler can be
        // reached through Playingtwo.handler. It is set before resetTable runs. onDestroy drops
        // pending messages on whichever handler is current.
        handler = new Handler(new Playingtwo$30(this));
        this.resetTable(true);
        Log.i(">>>> Tag >>>>", "Oncreate");
        this.lastWinnerSeat = 0;
        this.cacheManager = new CacheManager(this.getApplicationContext());
        this.getWindow().addFlags(128);
        this.soundPlayer = SoundManager.getInstance(this.getApplicationContext());
        if (PreferenceManager.isControl()) {
            this.screenInfo.flagF = true;
        } else {
            this.screenInfo.flagF = false;
        }
        // Message 1030 is posted only if Dashboard2 has a live handler.
        if (Dashboard2.handler != null) {
            Message message = new Message();
            message.what = 1030;
            Dashboard2.handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each timer is cancelled and nulled so a later call finds nothing left to cancel.
        if (this.timerEk != null) {
            this.timerEk.cancel();
            this.timerEk = null;
        }
        if (this.timerEl != null) {
            this.timerEl.cancel();
            this.timerEl = null;
        }
        if (this.timerEo != null) {
            this.timerEo.cancel();
            this.timerEo = null;
        }
        if (this.turnTimer != null) {
            this.turnTimer.cancel();
            this.turnTimer = null;
        }
        if (this.roundTimer != null) {
            this.roundTimer.cancel();
            this.roundTimer = null;
        }
        // Music is stopped only if a sound manager was obtained in onCreate.
        if (this.soundPlayer != null) {
            SoundManager.stopBackgroundMusic();
        }
        handler.removeCallbacksAndMessages(null);
        this.isActive = false;
        try {
            // Dismissed inside a try, since the window may already be gone during destroy.
            if (this.connectionDialog != null && this.connectionDialog.isShowing()) {
                this.connectionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One try covers every reset. If any view here is null, the ones after it keep their
        // backgrounds.
        try {
            this.tableFrame.setBackgroundResource(0);
            this.handLayout.setBackgroundResource(0);
            this.backButton.setBackgroundResource(0);
            this.statusText2.setBackgroundResource(0);
            this.overlayLayout.setBackgroundResource(0);
            this.actionButton3.setBackgroundResource(0);
            this.cornerIconBottomLeft.setBackgroundResource(0);
            this.cornerIconLeft.setBackgroundResource(0);
            this.cornerIconRight.setBackgroundResource(0);
            this.bottomLeftCard.setBackgroundResource(0);
            this.cornerIconTopLeft.setBackgroundResource(0);
            this.cornerIconTopRight.setBackgroundResource(0);
            this.autoWinImage.setBackgroundResource(0);
            this.cardImageY.setBackgroundResource(0);
            this.cardImageX.setBackgroundResource(0);
            this.discardPile2.setBackgroundResource(0);
            this.avatarView.setBackgroundResource(0);
            this.bunchBottomArrow2.setBackgroundResource(0);
            this.bunchHand1.setBackgroundResource(0);
            this.pileImage.setBackgroundResource(0);
            this.bunchNewCards.setBackgroundResource(0);
            this.bunchFaceupCards.setBackgroundResource(0);
            this.avatarImageC.setBackgroundResource(0);
            this.avatarImageD.setBackgroundResource(0);
            this.avatarImageE.setBackgroundResource(0);
            this.avatarImageF.setBackgroundResource(0);
            this.avatarImageH.setBackgroundResource(0);
            this.avatarImageG.setBackgroundResource(0);
            this.badgeCount.setBackgroundResource(0);
            this.centerHolderA.setBackgroundResource(0);
            this.centerIconA.setBackgroundResource(0);
            // Inside the try above, so a failure here also skips the remaining resets.
            this.leftAvatar = (CircularImageView) this.findViewById(R.id.left_user_image);
            this.centerIconB.setOnClickListener(this);
            this.centerIconB.setBackgroundResource(0);
            this.bottomAvatarA.setBackgroundResource(0);
            this.rightAvatar.setBackgroundResource(0);
            this.imageViewJ.setBackgroundResource(0);
            this.rightCardImage.setBackgroundResource(0);
            this.avatarViewA.setBackgroundResource(0);
            this.bottomBootAmount.setBackgroundResource(0);
            // The loop runs over the six-slot arrays. The five-slot arrays are touched only while
            // i is below 5, so at i = 5 only the six-slot arrays are cleared.
            for (int i = 0; i < this.cardSlotsB.length; i++) {
                if (i < this.cardSlotsA.length) {
                    this.cardSlotsA[i].setBackgroundResource(0);
                    this.discardImagesK[i].setBackgroundResource(0);
                    this.bottomDotImages[i].setBackgroundResource(0);
                }
                this.cardSlotsB[i].setBackgroundResource(0);
                this.discardImagesL[i].setBackgroundResource(0);
                this.handCardViews[i].setBackgroundResource(0);
                this.cardSlotsD[i].setBackgroundResource(0);
                this.discardImagesN[i].setBackgroundResource(0);
            }
            this.newCardButton.setBackgroundResource(0);
            this.discardButtonG.setBackgroundResource(0);
            this.sortButton.setBackgroundResource(0);
            this.actionButton.setBackgroundResource(0);
            this.dropButton.setBackgroundResource(0);
            this.actionButton2.setBackgroundResource(0);
            this.knockButton.setBackgroundResource(0);
            this.statusText.setBackgroundResource(0);
            this.scoreButton.setBackgroundResource(0);
            this.modeImage.setBackgroundResource(0);
            this.knockHighlight.setBackgroundResource(0);
            this.leftCardBackA.setBackgroundResource(0);
            this.leftCardBackB.setBackgroundResource(0);
            this.leftHit2AagalImage.setBackgroundResource(0);
            this.leftHit2PachalImage.setBackgroundResource(0);
            this.leftSeatIconFive.setBackgroundResource(0);
            this.meldIcon5.setBackgroundResource(0);
            this.meldIcon6.setBackgroundResource(0);
            this.meldIcon7.setBackgroundResource(0);
            this.bottomCardBackA.setBackgroundResource(0);
            this.bottomCardBackB.setBackgroundResource(0);
            this.bottomHit2AagalImage.setBackgroundResource(0);
            this.bottomHit2PachalImage.setBackgroundResource(0);
            this.backCardLeft.setBackgroundResource(0);
            this.backCardRight.setBackgroundResource(0);
            this.onlineImageBackFrame.setBackgroundResource(0);
            this.onlineImage.setBackgroundResource(0);
            this.badgeIcon.setBackgroundResource(0);
            this.loadingBar.setBackgroundResource(0);
            this.onlineChipsImage.setBackgroundResource(0);
            this.themeImage.setBackgroundResource(0);
            for (int i = 0; i < this.animatedSlots.length; i++) {
                this.animatedSlots[i].setBackgroundResource(0);
            }
            this.bottomFrame.setBackgroundResource(0);
            this.chipImage.setBackgroundResource(0);
            this.maintenanceText.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = this.getIntent().getExtras();
        // Relaunches Playing only when DATA is present and restart is explicitly true. The DATA
        // string is passed on unchanged.
        if (extras != null && extras.containsKey("DATA") && extras.containsKey("restart") &&
                extras.getBoolean("restart")) {
            Intent intent = new Intent(this, Playing.class);
            intent.putExtra("DATA", this.getIntent().getExtras().getString("DATA"));
            intent.addFlags(536870912);
            this.startActivity(intent);
        }
        // Runs after the background drawables above have been released.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music stops and the screen is marked inactive whenever it leaves the
        // foreground.
        SoundManager.stopBackgroundMusic();
        this.isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chip count is re-read on every resume. A failure to clear notifications is only
        // logged.
        this.screenInfo.timeQ = PreferenceManager.getChips();
        try {
            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            Logger.log("ON Resume::::Notification");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Raw Comparator: both arguments are cast to String, so any other element type throws
     * ClassCastException. Cards are ordered by the natural order of whatever getCardValue returns.
     */
    public final class CardComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            String s1 = (String) obj;
            String s2 = (String) obj2;
            return Playingtwo.getCardValue(s1).compareTo(Playingtwo.getCardValue(s2));
        }
    }

}
