/*
 * Shows the end-of-round result screen for a two-player table and lets the player continue, close
 * or leave for the dashboard. onCreate reads a JSON array of player results from the launching
 * intent and orders it with sortPlayers, winners first. It builds and sizes the views with
 * initViews, then fills them in showResults: the first entry goes to the right panel, the second
 * to the left. Layout sizes are scaled from a 1280x720 design to the screen size held in the
 * GameState singleton. The buttons post Message codes to the static handlers of Playing2 or
 * Dashboard, and this screen exposes its own static handler so other code can close it.
 */
package offline.games.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.GameState;
import utils.PreferenceManager;
import utils.PrefKeys;
import utils.MessageCodes;

/**
 * Acts as its own click and touch listener; onClick tells the buttons apart by comparing the view
 * against the stored button fields.
 */
public class Winner2 extends BaseActivity implements OnClickListener, OnTouchListener {

    /**
     * Process-wide state read for screen size, bet amount, balance and number formatting;
     * showResults also writes the screen size back into it.
     */
    GameState sharedState = GameState.getInstance();

    // Per-player views, one entry for each of the two panels
    FrameLayout[] frames = new FrameLayout[2];
    /**
     * Index 0 of every two-element array is the left panel, filled from the second sorted entry;
     * index 1 is the right panel, filled from the first.
     */
    TextView[] nameTexts = new TextView[2];
    FrameLayout[] imageBacks = new FrameLayout[2];
    ImageView[] avatarImages = new ImageView[2];
    ImageView[] knockBadges = new ImageView[2];

    ImageView[] progressRings = new ImageView[2];
    ImageView[] youTags = new ImageView[2];

    LinearLayout[] chipLayouts = new LinearLayout[2];
    ImageView[] chipIcons = new ImageView[2];
    TextView[] chipTexts = new TextView[2];

    LinearLayout[] cardLayouts = new LinearLayout[2];
    /**
     * Card slots for the left panel; card2Views holds those of the right panel. showCards fills at
     * most these six slots and ignores any further cards.
     */
    ImageView[] card1Views = new ImageView[6];
    ImageView[] card2Views = new ImageView[6];
    TextView[] pointTexts = new TextView[2];
    /**
     * Single vertical divider between the two panels, held in an array of one.
     */
    ImageView[] dividers = new ImageView[1];
    Button exitButton, continueButton, closeButton;
    TextView penaltyText, preparedText;
    TextView titleText;
    ImageView tonkImage, headingLine, crown1, crown2, serverTag1, serverTag2;
    LinearLayout buttonLinear;
    FrameLayout pwBackground;
    LinearLayout mainLinear;

    /**
     * Rating prompt built in onCreate; both of its buttons only dismiss it.
     */
    Dialog rateDialog;

    CountDownTimer countDownTimer;
	Animation clickAnimation;
	Animation coinBounceAnimation;

    /**
     * Static so other screens can reach the live instance; a message with what 3311 finishes it.
     * onDestroy sets it back to null, so senders must check for null first.
     */
    public static Handler messageHandler;
	SoundManager soundPlayer;

    JSONArray resultsArray;

	/**
	 * Counts the entries flagged as winners in sortPlayers; it is never reset, so it is only
	 * meaningful after a single call.
	 */
	int winnerCount = 0;

    Random random;
    /**
     * Computed once when the instance is constructed, before onCreate, from sharedState.total,
     * sharedState.startTime and the stored chip count; only read by the continue button to set
     * result.
     */
    long timeLeft = sharedState.total - (PreferenceManager.getChips() - sharedState.startTime);
	/**
	 * The continue button overwrites it with "Win" when timeLeft is negative and "Lost" otherwise.
	 */
	String result = "Win";

	/**
	 * Set by showResults when the first entry reports tonking out, and read later in the same call
	 * to double the loss shown for the left player. The right entry is handled first, so the flag
	 * is set before the left panel reads it.
	 */
	private boolean tonkingOut;
	/**
	 * Taken from the "isKnock" intent extra at the end of onCreate; stays false when the extra is
	 * absent.
	 */
	private boolean knockFlag = false;

    /**
     * Scales a length from the 1280-wide design to the current screen width with integer division;
     * for example, 30 on a 1920-wide screen gives 1920*30/1280 = 45, and any fraction is dropped.
     */
    private int scaleWidth(int value) {
        return (sharedState.screenWidth * value) / 1280;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // A blank Message (what 0) is sent to the dashboard when its handler is live, before
        // anything on this screen is built.
        super.onCreate(arg0);
        setContentView(R.layout.winner2);

        if (Dashboard.uiHandler != null) {
            Message message = new Message();
            Dashboard.uiHandler.sendMessage(message);
        }

        // Show rate dialog
        if (PreferenceManager.isNetworkAvailable() && !PreferenceManager.isRated() && PreferenceManager.getWinCount() >= 2) {
            // The counter is reset before the dialog is built, so the prompt comes back only after
            // the stored win count reaches 2 again.
            PreferenceManager.setWinCount(0);
            if (PreferenceManager.isNetworkAvailable()) {
                // Dismisses and drops any earlier dialog so that two rating prompts are never
                // stacked.
                if (rateDialog != null) {
                    if (rateDialog.isShowing()) rateDialog.dismiss();
                    rateDialog = null;
                }
                rateDialog = new Dialog(this, R.style.Theme_Transparent);
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateDialog.setContentView(R.layout.rateus);
                if (rateDialog.getWindow() != null) {
                    final WindowManager.LayoutParams wlp = rateDialog.getWindow().getAttributes();
                    wlp.windowAnimations = R.style.DialogAnimation;
                }

                TextView dialogTitle = (TextView) rateDialog.findViewById(R.id.activity_table_title);
                // Dialog text sizes follow the same width scaling as the rest of the screen: 36 px
                // at 1280 wide, 54 px at 1920.
                dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (sharedState.screenWidth * 36) / 1280);
                dialogTitle.setTypeface(GameState.typeface);

                TextView messageText = (TextView) rateDialog.findViewById(R.id.dialog_message);
                messageText.setTypeface(GameState.typeface);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (sharedState.screenWidth * 32) / 1280);

                Button okButton = (Button) rateDialog.findViewById(R.id.okk);
                okButton.setTypeface(GameState.typeface);
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (sharedState.screenWidth * 24) / 1280);

