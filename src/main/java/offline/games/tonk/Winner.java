/*
 * Shows the end-of-round results for up to three Tonk seats and then sends the player back to a
 * game or the dashboard. onCreate refreshes the screen size, calls init to bind and size every
 * view, and parses the intent's JSON result array. sortResults reorders that array and
 * updateWinnerUI draws it: sorted entry 0 goes to the index-1 views, entry 1 to the index-2 views
 * and entry 2 to the index-0 views, each with name, avatar, chips, cards and crown. The buttons,
 * the dialogs and the static handler finish this activity, and most paths first post a message to
 * Playing or Dashboard through their static handlers.
 */
package offline.games.tonk;

import static utils.GameState.typeface;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import utils.MessageCodes;
import utils.PreferenceManager;
import utils.PrefKeys;

/**
 * The activity is its own click listener; init registers it on the exit and continue buttons, and
 * onClick tells them apart by reference.
 */
public class Winner extends BaseActivity implements OnClickListener,OnTouchListener{
	private boolean isKnock=false;
	/**
	 * remainingTime is set once in onCreate and read in onClick, where a negative value picks
	 * "Win" for resultText. winnerCount is raised once per winner by sortResults.
	 */
	long remainingTime;int winnerCount=0;
	CountDownTimer countdownTimer;
	Animation scaleBounceAnim;
	GameState settings = GameState.getInstance();
	TextView preparedText,titleText,penalty1Text,penalty3Text;
	Button exitButton,continueButton;
	Animation buttonClickAnim;
	Random random;
	ImageView tonkBadge,firstCrown,secondCrown,thirdCrown;
	LinearLayout buttonLayout,mainLayout;
	/**
	 * In every per-seat array, index i holds the view whose layout id ends in i + 1, such as
	 * frame1 for index 0.
	 */
	FrameLayout[] frames = new FrameLayout[3];
	FrameLayout pwBackground;
	TextView[] nameTexts = new TextView[3];
	FrameLayout[] imageBacks = new FrameLayout[3];
	ImageView[] avatars = new ImageView[3];
	ImageView[] progressRings = new ImageView[3];
	ImageView[] knockIcons = new ImageView[3];
	ImageView[] youTags = new ImageView[3];
	LinearLayout[] chipLayouts = new LinearLayout[3];
	ImageView[] chipIcons = new ImageView[3];
	TextView[] chipTexts = new TextView[3];
	LinearLayout[] cardLayouts = new LinearLayout[3];
	/**
	 * Each seat has six card slots, so showCards ignores any card past the sixth. cards1, cards2
	 * and cards3 go with seat indexes 0, 1 and 2.
	 */
	ImageView[] cards1 = new ImageView[6];
	ImageView[] cards2 = new ImageView[6];
	ImageView[] cards3 = new ImageView[6];
	TextView[] pointTexts = new TextView[3];
	ImageView[] dividers = new ImageView[2];
	/**
	 * Set when sorted entry 0 has tonkingOUT equal to 1. It doubles the loss shown for the seats
	 * that did not win, so updateWinnerUI reads it only after entry 0 has been processed.
	 */
	private boolean tonkingOut;
	JSONArray results;
	Dialog winDialog, rateUsDialog;
	SoundManager sounds;
	ImageView headingLine,serverTag1,serverTag2,serverTag3;
	Dialog rateAppDialog;
	/**
	 * Static so other screens can reach this activity. It is created in onCreate and set to null
	 * in onDestroy, so senders that check for null skip it once the screen is gone.
	 */
	public static Handler handler;
	String resultText="Win";


	/**
	 * Scales a length given for a 1280-pixel-wide reference screen to the current width. The
	 * multiply comes first so the integer division truncates only once: 30 becomes 45 at 1920 wide
	 * and 16 at 720 wide (21600 / 1280 = 16.875).
	 */
	private int scaleWidth(int referenceWidth) {
		return (referenceWidth * settings.screenWidth) / 1280;
	}

