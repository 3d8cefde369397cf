package offline.games.tonk;

import android.app.Dialog;
import android.app.NotificationManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CardCounter;
import utils.CacheManager;
import utils.CircularImageView;
import utils.CircularProgress;
import utils.GameState;
import utils.Logger;
import utils.PrefKeys;
import utils.PreferenceManager;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static Handler handler;

	ImageView leftInviteIcon, rightInviteIcon, bottomSeatImage, centerIconA, bottomAvatarA, knockHighlight, autoWinImage, pileImage, bunchNewCards,
			bottomStarImage, bunchBottomArrow2, bottomBootAmount, discardPile2,
			backButton;
	ImageView[] leftDotImages = new ImageView[5];
	ImageView[] leftCardImages = new ImageView[6];
	ImageView[] rightDotImages = new ImageView[5];
	ImageView[] rightCardImages = new ImageView[6];
	ImageView[] bottomDotImages = new ImageView[5];
	ImageView[] handCardViews = new ImageView[6];

	CircularImageView avatarViewA, rightAvatar, leftAvatar;

	Button knockButton, actionButton2, sortButton, actionButton3;

	TextView messageText, statusText2, inviteText, bottomUserName, rightInviteText;

	Animation animationP, alphaAnim;

	LinearLayout bottomBar, centerLayout, handLayout;

	FrameLayout tableFrame, overlayLayout;

	CardCounter bottomPlayer, leftPlayer, rightPlayer;

	int currentTurn = -1;

	CircularProgress leftProgress, bottomProgress, rightProgress;

	public Dialog dialog;
	GameState screenInfo = GameState.getInstance();
	// 0=bottom, 1=left, 2=right
	int bottomSeat = 0;
	int leftSeat = 1;
	int rightSeat = 2;
	ArrayList<String> handCards = new ArrayList<>();
	boolean turnActive = false;
	boolean canAct = false;
	boolean actionInProgress = false;
	boolean sortEnabled = true;

	boolean meldInProgress = false;
	boolean hasDiscarded = false;
	boolean eastMelded = false;

	CacheManager cacheManager;

	String selectedCard = "";

	ArrayList<HashMap<String, String>> deckCards = new ArrayList<>();

	boolean discardTaken = false;

	int dragCount0 = 0, dragCount1 = 0, dragCount2 = 0;

	boolean[] cardSelected = new boolean[6];

	HashMap<String, String> selfStats = new HashMap<>();

	boolean leftDrawn = false, rightDrawn = false;

	boolean turnReady = true;

	String lastMessage = "";

	/**
	 * Orders cards by value alone. Two cards with the same value compare equal, whatever else the
	 * strings hold.
	 */
	public final class CardComparator implements Comparator {
		@Override
		public final int compare(Object o1, Object o2) {
			String card1 = (String) o1;
			String card2 = (String) o2;
			return getCardValue(card1).compareTo(getCardValue(card2));
		}
	}

	private void finishTurn(int turn) {

		// Turn state is reset first, so no action from the previous turn carries over.
		canAct = false;
		messageText.setVisibility(View.GONE);
		actionInProgress = false;
		discardTaken = false;
		backButton.setEnabled(true);
		backButton.setBackgroundResource(R.drawable.btn_back);

		try {
			NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notifyManager.cancelAll();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			// One second later, the sort button is shown and checkSeq runs only if the hand still
			// holds cards at that moment. The inner runOnUiThread keeps the view work on the UI
			// thread.
			handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					runOnUiThread(new Runnable() {
						@Override
						public final void run() {
							if (handCards.size() > 0) {
								sortButton.setVisibility(View.VISIBLE);
								checkSeq(Playingtwo.this);
							}
						}
					});
				}
			}, 1000);

			turnActive = false;
			hideActionButtons();
			resetMeldSlots();
			updateMeldControls(false, false);

			bunchNewCards.setVisibility(View.INVISIBLE); // Hide it from the table!
			// Every card selection is dropped at each turn change.
			for (int i = 0; i < cardSelected.length; i++)
				cardSelected[i] = false;
			currentTurn = turn;

			// Each seat's branch clears the flag that onCardThrown checks for that seat before
			// lowering its count. Knock stays disabled on the other seats' turns.
			if (currentTurn == bottomSeat) {
				dragCount2++;
				meldInProgress = false;
				updateKnockButtons();
				if (isAppInForeground()) {
					SoundManager.playUserTurn();
				}
				if (PreferenceManager.isVibrate()) {
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
				}
			} else if (currentTurn == leftSeat) {
				dragCount1++;
				hasDiscarded = false;
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			} else if (currentTurn == rightSeat) {
				dragCount0++;
				eastMelded = false;
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			}

			// The indicator is updated before the timer starts, so the timer runs against the seat
			// now shown.
			turnReady = true;
			updateTurnIndicator(turn);
			startTurnTimer();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void sendCardRequest(int target, int type, ArrayList<String> cards) {
		// Meld controls are turned off before the request is sent. Cards are sent in list order.
		updateMeldControls(false, false);
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put(PrefKeys.keyTu, target);
			requestJson.put(PrefKeys.keyFu, type);
			JSONArray cardsArray = new JSONArray();
			for (int i = 0; i < cards.size(); i++) {
				cardsArray.put(cards.get(i));
			}
			requestJson.put(PrefKeys.keyC, cardsArray);
			sendEvent(requestJson, "SPCDREQ");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	static void setupPlayer(Playingtwo playingtwo, int seat) {
		// Only the bottom seat is set up here; other seats only refresh the shown name
		if (seat == playingtwo.bottomSeat) {
			try {
				if (seat == playingtwo.bottomSeat) {
					playingtwo.bottomPlayer = new CardCounter();
					// If the saved image file is gone, the path is cleared so later calls use the
					// avatar resource instead.
					if (PreferenceManager.getProfileImagePath().length() > 0) {
						try {
							if (new File(PreferenceManager.getProfileImagePath()).exists()) {
								Drawable drawable = Drawable.createFromPath(PreferenceManager.getProfileImagePath());
								playingtwo.avatarViewA.setImageDrawable(drawable);
							} else {
								PreferenceManager.setProfileImagePath("");
								playingtwo.avatarViewA.setImageResource(R.drawable.menew);
							}
						} catch (Exception e) {
							playingtwo.avatarViewA.setImageResource(R.drawable.menew);
						}
					} else {
						playingtwo.avatarViewA.setImageResource(PreferenceManager.getAvatarResource());
					}
					playingtwo.bottomPlayer.name = PreferenceManager.getUserName();
					playingtwo.bottomPlayer.score = 0;
					playingtwo.bottomPlayer.count = 0;
					playingtwo.bottomPlayer.id = PreferenceManager.getUserId();
					playingtwo.bottomUserName.setText("" + GameState.formatName(playingtwo.bottomPlayer.name));
					playingtwo.selfStats.put(PrefKeys.keyName, PreferenceManager.getUserName());
					playingtwo.selfStats.put(PrefKeys.keyUserId, PreferenceManager.getUserId());
					playingtwo.selfStats.put(PrefKeys.keyScore, "" + PreferenceManager.getScore());
					playingtwo.selfStats.put(PrefKeys.keyProfileData, PreferenceManager.getProfileData());
					playingtwo.selfStats.put(PrefKeys.keyStatus, "0");
				} else {
					playingtwo.deckCards = playingtwo.cacheManager.getPlayers();
					Collections.shuffle(playingtwo.deckCards);
					Collections.shuffle(playingtwo.deckCards);
					if (seat == playingtwo.leftSeat) {
						playingtwo.leftPlayer = new CardCounter();
						playingtwo.leftPlayer.name = playingtwo.deckCards.get(0).get("name");
						playingtwo.leftPlayer.score = 0;
						playingtwo.leftPlayer.count = 0;
						playingtwo.leftPlayer.id = playingtwo.deckCards.get(0).get("_id");
						int imageIndex = Integer.valueOf(playingtwo.deckCards.get(0).get("image")).intValue() - 1;
						playingtwo.leftAvatar.setImageResource(playingtwo.avatarResources[imageIndex]);
						playingtwo.leftPlayer.imageRes = playingtwo.avatarResources[imageIndex];
						playingtwo.inviteText.setText("" + GameState.formatName(playingtwo.leftPlayer.name));
					} else if (seat == playingtwo.rightSeat) {
						playingtwo.rightPlayer = new CardCounter();
						playingtwo.rightPlayer.name = playingtwo.deckCards.get(1).get("name");
						playingtwo.rightPlayer.score = 0;
						playingtwo.rightPlayer.count = 0;
						playingtwo.rightPlayer.id = playingtwo.deckCards.get(1).get("_id");
						int imageIndex = Integer.valueOf(playingtwo.deckCards.get(1).get("image")).intValue() - 1;
						playingtwo.rightAvatar.setImageResource(playingtwo.avatarResources[imageIndex]);
						playingtwo.rightPlayer.imageRes = playingtwo.avatarResources[imageIndex];
						playingtwo.rightInviteText.setText("" + GameState.formatName(playingtwo.rightPlayer.name));
					}
				}
				playingtwo.statusText2.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// leftPlayer must already be set. This path is outside any try, so a null fails here.
		if (seat == playingtwo.leftSeat) {
			playingtwo.inviteText.setText("" + GameState.formatName(playingtwo.leftPlayer.name));
			return;
		}
		// rightPlayer must already be set, as above.
		if (seat == playingtwo.rightSeat) {
			playingtwo.rightInviteText.setText("" + GameState.formatName(playingtwo.rightPlayer.name));
		}
	}

	static void onCardThrown(final Playingtwo playingtwo, int seat, final String card) {
		try {
			playingtwo.selectedCard = card;
			playingtwo.lastMessage = "";
			if (seat == playingtwo.leftSeat) {
				playingtwo.leftDrawn = true;
				if (playingtwo.leftPlayer.count > 0) {
					// The count is not lowered while hasDiscarded is set. finishTurn clears that
					// flag when the left seat's turn starts.
					if (!playingtwo.hasDiscarded) {
						playingtwo.leftPlayer.count = playingtwo.leftPlayer.count - 1;
					}
				} else {
					playingtwo.leftPlayer.count = 0;
				}
				playingtwo.showThrownCard(card, playingtwo.leftCardImages[0], seat);
				updateDots(playingtwo.leftDotImages, playingtwo.leftPlayer.count);
				return;
			}
			if (seat == playingtwo.rightSeat) {
				playingtwo.rightDrawn = true;
				if (playingtwo.rightPlayer.count > 0) {
					// Same rule with eastMelded, which finishTurn clears at the start of the right
					// seat's turn.
					if (!playingtwo.eastMelded) {
						playingtwo.rightPlayer.count = playingtwo.rightPlayer.count - 1;
					}
				} else {
					playingtwo.rightPlayer.count = 0;
				}
				playingtwo.showThrownCard(card, playingtwo.rightCardImages[0], seat);
				updateDots(playingtwo.rightDotImages, playingtwo.rightPlayer.count);
				return;
			}
			if (seat == playingtwo.bottomSeat) {
				if (playingtwo.bottomPlayer.count > 0) {
					// Same rule with meldInProgress, which finishTurn clears at the start of the
					// bottom seat's turn.
					if (!playingtwo.meldInProgress) {
						playingtwo.bottomPlayer.count = playingtwo.bottomPlayer.count - 1;
					}
				} else {
					playingtwo.bottomPlayer.count = 0;
				}
				updateDots(playingtwo.bottomDotImages, playingtwo.bottomPlayer.count);
				for (int i = 0; i < playingtwo.handCards.size(); i++) {
					if (card.equals(playingtwo.handCards.get(i))) {
						// The list entry is removed before handCardViews[i] is read. Views are
						// positional, so index i still names the view that showed this card. Only
						// the first matching copy is removed, because the loop returns.
						playingtwo.handCards.remove(i);
						ImageView cardView = playingtwo.handCardViews[i];
						try {
							// Shrink, spin and move the thrown card onto the pile
							ScaleAnimation scale = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							scale.setDuration(600);
							scale.setFillAfter(false);
							// The 15 px offset is scaled from a 1280x720 layout, so it is 15 px at
							// 1280 wide and about 22 px at 1920 wide.
							float dx = playingtwo.getViewLeft(playingtwo.pileImage) - getImageLeft(cardView) - playingtwo.screenInfo.screenWidth * 15 / 1280;
							float dy = playingtwo.getViewTop(playingtwo.pileImage) - getImageTop(cardView) - playingtwo.screenInfo.screenHeight * 15 / 720;
							TranslateAnimation move = new TranslateAnimation(0.0f, dx, 0.0f, dy);
							move.setDuration(600);
							move.setFillAfter(false);
							RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							rotate.setDuration(600);
							rotate.setFillAfter(false);
							AnimationSet set = new AnimationSet(true);
							set.addAnimation(rotate);
							set.addAnimation(scale);
							set.addAnimation(move);
							cardView.startAnimation(set);
							// The delay matches the 600 ms animation, so the pile shows the new
							// card just as the moving view arrives. With fillAfter false the view
							// then snaps back to its slot.
							handler.postDelayed(new Runnable() {
								@Override
								public final void run() {
									playingtwo.pileImage.setImageBitmap(getCardBitmap(card));
								}
							}, 600);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateKnockButton(boolean enabled) {

		// Any running highlight animation is cleared first, so the hidden branch does not keep
		// animating.
		if (knockHighlight.getAnimation() != null) {
			knockHighlight.clearAnimation();
		}
		if (enabled) {

			knockHighlight.setVisibility(View.VISIBLE);
			knockHighlight.startAnimation(alphaAnim);

			if (screenInfo.showActionButton)
				actionButton2.setVisibility(View.VISIBLE);

			messageText.setVisibility(View.VISIBLE);
			messageText.setText(getResources().getString(R.string.Tap_here_to_SPREAD));
			// While a spread is offered, knocking is disabled.
			knockButton.setEnabled(false);
			knockButton.setBackgroundResource(R.drawable.knock_disable);
		} else {

			knockHighlight.setVisibility(View.GONE);
			actionButton2.setVisibility(View.GONE);

			// The message stays visible while meld slots are shown.
			if (!hasVisibleMeldSlots()) {
				messageText.setVisibility(View.GONE);
			}

			// Knock is enabled only when the bottom player's count is 0. A null bottomPlayer keeps
			// it disabled.
			if (bottomPlayer != null && bottomPlayer.count == 0) {
				knockButton.setEnabled(true);
				knockButton.setBackgroundResource(R.drawable.btnknockgreen);
			} else {
				knockButton.setEnabled(false);
				knockButton.setBackgroundResource(R.drawable.knock_disable);
			}

		}
	}

	private void updateSortButton(boolean b, final boolean b2) {
		// Clickability is set on the caller's thread, but the background change is posted to the
		// UI thread. The two can therefore apply at different times.
		sortButton.setClickable(b);
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// b2 picks between the sequence images and the sort images. sortEnabled picks
				// between the two images in each pair.
				if (b2) {
					if (sortEnabled) {
						sortButton.setBackgroundResource(R.drawable.btnsequnce);
					} else
						sortButton.setBackgroundResource(R.drawable.btnsortpurple);
				} else {
					if (sortEnabled) {
						sortButton.setBackgroundResource(R.drawable.d_sort_cards);
					} else
						sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
				}
			}
		});

	}

	/**
	 * The second argument is the number of dots to light. All dots are greyed first, so a lower
	 * count clears the extra ones.
	 */
	private static void updateDots(ImageView[] dotViews, int activePlayer) {

		try {
			for (int i = 0; i < dotViews.length; i++) {
				dotViews[i].setBackgroundResource(R.drawable.dot_grey);
			}

			for (int i = 0; i < activePlayer; i++) {
				// There are only five dot views, so any count above 5 lights all five. Zero or a
				// negative count lights none.
				if (i < 5)
					dotViews[i].setBackgroundResource(R.drawable.dot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static boolean isEitherVisible(ImageView a, ImageView b) {
		return a.getVisibility() == View.VISIBLE || b.getVisibility() == View.VISIBLE;
	}

	private static boolean isAKQSequence(ArrayList<String> cardArray, int selectedVal) {
		Logger.log("<<<< isAKQSeq : cardArray  " + cardArray + "<< selectedVal " + selectedVal);
		// With two or more cards, it is true if any card pairs 13 with 12 either way. For example,
		// cards valued [12, 5] with selectedVal 13 give true. An empty or one-card list gives true
		// only for selectedVal 13.
		if (cardArray.size() > 1) {
			for (int i = 0; i < cardArray.size(); i++) {

				int lastValue = getCardValue(cardArray.get(i));

				if (selectedVal == 13 && lastValue == 12)
					return true;
				else if (selectedVal == 12 && lastValue == 13)
					return true;
			}
		} else {
			if (selectedVal == 13)
				return true;
		}
		return false;
	}

	/**
	 * Returns where the card would land in the hand, sorted with the current sort mode. A copy is
	 * sorted, so handCards itself is never reordered.
	 */
	private int sortedIndexOf(String card) {
		ArrayList<String> testList = new ArrayList<String>();
		for (int i = 0; i < handCards.size(); i++) {
			testList.add(handCards.get(i));
		}
		testList.add(card);
		ArrayList<String> sortedTest = sortCards(testList, sortEnabled);
		for (int i = 0; i < sortedTest.size(); i++) {
			if (card.equals(sortedTest.get(i))) return i;
		}
		// Reached only if the sorted list lacks the card.
		return 0;
	}

	/**
	 * An empty list sums to 0.
	 */
	private static int sumCardValues(ArrayList<String> cards) {
		int sum = 0;
		for (int i = 0; i < cards.size(); i++) {
			sum += getCardValue(cards.get(i));
		}
		return sum;
	}

	private void updateTurnIndicator(int turn) {
		// Animations are cleared before hiding, because a running animation can keep a GONE view
		// drawing.
		if (bottomSeatImage.getAnimation() != null) {
			bottomSeatImage.clearAnimation();
		}
		if (centerIconA.getAnimation() != null) {
			centerIconA.clearAnimation();
		}
		if (bottomAvatarA.getAnimation() != null) {
			bottomAvatarA.clearAnimation();
		}
		if (bottomStarImage.getAnimation() != null) {
			bottomStarImage.clearAnimation();
		}
		if (leftInviteIcon.getAnimation() != null) {
			leftInviteIcon.clearAnimation();
		}
		if (rightInviteIcon.getAnimation() != null) {
			rightInviteIcon.clearAnimation();
		}
		bottomSeatImage.setVisibility(View.GONE);
		centerIconA.setVisibility(View.GONE);
		bottomAvatarA.setVisibility(View.GONE);
		rightProgress.setVisibility(View.GONE);
		bottomProgress.setVisibility(View.GONE);
		leftProgress.setVisibility(View.GONE);
		bottomStarImage.setVisibility(View.GONE);
		leftInviteIcon.setVisibility(View.GONE);
		rightInviteIcon.setVisibility(View.GONE);

		// Only the current seat's markers are shown. A turn matching no seat, such as the initial
		// -1, leaves all of them hidden.
		if (turn == bottomSeat) {
			bottomProgress.setVisibility(View.VISIBLE);
			bottomSeatImage.setVisibility(View.VISIBLE);
			bottomSeatImage.startAnimation(animationP);
			bottomStarImage.setVisibility(View.VISIBLE);
		} else if (turn == leftSeat) {
			leftProgress.setVisibility(View.VISIBLE);
			centerIconA.setVisibility(View.VISIBLE);
			centerIconA.startAnimation(animationP);
			leftInviteIcon.setVisibility(View.VISIBLE);
		} else if (turn == rightSeat) {
			rightProgress.setVisibility(View.VISIBLE);
			bottomAvatarA.setVisibility(View.VISIBLE);
			bottomAvatarA.startAnimation(animationP);
			rightInviteIcon.setVisibility(View.VISIBLE);
		}
	}
}
