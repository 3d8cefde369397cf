package offline.games.tonk;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Table screen for three seats (left, right and bottom). All views are bound once in initViews(),
 * and every click except on hand cards goes to this activity's onClick.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static Handler handler;
	public Dialog dialog;

	// left user bar
	LinearLayout bottomSeatLayout;
	FrameLayout avatarHolderC;
	ImageView centerIconA;
	CircularImageView leftAvatar;
	TextView inviteText;
	LinearLayout leftDotLinear;
	LinearLayout actionLayout;
	ImageView centerIconB;
	LinearLayout leftHandLayout;

	// right user bar
	LinearLayout rightUserLayout;
	FrameLayout avatarHolderA;
	ImageView bottomAvatarA;
	CircularImageView rightAvatar;
	TextView rightInviteText;
	LinearLayout bottomBar;
	LinearLayout rightUserCardLayout;
	ImageView rightBootAmountImage;
	LinearLayout centerLayout;

	// bottom user bar
	LinearLayout bottomUserLayout;
	FrameLayout avatarHolderB;
	ImageView bottomProgressRing;
	CircularImageView avatarViewA;
	TextView bottomUserName;
	LinearLayout bottomDotLinear;
	ImageView bottomBootAmount;

	CircularProgress bottomProgress, leftProgress, rightProgress;
	ImageView bottomStarImage, leftInviteIcon, rightInviteIcon;
	ImageView rightTagImage, bottomTagImage, leftTagImage;

	// win images
	ImageView autoWinImage, doublePayImage, tonksOutImage;
	ImageView bottomLeftCard, cornerIconTopLeft, cornerIconTopRight, cornerIconBottomLeft, cornerIconLeft, cornerIconRight;

	// play area views
	LinearLayout leftSpread1Layout, leftSpread2Layout, rightSpread1Layout, rightSpread2Layout, bottomPanel;
	ImageView leftCardBackA, leftCardBackB, leftHit2AagalImage, leftHit2PachalImage;
	ImageView leftSeatIconFive, meldIcon5, meldIcon6, meldIcon7;
	ImageView bottomCardBackA, bottomCardBackB, bottomHit2AagalImage, bottomHit2PachalImage;
	LinearLayout leftSpreadCards1Layout, leftSpreadCards2Layout, rightSpreadCards1Layout, rightSpreadCards2Layout;
	LinearLayout bottomSpreadCardLinear1, bottomSpreadCardLinear2;
	ImageView backCardLeft, backCardRight, themeImage;

	// buttons
	Button newCardButton, faceupButton, sortButton, scoreButton, discardCardButton, spreadButton, hitButton, menuButton;
	TextView bootAmount;
	FrameLayout bottomRightHolder;
	Button knockButton;
	TextView knockCount;
	FrameLayout centerHolderA;
	TextView badgeCount;
	FrameLayout centerHolderB;
	ImageView modeImage;
	ImageView knockHighlight;

	// table info
	TextView nameLabelTop, nameLabelRight, nameLabelBottom, nameLabelLeft, nameLabelCenter;
	ImageView chipImage;
	LinearLayout infoRowA, infoRowB, infoRowC;
	TextView maintenanceText;
	FrameLayout bootFrame;
	ImageView hathodoImage, knockImage, timeoutImage, spreadImage, hitImage, tonkTextImage;

	// online box
	LinearLayout onlineNotificationLayout;
	FrameLayout onlineImageBackFrame;
	ImageView onlineImage, badgeIcon, onlineChipsImage;
	ProgressBar loadingBar;
	TextView onlineNameText, onlineChipsText;
	FrameLayout bottomFrame;
	TextView tableInfoTitleText, tableInfoNameLabel, tableInfoNameText, tableInfoBootAmountLabel;

	com.b.a.b.b_2 imageOptions;

	// animations
	Animation slideInRightAnim, slideInLeftAnim, ringScaleAnim, handPointerAnim, progressRotateAnim, alphaAnim, winnerAnim;
	Animation flip1Anim, flip2Anim;

	TextView footerLabel;
	TextView exitButton;

	FrameLayout tableFrame;
	LinearLayout handLayout;
	ImageView backButton;
	TextView statusText2;
	FrameLayout overlayLayout;
	Button btn3;

	// bunch cards
	ImageView discardPile2, avatarView, bunchBottomArrow2, bunchHand1, pileImage, bunchNewCards, bunchFaceupCards;
	TextView messageText;

	/**
	 * Left seat dot views, bound from left_user_dot1..5. The binding loop uses this length as the
	 * dot count for all three seats, so rightDotImages and bottomDotImages must stay the same
	 * length.
	 */
	ImageView[] discardViews = new ImageView[5];
	/**
	 * Left seat card views, bound from left_user_card1..6. This length drives the binding loop, so
	 * every six-slot array below must be at least this long.
	 */
	ImageView[] avatarImages = new ImageView[6];
	/**
	 * Left seat open card views, bound from left_user_open_card1..6.
	 */
	ImageView[] chipImages = new ImageView[6];
	ImageView[] rightDotImages = new ImageView[5];
	ImageView[] rightCardImages = new ImageView[6];
	ImageView[] rightOpenCardImages = new ImageView[6];
	ImageView[] bottomDotImages = new ImageView[5];
	ImageView[] handCardViews = new ImageView[6]; // user hand cards...

	/**
	 * Seven coin views built in code, not in the layout, and added to bootFrame by initViews().
	 */
	ImageView[] animatedSlots = new ImageView[7];

	GameState screenInfo = GameState.getInstance();
	/**
	 * Every show or hide check in initViews() compares against 0, and this starts at -1. So unless
	 * it is 0 when initViews() runs, the knock frames are hidden and the seat dot rows are
	 * invisible.
	 */
	int declareState = -1;

	/**
	 * Binds every table view and sets its starting visibility, font, pixel text size and click
	 * listener, then loads the animations. It must run after the layout is set as the content
	 * view. Otherwise findViewById returns null and the first call on a view throws. It also adds
	 * seven more coin views to bootFrame each time it runs, so run it once per activity.
	 */
	private void initViews() {
		rightTagImage = (ImageView)findViewById(R.id.right_tag);
		bottomTagImage = (ImageView)findViewById(R.id.bottom_tag);
		leftTagImage = (ImageView)findViewById(R.id.left_tag);
		// GONE takes no room, so the tags do not shift the seat layouts until they are shown.
		rightTagImage.setVisibility(View.GONE);
		bottomTagImage.setVisibility(View.GONE);
		leftTagImage.setVisibility(View.GONE);
		footerLabel = (TextView) findViewById(R.id.watingtext);
		footerLabel.setVisibility(View.GONE);

		exitButton = (TextView) findViewById(R.id.startgame);
		exitButton.setOnClickListener(this);
		exitButton.setVisibility(View.GONE);

		//frame layout
		tableFrame = (FrameLayout) findViewById(R.id.FrameLayout1);

		//Linear Layouts
		handLayout = (LinearLayout) findViewById(R.id.top_left_linear);

		//Image views
		backButton = (ImageView) findViewById(R.id.back_btn);
		modeImage = (ImageView) findViewById(R.id.mode_image);
		//code for hide or show knock button and score
		centerHolderA = (FrameLayout) findViewById(R.id.frame_knock);
		badgeCount = (TextView) findViewById(R.id.txt_knock_points);
		// In the 0 branch, centerHolderA keeps whatever visibility the layout gave it. Only the
		// else branch hides it.
		if (declareState == 0) {
			badgeCount.setVisibility(View.VISIBLE);
		} else {
			centerHolderA.setVisibility(View.GONE);
			badgeCount.setVisibility(View.GONE);
		}

		badgeCount.setText("");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so this size is in raw pixels taken from the
		// screen scale, not in sp. Every setTextSize(0, ...) call in this method works the same
		// way.
		badgeCount.setTextSize(0, screenInfo.scaleWidthBy(30));
		// Style 1 is Typeface.BOLD.
		badgeCount.setTypeface(GameState.sharedTypeface, 1);


		centerHolderB = (FrameLayout) findViewById(R.id.middle_frame);
		statusText2 = (TextView) findViewById(R.id.standup_text);
		knockHighlight = (ImageView) findViewById(R.id.yellow_border);

		overlayLayout =(FrameLayout) findViewById(R.id.bunch_frame);
		btn3 = (Button) findViewById(R.id.bunch_cards);

		cornerIconBottomLeft = (ImageView) findViewById(R.id.wincbottom);
		cornerIconLeft = (ImageView) findViewById(R.id.wincleft);
		cornerIconRight = (ImageView) findViewById(R.id.wincright);
		bottomLeftCard = (ImageView) findViewById(R.id.rayBottom);
		cornerIconTopLeft = (ImageView) findViewById(R.id.rayLeft);
		cornerIconTopRight = (ImageView) findViewById(R.id.rayRight);

		autoWinImage = (ImageView) findViewById(R.id.autowin);  //  for win image
		tonksOutImage= (ImageView) findViewById(R.id.Tonksout); //  for win image
		doublePayImage = (ImageView)findViewById(R.id.doublePay);   //  for win image

		discardPile2 = (ImageView) findViewById(R.id.bunch_open_cards);
		avatarView = (ImageView) findViewById(R.id.bunch_bottom_arrow1);
		bunchBottomArrow2 = (ImageView) findViewById(R.id.bunch_bottom_arrow2);
		bunchHand1 = (ImageView) findViewById(R.id.bunch_hand1);
		pileImage = (ImageView) findViewById(R.id.bunch_hand2);
		bunchNewCards = (ImageView) findViewById(R.id.bunch_new_cards);
		bunchFaceupCards = (ImageView) findViewById(R.id.bunch_faceup_cards);



		messageText = (TextView) findViewById(R.id.middle_text);
		hathodoImage = (ImageView) findViewById(R.id.hathodo);
		knockImage = (ImageView) findViewById(R.id.knock);
		timeoutImage = (ImageView) findViewById(R.id.timeout);
		spreadImage = (ImageView) findViewById(R.id.spread);
		tonkTextImage = (ImageView) findViewById(R.id.tonktext);
		hitImage = (ImageView) findViewById(R.id.hit);
		//left user bar(boot amount,open,card,avatar image,invite friend)
		bottomSeatLayout =(LinearLayout) findViewById(R.id.left_user);
		avatarHolderC = (FrameLayout) findViewById(R.id.left_user_frame);
		centerIconA = (ImageView) findViewById(R.id.left_user_progress_ring);
		leftAvatar = (CircularImageView) findViewById(R.id.left_user_image);
		inviteText = (TextView) findViewById(R.id.left_user_name);
		leftDotLinear = (LinearLayout) findViewById(R.id.left_user_dot_linear);
		leftProgress = (CircularProgress) findViewById(R.id.left_user_progress);
		rightProgress = (CircularProgress) findViewById(R.id.right_user_progress);
		bottomProgress = (CircularProgress) findViewById(R.id.bottom_user_progress);
		if (declareState == 0) {
			leftDotLinear.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, not GONE, so the dot row keeps its space and the avatar and cards do not
			// move when the dots appear.
			leftDotLinear.setVisibility(View.INVISIBLE);
		}
		actionLayout = (LinearLayout) findViewById(R.id.left_user_card);
		centerIconB = (ImageView) findViewById(R.id.left_user_boot_amount);
		leftHandLayout = (LinearLayout) findViewById(R.id.left_user_open_card);
		//right user bar (boot amount,open,card,avatar image,invite friend)
		rightUserLayout = (LinearLayout) findViewById(R.id.right_user);
		avatarHolderA = (FrameLayout) findViewById(R.id.right_user_frame);
		bottomAvatarA = (ImageView) findViewById(R.id.right_user_progress_ring);
		rightAvatar = (CircularImageView) findViewById(R.id.right_user_image);
		rightAvatar.setOnClickListener(this);
		rightInviteText = (TextView) findViewById(R.id.right_user_name);
		bottomBar = (LinearLayout) findViewById(R.id.right_user_dot_linear);

		if (declareState == 0) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.INVISIBLE);
		}
		rightUserCardLayout = (LinearLayout) findViewById(R.id.right_user_card);
		rightBootAmountImage = (ImageView) findViewById(R.id.right_user_boot_amount);
		centerLayout = (LinearLayout) findViewById(R.id.right_user_open_card);
		//bottom user bar(boot amount,open,card,avatar image,invite friend)
		bottomUserLayout = (LinearLayout) findViewById(R.id.bottom_user);
		avatarHolderB = (FrameLayout) findViewById(R.id.bottom_user_frame);
		bottomProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
		avatarViewA = (CircularImageView) findViewById(R.id.bottom_user_image);
		bottomStarImage = (ImageView) findViewById(R.id.bottom_user_star);
		rightInviteIcon = (ImageView) findViewById(R.id.right_user_star);
		leftInviteIcon = (ImageView) findViewById(R.id.left_user_star);
		avatarViewA.setOnClickListener(this);
		bottomUserName = (TextView) findViewById(R.id.bottom_user_name);

		bottomDotLinear = (LinearLayout) findViewById(R.id.bottom_user_dot_linear);

		if (declareState == 0) {
			bottomDotLinear.setVisibility(View.VISIBLE);
		} else {
			bottomDotLinear.setVisibility(View.INVISIBLE);
		}
		bottomBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);



		// binding the user dots (5) and cards (6) of every seat
		for (int i = 0; i < avatarImages.length; i++) {
			// Seats have five dots but six cards, so dots are bound only for i 0..4.
			if (i < discardViews.length) {
				discardViews[i] = (ImageView) findViewById(getResources().getIdentifier("left_user_dot" + (i + 1), "id", getPackageName()));
				rightDotImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_dot" + (i + 1), "id", getPackageName()));
				bottomDotImages[i] = (ImageView) findViewById(getResources().getIdentifier("bottom_user_dot" + (i + 1), "id", getPackageName()));
			}
			Resources resources = getResources();
			avatarImages[i] = (ImageView) findViewById(resources.getIdentifier("left_user_card" + (i + 1), "id", getPackageName()));
			rightCardImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_card" + (i + 1), "id", getPackageName()));
			// binding user card (max number of cards)
			handCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
			// binding left panel open cards (max number of cards)
			chipImages[i] = (ImageView) findViewById(getResources().getIdentifier("left_user_open_card" + (i + 1), "id", getPackageName()));
			// binding right panel open cards (max number of cards)
			rightOpenCardImages[i] = (ImageView) findViewById(getResources().getIdentifier("right_user_open_card" + (i + 1), "id", getPackageName()));
			// Hand cards start hidden. All six share cardClickListener instead of this activity's
			// onClick.
			handCardViews[i].setVisibility(View.INVISIBLE);
			handCardViews[i].setOnClickListener(cardClickListener);
		}

		newCardButton = (Button) findViewById(R.id.new_card_btn);
		faceupButton = (Button) findViewById(R.id.faceup_btn);
		sortButton = (Button) findViewById(R.id.sort_card_btn);
		discardCardButton = (Button) findViewById(R.id.dis_card_btn);
		hitButton = (Button) findViewById(R.id.hit_btn);
		spreadButton = (Button) findViewById(R.id.spread_btn);
		//code for hide or show knock button and score
		bottomRightHolder = (FrameLayout) findViewById(R.id.knock_frame);
		if (declareState == 0) {
			bottomRightHolder.setVisibility(View.VISIBLE);

		} else {
			bottomRightHolder.setVisibility(View.INVISIBLE);
		}

		knockButton = (Button) findViewById(R.id.knock_btn);
		// setEnabled(false) alone does not change the background, so the disabled drawable is set
		// with it. The two must always change together.
		knockButton.setEnabled(false);
		knockButton.setBackgroundResource(R.drawable.knock_disable);
		knockCount = (TextView) findViewById(R.id.knock_count);
		scoreButton = (Button) findViewById(R.id.total_boot);
		menuButton = (Button) findViewById(R.id.round);
		menuButton.setVisibility(View.GONE);
		bootAmount = (TextView) findViewById(R.id.boot_amount);

		// play area views of Left Panel
		leftSpread1Layout = (LinearLayout) findViewById(R.id.left_spread1);
		leftCardBackA = (ImageView) findViewById(R.id.left_hit1_aagal);
		leftSpreadCards1Layout = (LinearLayout) findViewById(R.id.left_spread_card_linear1);
		leftCardBackB = (ImageView) findViewById(R.id.left_hit1_pachal);
		leftSpread2Layout = (LinearLayout) findViewById(R.id.left_spread2);
		leftHit2AagalImage= (ImageView) findViewById(R.id.left_hit2_aagal);
		leftSpreadCards2Layout = (LinearLayout) findViewById(R.id.left_spread_card_linear2);
		leftHit2PachalImage = (ImageView) findViewById(R.id.left_hit2_pachal);

		// play area views of Right Panel
		rightSpread1Layout = (LinearLayout) findViewById(R.id.right_spread1);
		leftSeatIconFive = (ImageView) findViewById(R.id.right_hit1_aagal);
		rightSpreadCards1Layout = (LinearLayout) findViewById(R.id.right_spread_card_linear1);
		meldIcon5 = (ImageView) findViewById(R.id.right_hit1_pachal);
		rightSpread2Layout = (LinearLayout) findViewById(R.id.right_spread2);
		meldIcon6 = (ImageView) findViewById(R.id.right_hit2_aagal);
		rightSpreadCards2Layout = (LinearLayout) findViewById(R.id.right_spread_card_linear2);
		meldIcon7 = (ImageView) findViewById(R.id.right_hit2_pachal);
		// play area views of Bottom Panel
		bottomPanel = (LinearLayout) findViewById(R.id.bottom_spread);
		bottomCardBackA = (ImageView) findViewById(R.id.bottom_hit1_aagal);
		bottomSpreadCardLinear1 = (LinearLayout) findViewById(R.id.bottom_spread_card_linear1);
		bottomCardBackB = (ImageView) findViewById(R.id.bottom_hit1_pachal);
		bottomHit2AagalImage = (ImageView) findViewById(R.id.bottom_hit2_aagal);
		bottomSpreadCardLinear2 = (LinearLayout) findViewById(R.id.bottom_spread_card_linear2);
		bottomHit2PachalImage = (ImageView) findViewById(R.id.bottom_hit2_pachal);

		// playing card image views
		backCardLeft = (ImageView) findViewById(R.id.back_card_left);
		backCardRight = (ImageView) findViewById(R.id.back_card_right);

		bootFrame = (FrameLayout) findViewById(R.id.boot_frame);

		/* online player information */
		onlineNotificationLayout = (LinearLayout) findViewById(R.id.online_notification);
		onlineImageBackFrame= (FrameLayout)findViewById(R.id.online_image_back);
		onlineImage = (ImageView) findViewById(R.id.online_image);
		badgeIcon = (ImageView)findViewById(R.id.online_dot);
		loadingBar = (ProgressBar) findViewById(R.id.online_progressBar);
		onlineNameText = (TextView) findViewById(R.id.online_name);
		onlineChipsImage = (ImageView) findViewById(R.id.online_chips_image);
		onlineChipsText = (TextView) findViewById(R.id.online_chips_value);
		themeImage = (ImageView) findViewById(R.id.theme_image);

		// hidden coin images inside the boot frame
		for (int i = 0; i < animatedSlots.length; i++) {
			// These views exist only in code. They are hidden until used, and each call adds seven
			// more to bootFrame.
			animatedSlots[i] = new ImageView(getApplicationContext());
			animatedSlots[i].setImageResource(R.drawable.coin_icon);
			bootFrame.addView(animatedSlots[i]);
			animatedSlots[i].setVisibility(View.GONE);
		}

		// table info views
		bottomFrame = (FrameLayout) findViewById(R.id.table_info_frame);
		tableInfoTitleText = (TextView) findViewById(R.id.table_info_title);

		tableInfoNameLabel = (TextView) findViewById(R.id.table_info_name_text);
		tableInfoNameText = (TextView) findViewById(R.id.table_info_name);
		tableInfoBootAmountLabel = (TextView) findViewById(R.id.table_info_bootamount_text);

		nameLabelTop = (TextView) findViewById(R.id.table_info_bootamount_value);
		nameLabelRight = (TextView) findViewById(R.id.table_info_minimum_chip_text);
		nameLabelBottom = (TextView) findViewById(R.id.table_info_minimum_chip_value);
		nameLabelLeft = (TextView) findViewById(R.id.table_type);


		nameLabelCenter = (TextView) findViewById(R.id.table_type_inbuildtext);


		chipImage = (ImageView) findViewById(R.id.table_info_line);
		infoRowA = (LinearLayout) findViewById(R.id.table_info_lin1);
		infoRowB = (LinearLayout) findViewById(R.id.table_info_lin2);
		infoRowC = (LinearLayout) findViewById(R.id.table_info_lin3);
		maintenanceText = (TextView) findViewById(R.id.maitanance_text);
		maintenanceText.setTextSize(0, screenInfo.scaleWidthBy(30));
		maintenanceText.setVisibility(View.GONE);
		maintenanceText.setTypeface(GameState.sharedTypeface);
		// Padding of 15 px on a 1280x720 reference, scaled to the real screen. For example,
		// 1920x1080 gives 1920*15/1280 = 22 and 1080*15/720 = 22 (22.5 truncated). The multiply
		// comes before the divide because 15 / 1280 on its own is 0 in int arithmetic.
		maintenanceText.setPadding(screenInfo.screenWidth * 15 / 1280, screenInfo.screenHeight * 15 / 720, screenInfo.screenWidth * 15
				/ 1280, screenInfo.screenHeight * 15 / 720);
		bottomFrame.setVisibility(View.GONE);
		slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right2);
		slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		handPointerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.handpointer);
		progressRotateAnim = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
		alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
		winnerAnim = AnimationUtils.loadAnimation(this, R.anim.winner_user_animation);
		flip1Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip1);
		flip2Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip2);
		ringScaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
		ringScaleAnim.setRepeatCount(1);
		// -1 is Animation.INFINITE, so the ring scale repeats until it is cancelled.
		ringScaleAnim.setRepeatCount(-1);

		// profile image options with the default photo as placeholder
		com.b.a.b.b_2.a_2 aob = new com.b.a.b.b_2.a_2();
		aob.q = new com.b.a.b.c.b_2();
		aob.a = R.drawable.photo_profile;
		aob.c = R.drawable.photo_profile;
		aob.b = R.drawable.photo_profile;
		imageOptions = aob.a();

		// The hit images start INVISIBLE, not GONE, so the spread rows keep their size when the
		// images appear.
		leftCardBackA.setVisibility(View.INVISIBLE);
		leftCardBackB.setVisibility(View.INVISIBLE);
		leftHit2AagalImage.setVisibility(View.INVISIBLE);
		leftHit2PachalImage.setVisibility(View.INVISIBLE);
		leftSeatIconFive.setVisibility(View.INVISIBLE);
		meldIcon5.setVisibility(View.INVISIBLE);
		meldIcon6.setVisibility(View.INVISIBLE);
		meldIcon7.setVisibility(View.INVISIBLE);
		bottomCardBackA.setVisibility(View.INVISIBLE);
		bottomCardBackB.setVisibility(View.INVISIBLE);
		bottomHit2AagalImage.setVisibility(View.INVISIBLE);
		bottomHit2PachalImage.setVisibility(View.INVISIBLE);

		faceupButton.setTypeface(GameState.sharedTypeface);
		newCardButton.setTypeface(GameState.sharedTypeface);
		statusText2.setTypeface(GameState.sharedTypeface);
		btn3.setTypeface(GameState.sharedTypeface);
		messageText.setTypeface(GameState.sharedTypeface);
		inviteText.setTypeface(GameState.sharedTypeface);
		rightInviteText.setTypeface(GameState.sharedTypeface);
		bottomUserName.setTypeface(GameState.sharedTypeface);
		scoreButton.setTypeface(GameState.sharedTypeface);
		bootAmount.setTypeface(GameState.sharedTypeface);
		knockCount.setTypeface(GameState.sharedTypeface);
		onlineNameText.setTypeface(GameState.sharedTypeface);
		onlineChipsText.setTypeface(GameState.sharedTypeface);
		discardCardButton.setTypeface(GameState.sharedTypeface);
		hitButton.setTypeface(GameState.sharedTypeface);
		spreadButton.setTypeface(GameState.sharedTypeface);
		tableInfoTitleText.setTypeface(GameState.sharedTypeface);
		tableInfoBootAmountLabel.setTypeface(GameState.sharedTypeface);
		nameLabelTop.setTypeface(GameState.sharedTypeface);
		nameLabelRight.setTypeface(GameState.sharedTypeface);
		nameLabelBottom.setTypeface(GameState.sharedTypeface);
		nameLabelLeft.setTypeface(GameState.sharedTypeface);
		nameLabelCenter.setTypeface(GameState.sharedTypeface);
		footerLabel.setTypeface(GameState.sharedTypeface);
		tableInfoNameLabel.setTypeface(GameState.sharedTypeface);
		tableInfoNameText.setTypeface(GameState.sharedTypeface);
		menuButton.setTypeface(GameState.sharedTypeface);
		backButton.setOnClickListener(this);
		newCardButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		faceupButton.setOnClickListener(this);
		knockButton.setOnClickListener(this);
		leftAvatar.setOnClickListener(this);
		rightAvatar.setOnClickListener(this);
		avatarViewA.setOnClickListener(this);
		discardPile2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		knockHighlight.setOnClickListener(this);
		hitButton.setOnClickListener(this);
		spreadButton.setOnClickListener(this);
		discardCardButton.setOnClickListener(this);
		bottomCardBackA.setOnClickListener(this);
		bottomCardBackB.setOnClickListener(this);
		leftCardBackA.setOnClickListener(this);
		leftCardBackB.setOnClickListener(this);
		leftSeatIconFive.setOnClickListener(this);
		meldIcon5.setOnClickListener(this);

		// Runs after every view is bound and the coin views are already in bootFrame.
		layoutViews();

		// Right padding of 22 px on a 1280-wide reference. For example, 1920 wide gives
		// 1920*22/1280 = 33. It is set after layoutViews(), so this value is the one in effect
		// when the method returns.
		btn3.setPadding(0, 0, screenInfo.screenWidth * 22 / 1280, 0);

		bunchNewCards.setVisibility(View.GONE);
		bunchFaceupCards.setVisibility(View.GONE);
		backCardRight.setVisibility(View.GONE);
		backCardLeft.setVisibility(View.GONE);
		rightSpread1Layout.setOnClickListener(this);
		rightSpread2Layout.setOnClickListener(this);
		leftSpread1Layout.setOnClickListener(this);
		leftSpread2Layout.setOnClickListener(this);
		rightSpreadCards1Layout.setOnClickListener(this);
		rightSpreadCards2Layout.setOnClickListener(this);
		leftSpreadCards1Layout.setOnClickListener(this);
		leftSpreadCards2Layout.setOnClickListener(this);
		centerHolderB.setOnClickListener(this);
		menuButton.setTextSize(0, screenInfo.scaleWidthBy(30));
		onlineNameText.setTextSize(0, screenInfo.scaleWidthBy(22));
		onlineChipsText.setTextSize(0, screenInfo.scaleWidthBy(22));
		statusText2.setTextSize(0, screenInfo.scaleWidthBy(30));
		scoreButton.setTextSize(0, screenInfo.scaleWidthBy(30));
		bootAmount.setTextSize(0, screenInfo.scaleWidthBy(24));
		btn3.setTextSize(0, screenInfo.scaleWidthBy(30));
		inviteText.setTextSize(0, screenInfo.scaleWidthBy(26));
		rightInviteText.setTextSize(0, screenInfo.scaleWidthBy(26));
		bottomUserName.setTextSize(0, screenInfo.scaleWidthBy(26));
		messageText.setTextSize(0, screenInfo.scaleWidthBy(30));
		newCardButton.setTextSize(0, screenInfo.scaleWidthBy(30));
		faceupButton.setTextSize(0, screenInfo.scaleWidthBy(25));
		knockCount.setTextSize(0, screenInfo.scaleWidthBy(24));
		discardCardButton.setTextSize(0, screenInfo.scaleWidthBy(22));
		spreadButton.setTextSize(0, screenInfo.scaleWidthBy(22));
		hitButton.setTextSize(0, screenInfo.scaleWidthBy(24));
		tableInfoTitleText.setTextSize(0, screenInfo.scaleWidthBy(40));
		tableInfoBootAmountLabel.setTextSize(0, screenInfo.scaleWidthBy(30));
		nameLabelTop.setTextSize(0, screenInfo.scaleWidthBy(30));
		nameLabelRight.setTextSize(0, screenInfo.scaleWidthBy(30));
		nameLabelBottom.setTextSize(0, screenInfo.scaleWidthBy(30));
		nameLabelLeft.setTextSize(0, screenInfo.scaleWidthBy(30));
		nameLabelCenter.setTextSize(0, screenInfo.scaleWidthBy(30));
		footerLabel.setTextSize(0, screenInfo.scaleWidthBy(34));
		tableInfoNameLabel.setTextSize(0, screenInfo.scaleWidthBy(30));
		tableInfoNameText.setTextSize(0, screenInfo.scaleWidthBy(30));
		rightAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
		leftAvatar.setBackgroundResource(R.drawable.profile_contaibnner);
		// Repeated after layoutViews(), so the knock button leaves initViews() disabled with the
		// disabled drawable, whatever that call did to it.
		knockButton.setEnabled(false);
		knockButton.setBackgroundResource(R.drawable.knock_disable);
	}
}