	/**
	 * Must run after setContentView and after onCreate has loaded screenWidth and screenHeight,
	 * because every size set here and in applyLayoutParams comes from them. It binds all views,
	 * sets a baseline visibility, and applies the typeface and text sizes. Then it clears the card
	 * slots and applies the layout parameters.
	 */
	private void init(){
		serverTag1 = findViewById(R.id.serverTag1);
		serverTag2 = findViewById(R.id.serverTag2);
		serverTag3 = findViewById(R.id.serverTag3);

		serverTag1.setVisibility(View.GONE);
		serverTag2.setVisibility(View.GONE);
		serverTag3.setVisibility(View.GONE);

		pwBackground = findViewById(R.id.pw_bk);

		mainLayout = findViewById(R.id.main_linear);

		titleText = findViewById(R.id.activity_wt_ctitle);

		titleText.setTypeface(typeface);

			// Ids are looked up by name through getIdentifier, so index 0 resolves "frame1",
			// "name1", "chip_linear1" and so on. Renaming a layout id breaks this lookup without a
			// compile error.
			for (int i = 0; i < 3; i++) {
				frames[i] = findViewById(getResources().getIdentifier(
						"frame" + (i + 1), "id", getPackageName()));
				frames[i].setVisibility(View.VISIBLE);

				nameTexts[i] = findViewById(getResources().getIdentifier(
						"name" + (i + 1), "id", getPackageName()));
				nameTexts[i].setVisibility(View.VISIBLE);

				imageBacks[i] = findViewById(getResources().getIdentifier(
						"image_back" + (i + 1), "id", getPackageName()));
				imageBacks[i].setVisibility(View.VISIBLE);

				avatars[i] = findViewById(getResources().getIdentifier(
						"image" + (i + 1), "id", getPackageName()));
				avatars[i].setVisibility(View.VISIBLE);

				progressRings[i] = findViewById(getResources().getIdentifier(
						"bottom_user_progress_ring" + (i + 1), "id", getPackageName()));

				knockIcons[i] = findViewById(getResources().getIdentifier(
						"knock" + (i + 1), "id", getPackageName()));


				youTags[i] = findViewById(getResources().getIdentifier(
						"youtag" + (i + 1), "id", getPackageName()));
				youTags[i].setVisibility(View.GONE);

				chipLayouts[i] = findViewById(getResources().getIdentifier(
						"chip_linear" + (i + 1), "id", getPackageName()));

				chipIcons[i] = findViewById(getResources().getIdentifier(
						"chip_icon" + (i + 1), "id", getPackageName()));

				chipTexts[i] = findViewById(getResources().getIdentifier(
						"chip" + (i + 1), "id", getPackageName()));

				chipLayouts[i].setVisibility(View.VISIBLE);
				chipIcons[i].setVisibility(View.VISIBLE);
				chipTexts[i].setVisibility(View.VISIBLE);

				// tutorialMode is still set here because onCreate clears it only after init
				// returns. That is why the chip rows shown just above can be hidden again for a
				// tutorial round.
				if (GameState.tutorialMode) {
					chipLayouts[i].setVisibility(View.GONE);
					chipIcons[i].setVisibility(View.GONE);
					chipTexts[i].setVisibility(View.GONE);
				}

				cardLayouts[i] = findViewById(getResources().getIdentifier(
						"card_linear" + (i + 1), "id", getPackageName()));


				pointTexts[i] = findViewById(getResources().getIdentifier(
						"point" + (i + 1), "id", getPackageName()));

				chipTexts[i].setTypeface(typeface);
				pointTexts[i].setTypeface(typeface);
				nameTexts[i].setTypeface(typeface);

				chipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
				pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
				nameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
		}
		// Resolves ids card1_1 to card1_6, card2_1 to card2_6 and card3_1 to card3_6. The three
		// arrays share cards1.length, which is 6.
		for (int i = 0; i < cards1.length; i++) {
			cards1[i] = findViewById(getResources().getIdentifier(
					"card1_" + (i + 1), "id", getPackageName()));
			cards2[i] = findViewById(getResources().getIdentifier(
					"card2_" + (i + 1), "id", getPackageName()));
			cards3[i] = findViewById(getResources().getIdentifier(
					"card3_" + (i + 1), "id", getPackageName()));
		}

		dividers[0]  =findViewById(R.id.divider1);
		dividers[1]  =findViewById(R.id.divider2);

		firstCrown = findViewById(R.id.crown1);
		secondCrown = findViewById(R.id.crown2);
		thirdCrown = findViewById(R.id.crown3);

		firstCrown.setVisibility(View.GONE);
		secondCrown.setVisibility(View.GONE);
		thirdCrown.setVisibility(View.GONE);

		tonkBadge = findViewById(R.id.tonk);

		buttonLayout=(LinearLayout)findViewById(R.id.button_linear);
		exitButton = (Button) findViewById(R.id.exit_game);
		continueButton = (Button) findViewById(R.id.continue_game);
		preparedText = (TextView)findViewById(R.id.prepaired_text);
		preparedText.setVisibility(View.GONE);
		penalty1Text = findViewById(R.id.penalty1);
		penalty3Text = findViewById(R.id.penalty3);

		penalty1Text.setVisibility(View.GONE);
		penalty3Text.setVisibility(View.GONE);

		headingLine = findViewById(R.id.heading_line);

		exitButton.setTypeface(typeface, Typeface.BOLD);
		continueButton.setTypeface(typeface, Typeface.BOLD);
		preparedText.setTypeface(typeface);
		penalty1Text.setTypeface(typeface);
		penalty3Text.setTypeface(typeface);



		exitButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(40));
		preparedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(30));
		continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(28));
		exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(24));
		penalty1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(30));
		penalty3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(30));

		exitButton.setText(getResources().getString(R.string.ExitGame));
		continueButton.setText(getResources().getString(R.string.Continue));

		// resetCards hides every card slot and removes its image before applyLayoutParams sizes
		// them, so only showCards makes a card appear.
		resetCards();
		applyLayoutParams();
	}

	/**
	 * Returns the integer after the first dash, so "x-7" gives 7. A name without a dash, or with a
	 * non-number after it, throws. In updateWinnerUI that exception reaches the outer catch and
	 * stops the remaining seats from being drawn.
	 */
	private static int parseCardValue(String cardName) {
		return Integer.valueOf(cardName.split("-")[1]);
	}

	/**
	 * Fills the three seat columns from the sorted array. Entry 0 always uses the index-1 views
	 * and secondCrown. Entry 1 uses index 2 and thirdCrown only if present, and entry 2 uses index
	 * 0 and firstCrown only if present. Any exception skips the rest of the seats, but the draw
	 * check at the end still runs.
	 */
	private void updateWinnerUI(JSONArray entries) {
		try {

			JSONObject seat = entries.getJSONObject(0);

			// The points line is built only for nonzero points. With more than one card it lists
			// each card value followed by " + ", except the last, which is followed by " = ", and
			// then the bold total. Cards "a-3" and "b-4" with 7 points give "3 + 4 = <b>7</b>".
			// With a single card only the bold total appears.
			if (seat.getInt(PrefKeys.keyPoints) != 0) {
				String total = "<b>" + seat.getString(PrefKeys.keyPoints)
						+ "</b>";
				StringBuilder sb = new StringBuilder();
				if (seat.getJSONArray(PrefKeys.keyCards).length() > 1) {
					for (int i = 0; i < seat.getJSONArray(PrefKeys.keyCards)
							.length(); i++) {
						sb.append(parseCardValue(seat.getJSONArray(
								PrefKeys.keyCards).getString(i)));
						sb.append((i >= seat.getJSONArray(PrefKeys.keyCards)
								.length() - 1) ? " = " : " + ");
					}
				}
				sb.append(total);
				try {
					pointTexts[1].setText(Html.fromHtml(sb
							.toString()));
				} catch (Exception ignored) {
					ignored.printStackTrace();
				}
			}



			// A nonzero "si" on entry 0 sets the title to "You Lost" and adds one to the stored
			// loss count. Otherwise the title keeps its layout text.
			if (seat.getInt("si") != 0) {
				titleText.setText("You Lost");
				PreferenceManager.setLost(PreferenceManager.getLost()+1);
			}
			// Resets the stored loss count only when the title reads exactly "You Won" after
			// trimming, so this depends on the layout's default title text.
			if(titleText.getText().toString().trim().equals("You Won")){
				PreferenceManager.setLost(0);
			}
			nameTexts[1].setText(seat.getString("un"));


			// A nonzero "si" takes the avatar from the resource id in "pp". Zero uses the local
			// player's picture and also shows the progress ring.
			if (seat.getInt("si") != 0)
				avatars[1].setImageResource(seat.getInt("pp"));
			else {
				progressRings[1].setVisibility(View.VISIBLE);

				// If a stored picture path points to an existing file, the picture is decoded at
				// reduced size. If the file is gone, the stored path is cleared so later screens
				// use the default. Any exception falls back to the default drawable.
				if (PreferenceManager.getPickPath().length() > 0) {
					try {
						File f = new File(PreferenceManager.getPickPath());
						if (f.exists()) {
							avatars[1].setImageBitmap(null);
							final Bitmap scaledBitmap = decodeScaledBitmap(PreferenceManager.getPickPath());
							avatars[1].setImageBitmap(scaledBitmap);
						} else {
							PreferenceManager.setPickPath("");
							avatars[1].setImageResource(R.drawable.menew);
						}
					} catch (Exception m) {
						avatars[1].setImageResource(R.drawable.menew);
					}
				} else {
					avatars[1].setImageResource(PreferenceManager
							.getProfilePic());
				}
			}

			// Shows entry 0's keyRw amount formatted with settings.numberFormat. The two columns
			// drawn next reuse this same amount when their seat has won.
			chipTexts[1].setText(String.valueOf(settings.numberFormat.format((seat.getLong(PrefKeys.keyRw)))));

			// secondCrown is shown for entry 0 without checking "w". sortResults puts winners
			// first, so this seat is a winner whenever any seat won.
			secondCrown.setVisibility(View.VISIBLE);
			if(Howtoplay.practiceRound)
				chipTexts[1].setText(0+"");

			// A knocker with cards gets the knock icon instead of the tonk badge. Its chip row
			// then moves down to 325/720 of the screen height. All three chip rows share one
			// LayoutParams object from applyLayoutParams, so this edit moves every column's chip
			// row. It runs before the first layout pass, so it is in place when the screen is
			// first drawn.
			if (seat.has("knocker") && seat.getBoolean("knocker")) {
				knockIcons[1].setVisibility(View.VISIBLE);
				tonkBadge.setVisibility(View.GONE);
				showCards(cards2, seat.getJSONArray(PrefKeys.keyCards));


				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chipLayouts[1].getLayoutParams();
				int topMarginPixels = settings.screenHeight*325/720;
				layoutParams.topMargin = topMarginPixels;


			} else {
				knockIcons[1].setVisibility(View.GONE);

				// For a non-knocker, an empty card list means the seat went out with no cards, so
				// the tonk badge replaces the card row and the points line.
				if (seat.getJSONArray(PrefKeys.keyCards).length() > 0) {
					tonkBadge.setVisibility(View.GONE);
					showCards(cards2, seat.getJSONArray(PrefKeys.keyCards));
					cardLayouts[1].setVisibility(View.VISIBLE);
					pointTexts[1].setVisibility(View.VISIBLE);
				} else {
					tonkBadge.setVisibility(View.VISIBLE);
					knockIcons[1].setVisibility(View.GONE);
					cardLayouts[1].setVisibility(View.GONE);
					pointTexts[1].setVisibility(View.GONE);
				}
			}

			// autoWin equal to 1 reuses the knock icon slot and swaps its background for the
			// auto_win drawable.
			if (seat.has("autoWin")) {
				if (seat.getInt("autoWin") == 1) {
					knockIcons[1].setVisibility(View.VISIBLE);
					knockIcons[1].setBackgroundResource(R.drawable.auto_win);
				}
			}

			if (seat.has("tonkingOUT")) {
				if (seat.getInt("tonkingOUT")== 1) {
					tonkingOut=true;
					tonkBadge.setBackgroundResource(R.drawable.tonks_out);
				}
			}
			// The second sorted entry goes to the index-2 views and thirdCrown.
			if (entries.length() > 1) {

				seat = entries.getJSONObject(1);

				if (seat.getInt(PrefKeys.keyPoints) != 0) {
					String total = "<b>" + seat.getString(PrefKeys.keyPoints)
							+ "</b>";
					StringBuilder sb = new StringBuilder();
					if (seat.getJSONArray(PrefKeys.keyCards).length() > 1) {
						for (int i = 0; i < seat
								.getJSONArray(PrefKeys.keyCards).length(); i++) {
							sb.append(parseCardValue(seat.getJSONArray(PrefKeys.keyCards)
									.getString(i)));
							sb.append((i >= seat
									.getJSONArray(PrefKeys.keyCards).length() - 1) ? " = "
									: " + ");
						}
					}
					sb.append(total);
					try {
						pointTexts[2].setText(Html.fromHtml(sb.toString()));
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
				}

				nameTexts[2].setText(seat.getString("un"));

				if (seat.getInt("si") != 0)
					avatars[2].setImageResource(seat.getInt("pp"));
				else {
					progressRings[2].setVisibility(View.VISIBLE);

					if (PreferenceManager.getPickPath().length() > 0) {

						try {
							File f = new File(PreferenceManager.getPickPath());
							if (f.exists()) {
								avatars[2].setImageBitmap(decodeScaledBitmap(PreferenceManager.getPickPath()));
							} else {
								PreferenceManager.setPickPath("");
								avatars[2].setImageResource(R.drawable.menew);
							}
						} catch (Exception m) {
							avatars[2].setImageResource(R.drawable.menew);
						}
					} else {
						avatars[2].setImageResource(PreferenceManager
								.getProfilePic());
					}
				}

				// A winning seat shows thirdCrown and entry 0's keyRw amount. A losing seat shows
				// the table amount as a red loss, doubled when tonkingOut is set: an amount of 500
				// shows as "- 1000" through numberFormat.
				boolean isWinner = seat.getBoolean("w");

				if (isWinner) {
					thirdCrown.setVisibility(View.VISIBLE);
					chipTexts[2].setText(String.valueOf(settings.numberFormat.format(entries.getJSONObject(0).getLong(PrefKeys.keyRw))));
				} else {
					thirdCrown.setVisibility(View.GONE);

					if(tonkingOut){
						chipTexts[2].setText("- "+String.valueOf(settings.numberFormat.format(settings.amount*2)));
					}
					else {
						chipTexts[2].setText("- "+String.valueOf(settings.numberFormat.format(settings.amount)));
					}

					chipTexts[2].setTextColor(getResources().getColor(R.color.red));
				}

				// A practice round shows zero chips here. The flag is cleared only by the third
				// seat's block further down.
				if(Howtoplay.practiceRound)
					chipTexts[2].setText(0+"");


				// In this column a "penalty" key shows the penalty line whatever its value, and
				// without the knocker check used for the index-0 column.
				penalty3Text.setVisibility(View.GONE);
				if (seat.has("knocker") && seat.getBoolean("knocker")) {

					knockIcons[2].setVisibility(View.VISIBLE);


				} else {
					knockIcons[2].setVisibility(View.GONE);
					penalty3Text.setVisibility(View.GONE);
				}

				if (seat.has("penalty")) {
					penalty3Text.setVisibility(View.VISIBLE);
					penalty3Text.setText(getResources().getString(R.string
							.Penalty)+"  - "+String.valueOf(settings.numberFormat.format(seat.getLong("penalty"))));
					penalty3Text.setVisibility(View.VISIBLE);
				} else {
					penalty3Text.setVisibility(View.GONE);
				}

				if (isWinner) {
					if (seat.has("autoWin")) {
						if (seat.getInt("autoWin") == 1) {
							knockIcons[2].setVisibility(View.VISIBLE);

							knockIcons[2].setBackgroundResource(R.drawable.auto_win);
						}
					}
				}

				// Runs for every seat in this column. An empty card array leaves all six slots
				// hidden.
				showCards(cards3, seat.getJSONArray(PrefKeys.keyCards));

			}

			// The third sorted entry goes to the index-0 views and firstCrown.
			if (entries.length() > 2) {
				seat = entries.getJSONObject(2);

				if (seat.getInt(PrefKeys.keyPoints) != 0) {
					String total = "<b>" + seat.getString(PrefKeys.keyPoints)
							+ "</b>";
					StringBuilder sb = new StringBuilder();
					if (seat.getJSONArray(PrefKeys.keyCards).length() > 1) {
						for (int i = 0; i < seat
								.getJSONArray(PrefKeys.keyCards).length(); i++) {
							sb.append(parseCardValue(seat.getJSONArray(PrefKeys.keyCards)
									.getString(i)));
							sb.append((i >= seat
									.getJSONArray(PrefKeys.keyCards).length() - 1) ? " = "
									: " + ");
						}
					}
					sb.append(total);

					try {
						 pointTexts[0].setText(Html.fromHtml(sb.toString()));
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
				}

				nameTexts[0].setText(seat.getString("un"));

				if (seat.getInt("si") != 0)
					avatars[0].setImageResource(seat.getInt("pp"));
				else {
					progressRings[0].setVisibility(View.VISIBLE);
					if (PreferenceManager.getPickPath().length() > 0) {
						try {
							File f = new File(PreferenceManager.getPickPath());
							if (f.exists()) {
								avatars[0].setImageBitmap(decodeScaledBitmap(PreferenceManager.getPickPath()));
							} else {
								PreferenceManager.setPickPath("");
								avatars[0].setImageResource(R.drawable.menew);
							}
						} catch (Exception m) {
							avatars[0].setImageResource(R.drawable.menew);
						}
					} else {
						avatars[0].setImageResource(PreferenceManager
								.getProfilePic());
					}
				}

				boolean isWinner = seat.getBoolean("w");
				if (isWinner) {
					firstCrown.setVisibility(View.VISIBLE);
					chipTexts[0].setText(String.valueOf(settings.numberFormat.format(entries.getJSONObject(0).getLong(PrefKeys.keyRw))));
				} else {
					firstCrown.setVisibility(View.GONE);

					if(tonkingOut){
						chipTexts[0].setText("- "+String.valueOf(settings.numberFormat.format(settings.amount*2)));
					}
					else {
						chipTexts[0].setText("- " + String.valueOf(settings.numberFormat.format(settings.amount)));
					}
					chipTexts[0].setTextColor(getResources().getColor(R.color.red));
				}

				// Clearing practiceRound here limits the zero-chip display to this results screen.
				// It is reached only when a third entry exists.
				if(Howtoplay.practiceRound){
					chipTexts[0].setText(0+"");
					Howtoplay.practiceRound = false;
				}

				penalty1Text.setVisibility(View.GONE);
				if (seat.has("knocker") && seat.getBoolean("knocker")) {

					knockIcons[0].setVisibility(View.VISIBLE);

				} else {
					penalty1Text.setVisibility(View.GONE);
					knockIcons[0].setVisibility(View.GONE);
				}

				// The index-0 column shows a penalty only when the seat is the knocker and the
				// penalty is at least 100. A penalty of 50 therefore stays hidden.
				if (seat.has("penalty") && seat.has("knocker") && seat.getBoolean("knocker")) {
					if (seat.getLong("penalty") >= 100) {
						penalty1Text.setText(getResources().getString(R.string
								.Penalty)+"  - "+String.valueOf(settings.numberFormat.format(seat.getLong("penalty"))));
						penalty1Text.setVisibility(View.VISIBLE);
					}
				} else {
					penalty1Text.setVisibility(View.GONE);
				}

				if (isWinner) {
					if (seat.has("autoWin")) {
						if (seat.getInt("autoWin") == 1) {
							knockIcons[0].setVisibility(View.VISIBLE);

							knockIcons[0].setBackgroundResource(R.drawable.auto_win);
						}
					}
				}

				showCards(cards1, seat.getJSONArray(PrefKeys.keyCards));

			}

		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		// Runs after the try block even if it failed. All three crowns are visible only when three
		// entries exist and every one has "w" true, because init hid firstCrown and thirdCrown and
		// only the entry 1 and entry 2 blocks show them.
		if((firstCrown.getVisibility() == View.VISIBLE) &&
				(secondCrown.getVisibility() == View.VISIBLE) &&
				(thirdCrown.getVisibility() == View.VISIBLE)){
			titleText.setText("Draw");
		}

	}

	/**
	 * Decodes an image file in two passes so the final bitmap holds about 300,000 pixels at the
	 * original aspect ratio. Returns the default avatar on IOException; other exceptions reach the
	 * caller.
	 */
	private Bitmap decodeScaledBitmap(String path) {
		// The file path becomes a file Uri so the same ContentResolver call can open it twice,
		// once for each decoding pass.
		ContentResolver resolver = getContentResolver();
		Uri fileUri = Uri.fromFile(new File(path));
		try {

			InputStream inputStream = resolver.openInputStream(fileUri);
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// The first pass reads only the width and height into bitmapOptions and allocates no
			// pixels.
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, bitmapOptions);

			// The first stream has been consumed and is closed. The second pass opens a new one.
			if (inputStream != null)
				inputStream.close();

			int MAX_IMAGE_PIXELS = 300000; // max final pixels in image
			int scale = 1;

			// Finds the smallest integer scale at which width * height / scale² is at most 300000.
			// For 2000 x 1500 (3,000,000 pixels), scale 3 still gives about 333,333 and scale 4
			// gives 187,500, so the loop stops at 4.
			while (bitmapOptions.outWidth * bitmapOptions.outHeight * (1 / Math.pow(scale, 2)) > MAX_IMAGE_PIXELS) {
				scale++;
			}

			Bitmap srcBitmap;
			inputStream = resolver.openInputStream(fileUri);

			if (scale > 1) {
				// Steps back one, to 3 in that example, so the sampled image stays above the
				// target and the exact resize below only shrinks it.
				scale--;
				// scale to max possible inSampleSize that still yields an image larger than target
				bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inSampleSize = scale;
				Bitmap sampledBitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
				inputStream.close();
				// resize to desired dimensions
				int height = sampledBitmap.getHeight();
				int width = sampledBitmap.getWidth();

				// Solves x * y = 300000 at the sampled aspect ratio. For a 1000 x 750 sample the
				// ratio is 1.333, so y = sqrt(225000) ≈ 474.3 and x ≈ 632.5, giving a 632 x 474
				// bitmap of about 299,568 pixels.
				double y = Math.sqrt(MAX_IMAGE_PIXELS / (((double) width) / height));
				double x = (y / height) * width;

				srcBitmap = Bitmap.createScaledBitmap(sampledBitmap, (int) x, (int) y, true);
				// The intermediate bitmap is recycled as soon as the scaled copy exists, so both
				// are held in memory only briefly.
				sampledBitmap.recycle();
				System.gc();
			} else {
				// Scale 1 means the image is already at or below the pixel target, so it is
				// decoded at full size from the reopened stream.
				srcBitmap = BitmapFactory.decodeStream(inputStream);
			}

			if (inputStream != null)
				inputStream.close();

			return srcBitmap;
		} catch (IOException e) {
			// Only IOException is turned into the default avatar. Callers in updateWinnerUI catch
			// any other exception themselves.
			return BitmapFactory.decodeResource(getResources(), R.drawable.menew);
		}
	}

	/**
	 * Hides all six slots first, so no card from an earlier call stays visible. Then one slot is
	 * shown per name. The drawable name is the card name with its dashes removed, so "x-7" loads
	 * drawable "x7". A name with no matching drawable gets resource id 0, which leaves that slot
	 * visible with no background. Each card's failure is logged on its own, so the other cards
	 * still show.
	 */
	private void showCards(ImageView[] cards, JSONArray cardNames) {
		try{
			for (ImageView card : cards) {
				card.setVisibility(View.GONE);
			}
			for (int i = 0; i < cardNames.length(); i++) {
				try{
					if (i < cards.length) {
						String cardName = "";

						cardName = cardNames.getString(i).replace("-", "");
						int resID = getResources().getIdentifier(cardName, "drawable", getPackageName());
						cards[i].setVisibility(View.VISIBLE);
						cards[i].setBackgroundResource(resID);

					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Applies responsive layout parameters to all UI elements for different screen sizes.
	 */
	private void applyLayoutParams() {
		
		LinearLayout.LayoutParams lp;
		FrameLayout.LayoutParams flp;
		
		// titleText
		lp = new LinearLayout.LayoutParams(scaleWidth(900), settings.screenHeight * 80 / 720);
		lp.topMargin = settings.screenHeight * 20 / 720;
		titleText.setLayoutParams(lp);
		
		// frames (360 x 490 base)
		int frameWidth = scaleWidth(360);
		int frameHeight = settings.screenHeight * 490 / 720;
		lp = new LinearLayout.LayoutParams(frameWidth, frameHeight);
		frames[0].setLayoutParams(lp);
		frames[1].setLayoutParams(lp);
		frames[2].setLayoutParams(lp);
		
		// headingLine
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = -2;
		lp.topMargin = -2;
		headingLine.setLayoutParams(lp);
		
		// dividers
		int dividerHeight = settings.screenHeight * 440 / 720;
		// The divider width keeps a 4:440 ratio to its height: 4 pixels at 440 high and 6 at 660
		// high.
		int dividerWidth = dividerHeight * 4 / 440;
		lp = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
		dividers[0].setLayoutParams(lp);
		dividers[1].setLayoutParams(lp);
		
		// imageBacks (200 x 200 base)
		int avatarBgSize = settings.screenHeight * 200 / 720;
		flp = new FrameLayout.LayoutParams(avatarBgSize, avatarBgSize, Gravity.CENTER_HORIZONTAL);
		flp.topMargin = settings.screenHeight * 50 / 720;
		imageBacks[0].setLayoutParams(flp);
		imageBacks[1].setLayoutParams(flp);
		imageBacks[2].setLayoutParams(flp);
		
		// avatars (190 x 190 base)
		int avatarSize = settings.screenHeight * 190 / 720;
		flp = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER);
		avatars[0].setLayoutParams(flp);
		avatars[1].setLayoutParams(flp);
		avatars[2].setLayoutParams(flp);
		
		// progressRings
		int progressSize = settings.screenHeight * 187 / 720;
		flp = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
		progressRings[0].setLayoutParams(flp);
		progressRings[1].setLayoutParams(flp);
		progressRings[2].setLayoutParams(flp);
		
		// youTags (120 x 120 base)
		int youTagMargin = settings.screenHeight * 2 / 720;
		int youTagSize = settings.screenHeight * 120 / 720;
		flp = new FrameLayout.LayoutParams(youTagSize, youTagSize, Gravity.TOP);
		flp.topMargin = youTagMargin;
		int left=settings.screenHeight * 5 / 720;
		flp.leftMargin=left;
		youTags[0].setLayoutParams(flp);
		youTags[1].setLayoutParams(flp);
		youTags[2].setLayoutParams(flp);
		
		// knockIcons (182 x 146 base)
		int knockWidth = settings.screenHeight * 182 / 720;
		// The knock icon's height is derived from its width to keep the 182:146 ratio. A 720-high
		// screen gives 182 x 146.
		int knockHeight = knockWidth * 146 / 182;
		flp = new FrameLayout.LayoutParams(knockWidth, knockHeight, Gravity.CENTER_HORIZONTAL);
		flp.topMargin = settings.screenHeight * 165 / 720;
		knockIcons[0].setLayoutParams(flp);
		knockIcons[1].setLayoutParams(flp);
		knockIcons[2].setLayoutParams(flp);
		
		// chip layouts
		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Chip rows start at 312/720 of the height. updateWinnerUI may lower them to 325/720 for a
		// knocker.
		flp.topMargin = settings.screenHeight * 312 / 720;
		chipLayouts[0].setLayoutParams(flp);
		chipLayouts[1].setLayoutParams(flp);
		chipLayouts[2].setLayoutParams(flp);
		
		// penalty texts
		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		flp.topMargin = settings.screenHeight * 342 / 720;
		penalty1Text.setLayoutParams(flp);
		penalty3Text.setLayoutParams(flp);
		
		// point texts
		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		pointTexts[0].setLayoutParams(flp);
		pointTexts[1].setLayoutParams(flp);
		pointTexts[2].setLayoutParams(flp);
		
		// cardLayouts
		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		flp.bottomMargin = settings.screenHeight * 47 / 720;
		cardLayouts[0].setLayoutParams(flp);
		cardLayouts[1].setLayoutParams(flp);
		cardLayouts[2].setLayoutParams(flp);
		
		// tonkBadge (TONK container)
		int tonkWidth = scaleWidth(386);
		int tonkHeight = tonkWidth * 189 / 386;
		flp = new FrameLayout.LayoutParams(tonkWidth, tonkHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		tonkBadge.setLayoutParams(flp);
		
		// cards (47 x 64 base per card, with a 4 base left margin except first)
		int cardWidth = scaleWidth(47);
		int cardHeight = cardWidth * 64 / 47;
		// The first card has no left margin and each later card has a 4-unit gap, so a full row of
		// six spans 6 × 47 + 5 × 4 = 302 reference pixels.
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
			} else {
				lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				lp.leftMargin = scaleWidth(4);
			}
			cards1[i].setLayoutParams(lp);
			cards2[i].setLayoutParams(lp);
			cards3[i].setLayoutParams(lp);
		}
		
		// crowns (80 x 87 base, top-start aligned)
		int crownWidth = scaleWidth(80);
		int crownHeight = crownWidth * 87 / 80;
		// The negative left and top margins push each crown past the top-left corner of its frame.
		flp = new FrameLayout.LayoutParams(crownWidth, crownHeight, Gravity.START | Gravity.TOP);
		flp.leftMargin = -scaleWidth(28);
		flp.topMargin = -(settings.screenHeight * 14 / 720);
		firstCrown.setLayoutParams(flp);
		secondCrown.setLayoutParams(flp);
		thirdCrown.setLayoutParams(flp);
		
		// right-aligned crown params (80 x 87 base), built but not applied
		int crownRightWidth = scaleWidth(80);
		int crownRightHeight = crownRightWidth * 87 / 80;
		flp = new FrameLayout.LayoutParams(crownRightWidth, crownRightHeight, Gravity.END | Gravity.TOP);
		flp.rightMargin = -scaleWidth(12);
		flp.topMargin = settings.screenHeight * 4 / 720;
		
		// buttonLayout (LinearLayout with buttons)
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = settings.screenHeight * 30 / 720;
		lp.bottomMargin = settings.screenHeight * 10 / 720;
		buttonLayout.setLayoutParams(lp);
		
		// exit button (200 x 70 base)
		int exitWidth = scaleWidth(200);
		// Both buttons are 200 x 70 reference units. The continue button reuses exitWidth and
		// exitHeight, and the two 35-unit margins leave a 70-unit gap between them.
		int exitHeight = exitWidth * 70 / 200;
		lp = new LinearLayout.LayoutParams(exitWidth, exitHeight);
		lp.rightMargin = scaleWidth(35);
		exitButton.setLayoutParams(lp);
		
		// continue button (200 x 70 base)
		lp = new LinearLayout.LayoutParams(exitWidth, exitHeight);
		lp.leftMargin = scaleWidth(35);
		continueButton.setLayoutParams(lp);
		
		// preparedText (GONE, but setting params anyway)
		int preparedWidth = scaleWidth(475);
		int preparedHeight = settings.screenHeight * 64 / 720;
		lp = new LinearLayout.LayoutParams(preparedWidth, preparedHeight);
		preparedText.setLayoutParams(lp);
		
		// chipIcons
		int chipIconSize = scaleWidth(30);
		lp = new LinearLayout.LayoutParams(chipIconSize, chipIconSize);
		lp.rightMargin = scaleWidth(10);
		chipIcons[0].setLayoutParams(lp);
		chipIcons[1].setLayoutParams(lp);
		chipIcons[2].setLayoutParams(lp);
		
		// nameTexts
		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		flp.topMargin = settings.screenHeight * 10 / 720;
		nameTexts[0].setLayoutParams(flp);
		nameTexts[1].setLayoutParams(flp);
		nameTexts[2].setLayoutParams(flp);
	}

	private void postWinDialog() {
		// Makes sure showWinDialog builds and shows its views on the UI thread.
		runOnUiThread(this::showWinDialog);
	}

	/**
	 * Handles the tutorial dialog's "Play Now!" button. It clears the first-time flag, sets game
	 * type 2 and reloads the chip balance. With at least 1000 chips it sets a 500 stake and opens
	 * Playing2 with Type 0. Otherwise it sends code 1065 to Dashboard if that handler exists. The
	 * activity finishes either way.
	 */
	private void onContinueClick(View vw) {
		SoundManager.playButtonClick();
		winDialog.dismiss();
		if(PreferenceManager.isFirstTime()){
			PreferenceManager.setFirstTime(false);
		}

		PreferenceManager.setGameType(2);
		settings.balance = PreferenceManager.getChips();
		if(settings.balance>=1000){
			settings.amount = 500;
			Intent i = new Intent(getApplicationContext(),Playing2.class);
			i.putExtra("Type",0);
			startActivity(i);
		}
		else{
			if(Dashboard.uiHandler != null){
				Message msg = new Message();
				msg.what = 1065;
				Dashboard.uiHandler.sendMessage(msg);
			}
		}
		finish();
	}

	/**
	 * Puts the winners first, then orders the two remaining entries by points.
	 */
	private JSONArray sortResults()throws JSONException{
		JSONArray sorted = new JSONArray();

		for(int i=0;i<results.length();i++){
			if(results.getJSONObject(i).getBoolean(PrefKeys.keyW)){
				sorted.put(results.getJSONObject(i));
				winnerCount++;
			}
		}

		for(int i=0;i<results.length();i++){
			if(!results.getJSONObject(i).getBoolean(PrefKeys.keyW)){
				sorted.put(results.getJSONObject(i));
			}

		}

		// JSONArray.isNull is true for an index past the end, so arrays with fewer than three
		// entries skip the swap.
		if(!sorted.isNull(1) && !sorted.isNull(2)){
			if(sorted.getJSONObject(2).getInt(PrefKeys.keyPoints) <
					sorted.getJSONObject(1).getInt(PrefKeys.keyPoints)){
				JSONObject second = sorted.getJSONObject(1);
				sorted.put(1, sorted.getJSONObject(2));
				sorted.put(2, second);
			}
		}

		return sorted;
	}

	/**
	 * Slots are hidden and their backgrounds set to 0 together, so a hidden slot keeps no card
	 * image from before.
	 */
	private void resetCards(){
		for (int i = 0; i < cards1.length; i++) {
			cards1[i].setVisibility(View.GONE);
			cards1[i].setBackgroundResource(0);
			cards2[i].setVisibility(View.GONE);
			cards2[i].setBackgroundResource(0);
			cards3[i].setVisibility(View.GONE);
			cards3[i].setBackgroundResource(0);
		}
	}


	/**
	 * Builds the tutorial congratulation dialog from the shared alert layout. It is not
	 * cancelable, so only its two buttons close it: "Play Now!" calls onContinueClick and "Exit"
	 * calls onExitClick. All sizes scale from the same 1280 x 720 reference.
	 */
	private void showWinDialog() {


		// Any dialog still showing is dismissed before the field is replaced, so a second call
		// does not stack two dialogs.
		if (winDialog != null && winDialog.isShowing()) {
			winDialog.dismiss();
			winDialog = null;
		}
		winDialog = new Dialog(Winner.this,
				R.style.Theme_Transparent);

		winDialog.setContentView(R.layout.alert);
		winDialog.setCancelable(false);
		FrameLayout frame = (FrameLayout) winDialog.findViewById(R.id.dialog_frame1);
		frame.setBackgroundResource(R.drawable.whitebox);
		ImageView closeIcon = (ImageView) winDialog.findViewById(R.id.btn_close);
		closeIcon.setVisibility(View.GONE);
		TextView title = (TextView) winDialog.findViewById(R.id.dialog_title);
		title.setTypeface(typeface);
		TextView messageText = (TextView) winDialog.findViewById(R.id.dialog_message);
		messageText.setTypeface(typeface,Typeface.NORMAL);
		title.setTextColor(Color.BLACK);
		TextView no = (TextView) winDialog.findViewById(R.id.dialog_btn1);
		TextView yes = (TextView) winDialog.findViewById(R.id.dialog_btn2);
		yes.setTypeface(typeface);
		no.setTypeface(typeface);

		yes.setText(String.valueOf("Play Now!"));

		no.setText(String.valueOf("Exit"));
		no.setVisibility(View.VISIBLE);
		messageText.setText(String.valueOf("You Learned how to play Tonk and also won your Game. You are now ready for play and get experienced!."));
		messageText.setTextColor(Color.BLACK);
		messageText.setShadowLayer(0, 0, 0, Color.BLACK);
		title.setText(String.valueOf("Congratulation "));
		yes.setBackgroundResource(R.drawable.btn);
		no.setBackgroundResource(R.drawable.btn);

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleWidth(36));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleWidth(30));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleWidth(24));
		no.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleWidth(24));

		// These params come from the inflated layout and are changed in place before the dialog is
		// shown, so no setLayoutParams call is needed.
		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) winDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
		frameParams.height = (settings.screenHeight*360/720);
		frameParams.width = (settings.screenWidth*600/1280);
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) winDialog.findViewById(R.id.dialog_line).getLayoutParams();
		lineParams.height = ((settings.screenHeight*8/720));
		lineParams.width = ((settings.screenWidth*400)/1280);

		FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) winDialog.findViewById(R.id.dialog_message).getLayoutParams();
		messageParams.rightMargin = ((settings.screenWidth*20)/1280);
		messageParams.leftMargin = ((settings.screenWidth*20)/1280);

		FrameLayout.LayoutParams buttonRowParams = (FrameLayout.LayoutParams) winDialog.findViewById(R.id.dialog_linear).getLayoutParams();
		buttonRowParams.bottomMargin = ((settings.screenHeight*30)/720);

		LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) winDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
		noParams.width = ((settings.screenWidth*200)/1280);
		noParams.height = ((settings.screenHeight*65)/720);


		LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) winDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
		yesParams.width = ((settings.screenWidth*200)/1280);
		yesParams.height = ((settings.screenHeight*65)/720);
		yesParams.leftMargin = ((settings.screenWidth*30)/1280);

		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) winDialog.findViewById(R.id.dialog_title).getLayoutParams();
		titleParams.topMargin = ((settings.screenHeight*30)/720);

		yes.setOnClickListener(v -> onContinueClick(v));

		no.setOnClickListener(v -> onExitClick(v));

		// The dialog is posted three seconds after onCreate, so this check skips it if the
		// activity is already finishing by then.
		if (!isFinishing()) {
			GameState.showDialogImmersive(winDialog,Winner.this);
		}
	}

	/**
	 * Closes the tutorial dialog and the activity without sending any handler message.
	 */
	private void onExitClick(View vw){
		SoundManager.playButtonClick();
		winDialog.dismiss();
		finish();
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored, so the screen can be left only through its buttons, the dialogs or a
		// handler message.
		return;
	}

	@Override
	public void onClick(View v) {

		// Before returning to the table, checks whether the balance is under five stakes and
		// either at least 2500 or under 500. If so it sets lowChips and asks Playing to refresh
		// the bet. For example, stake 1000 with balance 3000 takes that path, and stake 500 with
		// balance 1000 does not.
		if(v == continueButton) {

			SoundManager.playButtonClick();
			continueButton.startAnimation(buttonClickAnim);

			try {
				if ((settings.balance < (settings.amount * 5))
						&& ((settings.balance >= 2500) || (settings.balance < 500))) {
					settings.lowChips = true;

					Message msg = new Message();
					msg.what = MessageCodes.REFRESH_BET;
					if(Playing.handler != null)
						Playing.handler.sendMessage(msg);
					finish();
				} else {
					// This branch finishes only when Playing's handler exists. Without it the
					// activity stays open.
					if(Playing.handler != null){
						Message msg = new Message();
						msg.what = 1013;
						Playing.handler.sendMessage(msg);
						finish();
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
			// finish() does not end this method, so resultText is still set afterwards from the
			// remainingTime computed in onCreate.
			resultText = remainingTime < 0 ? "Win" : "Lost";

		}
		else if(v  == exitButton){
			// The exit path sets the pending and finished flags and reopens Dashboard with
			// CLEAR_TOP. It then sends code 1165 with arg1 1 and arg2 0 if Dashboard's handler
			// exists.
			GameState.pending = true;
			settings.finished = true;

			SoundManager.playButtonClick();
			SoundManager.playButtonClick();
			Intent i = new Intent(this, Dashboard.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			Message msg = new Message();
			msg.what = 1165;
			msg.arg1 = 1;
			msg.arg2 = 0;
			if(Dashboard.uiHandler != null)
				Dashboard.uiHandler.sendMessage(msg);
			finish();

			overridePendingTransition(R.anim.none, R.anim.from_righttoleft);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: layout, then screen size, then init, then results. init and
		// applyLayoutParams read the sizes loaded below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner);

		// Outside tutorial mode, Dashboard gets an empty message whose what is 0.
		if(Dashboard.uiHandler != null && !GameState.tutorialMode){
			Message msg = new Message();
			Dashboard.uiHandler.sendMessage(msg);
		}

		// The rate prompt appears only when the network is up, the app is not yet rated and the
		// stored win count is exactly 2. The count is reset to 0 at once, so the prompt waits
		// until the count reaches 2 again.
		if(PreferenceManager.isNetworkAvailable()) {
			if (!PreferenceManager.isRated()) {
				if (PreferenceManager.getWinCount() == 2) {
					PreferenceManager.setWinCount(0);
					if (PreferenceManager.isNetworkAvailable()) {
						if (rateUsDialog != null) {
							if (rateUsDialog.isShowing()) {
								rateUsDialog.dismiss();
							}
							rateUsDialog = null;
						}
						rateUsDialog = new Dialog(Winner.this,
								R.style.Theme_Transparent);
						rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						rateUsDialog.setContentView(R.layout.rateus);

						if (rateUsDialog.getWindow() != null)
							rateUsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

						TextView title = (TextView) rateUsDialog
								.findViewById(R.id.activity_table_title);
						title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								scaleWidth(36));
						title.setTypeface(typeface);

						TextView message = (TextView) rateUsDialog.findViewById(R.id.dialog_message);
						message.setTypeface(typeface);
						message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								scaleWidth(32));

						Button ok = (Button) rateUsDialog
								.findViewById(R.id.okk);
						ok.setTypeface(typeface);
						ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								scaleWidth(24));

						Button close = (Button) rateUsDialog.findViewById(R.id.close);
						close.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								scaleWidth(24));

						// Closing clears the win count and records the app as not rated, so the
						// prompt can return later.
						close.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								rateUsDialog.dismiss();
								PreferenceManager.setWinCount(0);
								PreferenceManager.setRateUs(false);
							}
						});
						// Records the app as rated, then opens the market: URI. If no activity
						// handles that scheme, it opens the web store page instead. Both paths
						// finish this screen.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								PreferenceManager.setRateUs(true);
								PreferenceManager.setWinCount(0);
								String url = "market://details?id="
										+ Winner.this.getPackageName();
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW,
											Uri.parse(url));
									Winner.this.startActivity(intent);
									finish();
								} catch (ActivityNotFoundException anfe) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri
											.parse("https://play.google.com/store/apps/details?id="
													+ Winner.this.getPackageName()));
									Winner.this
											.startActivity(intent);
									finish();
								}
							}
						});

						if (!isFinishing()) {
							GameState.showDialogImmersive(rateUsDialog,Winner.this);
						}
					}
				}
			}
		}

		sounds = SoundManager.getInstance(getApplicationContext());
		buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_click);
		// The screen size is reloaded here because init and the dialogs compute every pixel size
		// from these two fields.
		settings.screenHeight = PreferenceManager.getScreenHeight();
		settings.screenWidth =  PreferenceManager.getScreenWidth();




		// Code 1140 dismisses the win dialog if one exists and finishes, and code 8 only finishes.
		// Returning false lets the Handler's own handleMessage run as well.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if(msg != null){
					switch (msg.what){
						case 1140:
							if(winDialog!=null)
								winDialog.dismiss();
							Winner.this.finish();
							break;
						case 8:
							Winner.this.finish();
							break;
					}
				}
				return false;
			}
		});


		init();

		// Worked example: total 100, current chips 5000 and startTime 4950 give 100 - 50 = 50.
		// That is not negative, so onClick later sets resultText to "Lost".
		remainingTime = settings.total-(PreferenceManager.getChips()-settings.startTime);
		random = new Random();
		tonkingOut=false;
		// In a tutorial round both buttons are hidden and the tutorial flag is cleared, which is
		// why init had to run first. The win dialog then offers the next step after three seconds.
		if (GameState.tutorialMode) {
			exitButton.setVisibility(View.GONE);
			continueButton.setVisibility(View.GONE);
			GameState.tutorialMode = false;
			if(handler!=null){
				handler.postDelayed(() -> postWinDialog(), 3000);
			}
		}
				// Reads the result JSON from the intent, sorts it and draws it. If parsing or
				// sorting throws, the screen finishes at once with the exit animation.
				try {
					String data = getIntent().getStringExtra(PrefKeys.keyData);
					results = new JSONArray(data);
					results = sortResults();
	
					updateWinnerUI(results);
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					overridePendingTransition(R.anim.none,R.anim.activity_gone);
				}


			scaleBounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scalebounce);

			// The tonk badge pulses after a one-second delay: it grows to 1.05 and back over 150
			// ms each way, then to 1.10 and back. RepeatCount 1 with REVERSE gives each animator
			// its out-and-back motion.
			PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",(float)1.05);
			PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",(float)1.05);
			final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tonkBadge,scaleX,scaleY);
			objectAnimator.setDuration(150);
			objectAnimator.setStartDelay(1000);
			objectAnimator.setRepeatCount(1);
			objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);

			scaleX = PropertyValuesHolder.ofFloat("scaleX",(float)1.10);
			scaleY = PropertyValuesHolder.ofFloat("scaleY",(float)1.10);
			final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(tonkBadge,scaleX,scaleY);
			objectAnimator2.setDuration(150);
			objectAnimator2.setStartDelay(10);
			objectAnimator2.setRepeatCount(1);
			objectAnimator2.setRepeatMode(ObjectAnimator.REVERSE);

			AnimatorSet animatorSet=new AnimatorSet();
			animatorSet.play(objectAnimator).before(objectAnimator2);
			animatorSet.start();

			objectAnimator2.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
	
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
	
				}
			});

			// isKnock is overwritten only when the extra is present. Otherwise it keeps its false
			// default.
			if(getIntent().getExtras() !=null && getIntent().getExtras().containsKey("isKnock")) {
				isKnock = getIntent().getExtras().getBoolean("isKnock");
			}


				// Ask for rate
				if(getIntent().getExtras().getBoolean("RateUs")){
					// Runs when the RateUs extra is true. Any rate dialog already showing is
					// dismissed before a new one replaces it.
					if(rateAppDialog!=null&&rateAppDialog.isShowing())
						rateAppDialog.dismiss();
					rateAppDialog = new Dialog(this,R.style.Theme_Transparent);
					rateAppDialog.setContentView(R.layout.alert);
					TextView title = (TextView) rateAppDialog.findViewById(R.id.dialog_title);
					title.setTypeface(typeface);
					TextView messageText = (TextView) rateAppDialog.findViewById(R.id.dialog_message);
					messageText.setTypeface(typeface);
					TextView no = (TextView) rateAppDialog.findViewById(R.id.dialog_btn1);
					TextView yes = (TextView) rateAppDialog.findViewById(R.id.dialog_btn2);
					ImageView closeIcon = (ImageView) rateAppDialog.findViewById(R.id.btn_close);
					closeIcon.setVisibility(View.VISIBLE);
					no.setTypeface(typeface);
					yes.setTypeface(typeface);
	
					// The dialog shows only its first button, labeled "Submit", which opens the
					// store. The second button is hidden, though it is still sized below.
					no.setText("Submit");
					no.setBackgroundResource(R.drawable.btn);
					yes.setText(getResources().getString(R.string.Later));
					yes.setVisibility(View.GONE);
					messageText.setText("If you love our app, please take a moment to rate it in the Play Store.");
					title.setText("Rate our App");
	
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							scaleWidth(36));
					messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							scaleWidth(30));
					no.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							scaleWidth(24));
					yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							scaleWidth(24));
	
					FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) rateAppDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
					frameParams.height = (settings.screenHeight*360/720);
					frameParams.width = (settings.screenWidth*600/1280);
					LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) rateAppDialog.findViewById(R.id.dialog_line).getLayoutParams();
					lineParams.height = ((settings.screenHeight*8/720));
					lineParams.width = ((settings.screenWidth*400)/1280);
	
					FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) messageText.getLayoutParams();
					messageParams.rightMargin = ((settings.screenWidth*20)/1280);
					messageParams.leftMargin = ((settings.screenWidth*20)/1280);
	
					FrameLayout.LayoutParams buttonRowParams = (FrameLayout.LayoutParams) rateAppDialog.findViewById(R.id.dialog_linear).getLayoutParams();
					buttonRowParams.bottomMargin = ((settings.screenHeight*30)/720);
	
					LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) no.getLayoutParams();
					noParams.width = ((settings.screenWidth*152)/1280);
					noParams.height = ((settings.screenHeight*60)/720);
	
	
					LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) yes.getLayoutParams();
					yesParams.width = ((settings.screenWidth*152)/1280);
					yesParams.height = ((settings.screenHeight*60)/720);
					yesParams.leftMargin = ((settings.screenWidth*30)/1280);
	
					LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
					titleParams.height = ((settings.screenWidth*80)/1280);
					titleParams.topMargin = ((settings.screenHeight*30)/720);
	
					FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
					closeParams.width = closeParams.height = (settings.screenWidth*70)/1280;
					closeParams.topMargin = (settings.screenHeight*32)/720; closeParams.rightMargin = (settings.screenWidth*20)/1280;
	
					// The close icon only dismisses the dialog and leaves the stored rating
					// preferences unchanged.
					closeIcon.setOnClickListener(v -> {
						rateAppDialog.dismiss();
					});
	
					// Tries the market: URI first and falls back to the web store page when no
					// activity can handle it. Both paths finish the screen.
					no.setOnClickListener(v -> {
                        try {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Winner.this.getPackageName()));
                            startActivity(marketIntent);
                            finish();
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Winner.this.getPackageName()));
                            Winner.this.startActivity(intent);
                            finish();
						}
					});
	
					if (!isFinishing()) {
						GameState.showDialogImmersive(rateAppDialog, Winner.this);
					}
	
	
				}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the static handler makes other screens' null checks skip this destroyed
		// activity.
		handler = null;

		if(countdownTimer != null){
			countdownTimer.cancel();
		}

		// Backgrounds are set to 0 so these views drop their drawables. Any exception here is
		// logged rather than thrown from onDestroy.
		try{
			for(int i=0;i<frames.length;i++){
				imageBacks[i].setBackgroundResource(0);
				avatars[i].setBackgroundResource(0);
				knockIcons[i].setBackgroundResource(0);
				chipIcons[i].setBackgroundResource(0);
			}
			dividers[0].setBackgroundResource(0);
			dividers[1].setBackgroundResource(0);
			firstCrown.setBackgroundResource(0);
			secondCrown.setBackgroundResource(0);
			thirdCrown.setBackgroundResource(0);
			tonkBadge.setBackgroundResource(0);
			exitButton.setBackgroundResource(0);
			continueButton.setBackgroundResource(0);
			preparedText.setBackgroundResource(0);
			pwBackground.setBackgroundResource(0);
		}
		catch (Exception m){
			m.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN adds a color filter over the view's background and ACTION_UP removes it.
		// Other actions return early without invalidating.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.getBackground().setColorFilter(Color.parseColor("#30000000"),
					PorterDuff.Mode.SRC_ATOP);
			break;

		case MotionEvent.ACTION_UP:
			v.getBackground().clearColorFilter();
			break;

		default:
			return false;
		}

		v.invalidate();

		// Always returns false, so the touch is not consumed and click handling still runs.
		return false;
	}
}