                Button closeDialogButton = (Button) rateDialog.findViewById(R.id.close);
                closeDialogButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (sharedState.screenWidth * 24) / 1280);

                closeDialogButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateDialog.dismiss();
                    }
                });
                okButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateDialog.dismiss();
                    }
                });

                // The dialog is not shown if the activity is already closing, since a dialog needs
                // a live window.
                if (!isFinishing()) {
                    GameState.showDialogImmersive(rateDialog, Winner2.this);
                }
            }
        }

        soundPlayer = SoundManager.getInstance(getApplicationContext());

		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

		// Only code 3311 acts, closing the screen and ignoring any exception from finish;
		// returning false leaves the message unconsumed, so the Handler's own handleMessage also
		// runs.
		messageHandler = new Handler(new Handler.Callback(){
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 3311:
					try
					{
						finish();
					}
					catch(Exception e){}
					break;
				default:
					break;
				}
				return false;
			}

		});

        // Must run before showResults and before the tonkImage animators are created, because both
        // use the views it looks up.
        initViews();

        random = new Random();
        tonkingOut = false;

        String data;
        try {
            data = getIntent().getStringExtra(PrefKeys.keyData);

            // sortPlayers reads the resultsArray field rather than taking a parameter, so the
            // parsed array has to be stored here before the call.
            resultsArray = new JSONArray(data);
            // A missing or malformed extra, or an entry without the winner key, throws here and
            // sends control to the catch, which closes the screen. Exceptions inside showResults
            // are mostly caught there and do not reach this catch.
            resultsArray = sortPlayers();

            showResults(resultsArray);
        } catch (Exception e) {
            e.printStackTrace();
            // finish only schedules the close, so the rest of onCreate still runs and still
            // creates the animations.
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }

        coinBounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scalebounce_coin_per);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder growX = PropertyValuesHolder.ofFloat("scaleX", 1.05f);
        PropertyValuesHolder growY = PropertyValuesHolder.ofFloat("scaleY", 1.05f);
        // First pulse of the tonk image: after a one-second delay it grows to 105% over 150 ms
        // and, through one reverse repeat, shrinks back over another 150 ms.
        final ObjectAnimator pulse1 = ObjectAnimator.ofPropertyValuesHolder(tonkImage, growX, growY);
        pulse1.setDuration(150);
        pulse1.setStartDelay(1000);
        pulse1.setRepeatCount(1);
        pulse1.setRepeatMode(ValueAnimator.REVERSE);

        PropertyValuesHolder growX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder growY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        // Second pulse, 110% and back, starts 10 ms after the first ends because the AnimatorSet
        // plays it after pulse1; the whole effect lasts about 1.46 s.
        final ObjectAnimator pulse2 = ObjectAnimator.ofPropertyValuesHolder(tonkImage, growX2, growY2);
        pulse2.setDuration(150);
        pulse2.setStartDelay(10);
        pulse2.setRepeatCount(1);
        pulse2.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.play(pulse1).before(pulse2);
        set.start();

        pulse2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // getBoolean is only called when the key exists, so knockFlag keeps its default false
        // otherwise.
        if (getIntent().getExtras().containsKey("isKnock")) {
            knockFlag = getIntent().getExtras().getBoolean("isKnock");
        }
    }

    /**
     * Splits a card string on '-' and parses the second part as an integer; for example "a-7"
     * gives 7. A string without a hyphen or with a non-numeric second part throws, and in
     * showResults that stops the filling of the remaining panels.
     */
    private static int parseCardValue(String card) {
        String[] parts = card.split("-");
        return Integer.valueOf(parts[1]);
    }

    /**
     * Each per-panel view is found by building a resource id name from a 1-based suffix ("frame1",
     * "frame2", …) with getIdentifier. A name missing from the layout yields a null view, and the
     * following setVisibility call then throws. Card views must be found before resetCardViews
     * runs, and applyLayoutParams runs last, using whatever screen size GameState holds at that
     * moment; showResults refreshes that size from preferences only afterwards.
     */
    private void initViews() {
        serverTag1 = (ImageView) findViewById(R.id.serverTag1);
        serverTag2 = (ImageView) findViewById(R.id.serverTag2);
        serverTag1.setVisibility(View.GONE);
        serverTag2.setVisibility(View.GONE);

        pwBackground = (FrameLayout) findViewById(R.id.pw_bk);
        mainLinear = (LinearLayout) findViewById(R.id.main_linear);

        // Title
        titleText = (TextView) findViewById(R.id.activity_wt_ctitle);
        titleText.setTypeface(GameState.typeface);

        closeButton = (Button) findViewById(R.id.close);

        // Initialize 2 player frames
        for (int i = 0; i < frames.length; i++) {
            // Converts the 0-based array index to the 1-based suffix used in the view id names.
            int id = i + 1;

            frames[i] = (FrameLayout) findViewById(getResources().getIdentifier("frame" + id, "id", getPackageName()));
            frames[i].setVisibility(View.VISIBLE);

            nameTexts[i] = (TextView) findViewById(getResources().getIdentifier("name" + id, "id", getPackageName()));
            nameTexts[i].setVisibility(View.VISIBLE);

            imageBacks[i] = (FrameLayout) findViewById(getResources().getIdentifier("image_back" + id, "id", getPackageName()));
            imageBacks[i].setVisibility(View.VISIBLE);

            avatarImages[i] = (ImageView) findViewById(getResources().getIdentifier("image" + id, "id", getPackageName()));
            avatarImages[i].setVisibility(View.VISIBLE);

            // Rings keep their layout visibility here; showResults makes one visible only for an
            // entry whose "si" is 0.
            progressRings[i] = (ImageView) findViewById(getResources().getIdentifier("bottom_user_progress_ring" + id, "id", getPackageName()));

            knockBadges[i] = (ImageView) findViewById(getResources().getIdentifier("knock" + id, "id", getPackageName()));

            youTags[i] = (ImageView) findViewById(getResources().getIdentifier("youtag" + id, "id", getPackageName()));
            // The "you" tags are hidden here and no shown code makes them visible.
            youTags[i].setVisibility(View.GONE);

            chipLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("chip_linear" + id, "id", getPackageName()));
            chipIcons[i] = (ImageView) findViewById(getResources().getIdentifier("chip_icon" + id, "id", getPackageName()));
            chipTexts[i] = (TextView) findViewById(getResources().getIdentifier("chip" + id, "id", getPackageName()));
            chipLayouts[i].setVisibility(View.VISIBLE);
            chipIcons[i].setVisibility(View.VISIBLE);
            chipTexts[i].setVisibility(View.VISIBLE);

            cardLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("card_linear" + id, "id", getPackageName()));

            pointTexts[i] = (TextView) findViewById(getResources().getIdentifier("point" + id, "id", getPackageName()));

            // Apply typeface
            chipTexts[i].setTypeface(GameState.typeface);
            pointTexts[i].setTypeface(GameState.typeface);
            nameTexts[i].setTypeface(GameState.typeface);

            // Apply text sizes
            chipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            nameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        }

        // Cards: 6 slots each
        for (int i = 0; i < card1Views.length; i++) {
            // Slot ids run card1_1…card1_6 for the left panel and card2_1…card2_6 for the right.
            card1Views[i] = (ImageView) findViewById(getResources().getIdentifier("card1_" + (i + 1), "id", getPackageName()));
            card2Views[i] = (ImageView) findViewById(getResources().getIdentifier("card2_" + (i + 1), "id", getPackageName()));
        }

        dividers[0] = (ImageView) findViewById(R.id.divider1);

        crown1 = (ImageView) findViewById(R.id.crown1);
        crown2 = (ImageView) findViewById(R.id.crown2);
        crown1.setVisibility(View.GONE);
        crown2.setVisibility(View.GONE);

        tonkImage = (ImageView) findViewById(R.id.tonk);

        buttonLinear = (LinearLayout) findViewById(R.id.button_linear);
        exitButton = (Button) findViewById(R.id.exit_game);
        continueButton = (Button) findViewById(R.id.continue_game);

        preparedText = (TextView) findViewById(R.id.prepaired_text);
        preparedText.setVisibility(View.GONE);
        penaltyText = (TextView) findViewById(R.id.penalty1);
        penaltyText.setVisibility(View.GONE);
        headingLine = (ImageView) findViewById(R.id.heading_line);

        // Apply typefaces
        exitButton.setTypeface(GameState.typeface, Typeface.BOLD);
        continueButton.setTypeface(GameState.typeface, Typeface.BOLD);
        preparedText.setTypeface(GameState.typeface);
        penaltyText.setTypeface(GameState.typeface);

        // Click listeners
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Apply text sizes
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
        preparedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        penaltyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));

        // Set button texts
        exitButton.setText(getResources().getString(R.string.ExitGame));
        continueButton.setText(getResources().getString(R.string.Continue));

        // Reset all card views
        resetCardViews();

        // Apply layout params
        applyLayoutParams();
    }

    /**
     * Fills both panels from the sorted array. It runs in a single try, so the first JSON error
     * leaves every view set so far in place and skips the rest, including the title check at the
     * end.
     */
    private void showResults(JSONArray players) {
        PreferenceManager.getChips();
        // Refreshes the screen size from preferences; only sizes computed after this point, such
        // as the knocker chip margin, use the new values.
        sharedState.screenHeight = PreferenceManager.getScreenHeight();
        sharedState.screenWidth = PreferenceManager.getScreenWidth();

        // First entry is shown on the right panel (index 1), second on the left panel (index 0)
        try {
            // After sortPlayers, this is a winner whenever the array holds any winner.
            JSONObject rightEntry = players.getJSONObject(0);
            // A points line is written only for non-zero points; at zero the text view keeps its
            // layout text.
            if(rightEntry.getInt(PrefKeys.keyPoints)!=0)
            {
                // Builds "value + value = total", with the total in bold. For example, cards "a-3"
                // and "b-4" with 7 points give "3 + 4 = <b>7</b>". With a single card, only the
                // bold total is shown.
                String point = "<b>" + rightEntry.getString(PrefKeys.keyPoints) + "</b>";
                String rightValues = "";
                if (rightEntry.getJSONArray(PrefKeys.keyCards).length() > 1)
                {
                    for (int i = 0; i < rightEntry.getJSONArray(PrefKeys.keyCards).length(); i++)
                    {
                        rightValues = rightValues + parseCardValue(rightEntry.getJSONArray(PrefKeys.keyCards).getString(i)) + (i >= rightEntry.getJSONArray(PrefKeys.keyCards).length() - 1 ? " = " : " + ");
                    }
                }
                point = rightValues + point;
                try
                {
                    // fromHtml turns the <b> tags into bold spans instead of showing them as text.
                    pointTexts[1].setText(Html.fromHtml(point));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            // A non-zero "si" on the first entry sets the title to "You Lost" and raises the
            // stored loss count by one.
            if(rightEntry.getInt("si")!=0)
            {
                titleText.setText("You Lost");
                PreferenceManager.setLost(PreferenceManager.getLost() + 1);
            }

            // The loss count is cleared only when the title still reads "You Won", that is, when
            // the layout text was not replaced just above.
            if(titleText.getText().toString().trim().equals("You Won"))
            {
                PreferenceManager.setLost(0);
            }

            nameTexts[1].setText(rightEntry.getString("un"));

            // Avatar
            if (rightEntry.getInt("si") != 0) {
                // For a non-zero "si", the "pp" value is used directly as a drawable resource id.
                avatarImages[1].setImageResource(rightEntry.getInt("pp"));
            } else {
                // With "si" at 0, the avatar comes from the stored picked-image path: a readable
                // file is decoded scaled down, a missing file clears the path and uses the default
                // avatar, any exception also uses the default, and an empty path uses the stored
                // profile picture.
                progressRings[1].setVisibility(View.VISIBLE);
                if (PreferenceManager.getPickPath().length() > 0) {
                    try {
                        String url = PreferenceManager.getPickPath();
                        File file = new File(url);
                        if (file.exists()) {
                            avatarImages[1].setImageBitmap(null);
                            Bitmap bitmap = loadScaledBitmap(PreferenceManager.getPickPath());
                            avatarImages[1].setImageBitmap(bitmap);
                        } else {
                            PreferenceManager.setPickPath("");
                            avatarImages[1].setImageResource(R.drawable.menew);
                        }
                    } catch (Exception e) {
                        avatarImages[1].setImageResource(R.drawable.menew);
                    }
                } else {
                    avatarImages[1].setImageResource(PreferenceManager.getProfilePic());
                }
            }

            // Chips
            chipTexts[1].setText("" + sharedState.numberFormat.format(rightEntry.getLong(PrefKeys.keyRw)));

            // The right panel always gets a crown once the first entry is reached; the "Draw"
            // check at the end relies on this.
            crown2.setVisibility(View.VISIBLE);

            // Knocker badge
            if (rightEntry.has("knocker") && rightEntry.getBoolean("knocker")) {
                // A knocker on the right shows the knock badge and its cards instead of the tonk
                // image.
                knockBadges[1].setVisibility(View.VISIBLE);
                tonkImage.setVisibility(View.GONE);

                showCards(card2Views, rightEntry.getJSONArray(PrefKeys.keyCards));
                FrameLayout.LayoutParams chipP = (FrameLayout.LayoutParams) chipLayouts[1].getLayoutParams();
                // Moves the chip row down to 325/720 of the screen height, for example 325 px on a
                // 720-tall screen. This params object was also assigned to the left chip row in
                // applyLayoutParams.
                chipP.topMargin = (sharedState.screenHeight * 325) / 720;
            } else {
                knockBadges[1].setVisibility(View.GONE);

                // Show cards if there are any, otherwise the tonk image
                if (rightEntry.getJSONArray(PrefKeys.keyCards).length() > 0) {
                    // A non-knocker with cards shows the cards and the points line; with no cards,
                    // the tonk image is shown in their place.
                    tonkImage.setVisibility(View.GONE);
                    showCards(card2Views, rightEntry.getJSONArray(PrefKeys.keyCards));
                    cardLayouts[1].setVisibility(View.VISIBLE);
                    pointTexts[1].setVisibility(View.VISIBLE);
                } else {
                    tonkImage.setVisibility(View.VISIBLE);
                    knockBadges[1].setVisibility(View.GONE);
                    cardLayouts[1].setVisibility(View.GONE);
                    pointTexts[1].setVisibility(View.GONE);
                }
            }

            // Auto win
            if (rightEntry.has("autoWin") && rightEntry.getInt("autoWin") == 1) {
                // An auto win forces the badge visible with the auto-win image, even after the
                // branches above hid it.
                knockBadges[1].setVisibility(View.VISIBLE);
                knockBadges[1].setBackgroundResource(R.drawable.auto_win);
            }

            // Tonking out
            if (rightEntry.has("tonkingOUT") && rightEntry.getInt("tonkingOUT") == 1) {
                // Set before the left panel is processed, where it doubles the displayed loss.
                tonkingOut = true;
                tonkImage.setBackgroundResource(R.drawable.tonks_out);
            }

            // Second entry, left panel (index 0)
            if ((players).length() > 1) {
                // The left panel is filled only when there are at least two entries; with one
                // entry it keeps its layout contents. Its cards are always shown at the end of
                // this block, with no tonk-image fallback.
                JSONObject leftEntry = players.getJSONObject(1);

                // Same points line as the right panel, for example "2 + 9 = <b>11</b>".
                if (leftEntry.getInt(PrefKeys.keyPoints) != 0) {
                    String leftPoint = "<b>" + leftEntry.getString(PrefKeys.keyPoints) + "</b>";
                    String leftValues = "";

                    if (leftEntry.getJSONArray(PrefKeys.keyCards).length() > 1) {
                        for (int i = 0; i < leftEntry.getJSONArray(PrefKeys.keyCards).length(); i++) {
                            String cardLabel = leftEntry.getJSONArray(PrefKeys.keyCards).getString(i);
                            int cardValue = parseCardValue(cardLabel);
                            leftValues += cardValue + (i >= leftEntry.getJSONArray(PrefKeys.keyCards).length() - 1 ? " = " : " + ");
                        }
                    }
                    leftPoint = leftValues + leftPoint;
                    try {
                        pointTexts[0].setText(Html.fromHtml(leftPoint));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The empty-string prefix turns the name into a new String before it is set.
                nameTexts[0].setText("" + leftEntry.getString("un"));

                // Avatar
                if (leftEntry.getInt("si") != 0) {
                    // The left avatar follows the same rules as the right: a resource id from "pp"
                    // when "si" is non-zero, otherwise the stored picked image or profile picture.
                    avatarImages[0].setImageResource(leftEntry.getInt("pp"));
                } else {
                    progressRings[0].setVisibility(View.VISIBLE);
                    if (PreferenceManager.getPickPath().length() > 0) {
                        try {
                            String url = PreferenceManager.getPickPath();
                            File file = new File(url);
                            if (file.exists()) {
                                // Like the right panel, it decodes through loadScaledBitmap,
                                // limiting the image to about 300000 pixels.
                                avatarImages[0].setImageBitmap(loadScaledBitmap(PreferenceManager.getPickPath()));
                            } else {
                                PreferenceManager.setPickPath("");
                                avatarImages[0].setImageResource(R.drawable.menew);
                            }
                        } catch (Exception e) {
                            avatarImages[0].setImageResource(R.drawable.menew);
                        }
                    } else {
                        avatarImages[0].setImageResource(PreferenceManager.getProfilePic());
                    }
                }

                // Chips gained or lost
                boolean isWinner = leftEntry.getBoolean("w");

                // Unlike the right panel, the left panel gets a crown only if its entry is a
                // winner, and the winner key is read directly as "w".
                if (isWinner) {
                    crown1.setVisibility(View.VISIBLE);
                    // A winning left player is shown the first entry's chip value, not its own.
                    chipTexts[0].setText("" + sharedState.numberFormat.format(players.getJSONObject(0).getLong(PrefKeys.keyRw)));
                } else {
                    crown1.setVisibility(View.GONE);
                    // A losing left player sees the bet amount in red, doubled when the right
                    // player tonked out; for example, an amount of 500 shows "- 1,000" when
                    // tonking out and "- 500" otherwise, in the number format's style.
                    if (tonkingOut) {
                        chipTexts[0].setText("- " + sharedState.numberFormat.format(sharedState.amount * 2L));
                    } else {
                        chipTexts[0].setText("- " + sharedState.numberFormat.format(sharedState.amount));
                    }
                    chipTexts[0].setTextColor(getResources().getColor(R.color.red));
                }

                // Knock badge and penalty
                penaltyText.setVisibility(View.GONE);

                // The knock badge appears only for a left player flagged as knocker.
                if (leftEntry.has("knocker") && leftEntry.getBoolean("knocker")) {
                    knockBadges[0].setVisibility(View.VISIBLE);
                } else {
                    knockBadges[0].setVisibility(View.GONE);
                    penaltyText.setVisibility(View.GONE);
                }

                // The penalty line needs the left player to be a knocker with a penalty value of
                // at least 100; for example, a penalty of 50 stays hidden even for a knocker.
                if (leftEntry.has("penalty") && leftEntry.has("knocker") && leftEntry.getBoolean("knocker")) {
                    if (leftEntry.getLong("penalty") >= 100) {
                        penaltyText.setText(getResources().getString(R.string.Penalty) + "  - " + sharedState.numberFormat.format(leftEntry.getLong("penalty")));
                        penaltyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    penaltyText.setVisibility(View.GONE);
                }

                // Auto win
                if (isWinner && leftEntry.has("autoWin") && leftEntry.getInt("autoWin") == 1) {
                    // Unlike the right panel, the auto-win badge is shown only when the left entry
                    // is also a winner.
                    knockBadges[0].setVisibility(View.VISIBLE);
                    knockBadges[0].setBackgroundResource(R.drawable.auto_win);
                }

                // Cards
                showCards(card1Views, leftEntry.getJSONArray(PrefKeys.keyCards));
            }
        } catch (Exception e) {
            // The stack trace is the only trace of a failed fill; the screen stays open with
            // whatever was set.
            e.printStackTrace();
        }

        // Determine title
        if (crown1.getVisibility() == View.VISIBLE && crown2.getVisibility() == View.VISIBLE) {
            // Both crowns visible means the left entry is also a winner. Since the right crown is
            // always shown, this comes down to the left "w" flag, and it replaces a "You Lost"
            // title set earlier.
            titleText.setText("Draw");
        }
    }

    /**
     * First hides every slot so cards from an earlier call do not stay on screen, then shows one
     * slot per card.
     */
    private void showCards(ImageView[] views, JSONArray cards) {
        try {
            // Reset all
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.GONE);
            }

            // Show cards that exist
            for (int i = 0; i < cards.length(); i++) {
                // Cards beyond the number of slots (six) are dropped silently.
                if (i >= views.length) break;
                try {
                    String cardValue = cards.getString(i);
                    // The drawable name is the card string without hyphens; for example, "a-7"
                    // looks up "a7". A name with no drawable gives id 0, and the slot is then
                    // shown with no background.
                    String resName = cardValue.replace("-", "");
                    // Each card has its own try, so one bad card does not keep the later ones from
                    // showing.
                    int resId = getResources().getIdentifier(resName, "drawable", getPackageName());
                    views[i].setVisibility(View.VISIBLE);
                    views[i].setBackgroundResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both panels' slots before any data arrives, so unused slots stay hidden.
     */
    private void resetCardViews() {
        for (int i = 0; i < card1Views.length; i++) {
            card1Views[i].setVisibility(View.GONE);
            card1Views[i].setBackgroundResource(0);
            card2Views[i].setVisibility(View.GONE);
            card2Views[i].setBackgroundResource(0);
        }
    }

    /**
     * Every width is scaled from screenWidth/1280 and every height from screenHeight/720; several
     * sizes take the height from the width through a fixed ratio so images keep their shape.
     */
    private void applyLayoutParams() {
        int w, h;
        // Base layout: 1280x720
        // Title
        w = (sharedState.screenWidth * 900) / 1280;
        // At 1920x1080, the title becomes 1350x120 px with a 30 px top margin.
        h = (sharedState.screenHeight * 80) / 720;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(w, h);
        titleParams.topMargin = (sharedState.screenHeight * 20) / 720;
        titleText.setLayoutParams(titleParams);

        // Player frames share one set of params
        w = (sharedState.screenWidth * 450) / 1280;
        h = (sharedState.screenHeight * 490) / 720;
        // One params object is shared by both panel frames, so they always get the same size:
        // 450x490 at the design size.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w, h);
        frames[0].setLayoutParams(frameParams);
        frames[1].setLayoutParams(frameParams);

        // Close button - top right
        w = (sharedState.screenWidth * 80) / 1280;
        // Square close button, 80 px at 1280 wide, pinned to the top right with a 20 px inset.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(w, w, Gravity.RIGHT | Gravity.TOP);
        closeParams.rightMargin = (sharedState.screenWidth * 20) / 1280;
        closeParams.topMargin = (sharedState.screenHeight * 20) / 720;
        closeButton.setLayoutParams(closeParams);

        // Heading line
        w = (sharedState.screenWidth * 850) / 1280;
        // Height follows the 850:8 image ratio; at 1280 wide that is 850x8, and the same 8 px is
        // used as top and bottom margin.
        h = (w * 8) / 850;
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(w, h);
        lineParams.topMargin = h;
        lineParams.bottomMargin = h;
        headingLine.setLayoutParams(lineParams);

        // Divider
        w = (sharedState.screenHeight * 440) / 720;
        // Here w is the divider's length and h its thickness, passed to the constructor as width h
        // and height w to make a vertical bar: 4x440 at 720 tall, 6x660 at 1080.
        h = (w * 4) / 440;
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(h, w);
        dividers[0].setLayoutParams(dividerParams);

        // Image back circle
        w = (sharedState.screenHeight * 200) / 720;
        // The avatar circles are sized from the height only, so they stay round on any aspect
        // ratio.
        FrameLayout.LayoutParams imgBackParams = new FrameLayout.LayoutParams(w, w, Gravity.CENTER_HORIZONTAL);
        imgBackParams.topMargin = (sharedState.screenHeight * 50) / 720;
        imageBacks[0].setLayoutParams(imgBackParams);
        imageBacks[1].setLayoutParams(imgBackParams);

        // Avatar
        w = (sharedState.screenHeight * 190) / 720;
        // The avatar is 190/720 of the height, just inside the 200 backing circle, with the 187
        // progress ring centred over it.
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
        avatarImages[0].setLayoutParams(avatarParams);
        avatarImages[1].setLayoutParams(avatarParams);

        // Progress ring
        w = (sharedState.screenHeight * 187) / 720;
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
        progressRings[0].setLayoutParams(ringParams);
        progressRings[1].setLayoutParams(ringParams);

        // You tag
        w = (sharedState.screenHeight * 120) / 720;
        FrameLayout.LayoutParams youTagParams = new FrameLayout.LayoutParams(w, w, Gravity.TOP);
        int padding = (sharedState.screenHeight * 2) / 720;
        youTagParams.topMargin = padding;
        youTagParams.leftMargin = (sharedState.screenHeight * 5) / 720;
        youTags[0].setLayoutParams(youTagParams);
        youTags[1].setLayoutParams(youTagParams);

        // Knock badge
        w = (sharedState.screenHeight * 182) / 720;
        // The knock badge keeps its 182:146 image ratio; at 720 tall it is 182x146, 150 px from
        // the top.
        h = (w * 146) / 182;
        FrameLayout.LayoutParams knockParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL);
        knockParams.topMargin = (sharedState.screenHeight * 150) / 720;
        knockBadges[0].setLayoutParams(knockParams);
        knockBadges[1].setLayoutParams(knockParams);

        // Chip layout
        w = FrameLayout.LayoutParams.WRAP_CONTENT;
        // These WRAP_CONTENT values are reused for the chip, penalty, point and card-row params
        // below.
        h = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams chipLayoutParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        chipLayoutParams.topMargin = (sharedState.screenHeight * 300) / 720;
        chipLayouts[0].setLayoutParams(chipLayoutParams);
        chipLayouts[1].setLayoutParams(chipLayoutParams);

        // Penalty text
        FrameLayout.LayoutParams penaltyParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The penalty line sits at 342/720 of the height, below the chip row at 300/720.
        int markY = (sharedState.screenHeight * 342) / 720;
        penaltyParams.topMargin = markY;
        penaltyText.setLayoutParams(penaltyParams);

        // Point text
        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        pointTexts[0].setLayoutParams(pointParams);
        pointTexts[1].setLayoutParams(pointParams);

        // Card linear - bottom
        FrameLayout.LayoutParams cardLinearParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        cardLinearParams.bottomMargin = (sharedState.screenHeight * 47) / 720;
        cardLayouts[0].setLayoutParams(cardLinearParams);
        cardLayouts[1].setLayoutParams(cardLinearParams);

        // Tonk image - bottom center
        w = (sharedState.screenWidth * 386) / 1280;
        // The tonk image keeps its 386:189 ratio across the bottom of the panel.
        h = (w * 189) / 386;
        FrameLayout.LayoutParams tonkParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        tonkImage.setLayoutParams(tonkParams);

        // Card views - 6 cards
        w = (sharedState.screenWidth * 47) / 1280;
        // Card slots keep a 47:64 ratio; at 1280 wide each is 47x64.
        h = (w * 64) / 47;
        // Each slot index gets a new params object, shared by that slot in both panels.
        for (int i = 0; i < card1Views.length; i++) {
            LinearLayout.LayoutParams cardParams;
            if (i == 0) {
                cardParams = new LinearLayout.LayoutParams(w, h);
            } else {
                cardParams = new LinearLayout.LayoutParams(w, h);
                // All slots but the first get a 4 px left gap at 1280 wide, so the row has no
                // leading space.
                cardParams.leftMargin = (sharedState.screenWidth * 4) / 1280;
            }
            card1Views[i].setLayoutParams(cardParams);
            card2Views[i].setLayoutParams(cardParams);
        }

        // Crowns - top left
        w = (sharedState.screenWidth * 80) / 1280;
        h = (w * 87) / 80;
        FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
        // Negative margins push the crown past the top-left corner of its frame: -28 and -14 px at
        // 1280x720.
        int crownXMar = -((sharedState.screenWidth * 28) / 1280);
        int crownYMar = -((sharedState.screenHeight * 14) / 720);
        crownParams.leftMargin = crownXMar;
        crownParams.topMargin = crownYMar;
        crown1.setLayoutParams(crownParams);
        crown2.setLayoutParams(crownParams);

        // Top-right params, not applied to any view
        w = (sharedState.screenWidth * 80) / 1280;
        h = (w * 87) / 80;
        FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(w, h, Gravity.RIGHT | Gravity.TOP);
        timerParams.rightMargin = -((sharedState.screenWidth * 12) / 1280);
        timerParams.topMargin = (sharedState.screenHeight * 4) / 720;

        // Button linear
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        // -2 is WRAP_CONTENT; only the vertical margins of the button row are scaled.
        buttonParams.topMargin = (sharedState.screenHeight * 30) / 720;
        buttonParams.bottomMargin = (sharedState.screenHeight * 10) / 720;
        buttonLinear.setLayoutParams(buttonParams);

        // Exit button
        w = (sharedState.screenWidth * 200) / 1280;
        // Exit and continue are both 200x70 at 1280 wide, each 35 px from the other's edge, giving
        // a 70 px gap.
        h = (w * 70) / 200;
        LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(w, h);
        exitParams.rightMargin = (sharedState.screenWidth * 35) / 1280;
        exitButton.setLayoutParams(exitParams);

        // Continue button
        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(w, h);
        continueParams.leftMargin = (sharedState.screenWidth * 35) / 1280;
        continueButton.setLayoutParams(continueParams);

        // Prepared text
        w = (sharedState.screenWidth * 475) / 1280;
        h = (sharedState.screenHeight * 64) / 720;
        LinearLayout.LayoutParams preparedParams = new LinearLayout.LayoutParams(w, h);
        preparedText.setLayoutParams(preparedParams);

        // Chip icons
        w = (sharedState.screenWidth * 30) / 1280;
        LinearLayout.LayoutParams chipIconParams = new LinearLayout.LayoutParams(w, w);
        chipIconParams.rightMargin = (sharedState.screenWidth * 10) / 1280;
        chipIcons[0].setLayoutParams(chipIconParams);
        chipIcons[1].setLayoutParams(chipIconParams);

        // Name text
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL);
        nameParams.topMargin = (sharedState.screenHeight * 10) / 720;
        nameTexts[0].setLayoutParams(nameParams);
        nameTexts[1].setLayoutParams(nameParams);
    }

    // Decodes the image at the given path, scaled down to about 300000 pixels; the default avatar
    // if it can't be read
    private Bitmap loadScaledBitmap(String path) {
        // The file path is opened through the content resolver as a file Uri.
        Uri uri = Uri.fromFile(new File(path));
        int inSampleSize = 1;
        try {
            ContentResolver resolver = getContentResolver();
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }

            // Raises the sample size until pixels divided by its square is at most 300000. For
            // example, 1200x1000 = 1,200,000: size 1 is too big, and size 2 gives 300000, which
            // stops the loop.
            while (true) {
                int pixels = options.outWidth * options.outHeight;
                double scale = 1.0d / Math.pow((double) inSampleSize, 2.0d);
                if (((double) pixels) * scale <= 300000.0d) {
                    break;
                }
                inSampleSize++;
            }

            in = resolver.openInputStream(uri);
            Bitmap scaledBitmap;
            // An image already within the limit is decoded once at full size with no resizing.
            if (inSampleSize <= 1) {
                scaledBitmap = BitmapFactory.decodeStream(in);
            } else {
                // Steps back one sample size so the decoded bitmap is at least the target size,
                // then resizes it exactly. In the 1200x1000 example, this decodes at size 1 and
                // resizes below.
                inSampleSize--;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = inSampleSize;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
                in.close();
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // Solves height*width = 300000 with the aspect ratio kept: for 1200x1000, the
                // height is sqrt(300000/1.2) = 500 and the width is 500/1000*1200 = 600, giving
                // 600x500.
                double targetSize = Math.sqrt(300000d / (((double) width) / ((double) height)));
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((targetSize / ((double) height)) * ((double) width)), (int) targetSize, true);
                bitmap.recycle();
                System.gc();
            }

            if (in != null) {
                in.close();
            }
            return scaledBitmap;
        } catch (IOException e) {
            // Only IOException falls back to the default avatar; other exceptions reach the
            // caller, whose catch in showResults also uses the default.
            return BitmapFactory.decodeResource(getResources(), R.drawable.menew);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so no later message targets a destroyed activity.
        messageHandler = null;
        if(countDownTimer!=null)
            countDownTimer.cancel();
        try
        {
            for(int i=0;i<frames.length;i++) {
                // Backgrounds are reset to 0 to drop drawable references from the views; any
                // failure is only logged.
                imageBacks[i].setBackgroundResource(0);
                avatarImages[i].setBackgroundResource(0);
                knockBadges[i].setBackgroundResource(0);
                chipIcons[i].setBackgroundResource(0);
            }
            dividers[0].setBackgroundResource(0);
            crown1.setBackgroundResource(0);
            crown2.setBackgroundResource(0);
            tonkImage.setBackgroundResource(0);
            exitButton.setBackgroundResource(0);
            continueButton.setBackgroundResource(0);
            preparedText.setBackgroundResource(0);
            pwBackground.setBackgroundResource(0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back presses are ignored, so only the three buttons can leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Darkens the touched view's background with a translucent black filter on press and removes
     * it on release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            v.getBackground().setColorFilter(Color.parseColor("#30000000"),
                    Mode.SRC_ATOP);
            break;
        case MotionEvent.ACTION_UP:
            v.getBackground().clearColorFilter();
            break;
        default:
            // Other actions return early and skip the invalidate below.
            return false;
        }
        v.invalidate();
        // Always returns false so the touch still reaches click handling.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Continue plays the click sound and animation, then picks which message Playing2
        // receives.
        if (v == continueButton) {
            SoundManager.playButtonClick();

			continueButton.startAnimation(clickAnimation);

            try {
                // A balance below five bets, and either at least 2500 or under 500, asks Playing2
                // to refresh the bet. For example, amount 1000 and balance 3000 match, while
                // balance 1000 does not and takes the 1013 path.
                if (sharedState.balance < sharedState.amount * 5L && (sharedState.balance >= 2500 || sharedState.balance < 500)) {
					Message message = new Message();
					message.what = MessageCodes.REFRESH_BET;
					// The screen closes even when Playing2's handler is null and the message is
					// not sent.
					if(Playing2.messageHandler!=null)
						Playing2.messageHandler.sendMessage(message);
					finish();
                } else if (Playing2.messageHandler != null) {
                	// On this path, the screen closes only when Playing2's handler is live;
                	// otherwise it stays open.
                	Message m = new Message();
                	m.what = 1013;
                	Playing2.messageHandler.sendMessage(m);
                	finish();
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }

            // The exit transition is set whichever path was taken above.
            overridePendingTransition(R.anim.none, R.anim.activity_gone);

            // result is set after finish has been requested; it changes only this field.
            if (timeLeft < 0)
                result = "Win";
            else
                result = "Lost";
        } else if (v == closeButton) {
            // Close only closes this screen; it sends no message to Playing2.
            SoundManager.playButtonClick();

			closeButton.startAnimation(clickAnimation);

			finish();

            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (v == exitButton) {
            SoundManager.playButtonClick();

            // CLEAR_TOP brings an existing dashboard to the front and removes the activities above
            // it in the task.
            Intent intent = new Intent(this, Dashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
			// Code 1165 with arg1 1 and arg2 0 goes to the dashboard after it is started, if its
			// handler is live.
			Message msg = new Message();
			msg.what = 1165;
			msg.arg1 = 1;
			msg.arg2 = 0;

            if (Dashboard.uiHandler != null)
            {
                Dashboard.uiHandler.sendMessage(msg);
            }

            finish();
            overridePendingTransition(R.anim.none, R.anim.from_righttoleft);
        }
    }

	// Winners first, then the rest; the second and third entries are ordered by points
	private JSONArray sortPlayers() throws JSONException
	{
		// Winners are copied in their original order, then non-winners in theirs. An entry without
		// the winner key throws, and onCreate then closes the screen.
		JSONArray playersSorted = new JSONArray();

		for (int i=0; i<resultsArray.length(); i++)
		{
			if (resultsArray.getJSONObject(i).getBoolean(PrefKeys.keyW))
			{
				playersSorted.put(resultsArray.getJSONObject(i));
				winnerCount++;
			}
		}
		for (int i=0; i<resultsArray.length(); i++){
			if (!resultsArray.getJSONObject(i).getBoolean(PrefKeys.keyW))
			{
				    playersSorted.put(resultsArray.getJSONObject(i));
			}
		}
		JSONObject swapped;

		// isNull is true for an index past the end, so with fewer than three entries nothing is
		// swapped.
		if (!playersSorted.isNull(1))
		{
			if (!playersSorted.isNull(2))
			{
				// Only entries 1 and 2 are compared, so any later entries keep their order. For
				// example, winner A, then B with 20 points and C with 12, becomes A, C, B.
				if (playersSorted.getJSONObject(2).getInt(PrefKeys.keyPoints) < playersSorted.getJSONObject(1).getInt(PrefKeys.keyPoints))
				{
					swapped = new JSONObject();
					swapped = playersSorted.getJSONObject(1);
					// put with an index replaces the value at that index, so the two entries trade
					// places.
					playersSorted.put(1, playersSorted.getJSONObject(2));
					playersSorted.put(2, swapped);
				}
			}
		}
		return playersSorted;
	}
}
