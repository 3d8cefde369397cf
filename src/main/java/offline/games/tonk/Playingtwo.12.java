package offline.games.tonk;

import model.CardCounter;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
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
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;
import utils.GameState;
import utils.JsonKeys;

public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static Handler handler;
	TextView statusText2;
	LinearLayout actionLayout;
	ImageView avatarImageE, avatarImageG;
	ImageView[] discardViews = new ImageView[5];
	ImageView[] avatarImages = new ImageView[6];
	ImageView[] discardImagesK = new ImageView[5];
	ImageView[] discardImagesL = new ImageView[6];
	LinearLayout handLayoutR;
	LinearLayout handLayoutS;
	LinearLayout handLayoutT;
	LinearLayout handLayoutQ;
	LinearLayout handLayoutU;
	LinearLayout handLayoutV;
	LinearLayout linearLayoutG;
	ImageView bunchHand1;
	ImageView bunchBottomArrow2;
	ImageView bunchNewCards;
	ImageView bunchImage;
	Button actionButton3;
	FrameLayout tableFrame, overlayLayout;
	LinearLayout handLayout;
	TextView footerLabel;
	TextView messageText;
	ImageView tableImage;
	ImageView[] bottomDotImages = new ImageView[5], leftHandViews, rightHandViews, handCardViews = new ImageView[6];
	ImageView cardImageX, bottomCardBackA;
	CardCounter leftPlayer, rightPlayer, topPlayer;
	public Dialog dialog;

	GameState screenInfo = GameState.getInstance();

	int countdownSeconds = 5;

	ArrayList<String> selectedCards = new ArrayList<String>();
	ArrayList<String> handCards = new ArrayList<String>();
	ArrayList<String> leftHand = new ArrayList<String>();
	ArrayList<String> eastMeldCards = new ArrayList<String>();
	ArrayList<String> bottomCards = new ArrayList<String>();
	int bottomSeat = 0, leftSeat = 1, rightSeat = 2;
	Timer countdownTimer;

	boolean hasFirstRow = false, hasSecondRow = false, canKnock = false;
	ImageView[] bottomHandViews;
	long animDuration = 500;
	int deckCount = 52;
	boolean dealDone = false, drawDone = false;
	int pickedIndex = -1;

	private void animateBadge(int target) {
		// Badge size comes from a 218x116 layout at width 1280, keeping the aspect ratio. At width
		// 1920 it is 327x174.
		int animW = screenInfo.screenWidth * 218 / 1280;
		int animH = animW * 116 / 218;
		int endX = 0, endY = 0, startX = 0, startY = 0;
		FrameLayout.LayoutParams params = null;

		// Start points are scaled from a 1280x720 layout, one per seat, and the end point is the
		// screen centre.
		if (target == leftSeat) {
			startY = screenInfo.screenHeight * 248 / 720;
			startX = screenInfo.screenWidth * 83 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (target == rightSeat) {

			startY = screenInfo.screenHeight * 248 / 720;
			startX = screenInfo.screenWidth * 1194 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (target == bottomSeat) {
			startY = screenInfo.screenHeight * 589 / 720;
			startX = screenInfo.screenWidth * 187 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			avatarImageG.setLayoutParams(params);

			endX = (screenInfo.screenWidth / 2 - animW / 2);
			endY = (screenInfo.screenHeight / 2 - animH / 2);
		}

		// The translate is relative to the start margins. For an unknown seat, start and end stay
		// 0, so the badge only scales in place.
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		animSet.addAnimation(scaleAnim);

		animSet.addAnimation(translate);

		// Fill-after keeps the badge at the centre after the 1000 ms animation, until it is hidden
		// at 1500 ms.
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		avatarImageG.setVisibility(View.VISIBLE);
		avatarImageG.startAnimation(animSet);
		if (isAppInForeground())
			SoundManager.playHit();
		// The static handler must be set before this runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (avatarImageG.getAnimation() != null)
							avatarImageG.clearAnimation();
						avatarImageG.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);

	}

	/**
	 * Derives the remaining deck from 52: 5 for each visible row plus 5 for the own hand. With
	 * both rows, 52 - 15 = 37. deckCount is not reset here, so each call subtracts again.
	 */
	final void restoreBoard() {
		try {
			if (hasFirstRow) {
				actionLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < 5; i++)
					avatarImages[i].setVisibility(View.VISIBLE);

				deckCount -= 5;
			}
			if (hasSecondRow) {
				linearLayoutG.setVisibility(View.VISIBLE);
				for (int i = 0; i < 5; i++)
					discardImagesL[i].setVisibility(View.VISIBLE);
				deckCount -= 5;
			}
			deckCount -= 5;

			showCount(deckCount);
			layoutHand(0, false);

			refreshCountBadge();
			finishTurn(0);

			if (leftPlayer != null) {
				leftPlayer.count = 1;
				updateDots(bottomDotImages, leftPlayer.count);
			}
			if (rightPlayer != null) {
				rightPlayer.count = 1;
				updateDots(discardImagesK, rightPlayer.count);
			}
			if (topPlayer != null) {
				topPlayer.count = 1;
				updateDots(discardViews, topPlayer.count);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when every selected card has the same code as card. An empty selection also returns
	 * true.
	 */
	private boolean allMatchRank(String card) {
		int l = 0;
		for (int i = 0; i < selectedCards.size(); i++)
			if (getCardCode(selectedCards.get(i)).equals(getCardCode(card)))
				l++;
		if (selectedCards.size() == l)
			return true;
		return false;

	}

	/**
	 * An ace is any card whose value is 1.
	 */
	private static boolean containsAce(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++)
			if (getCardValue(cards.get(i)) == 1)
				return true;
		return false;
	}

	/**
	 * Cards are "prefix-number" strings, and the number after the first dash is the value, so
	 * "h-1" gives 1. A card with no dash or a non-numeric value throws.
	 */
	private static Integer getCardValue(String card) {
		String parts[] = card.split("-");
		return Integer.valueOf(parts[1]);
	}

	/**
	 * Precondition: at least one card in cards must also be in handCards, or f[0] below throws on
	 * a zero-length array. The target pile must already hold a card, because its last view sets
	 * where new cards land.
	 */
	final void moveCardsToPile(final ArrayList<String> cards, final int seat) {
		// Indices are taken before any removal, so they still match handCardViews, which is not
		// re-laid out until the delayed refresh.
		ArrayList<Integer> imgl = new ArrayList<Integer>();
		for (int i = 0; i < handCards.size(); i++) {
			for (int j = 0; j < cards.size(); j++) {
				if (handCards.get(i).equals(cards.get(j))) {
					imgl.add(i);
				}

			}
		}
		for (int p = 0; p < cards.size(); p++) {
			for (int q = 0; q < handCards.size(); q++) {
				if (cards.get(p).equals(handCards.get(q))) {
					handCards.remove(q);
				}

			}
		}
		if (seat == bottomSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;

			// Read before the moved cards are appended to bottomCards, so the anchor is the old
			// last card.
			int lastCardPosX = getScreenX(bottomHandViews[bottomCards.size() - 1]);

			final int f[] = new int[imgl.size()];

			// Cards land in a row one step apart, starting one step past the last pile card. The
			// step is scaled from a 1280-wide layout, so at width 1920 it is 1920*30/1280 = 45 px.
			f[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < f.length; i++) {
				f[i] = f[i - 1] + padding;
			}
			float toY1 = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			// The scale pivot is the card's top-left corner, so cards shrink toward the same point
			// the translation aims at.
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);

			scaleAnim.setDuration(animDuration);
			// Fill-after is off, so views snap back when the animation ends. The refresh posted
			// after animDuration redraws them in their new piles.
			scaleAnim.setFillAfter(false);

			if (isAppInForeground())
				SoundManager.playSpread();

			{
				a = new TranslateAnimation[imgl.size()];
				animationSets = new AnimationSet[imgl.size()];
				for (int j = 0; j < cards.size(); j++) {
					bottomCards.add(cards.get(j));

				}
				for (int j = 0; j < imgl.size(); j++) {
					handCardViews[imgl.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);

					float a1 = f[j] - getScreenX(handCardViews[imgl.get(j)]);
					float b1 = getScreenY(bottomCardBackA) - getScreenY(handCardViews[imgl.get(j)]);

					a[j] = new TranslateAnimation(0, a1, toY1, b1);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);

					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[imgl.get(j)].startAnimation(animationSets[j]);

				}

				// Runs once the animation has ended, so the pile is redrawn only after the cards
				// have visually arrived.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Playingtwo.updateCardSpreadAtBottom(Playingtwo.this);

							}
						});

					}
				}, animDuration);

			}

		} else if (seat == leftSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;
			int lastCardPosX = getScreenX(leftHandViews[leftHand.size() - 1]);
			final int f[] = new int[imgl.size()];

			f[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < f.length; i++) {
				f[i] = f[i - 1] + padding;
			}

			float toY1 = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);

			scaleAnim.setDuration(animDuration);
			scaleAnim.setFillAfter(false);
			{
				a = new TranslateAnimation[imgl.size()];
				animationSets = new AnimationSet[imgl.size()];
				for (int j = 0; j < cards.size(); j++) {
					leftHand.add(cards.get(j));

				}

				for (int j = 0; j < imgl.size(); j++) {
					handCardViews[imgl.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);
					float a1 = f[j] - getScreenX(handCardViews[imgl.get(j)]);
					float b1 = getScreenY(leftHandViews[0]) - getScreenY(handCardViews[imgl.get(j)]);

					a[j] = new TranslateAnimation(0, a1, toY1, b1);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);
					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[imgl.get(j)].startAnimation(animationSets[j]);

				}

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cards.size();
								Playingtwo.updateCardSpreadAtLeft(Playingtwo.this);
								Playingtwo.showCardAt(Playingtwo.this, 0, false);
							}
						});
					}
				}, animDuration);

				// Capped at 5 because each dot row holds five views. For example, 3 + 4 shows 5.
				int i = topPlayer.count + cards.size();
				if (i > 5)
					i = 5;
				topPlayer.count = i;
				updateDots(discardViews, topPlayer.count);

			}

		} else if (seat == rightSeat) {
			TranslateAnimation a[] = null;
			AnimationSet animationSets[] = null;

			int lastCardPosX = getScreenX(rightHandViews[eastMeldCards.size() - 1]);
			final int f[] = new int[imgl.size()];

			f[0] = lastCardPosX + (screenInfo.screenWidth * 30 / 1280);
			int padding = (screenInfo.screenWidth * 30 / 1280);

			for (int i = 1; i < f.length; i++) {
				// The right pile grows leftward, so each later card sits one step further left.
				f[i] = f[i - 1] - padding;
			}

			float toY1 = 0;
			float fromXScale = 1.0f;
			float toXScale = 0.4f;
			float fromYScale = 1.0f;
			float toYScale = 0.4f;
			ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0);
			scaleAnim.setDuration(animDuration);
			scaleAnim.setFillAfter(false);
			{
				a = new TranslateAnimation[imgl.size()];
				animationSets = new AnimationSet[imgl.size()];
				for (int j = 0; j < cards.size(); j++) {
					eastMeldCards.add(cards.get(j));

				}

				for (int j = 0; j < imgl.size(); j++) {
					handCardViews[imgl.get(j)].setRotation(0);

					animationSets[j] = new AnimationSet(false);
					animationSets[j].addAnimation(scaleAnim);
					float a1 = f[j] - getScreenX(handCardViews[imgl.get(j)]);
					float b1 = getScreenY(rightHandViews[0]) - getScreenY(handCardViews[imgl.get(j)]);

					a[j] = new TranslateAnimation(0, a1, toY1, b1);
					a[j].setDuration(animDuration);
					a[j].setFillAfter(false);
					animationSets[j].addAnimation(a[j]);
					animationSets[j].setFillAfter(false);
					handCardViews[imgl.get(j)].startAnimation(animationSets[j]);

				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cards.size();
								Playingtwo.updateCardSpreadAtRight(Playingtwo.this);
								Playingtwo.showCardAt(Playingtwo.this, 0, false);
							}
						});

					}
				}, animDuration);

				int i = rightPlayer.count + cards.size();
				if (i > 5)
					i = 5;
				rightPlayer.count = i;
				updateDots(discardImagesK, rightPlayer.count);

			}

		}

		// Runs right away, before the delayed pile refresh.
		refreshCountBadge();
		handCards.size();

	}

	/**
	 * Same flow as animateBadge with a wider 608x116 reference badge. At width 1280 it is 608x116.
	 */
	static void animateWideBadge(final Playingtwo playingtwo, int seat) {
		playingtwo.avatarImageE.setVisibility(View.VISIBLE);
		int startX = 0;
		int animW = playingtwo.screenInfo.screenWidth * 608 / 1280;
		int animH = animW * 116 / 608;
		int startY = 0, endX = 0, endY = 0;
		FrameLayout.LayoutParams params = null;

		if (seat == playingtwo.leftSeat) {
			startX = playingtwo.screenInfo.screenWidth * 83 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.rightSeat) {
			startX = playingtwo.screenInfo.screenWidth * 1194 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.bottomSeat) {
			startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 589 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			playingtwo.avatarImageE.setLayoutParams(params);
			endX = playingtwo.screenInfo.screenWidth / 2 - animW / 2;
			endY = playingtwo.screenInfo.screenHeight / 2 - animH / 2;
		}

		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		animSet.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
		animSet.addAnimation(translate);
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		if (playingtwo.isAppInForeground())
			SoundManager.playWideBadge();
		playingtwo.avatarImageE.startAnimation(animSet);
		// A new Handler binds to the calling thread's looper, so this must be called from a thread
		// that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (playingtwo.avatarImageE.getAnimation() != null)
							playingtwo.avatarImageE.clearAnimation();
						playingtwo.avatarImageE.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);
	}

	/**
	 * Resets every player's dots to 1 and cancels any running countdown before deciding whether
	 * another round can start.
	 */
	static void startNextRound(final Playingtwo playingtwo) {
		if (playingtwo.leftPlayer != null) {
			playingtwo.leftPlayer.count = 1;
			updateDots(playingtwo.bottomDotImages, playingtwo.leftPlayer.count);
		}
		if (playingtwo.rightPlayer != null) {
			playingtwo.rightPlayer.count = 1;
			updateDots(playingtwo.discardImagesK, playingtwo.rightPlayer.count);
		}
		if (playingtwo.topPlayer != null) {
			playingtwo.topPlayer.count = 1;
			updateDots(playingtwo.discardViews, playingtwo.topPlayer.count);
		}
		if (Winnertwo.handler != null) {
			Message message = new Message();
			message.what = 1005;
			Winnertwo.handler.sendMessage(message);
		}
		playingtwo.statusText2.setVisibility(View.GONE);
		if (playingtwo.countdownTimer != null) {
			playingtwo.countdownTimer.cancel();
			playingtwo.countdownTimer = null;
		}
		playingtwo.drawDone = false;
		playingtwo.pickedIndex = -1;

		// enough chips for another round: clear the table and count down to a new game
		if (playingtwo.screenInfo.chips >= playingtwo.screenInfo.betAmount * 2L) {
			playingtwo.canKnock = false;
			if (playingtwo.countdownTimer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
				playingtwo.messageText.setText("");
				playingtwo.messageText.setVisibility(View.GONE);
			}
			playingtwo.handLayoutQ.removeAllViews();
			playingtwo.handLayoutR.removeAllViews();
			playingtwo.handLayoutS.removeAllViews();
			playingtwo.handLayoutT.removeAllViews();
			playingtwo.handLayoutU.removeAllViews();
			playingtwo.handLayoutV.removeAllViews();
			playingtwo.dealDone = false;
			playingtwo.countdownSeconds = 5;
			playingtwo.messageText.setVisibility(View.VISIBLE);
			playingtwo.messageText.setText(playingtwo.getResources().getString(R.string.NewGamestartsin)
					+ playingtwo.countdownSeconds + playingtwo.getResources().getString(R.string.seconds));
			// The countdown runs only while the app is in the foreground. Otherwise the message is
			// hidden and no timer is left running.
			if (playingtwo.isAppInForeground()) {
				playingtwo.countdownTimer = new Timer();
				// The timer fires at once and then every second on a background thread, so UI work
				// goes through runOnUiThread. The ticks show 5, 4, 3, 2, 1, and the sixth tick
				// cancels the timer and hides the message.
				playingtwo.countdownTimer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						playingtwo.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (playingtwo.countdownSeconds > 0) {
									playingtwo.messageText.setText(playingtwo.getResources().getString(R.string.NewGamestartsin)
											+ playingtwo.countdownSeconds + playingtwo.getResources().getString(R.string.seconds));
									playingtwo.countdownSeconds--;
								} else if (playingtwo.countdownTimer != null) {
									playingtwo.countdownTimer.cancel();
									playingtwo.countdownTimer = null;
									playingtwo.messageText.setVisibility(View.GONE);
								}
							}
						});
					}
				}, 0L, 1000L);
				return;
			}
			if (playingtwo.countdownTimer != null) {
				playingtwo.countdownTimer.cancel();
				playingtwo.countdownTimer = null;
			}
			playingtwo.messageText.setVisibility(View.GONE);
			return;
		}
		// Reached only when chips are short. It sends LTREQ with the bottom seat marked inactive,
		// and it needs leftPlayer to be set.
		try {
			JSONObject object = new JSONObject();
			object.put(JsonKeys.SEAT, playingtwo.bottomSeat);
			object.put(JsonKeys.ACTIVE, false);
			object.put(JsonKeys.PLAYER, playingtwo.leftPlayer.player);
			sendRequest(object, "LTREQ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow with a 512x253 reference badge on cardImageX. At width 1280 it is 512x253.
	 */
	static void animateLargeBadge(final Playingtwo playingtwo, int seat) {
		int animW = playingtwo.screenInfo.screenWidth * 512 / 1280;
		int animH = animW * 253 / 512;
		int endX = 0, endY = 0, startX = 0, startY = 0;
		FrameLayout.LayoutParams params = null;

		if (seat == playingtwo.leftSeat) {
			startX = playingtwo.screenInfo.screenWidth * 83 / 1280;
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.rightSeat) {
			startY = playingtwo.screenInfo.screenHeight * 248 / 720;
			startX = playingtwo.screenInfo.screenWidth * 1194 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		} else if (seat == playingtwo.bottomSeat) {
			startY = playingtwo.screenInfo.screenHeight * 589 / 720;
			startX = playingtwo.screenInfo.screenWidth * 187 / 1280;
			params = new FrameLayout.LayoutParams(animW, animH, Gravity.LEFT | Gravity.TOP);
		}

		// an unknown seat leaves the badge where it is and does not move it
		if (params != null) {
			params.topMargin = startY;
			params.leftMargin = startX;
			playingtwo.cardImageX.setLayoutParams(params);
			endX = playingtwo.screenInfo.screenWidth / 2 - animW / 2;
			endY = playingtwo.screenInfo.screenHeight / 2 - animH / 2;
		}

		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		animSet.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
		animSet.addAnimation(translate);
		animSet.setFillAfter(true);
		animSet.setDuration(1000);
		playingtwo.cardImageX.setVisibility(View.VISIBLE);
		playingtwo.cardImageX.startAnimation(animSet);
		if (playingtwo.isAppInForeground())
			SoundManager.playLargeBadge();
		// Uses the static handler, so it must be set before this runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playingtwo.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (playingtwo.cardImageX.getAnimation() != null)
							playingtwo.cardImageX.clearAnimation();
						playingtwo.cardImageX.setVisibility(View.INVISIBLE);
					}
				});
			}
		}, 1500);
	}

	/**
	 * Orders cards by numeric value only. Cards of equal value compare as 0 whatever their prefix.
	 * A non-String element throws ClassCastException.
	 */
	public final class CardComparator implements Comparator {
		@Override
		public final int compare(Object object1, Object object2) {
			String card1 = (String) object1;
			String card2 = (String) object2;
			return getCardValue(card1).compareTo(getCardValue(card2));
		}
	}

}
