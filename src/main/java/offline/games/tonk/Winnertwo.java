/*
 * Shows the end-of-round result screen for up to three players, read as a JSON array from the
 * launching intent's keyData extra. onCreate inflates the layout, then initViews finds and sizes
 * every view, then orderPlayers puts entries with keyW true first, and showWinners fills one slot
 * per entry. Ordered entry 0 goes to slot 1, entry 1 to slot 2 and entry 2 to slot 0; any further
 * entries are not shown. Entry 0 is handled first because it can set tonkingOut, which doubles the
 * loss amount shown for the other two slots. The continue and close buttons, and message 1005 on
 * the static handler, close the screen; the exit button opens Dashboard and sends message 1165 to
 * Playingtwo's handler.
 */
package offline.games.tonk;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.GameState;
import utils.PreferenceManager;

/**
 * Each per-slot array holds three entries: index i is bound to the layout ids ending in i+1, such
 * as frame1, name1 and chip1, so showWinners must keep the entry-to-slot mapping consistent across
 * all of them.
 */
public class Winnertwo extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton that supplies screen size, the chip number format, the table amount used
     * for losses, and the scaling helpers used below.
     */
    GameState display = GameState.getInstance();
    FrameLayout[] playerFrames = new FrameLayout[3];
    TextView[] playerNames = new TextView[3];
    FrameLayout[] playerBackFrames = new FrameLayout[3];
    ImageView[] playerImages = new ImageView[3];
    ImageView[] knockIcons = new ImageView[3];
    ImageView[] youTags = new ImageView[3];
    LinearLayout[] chipLayouts = new LinearLayout[3];
    ImageView[] chipIcons = new ImageView[3];
    TextView[] chipTexts = new TextView[3];
    LinearLayout[] cardLayouts = new LinearLayout[3];
    /**
     * Each slot has six card views, ids card1_1..card1_6, card2_... and card3_.... showCards skips
     * any cards beyond the sixth.
     */
    ImageView[] firstCardViews = new ImageView[6];
    ImageView[] secondCardViews = new ImageView[6];
    ImageView[] thirdCardViews = new ImageView[6];
    TextView[] pointTexts = new TextView[3];
    ImageView[] dividers = new ImageView[2];
    Button exitButton;
    Button continueButton;
    Button closeButton;
    TextView preparedText;
    ImageView headingLine;
    TextView firstPenalty;
    TextView thirdPenalty;
    LinearLayout buttonLayout;
    ImageView firstCrown;
    ImageView secondCrown;
    ImageView thirdCrown;
    ImageView tonkBadge;
    String winLabel = "Win";
    /**
     * Incremented once per entry with keyW true while orderPlayers runs; it starts at 0 for each
     * new activity instance.
     */
    int winnerCount = 0;
    JSONArray players;
    CountDownTimer countDownTimer;
    FrameLayout overlayFrame;
    Animation buttonClickAnim;
    Random random;
    LinearLayout mainLayout;
    TextView titleView;
    /**
     * Set only by showWinners, from entry 0's tonkingOUT flag. It is read later in the same call
     * when the loss text for entries 1 and 2 is built, so entry 0 must be processed first.
     */
    private boolean tonkingOut;
    SoundManager helper;

    ImageView serverTagFirst;
    ImageView serverTagSecond;
    ImageView serverTagThird;

    /**
     * Static so that other screens can post to it. It is set in onCreate and cleared in onDestroy,
     * so callers must check it for null before use.
     */
    public static Handler messageHandler;

    /**
     * Evaluated once when the activity object is constructed, before onCreate runs; later changes
     * to its inputs are not reflected here.
     */
    long timeLeft = display.total - (PreferenceManager.getChips() - display.startTime);

    /**
     * Converts a size designed for a 1280-wide screen into pixels for the actual width. It
     * multiplies first and then divides with integer division, so the result is truncated: with
     * width 1920, scale(25) = 48000 / 1280 = 37 (37.5 rounded down).
     */
    private int scale(int value) {
        return display.screenWidth * value / 1280;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initViews runs, because every findViewById call
        // depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner);
        // Initialize the Handler
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1005:
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.activity_gone);
                        break;
                }
                return false;
            }
        });

        // initViews runs outside the try block, so a layout missing any of the looked-up ids fails
        // here rather than closing the screen quietly. It must run before showWinners, which
        // writes into these views.
        initViews();
        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        random = new Random();
        tonkingOut = false;
        helper = SoundManager.getInstance(getApplicationContext());
        try {
            // Malformed JSON, or an entry that orderPlayers cannot read keyW from, lands in the
            // catch below, which closes the screen right away.
            String playerData = getIntent().getStringExtra(utils.PrefKeys.keyData);
            players = new JSONArray(playerData);
            // orderPlayers reads the players field, so the parsed array must be stored first; its
            // reordered copy then replaces the field.
            players = orderPlayers();
            // showWinners catches its own exceptions. An error there leaves the slots that were
            // already filled on screen instead of closing it.
            showWinners(players);
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }
    }

    /**
     * Returns the integer between the first and second '-' in the input; for example "ab-7" splits
     * into ["ab","7"] and gives 7. Input without '-' throws ArrayIndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException. Both propagate to showWinners' outer catch.
     */
    private static int parseSuffixNumber(String input) {
        return Integer.valueOf(input.split("-")[1]);
    }

    /**
     * Resolves most views by building id names at runtime with getIdentifier, for example "chip" +
     * 2 for slot 1. It sets their starting visibility and typeface, scales text sizes with
     * scale(), and ends by clearing the cards and applying layoutViews.
     */
    private void initViews() {

        serverTagFirst = (ImageView) findViewById(R.id.serverTag1);

        serverTagSecond = (ImageView) findViewById(R.id.serverTag2);

        serverTagThird = (ImageView) findViewById(R.id.serverTag3);

        // All three server tags start hidden; showWinners shows the tag of any slot whose entry
        // has uid "serverIp".
        serverTagFirst.setVisibility(View.GONE);
        serverTagSecond.setVisibility(View.GONE);
        serverTagThird.setVisibility(View.GONE);
        overlayFrame = (FrameLayout) findViewById(R.id.pw_bk);
        mainLayout = (LinearLayout) findViewById(R.id.main_linear);
        titleView = (TextView) findViewById(R.id.activity_wt_ctitle);
        titleView.setTypeface(GameState.typeface);
        closeButton = (Button) findViewById(R.id.close);

        // For each slot, this looks up the frame, name, avatar, knock icon, tag, chip row and
        // points text, and sizes the text in pixels relative to screen width.
        for (int i = 0; i < playerFrames.length; i++) {
            playerFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("frame" + (i + 1), "id", getPackageName()));
            playerFrames[i].setVisibility(View.VISIBLE);
            playerNames[i] = (TextView) findViewById(getResources().getIdentifier("name" + (i + 1), "id", getPackageName()));
            playerNames[i].setVisibility(View.VISIBLE);
            playerBackFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("image_back" + (i + 1), "id", getPackageName()));
            playerBackFrames[i].setVisibility(View.VISIBLE);
            playerImages[i] = (ImageView) findViewById(getResources().getIdentifier("image" + (i + 1), "id", getPackageName()));
            playerImages[i].setVisibility(View.VISIBLE);
            knockIcons[i] = (ImageView) findViewById(getResources().getIdentifier("knock" + (i + 1), "id", getPackageName()));
            youTags[i] = (ImageView) findViewById(getResources().getIdentifier("youtag" + (i + 1), "id", getPackageName()));
            youTags[i].setVisibility(View.GONE);
            chipLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("chip_linear" + (i + 1), "id", getPackageName()));
            chipIcons[i] = (ImageView) findViewById(getResources().getIdentifier("chip_icon" + (i + 1), "id", getPackageName()));
            chipTexts[i] = (TextView) findViewById(getResources().getIdentifier("chip" + (i + 1), "id", getPackageName()));
            chipLayouts[i].setVisibility(View.VISIBLE);
            chipIcons[i].setVisibility(View.VISIBLE);
            chipTexts[i].setVisibility(View.VISIBLE);
            cardLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("card_linear" + (i + 1), "id", getPackageName()));
            pointTexts[i] = (TextView) findViewById(getResources().getIdentifier("point" + (i + 1), "id", getPackageName()));
            chipTexts[i].setTypeface(GameState.typeface);
            pointTexts[i].setTypeface(GameState.typeface);
            playerNames[i].setTypeface(GameState.typeface);


            chipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(25));
            pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
            playerNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
        }
        // Card ids follow the pattern card{slot}_{position}, with slot 1..3 and position 1..6.
        for (int i = 0; i < firstCardViews.length; i++) {
            firstCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card1_" + (i + 1), "id", getPackageName()));
            secondCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card2_" + (i + 1), "id", getPackageName()));
            thirdCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card3_" + (i + 1), "id", getPackageName()));
        }
        dividers[0] = (ImageView) findViewById(R.id.divider1);
        dividers[1] = (ImageView) findViewById(R.id.divider2);
        // Slots 0 and 2 and both dividers start hidden. showWinners reveals slot 2 with divider 1
        // when there are at least two entries, and slot 0 with divider 0 when there are at least
        // three, so a single entry shows only slot 1.
        playerFrames[0].setVisibility(View.GONE);
        playerFrames[2].setVisibility(View.GONE);
        dividers[0].setVisibility(View.GONE);
        dividers[1].setVisibility(View.GONE);
        firstCrown = (ImageView) findViewById(R.id.crown1);
        secondCrown = (ImageView) findViewById(R.id.crown2);
        thirdCrown = (ImageView) findViewById(R.id.crown3);
        // showWinners always shows the crown for slot 1; the crowns for slots 0 and 2 appear only
        // for entries whose "w" is true.
        firstCrown.setVisibility(View.GONE);
        secondCrown.setVisibility(View.GONE);
        thirdCrown.setVisibility(View.GONE);
        tonkBadge = (ImageView) findViewById(R.id.tonk);
        tonkBadge.setVisibility(View.GONE);
        buttonLayout = (LinearLayout) findViewById(R.id.button_linear);
        exitButton = (Button) findViewById(R.id.exit_game);
        exitButton.setVisibility(View.VISIBLE);
        continueButton = (Button) findViewById(R.id.continue_game);
        preparedText = (TextView) findViewById(R.id.prepaired_text);
        // INVISIBLE rather than GONE, so the text keeps its space in the button row.
        preparedText.setVisibility(View.INVISIBLE);
        firstPenalty = (TextView) findViewById(R.id.penalty1);
        thirdPenalty = (TextView) findViewById(R.id.penalty3);
        firstPenalty.setVisibility(View.GONE);
        thirdPenalty.setVisibility(View.GONE);
        headingLine = (ImageView) findViewById(R.id.heading_line);
        exitButton.setTypeface(GameState.typeface);
        continueButton.setTypeface(GameState.typeface);
        preparedText.setTypeface(GameState.typeface);
        firstPenalty.setTypeface(GameState.typeface);
        thirdPenalty.setTypeface(GameState.typeface);
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(40));
        preparedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(28));
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
        firstPenalty.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
        thirdPenalty.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
        exitButton.setText(getResources().getString(R.string.ExitGame));
        continueButton.setText(getResources().getString(R.string.Continue));
        // Clears every card image before the layout sizes are applied; showCards later shows only
        // the cards each entry has.
        hideCards();
        layoutViews();
    }

    /**
     * Fills the three slots from the ordered array. A single try block wraps all of it, so the
     * first exception, such as a missing "uid", "un" or card key, stops the remaining slots from
     * being filled, and only the stack trace is printed.
     */
    private void showWinners(JSONArray players) {
        try {

            JSONObject player;
            String strPoints = "";
            JSONObject player0 = players.getJSONObject(0);

            // The points line is built only for nonzero points; with zero points the text stays as
            // the layout defines it.
            if (player0.getInt(utils.PrefKeys.keyPoints) != 0) {

                // The uid must be present: getString throws for a missing key and ends the whole
                // method.
                if (player0.getString("uid").equals("serverIp")) {

                    serverTagSecond.setVisibility(View.VISIBLE);
                }


                String boldPoints = "<b>" + player0.getString(utils.PrefKeys.keyPoints) + "</b>";
                // With several cards the single values are listed before the bold total
                if (player0.getJSONArray(utils.PrefKeys.keyCards).length() > 1) {
                    strPoints = "";
                    for (int i = 0; i < player0.getJSONArray(utils.PrefKeys.keyCards).length(); i++) {
                        String card = player0.getJSONArray(utils.PrefKeys.keyCards).getString(i).toString();
                        // Each card contributes its number after '-', joined by " + ", with " = "
                        // after the last one. For cards "ab-3" and "cd-5" with points 8, the final
                        // text is "3 + 5 = <b>8</b>". With a single card only "<b>8</b>" is shown.
                        strPoints += (parseSuffixNumber(card)) + (i >= player0.getJSONArray(utils.PrefKeys.keyCards).length() - 1 ? " = " : " + ");
                    }
                }

                strPoints += boldPoints;
                try {
                    // Html.fromHtml turns the <b> tags into bold styling; a failure here is logged
                    // and leaves the rest of the slot to be filled.
                    pointTexts[1].setText(Html.fromHtml(strPoints));
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
            playerNames[1].setText("" + player0.getString("un"));
            if (player0.has("pp2")) {
                player0.getString("pp2").equals("");
            }
            // optLong returns 0 when keyRw is missing, so the chip row then shows the formatted
            // zero instead of throwing.
            chipTexts[1].setText("" + display.numberFormat.format(player0.optLong(utils.PrefKeys.keyRw)));
            // Shown without checking "w"; orderPlayers puts entries with keyW true first, so entry
            // 0 is a winner whenever any entry is.
            secondCrown.setVisibility(View.VISIBLE);
            // A knocker's cards are always shown. The chip row margin change lands on the params
            // object that layoutViews shares among all three chip rows, so it moves every slot's
            // chip row to 325/720 of screen height.
            if (player0.has("knocker") && player0.getBoolean("knocker")) {
                knockIcons[1].setVisibility(View.VISIBLE);
                tonkBadge.setVisibility(View.GONE);
                showCards(secondCardViews, player0.getJSONArray(utils.PrefKeys.keyCards));

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chipLayouts[1].getLayoutParams();
                layoutParams.topMargin = display.screenHeight * 325 / 720;
            } else {
                knockIcons[1].setVisibility(View.GONE);
                // For an entry that did not knock, an empty card list means the tonk badge is
                // shown in place of the cards and points. Any cards at all hide the badge and show
                // them.
                if (player0.getJSONArray(utils.PrefKeys.keyCards).length() > 0) {
                    tonkBadge.setVisibility(View.GONE);
                    showCards(secondCardViews, player0.getJSONArray(utils.PrefKeys.keyCards));
                    cardLayouts[1].setVisibility(View.VISIBLE);
                    pointTexts[1].setVisibility(View.VISIBLE);
                } else {
                    tonkBadge.setVisibility(View.VISIBLE);
                    cardLayouts[1].setVisibility(View.GONE);
                    pointTexts[1].setVisibility(View.GONE);
                }
            }

            // autoWin 1 reuses the knock icon view, showing it with the auto_win image even when
            // the entry did not knock.
            if (player0.has("autoWin") && player0.getInt("autoWin") == 1) {
                knockIcons[1].setVisibility(View.VISIBLE);
                knockIcons[1].setBackgroundResource(R.drawable.auto_win);
            }
            // Only the badge image changes here; whether the badge is visible was already decided
            // by the card checks above.
            if (player0.has("tonkingOUT") && player0.getInt("tonkingOUT") == 1) {
                tonkingOut = true;
                tonkBadge.setBackgroundResource(R.drawable.tonks_out);
            }

            // Entry 1 fills slot 2 and reveals the divider next to it.
            if (players.length() > 1) {
                playerFrames[2].setVisibility(View.VISIBLE);
                dividers[1].setVisibility(View.VISIBLE);
                player = players.getJSONObject(1);
                strPoints = "";

                if (player.getString("uid").equals("serverIp")) {

                    serverTagThird.setVisibility(View.VISIBLE);
                }


                if (player.getInt(utils.PrefKeys.keyPoints) != 0) {
                    String boldPoints = "<b>" + player.getString(utils.PrefKeys.keyPoints) + "</b>";
                    if (player.getJSONArray(utils.PrefKeys.keyCards).length() > 1) {
                        strPoints = "";
                        for (int i = 0; i < player.getJSONArray(utils.PrefKeys.keyCards).length(); i++) {
                            String card = player.getJSONArray(utils.PrefKeys.keyCards).getString(i);
                            strPoints += (parseSuffixNumber(card)) + (i >= player.getJSONArray(utils.PrefKeys.keyCards).length() - 1 ? " = " : " + ");
                        }
                    }

                    strPoints += boldPoints;
                    try {
                        pointTexts[2].setText(Html.fromHtml(strPoints));
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
                playerNames[2].setText("" + player.getString("un"));
                // Read with the literal key "w"; if it is absent, getBoolean throws and slot 0 is
                // left unfilled.
                boolean win = player.getBoolean("w");
                if (win) {
                    thirdCrown.setVisibility(View.VISIBLE);
                    chipTexts[2].setText("" + display.numberFormat.format(player.optLong(utils.PrefKeys.keyRw)));
                } else {
                    thirdCrown.setVisibility(View.GONE);
                    // A loss shows amount, or twice amount when entry 0 tonked out. With amount
                    // 500 the text is "- 500", or "- 1000" (as formatted by numberFormat) when
                    // tonkingOut is true.
                    chipTexts[2].setText(tonkingOut ? "- " + display.numberFormat.format(display.amount * 2L) : "- " + display.numberFormat.format(display.amount));
                    // Loss amounts are shown in red; wins keep the layout's text color.
                    chipTexts[2].setTextColor(getResources().getColor(R.color.red));
                }
                thirdPenalty.setVisibility(View.GONE);
                if (player.has("knocker") && player.getBoolean("knocker")) {
                    knockIcons[2].setVisibility(View.VISIBLE);

                } else {
                    knockIcons[2].setVisibility(View.GONE);
                    thirdPenalty.setVisibility(View.GONE);
                }
                // Any "penalty" key shows the penalty line in slot 2, whether or not the entry
                // knocked. A penalty of 200 gives the Penalty string followed by "  - 200",
                // formatted by numberFormat.
                if (player.has("penalty")) {
                    thirdPenalty.setVisibility(View.VISIBLE);
                    thirdPenalty.setText(getResources().getString(R.string.Penalty) + "  - " + display.numberFormat.format(player.getLong("penalty")));
                    thirdPenalty.setVisibility(View.VISIBLE);
                } else {
                    thirdPenalty.setVisibility(View.GONE);
                }
                // The auto-win image is applied only to a winning entry.
                if (win && player.has("autoWin") && player.getInt("autoWin") == 1) {
                    knockIcons[2].setVisibility(View.VISIBLE);
                    knockIcons[2].setBackgroundResource(R.drawable.auto_win);
                }

                // An empty card list still calls showCards, which then hides all six card views of
                // the slot.
                showCards(thirdCardViews, player.getJSONArray(utils.PrefKeys.keyCards));
            }
            // Entry 2 fills slot 0 and reveals the divider next to it.
            if (players.length() > 2) {
                player = players.getJSONObject(2);
                playerFrames[0].setVisibility(View.VISIBLE);
                dividers[0].setVisibility(View.VISIBLE);
                player = players.getJSONObject(2);
                strPoints = "";

                if (player.getString("uid").equals("serverIp")) {

                    serverTagFirst.setVisibility(View.VISIBLE);
                }


                if (player.getInt(utils.PrefKeys.keyPoints) != 0) {
                    String boldPoints = "<b>" + player.getString(utils.PrefKeys.keyPoints) + "</b>";
                    if (player.getJSONArray(utils.PrefKeys.keyCards).length() > 1) {
                        strPoints = "";
                        for (int i = 0; i < player.getJSONArray(utils.PrefKeys.keyCards).length(); i++) {
                            String card = player.getJSONArray(utils.PrefKeys.keyCards).getString(i);
                            strPoints += (parseSuffixNumber(card)) + (i >= player.getJSONArray(utils.PrefKeys.keyCards).length() - 1 ? " = " : " + ");
                        }
                    }

                    strPoints += boldPoints;
                    try {
                        pointTexts[0].setText(Html.fromHtml(strPoints));
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
                playerNames[0].setText("" + player.getString("un"));
                if (player.has("pp2")) {
                    player.getString("pp2").equals("");
                }
                boolean win = player.getBoolean("w");
                if (win) {
                    firstCrown.setVisibility(View.VISIBLE);
                    chipTexts[0].setText("" + display.numberFormat.format(player.optLong(utils.PrefKeys.keyRw)));
                } else {
                    firstCrown.setVisibility(View.GONE);
                    // Same loss rule as slot 2: the table amount, doubled when entry 0 tonked out.
                    chipTexts[0].setText(tonkingOut ? "- " + display.numberFormat.format(display.amount * 2L) : "- " + display.numberFormat.format(display.amount));
                    chipTexts[0].setTextColor(getResources().getColor(R.color.red));
                }
                firstPenalty.setVisibility(View.GONE);
                if (player.has("knocker") && player.getBoolean("knocker")) {
                    knockIcons[0].setVisibility(View.VISIBLE);
                } else {
                    firstPenalty.setVisibility(View.GONE);
                    knockIcons[0].setVisibility(View.GONE);
                }
                if (player.has("penalty") && (player.has("knocker") && player.getBoolean("knocker"))) {
                    if (player.getLong("penalty") >= 100) {
                        firstPenalty.setText(getResources().getString(R.string.Penalty) + "  - " + display.numberFormat.format(player.getLong("penalty")));
                        firstPenalty.setVisibility(View.VISIBLE);
                    }
                } else
                    firstPenalty.setVisibility(View.GONE);
                if (win && player.has("autoWin") && player.getInt("autoWin") == 1) {
                    knockIcons[0].setVisibility(View.VISIBLE);
                    knockIcons[0].setBackgroundResource(R.drawable.auto_win);
                }
                showCards(firstCardViews, player.getJSONArray(utils.PrefKeys.keyCards));
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Hides all six views first, so cards from an earlier call never linger. It then shows up to
     * six cards in order, and any extra cards are skipped.
     */
    private void showCards(ImageView[] views, JSONArray jsonArray) {
        try {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.GONE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i < views.length) {
                    try {
                        // The drawable name is the card string with every '-' removed; for example
                        // "ab-7" looks up the drawable "ab7".
                        String card = jsonArray.getString(i).replace("-", "");
                        // getIdentifier returns 0 for an unknown name. setBackgroundResource(0)
                        // then leaves the view visible with no image, rather than throwing.
                        int cardDrawableId = getResources().getIdentifier(card, "drawable", getPackageName());
                        views[i].setVisibility(View.VISIBLE);
                        views[i].setBackgroundResource(cardDrawableId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the background resource to 0 removes each card image, as well as hiding the view.
     */
    private void hideCards() {
        for (int i = 0; i < firstCardViews.length; i++) {
            firstCardViews[i].setVisibility(View.GONE);
            firstCardViews[i].setBackgroundResource(0);
            secondCardViews[i].setVisibility(View.GONE);
            secondCardViews[i].setBackgroundResource(0);
            thirdCardViews[i].setVisibility(View.GONE);
            thirdCardViews[i].setBackgroundResource(0);
        }
    }

    /**
     * Sizes every view from design values for a 1280x720 screen. Widths are scaled by
     * screenWidth/1280 and heights by screenHeight/720, using integer math that truncates. Several
     * views share one params object, so changing a shared object later changes all of them.
     */
    private void layoutViews() {
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(display.screenWidth, display.screenHeight, Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = (int) ((display.screenHeight * 20) / 720);
        titleView.setLayoutParams(layoutParams3);

        // h is used as the width and w as the height (the LayoutParams order is width, height). At
        // 1920x1080 a frame is 1920*325/1280 = 487 wide and 1080*490/720 = 735 tall.
        int h = (int) ((display.screenWidth * 325) / 1280);
        int w = (int) ((display.screenHeight * 490) / 720);


        // One params object is shared by all three player frames.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(h, w);
        playerFrames[0].setLayoutParams(frameParams);
        playerFrames[1].setLayoutParams(frameParams);
        playerFrames[2].setLayoutParams(frameParams);
        int closeW = (int) ((display.screenWidth * 80) / 1280);
        layoutParams = new FrameLayout.LayoutParams(closeW, closeW, Gravity.TOP | Gravity.RIGHT);
        layoutParams.rightMargin = (int) ((display.screenWidth * 20) / 1280);
        layoutParams.topMargin = (int) ((display.screenHeight * 20) / 720);
        closeButton.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = -2;
        layoutParams.topMargin = -2;
        headingLine.setLayoutParams(layoutParams);
        int h1 = (int) ((display.screenHeight * 440) / 720);
        // The divider width keeps a 4:440 ratio to its height; at 1080 high, h1 = 660 and w1 =
        // 660*4/440 = 6.
        int w1 = (int) ((h1 * 4) / 440);
        layoutParams = new LinearLayout.LayoutParams(w1, h1);
        dividers[0].setLayoutParams(layoutParams);
        dividers[1].setLayoutParams(layoutParams);
        h1 = (int) ((display.screenHeight * 200) / 720);
        layoutParams = new FrameLayout.LayoutParams(h1, h1, Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) ((display.screenHeight * 50) / 720);
        playerBackFrames[0].setLayoutParams(layoutParams);
        playerBackFrames[1].setLayoutParams(layoutParams);
        playerBackFrames[2].setLayoutParams(layoutParams);
        h1 = (int) ((display.screenHeight * 190) / 720);
        layoutParams = new FrameLayout.LayoutParams(h1, h1, Gravity.CENTER);
        playerImages[0].setLayoutParams(layoutParams);
        playerImages[1].setLayoutParams(layoutParams);
        playerImages[2].setLayoutParams(layoutParams);

        int tagTopMargin = (int) ((display.screenHeight * 2) / 720);
        int tagSize = (int) ((display.screenHeight * 120) / 720);

        layoutParams = new FrameLayout.LayoutParams(tagSize, tagSize, Gravity.TOP);
        layoutParams.topMargin = tagTopMargin;
        layoutParams.leftMargin = (int) ((display.screenHeight * 5) / 720);
        youTags[0].setLayoutParams(layoutParams);
        youTags[1].setLayoutParams(layoutParams);
        youTags[2].setLayoutParams(layoutParams);

        h1 = (int) ((display.screenHeight * 182) / 720);
        // Knock icon width h1 and height w1 keep the 182:146 ratio; at 1080 high that gives 273 by
        // 273*146/182 = 219.
        w1 = h1 * 146 / 182;
        layoutParams = new FrameLayout.LayoutParams(h1, w1, Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) ((display.screenHeight * 165) / 720);
        knockIcons[0].setLayoutParams(layoutParams);
        knockIcons[1].setLayoutParams(layoutParams);
        knockIcons[2].setLayoutParams(layoutParams);
        // This object is shared by all three chip rows, which is why showWinners' margin change
        // for a knocker moves all of them.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER);
        layoutParams.topMargin = (int) ((display.screenHeight * 312) / 720);
        chipLayouts[0].setLayoutParams(layoutParams);
        chipLayouts[1].setLayoutParams(layoutParams);
        chipLayouts[2].setLayoutParams(layoutParams);
        // Both penalty lines share this object and sit 351/720 of the screen height from the top.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER);
        layoutParams.topMargin = (int) ((display.screenHeight * 351) / 720);
        firstPenalty.setLayoutParams(layoutParams);

        thirdPenalty.setLayoutParams(layoutParams);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointTexts[0].setLayoutParams(layoutParams);
        pointTexts[1].setLayoutParams(layoutParams);
        pointTexts[2].setLayoutParams(layoutParams);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = (int) ((display.screenHeight * 40) / 720);
        cardLayouts[0].setLayoutParams(layoutParams);
        cardLayouts[1].setLayoutParams(layoutParams);
        cardLayouts[2].setLayoutParams(layoutParams);
        h1 = (int) ((display.screenWidth * 386) / 1280);
        w1 = (h1 * 189) / 386;
        layoutParams = new FrameLayout.LayoutParams(h1, w1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tonkBadge.setLayoutParams(layoutParams);
        // Cards are 47:64 (width:height); at width 1920, h1 = 70 and w1 = 70*64/47 = 95.
        h1 = (int) ((display.screenWidth * 47) / 1280);
        w1 = (h1 * 64) / 47;
        // The first card has no left margin, and each later one gets a 4/1280-of-width gap. Each
        // position gets a new params object that is shared by the same position in all three
        // slots.
        for (int i = 0; i < firstCardViews.length; i++) {
            if (i == 0) {
                layoutParams = new LinearLayout.LayoutParams(h1, w1);
            } else {
                layoutParams = new LinearLayout.LayoutParams(h1, w1);
                layoutParams.leftMargin = (int) ((display.screenWidth * 4) / 1280);
            }
            firstCardViews[i].setLayoutParams(layoutParams);
            secondCardViews[i].setLayoutParams(layoutParams);
            thirdCardViews[i].setLayoutParams(layoutParams);
        }
        int crownW = (int) ((display.screenWidth * 80) / 1280);
        int crownH = (crownW * 87) / 80;
        layoutParams = new FrameLayout.LayoutParams(crownW, crownH, Gravity.TOP | Gravity.LEFT);
        // Negative margins shift the crown up and left from the frame's top-left corner.
        layoutParams.leftMargin = (int) -((display.screenWidth * 28) / 1280);
        layoutParams.topMargin = (int) -((display.screenHeight * 14) / 720);
        firstCrown.setLayoutParams(layoutParams);
        secondCrown.setLayoutParams(layoutParams);
        thirdCrown.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) ((display.screenHeight * 10) / 720);
        layoutParams.bottomMargin = (int) ((display.screenHeight * 10) / 720);
        buttonLayout.setLayoutParams(layoutParams);
        int buttonW = (int) ((display.screenWidth * 200) / 1280);
        int buttonH = (buttonW * 70) / 200;
        layoutParams = new LinearLayout.LayoutParams(buttonW, buttonH);
        exitButton.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(buttonW, buttonH);
        layoutParams.leftMargin = (int) ((display.screenWidth * 25) / 1280);
        continueButton.setLayoutParams(layoutParams);
        int preparedTextWidth = (int) ((display.screenWidth * 475) / 1280);
        int preparedTextHeight = (int) ((display.screenHeight * 64) / 720);
        layoutParams = new LinearLayout.LayoutParams(preparedTextWidth, preparedTextHeight);
        preparedText.setLayoutParams(layoutParams);
        int chipIconSize = (int) ((display.screenWidth * 25) / 1280);
        layoutParams = new LinearLayout.LayoutParams(chipIconSize, chipIconSize);
        layoutParams.rightMargin = (int) ((display.screenWidth * 10) / 1280);
        chipIcons[0].setLayoutParams(layoutParams);
        chipIcons[1].setLayoutParams(layoutParams);
        chipIcons[2].setLayoutParams(layoutParams);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) ((display.screenHeight * 10) / 720);
        playerNames[0].setLayoutParams(layoutParams);
        playerNames[1].setLayoutParams(layoutParams);
        playerNames[2].setLayoutParams(layoutParams);

        // Server tags use GameState's own scaling helpers instead of the inline ratios used above.
        int serverTagSize = display.scaleByWidth(110);

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(serverTagSize, serverTagSize);
        layoutParams1.topMargin = display.scaleByHeight(10);
        layoutParams1.leftMargin = display.scaleByWidth(10);


        serverTagFirst.setLayoutParams(layoutParams1);
        serverTagSecond.setLayoutParams(layoutParams1);
        serverTagThird.setLayoutParams(layoutParams1);
    }

    /**
     * With an empty body and no super call, the back key does nothing. The screen closes only
     * through the buttons, handler code 1005, or a failure in onCreate.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the display order. First come all entries whose keyW is true, in input order, then
     * all the others, also in input order. winnerCount ends up as the number of winners. An entry
     * without a boolean keyW throws, and onCreate then closes the screen.
     */
    private JSONArray orderPlayers() throws JSONException {
        JSONArray outputPlayers = new JSONArray();
        for (int i = 0; i < players.length(); i++) {
            if (players.getJSONObject(i).getBoolean(utils.PrefKeys.keyW)) {
                outputPlayers.put(players.getJSONObject(i));
                winnerCount++;
            }
        }
        for (int j = 0; j < players.length(); j++) {
            if (!players.getJSONObject(j).getBoolean(utils.PrefKeys.keyW)) {
                outputPlayers.put(players.getJSONObject(j));
            }
        }
        // isNull is true for an index past the end, so the swap runs only when there are at least
        // three entries. It swaps positions 1 and 2 when position 2 has fewer points: [W, A(20),
        // B(10)] becomes [W, B, A]. The check looks at points only, not at keyW.
        if (!outputPlayers.isNull(1) && !outputPlayers.isNull(2)
                && outputPlayers.getJSONObject(2).getInt(utils.PrefKeys.keyPoints) < outputPlayers.getJSONObject(1).getInt(utils.PrefKeys.keyPoints)) {
            JSONObject temp = new JSONObject();
            temp = outputPlayers.getJSONObject(1);
            outputPlayers.put(1, outputPlayers.getJSONObject(2));
            outputPlayers.put(2, temp);
        }
        return outputPlayers;
    }


    @Override
    public void onClick(View view) {

        // Continue and close behave the same: a click sound and animation, then the screen closes
        // with the fade-out transition.
        if (view == continueButton) {
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);
            this.finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (view == closeButton) {
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);
            this.finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (view == exitButton) {
            SoundManager.playButtonClick();
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing Dashboard
            // instance.
            Intent goToDashboard = new Intent(this, Dashboard.class);
            goToDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goToDashboard);
            Message msg = new Message();
            msg.what = 1165;
            msg.arg1 = 1;
            msg.arg2 = 0;
            // Message 1165 with arg1 1 goes to the table, which tells the server it leaves and
            // closes, only if the table's handler is set; otherwise the message is dropped.
            if (Playingtwo.handler != null)
                Playingtwo.handler.sendMessage(msg);
            this.finish();
            overridePendingTransition(R.anim.none, R.anim.from_righttoleft);
        }
    }

    /**
     * Clears the static handler so later posts find null, cancels the timer if one was set, and
     * removes background images from the main views to release their drawables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared right after super.onDestroy so no message can reach a destroyed screen through
        // this reference.
        messageHandler = null;
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The try block keeps a failure while clearing one view from ending the cleanup with an
        // uncaught exception.
        try {
            for (int i = 0; i < playerFrames.length; i++) {
                playerBackFrames[i].setBackgroundResource(0);
                playerImages[i].setBackgroundResource(0);
                knockIcons[i].setBackgroundResource(0);
                chipIcons[i].setBackgroundResource(0);
            }
            dividers[0].setBackgroundResource(0);
            dividers[1].setBackgroundResource(0);
            firstCrown.setBackgroundResource(0);
            secondCrown.setBackgroundResource(0);
            tonkBadge.setBackgroundResource(0);
            exitButton.setBackgroundResource(0);
            continueButton.setBackgroundResource(0);
            preparedText.setBackgroundResource(0);
            overlayFrame.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStart, onStop and onResume only delegate to the superclass; they add no behavior of their
     * own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
