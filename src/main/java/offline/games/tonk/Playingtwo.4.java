package offline.games.tonk;
import android.app.Dialog;
import android.os.Handler;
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
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import utils.CacheManager;
import utils.GameState;
import utils.JsonKeys;
import utils.Logger;
import utils.PreferenceManager;

/**
 * Gameplay screen of the offline Tonk card game.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	ImageView[] discardViews = new ImageView[5];
	/** Card views of the left player */
	ImageView[] avatarImages = new ImageView[6];
	ImageView[] chipImages = new ImageView[6];
	/** Card views of the right player */
	ImageView[] discardImagesL = new ImageView[6];
	/** Hand card views of the human player */
	ImageView[] handCardViews = new ImageView[6];
	Button scoreButton;
	/** Singleton holding screen size, coins and boot value */
	GameState screenInfo = GameState.getInstance();
	/** Left position for each card index in the player hand layout */
	int[] cardLeftOffsets = new int[6];
	/** Current cards in the human player's hand (card name strings) */
	ArrayList<String> handCards = new ArrayList<String>();
	/** Cards of the right player */
	ArrayList<String> rightCards = new ArrayList<String>();
	/** Cards of the left player */
	ArrayList<String> leftCards = new ArrayList<String>();
	/** Top position of the hand cards in pixels */
	int cardTopOffset;
	/** Seat index for the bottom (human) player */
	int bottomSeat = 0;
	/** Seat index for the left player */
	int leftSeat = 1;
	/** Seat index for the right player */
	int rightSeat = 2;
	/** Whether the left seat takes part in the deal */
	boolean hasFirstRow = false;
	/** Whether the right seat takes part in the deal */
	boolean hasSecondRow = false;
	/** Whether the bottom seat takes part in the deal */
	boolean bottomWaiting = false;
	TextView messageText, countdownText, bottomStatusText;
	Button deckButton;
	/** Countdown timer for the current turn */
	Timer countdownTimer;
	/** Animation sets for card dealing effects */
	AnimationSet selfAnimation = null, leftAnimation = null, rightAnimation = null;
	/**
	 * Step counters for the deal, all reset to zero at the start of each deal.
	 */
	int animStepA = 0, animStepB = 0, animStepC = 0, animStepD = 0;
	/** Number of cards to deal in the round */
	int maxDelay = 15;
	/** Multiplier of the boot value shown on the score button */
	int pendingWinnings = 0;

	/** Duration for card movement animations in milliseconds */
	long animationDuration = 100;
	ImageView bootImage, centerImage, centerIcon;
	/** Chip views that move to the table center at the end of a round */
	ImageView bottomChipView, leftChipView, rightChipView;
	/** Card view moved around the table during deals and draws */
	ImageView movingCardView;
	FrameLayout tableFrame;
	LinearLayout handLayout;
	TextView footerLabel;
	CacheManager cacheManager;
	/** Whether it is currently the human player's turn */
	boolean turnActive = false;
	/** Number of cards remaining in the deck */
	int deckCount = 52;
	/** Handler for delayed UI updates */
	public static Handler handler;

	/**
	 * Cleared at the start of every deal.
	 */
	boolean dealInProgress = false;
	/** Set once a card has been drawn from the deck */
	boolean hasDrawn = false;
	/** Set once a round has finished */
	boolean roundOver = false;
	/**
	 * Set when the left player draws from the deck.
	 */
	boolean leftDrew = false;
	/**
	 * Set when the right player draws from the deck.
	 */
	boolean rightDrew = false;

	public Dialog dialog;

	/** Orders card names by their value */
	public final class CardComparator implements Comparator {

		/**
		 * Raw Comparator: anything but a String fails with ClassCastException.
		 */
		@Override
		public final int compare(Object odj1, Object obj2) {
			String s1 = (String) odj1;
			String s2 = (String) obj2;
			return Playingtwo.getCardValue(s1).compareTo(Playingtwo.getCardValue(s2));
		}

	}

	/** Takes the top card of the deck and moves it to the given seat */
	static void onCardDrawn(final Playingtwo playingtwo, int seat, String card) {
		// Hides the turn countdown and records that a draw has happened this turn.
		playingtwo.countdownText.setVisibility(View.GONE);
		playingtwo.hasDrawn = true;
		try {
			// Every draw first shows the card back. Only the human seat then replaces it with the
			// face of the drawn card.
			playingtwo.movingCardView.setBackgroundResource(offline.games.tonk.R.drawable.card_2);
			playingtwo.deckCount--;
			playingtwo.updateDeckCount(playingtwo.deckCount);
			// Once the deck is empty, the deck button shows a blank card with no count.
			if (playingtwo.deckCount <= 0) {
				playingtwo.deckButton.setBackgroundResource(offline.games.tonk.R.drawable.blankcard);
				playingtwo.deckButton.setText("");
			}
			if (seat == playingtwo.bottomSeat) {
				playingtwo.movingCardView.setBackgroundResource(playingtwo.getCardResource(card));
				// The human's turn ends as soon as a card is drawn, and both draw buttons are
				// disabled.
				playingtwo.turnActive = false;
				playingtwo.getCardIndex(card);
				playingtwo.setDrawButtons(false, false);
				// Card size scales from a 1280-wide layout with a 112:156 aspect; each step
				// truncates. At width 1280 this gives 112x156; at 1920 it gives 1920*130/1280 =
				// 195, then 195*156/130 = 234 high and 168 wide.
				int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
				int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
				// Gravity 51 is TOP|LEFT (48|3), so the margins below place the card's top-left
				// corner on the deck button.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, 51);
				params.topMargin = playingtwo.getViewTop(playingtwo.deckButton);
				params.leftMargin = playingtwo.getViewLeft(playingtwo.deckButton);
				playingtwo.movingCardView.setLayoutParams(params);
				try {
					playingtwo.movingCardView.setBackgroundResource(playingtwo.getCardResource(card));
					// Clears any running animation so the new translation starts from the deck
					// position.
					if (playingtwo.movingCardView.getAnimation() != null) {
						playingtwo.movingCardView.clearAnimation();
					}
					playingtwo.movingCardView.setVisibility(View.VISIBLE);
					// Move the card from the deck to its slot in the hand
					TranslateAnimation animation = createTranslateAnimation(
							playingtwo.cardLeftOffsets[playingtwo.getCardIndex(card)] - playingtwo.getViewLeft(playingtwo.deckButton),
							playingtwo.cardTopOffset - playingtwo.getViewTop(playingtwo.deckButton), 500L);
					playingtwo.movingCardView.startAnimation(animation);
					// Hides the card after 500 ms, the same length as the translation. The
					// animation does not fill after, so the view would otherwise reappear at the
					// deck.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							playingtwo.movingCardView.clearAnimation();
							playingtwo.movingCardView.setVisibility(View.GONE);
						}
					}, 500L);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			if (seat == playingtwo.leftSeat) {
				playingtwo.leftDrew = true;
				playingtwo.leftCards.add(card);
				// The new card goes in the slot matching the new hand size. This relies on the
				// left hand never holding more than the six avatarImages views.
				playingtwo.showOpponentCard(card, false, playingtwo.avatarImages[playingtwo.leftCards.size() - 1], seat);
				return;
			}
			if (seat == playingtwo.rightSeat) {
				playingtwo.rightDrew = true;
				playingtwo.rightCards.add(card);
				// Right-player draws fill discardImagesL in the same way, also limited to six
				// slots.
				playingtwo.showOpponentCard(card, false, playingtwo.discardImagesL[playingtwo.rightCards.size() - 1], seat);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Ends the round: moves the chips of the given seats to the table center */
	static void onRoundFinished(final Playingtwo playingtwo, int amount, ArrayList seats) {
		try {
			Timer timer = playingtwo.countdownTimer;
			TranslateAnimation rightMove = null;
			if (timer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
				playingtwo.countdownText.setText("");
				playingtwo.countdownText.setVisibility(View.GONE);
			}
			playingtwo.roundOver = true;
			// Chip offset from its current spot to the screen center, e.g. a chip at (600,650) on
			// a 1280x720 screen moves by (40,-290).
			float dx = playingtwo.screenInfo.screenWidth / 2 - getImageLeft(playingtwo.bottomChipView);
			float dy = playingtwo.screenInfo.screenHeight / 2 - getImageTop(playingtwo.bottomChipView);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0F, dx, 0.0F, dy);
			bottomMove.setDuration(500L);
			bottomMove.setFillAfter(false);
			int hasLeft = 0;
			int hasRight = 0;
			int hasBottom = 0;
			// Entries must be Integer seat numbers; any other type throws and is caught below.
			for (int index = 0; index < seats.size(); index++) {
				if (((Integer) seats.get(index)).intValue() == playingtwo.bottomSeat) {
					playingtwo.bottomStatusText.setVisibility(View.GONE);
					hasBottom = 1;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.leftSeat) {
					hasLeft = 1;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.rightSeat) {
					hasRight = 1;
				}
			}
			TranslateAnimation leftMove;
			if (hasLeft != 0) {
				float leftDx = playingtwo.screenInfo.screenWidth / 2 - getImageLeft(playingtwo.leftChipView);
				float leftDy = playingtwo.screenInfo.screenHeight / 2 - getImageTop(playingtwo.leftChipView);
				leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
				leftMove.setDuration(500L);
				leftMove.setFillAfter(false);
			} else {
				leftMove = null;
			}
			if (hasRight != 0) {
				float rightDx = playingtwo.screenInfo.screenWidth / 2 - getImageLeft(playingtwo.rightChipView);
				float rightDy = playingtwo.screenInfo.screenHeight / 2 - getImageTop(playingtwo.rightChipView);
				rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
				rightMove.setDuration(500L);
				rightMove.setFillAfter(false);
			}
			// Coins are deducted and saved only when the human seat is in the list, by the full
			// amount.
			if (hasBottom != 0) {
				playingtwo.bottomChipView.setVisibility(View.VISIBLE);
				playingtwo.bottomChipView.startAnimation(bottomMove);
				playingtwo.screenInfo.coins = playingtwo.screenInfo.coins - amount;
				PreferenceManager.setCoins(playingtwo.screenInfo.coins);
			}
			if (hasLeft != 0) {
				playingtwo.leftChipView.setVisibility(View.VISIBLE);
				playingtwo.leftChipView.startAnimation(leftMove);
			}
			if (hasRight != 0) {
				playingtwo.rightChipView.setVisibility(View.VISIBLE);
				playingtwo.rightChipView.startAnimation(rightMove);
			}
			// The games-played count rises once per finished round, whichever seats are listed.
			PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);
			playingtwo.cacheManager.update(PreferenceManager.getUserId());
			playingtwo.cacheManager.update(PreferenceManager.getUserId(), playingtwo.screenInfo.bootValue, false);
			if (playingtwo.isEffectsEnabled()) {
				SoundManager.playChipSound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Scheduled outside the try, so all three chip views are hidden after 500 ms even if the
		// setup above threw.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.bottomChipView.clearAnimation();
				playingtwo.bottomChipView.setVisibility(View.GONE);
				playingtwo.leftChipView.clearAnimation();
				playingtwo.leftChipView.setVisibility(View.GONE);
				playingtwo.rightChipView.clearAnimation();
				playingtwo.rightChipView.setVisibility(View.GONE);
			}
		}, 500L);
		// The score button is refreshed here only when effects are off. Totals under 1,000,000 use
		// amountFormat, and larger ones use formatAmount.
		if (!playingtwo.isEffectsEnabled()) {
			if (playingtwo.pendingWinnings * playingtwo.screenInfo.bootValue < 1000000L) {
				playingtwo.scoreButton.setText("" + playingtwo.screenInfo.amountFormat.format(playingtwo.pendingWinnings * playingtwo.screenInfo.bootValue));
				return;
			}
			playingtwo.scoreButton.setText("" + playingtwo.screenInfo.formatAmount(playingtwo.pendingWinnings * playingtwo.screenInfo.bootValue));
		}
	}

	/** Reads the dealt hands of all seats from the JSON message and starts the deal */
	static void parseDeal(final Playingtwo playingtwo, String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONArray jsonArray = object.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.PLAYERS);
			// Hands are cleared first so the new deal replaces the old one. A seat other than the
			// three known ones still goes into seats, but its cards are dropped.
			playingtwo.handCards.clear();
			playingtwo.leftCards.clear();
			playingtwo.rightCards.clear();
			// Reads the starting turn before parsing the players; a missing key aborts the parse
			// and no deal starts.
			final int firstSeat = object.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.TURN);
			final ArrayList seats = new ArrayList<>();
			for (int index = 0; index < jsonArray.length(); index++) {
				int seat = jsonArray.getJSONObject(index).getInt(JsonKeys.SEAT);
				seats.add(Integer.valueOf(seat));
				if (seat == playingtwo.bottomSeat) {
					playingtwo.bottomStatusText.setVisibility(View.GONE);
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).length(); cardIndex++) {
						playingtwo.handCards.add(jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).get(cardIndex).toString());
					}
				} else if (seat == playingtwo.rightSeat) {
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).length(); cardIndex++) {
						playingtwo.rightCards.add(jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).get(cardIndex).toString());
					}
				} else if (seat == playingtwo.leftSeat) {
					for (int cardIndex = 0; cardIndex < jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).length(); cardIndex++) {
						playingtwo.leftCards.add(jsonArray.getJSONObject(index).getJSONArray(JsonKeys.CARDS).get(cardIndex).toString());
					}
				}
			}
			// The deal begins 500 ms later with the seats list and first seat captured here.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startDeal(playingtwo, seats, firstSeat);
				}
			}, 500L);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Prepares the deal animations for the seating seats and starts with the given seat */
	static void startDeal(final Playingtwo playingtwo, ArrayList seats, int firstSeat) {
		playingtwo.dealInProgress = false;
		// Every deal resets the deck to a full 52 cards, whatever was left from the previous
		// round.
		playingtwo.deckCount = 52;
		playingtwo.updateDeckCount(playingtwo.deckCount);
		int cardHeight = playingtwo.screenInfo.screenWidth * 130 / 1280 * 156 / 130;
		int cardWidth = playingtwo.screenInfo.screenWidth * 112 / 1280;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, 51);
		params.topMargin = playingtwo.getViewTop(playingtwo.deckButton);
		params.leftMargin = playingtwo.getViewLeft(playingtwo.deckButton);
		playingtwo.movingCardView.setLayoutParams(params);
		// Five cards for every seat in the round
		playingtwo.maxDelay = seats.size() * 5;
		try {
			playingtwo.bottomWaiting = false;
			playingtwo.hasFirstRow = false;
			playingtwo.hasSecondRow = false;
			for (int index = 0; index < seats.size(); index++) {
				if (((Integer) seats.get(index)).intValue() == playingtwo.bottomSeat) {
					playingtwo.bottomWaiting = true;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.leftSeat) {
					playingtwo.hasFirstRow = true;
				} else if (((Integer) seats.get(index)).intValue() == playingtwo.rightSeat) {
					playingtwo.hasSecondRow = true;
				}
			}
			// Clears the previous round's animation sets and step counters, so a seat absent from
			// this round keeps a null animation.
			playingtwo.selfAnimation = null;
			playingtwo.leftAnimation = null;
			playingtwo.rightAnimation = null;
			playingtwo.animStepB = 0;
			playingtwo.animStepC = 0;
			playingtwo.animStepD = 0;
			playingtwo.animStepA = 0;
			Logger.log("<<<<<< smc 33333:" + playingtwo.isEffectsEnabled());
			// With effects off, the whole hand is placed at once and no animation sets or
			// listeners are built.
			if (!playingtwo.isEffectsEnabled()) {
				Logger.log("<<<<<< smc 22222");
				playingtwo.dealWithoutAnimation();
				return;
			}
			if (playingtwo.hasSecondRow) {
				Logger.log("<<<<<< smc 33333");
				int[] location = new int[2];
				playingtwo.discardImagesL[3].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Deal path to the right seat uses 1280x720 reference points, from (512,78) to
				// (1125,361). At 1280x720 that is 613 px right and 283 px down; each term is
				// truncated separately.
				float dx = playingtwo.screenInfo.screenWidth * 1125 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 361 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.rightAnimation = new AnimationSet(true);
				playingtwo.rightAnimation.addAnimation(move);
			}
			if (playingtwo.hasFirstRow) {
				Logger.log("<<<<<< smc 444444");
				int[] location = new int[2];
				playingtwo.avatarImages[3].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Left seat target is (91,361), so dx is negative: -421 px at width 1280.
				float dx = playingtwo.screenInfo.screenWidth * 91 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 361 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.leftAnimation = new AnimationSet(true);
				playingtwo.leftAnimation.addAnimation(move);
			}
			if (playingtwo.bottomWaiting) {
				Logger.log("<<<<<< smc 66666");
				int[] location = new int[2];
				playingtwo.handCardViews[2].getLocationInWindow(location);
				ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
				scale.setDuration(playingtwo.animationDuration);
				scale.setFillAfter(false);
				// Bottom seat target is (569,566), giving 57 px right and 488 px down at 1280x720.
				float dx = playingtwo.screenInfo.screenWidth * 569 / 1280 - playingtwo.screenInfo.screenWidth * 512 / 1280;
				float dy = playingtwo.screenInfo.screenHeight * 566 / 720 - playingtwo.screenInfo.screenHeight * 78 / 720;
				TranslateAnimation move = new TranslateAnimation(0.0F, dx, 0.0F, dy);
				move.setDuration(playingtwo.animationDuration);
				move.setFillAfter(false);
				playingtwo.selfAnimation = new AnimationSet(true);
				playingtwo.selfAnimation.addAnimation(move);
			}
			playingtwo.movingCardView.setVisibility(View.VISIBLE);
			// Only the first seat's animation starts here. If firstSeat matches none of the three
			// seats, the moving card stays visible and still.
			if (firstSeat == playingtwo.bottomSeat) {
				playingtwo.movingCardView.startAnimation(playingtwo.selfAnimation);
				if (playingtwo.isEffectsEnabled()) {
					SoundManager.playCardSound();
				}
			} else if (firstSeat == playingtwo.leftSeat) {
				playingtwo.movingCardView.startAnimation(playingtwo.leftAnimation);
				if (playingtwo.isEffectsEnabled()) {
					SoundManager.playCardSound();
				}
			} else if (firstSeat == playingtwo.rightSeat) {
				playingtwo.movingCardView.startAnimation(playingtwo.rightAnimation);
				if (playingtwo.isEffectsEnabled()) {
					SoundManager.playCardSound();
				}
			}
			// Each listener sits on the translation inside the set and hides the moving card when
			// it ends.
			if (playingtwo.rightAnimation != null) {
				((Animation) playingtwo.rightAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.movingCardView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			if (playingtwo.selfAnimation != null) {
				((Animation) playingtwo.selfAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.movingCardView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			if (playingtwo.leftAnimation != null) {
				((Animation) playingtwo.leftAnimation.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						playingtwo.movingCardView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
