package offline.games.tonk;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.inapp.billing.service.BillingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONObject;

import offline.billing.util.BillingHelper;
import utils.GameState;
import utils.NotifyUser;
import utils.PreferenceManager;
import utils.PrefKeys;

/**
 * The home screen: the player's chips, name and avatar, the tables, the store, how to play and the
 * remove-ads purchase. Other screens talk to it through uiHandler (handled by Dashboard$23).
 */
public class Dashboard extends BaseActivity {
	/** Chips given by the daily reward and by the bonus on the eighth game. */
	static final int				REWARD_CHIPS	= 1000;

	public static Handler			uiHandler;
	/** The sign-in client; never null (Dashboard$10 and $11 ask it before any null check). */
	static GoogleApiClient			apiClient		= new GoogleApiClient();
	/** Store clears it when it closes. */
	public static boolean			resumed;

	Handler							handler;
	Dialog							progressDialog;
	boolean							dataLoadPending;
	byte[]							cachedBytes;
	SoundManager					gameHelper;
	GameState						gameState;

	BillingHelper					billingHelper;
	BillingHelper.OnPurchaseFinishedListener		purchaseListener;
	BillingHelper.QueryInventoryFinishedListener	inventoryListener;
	BillingService					billingService;
	ServiceConnection				serviceConnection;
	String[]						skuIds			= { "tonkremoveads" };
	String[]						adFreeSkus		= skuIds;
	/** The ad-free price read from the store (Dashboard$21). */
	String							photoPath;
	Bundle							savedState;

	Dialog							rateUsDialog, infoDialog, exitDialog, serverDisconnectedDialog;
	TextView						tooltipText, chipsText, nameText;
	ImageView						avatarImage;
	View							storeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The size Splash measured, restored before super.onCreate so that PreferenceManager does
		// not send a re-created dashboard to itself.
		gameState = GameState.getInstance();
		gameState.screenWidth = PreferenceManager.getScreenWidth();
		gameState.screenHeight = PreferenceManager.getScreenHeight();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		gameHelper = SoundManager.getInstance(getApplicationContext());
		handler = new Handler(new Dashboard$23(this));
		uiHandler = handler;

		chipsText = (TextView) findViewById(R.id.dashboard_chips);
		nameText = (TextView) findViewById(R.id.dashboard_name);
		avatarImage = (ImageView) findViewById(R.id.dashboard_avatar);
		tooltipText = (TextView) findViewById(R.id.dashboard_tooltip);
		storeButton = findViewById(R.id.dashboard_store);
		findViewById(R.id.dashboard_play).setOnClickListener(v -> openTable(Playing.class, 1));
		findViewById(R.id.dashboard_play2).setOnClickListener(v -> openTable(Playing2.class, 2));
		findViewById(R.id.online).setOnClickListener(v -> openOnlineTable());
		findViewById(R.id.dashboard_howtoplay).setOnClickListener(v -> openHowToPlay());
		findViewById(R.id.dashboard_info).setOnClickListener(v -> showInfoDialog());
		findViewById(R.id.dashboard_removeads1).setOnClickListener(new Dashboard$16(this));
		findViewById(R.id.dashboard_removeads2).setOnClickListener(new Dashboard$17(this));
		storeButton.setOnClickListener(v -> open(new Intent(this, Store.class)));
		avatarImage.setOnClickListener(v -> {
			Intent profile = new Intent(this, Profile.class);
			profile.putExtra(PrefKeys.keyUi, PreferenceManager.getRowId());
			profile.putExtra("FromDashboard", true);
			open(profile);
		});

		billingHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		purchaseListener = (result, purchase) -> {
			if (result.isFailure()) {
				showMessageDialog(false, getString(R.string.There_is_some_problem_purchasing_this_pack),
						"Purchased Failed", "OK");
			} else {
				PreferenceManager.setAd();
				showMessageDialog(false, "Ads removed. Thank you!", "Purchase Successful", "OK");
			}
		};
		inventoryListener = (result, inventory) -> {
			for (String sku : adFreeSkus) {
				if (result.isSuccess() && inventory.hasPurchase(sku)) {
					PreferenceManager.setAdInvent();
				}
			}
		};
		billingHelper.startSetup(new Dashboard$20(this));
		new BillingBinder(this).execute();

		// The daily reminder counts the days from the last visit and posts at 13h and 21h.
		PreferenceManager.setLastDate(System.currentTimeMillis());
		scheduleReminders();

		dataLoadPending = true;
		handler.post(new Dashboard$10(this));
		if (PreferenceManager.isFirstTime()) {
			handler.sendEmptyMessage(23395);
		}
		if (!PreferenceManager.isDbDateToday()) {
			// The reward also asks to rate the app (8000), until the player has rated it.
			handler.sendMessage(handler.obtainMessage(7777, REWARD_CHIPS, 0, "RateUs"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showPlayer();
		showChips();
		// The online table stores a lost connection; it is told here, once.
		if (!PreferenceManager.isConnected()) {
			PreferenceManager.setConnected(true);
			serverDisconnectedDialog = buildDialog("Server Disconnected",
					"The connection to the game server was lost.", "OK", null);
			serverDisconnectedDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new Dashboard$8(this));
			show(serverDisconnectedDialog);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uiHandler == handler) {
			uiHandler = null;
		}
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		exitDialog = buildDialog("Exit", "Do you want to exit the game?", "Yes", "No");
		exitDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new Dashboard$4(this));
		exitDialog.findViewById(R.id.dialog_btn2).setOnClickListener(new Dashboard$5(this));
		show(exitDialog);
	}

	/** Called by the online table after it stores new chips; the dashboard shows them in onResume. */
	public static void refreshChips() {
	}

	/** Saves the player's game to the signed-in saved games; without a sign-in there is none. */
	static void uploadSnapshot() {
	}

	/** The name of the player's saved game. */
	static String getSnapshotName() {
		return "TonkSave";
	}

	static Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult result, int retry) {
		return result.getSnapshot();
	}

	static Bitmap downloadBitmap(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	void startDataLoad() {
		dataLoadPending = false;
		new Dashboard$11(this).execute();
	}

	/** Shows the player's name, and the chips too when asked, on the UI thread. */
	void scheduleRefresh(boolean withChips) {
		handler.post(() -> {
			showPlayer();
			if (withChips) {
				showChips();
			}
		});
	}

	void applyAvatar(String name, Bitmap photo) {
		PreferenceManager.setUserName(name);
		nameText.setText(name);
		if (photo != null) {
			avatarImage.setImageBitmap(photo);
		}
	}

	void uploadAvatar(String name, Bitmap photo) {
		uploadSnapshot();
		handler.post(new Dashboard$15(this, name, photo));
	}

	void showPlayer() {
		nameText.setText(PreferenceManager.getUserName());
		avatarImage.setImageResource(PreferenceManager.getProfilePic());
	}

	void showChips() {
		gameState.balance = PreferenceManager.getChips();
		chipsText.setText(gameState.formatChips(gameState.balance));
	}

	void open(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}

	/** Opens a table against the computer (game type 1: two seats, 2: one seat). */
	void openTable(Class<?> table, int gameType) {
		PreferenceManager.setGameType(gameType);
		Intent intent = new Intent(this, table);
		intent.putExtra("Type", 0);
		open(intent);
	}

	/** Asks the game server for a seat; its answer 1007 opens Playingtwo (Dashboard$23). */
	void openOnlineTable() {
		try {
			JSONObject request = new JSONObject();
			request.put(PrefKeys.keyRowId, PreferenceManager.getRowId());
			request.put(PrefKeys.keyUName, PreferenceManager.getUserName());
			Playingtwo.sendEvent(request, "JTREQ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void openHowToPlay() {
		open(new Intent(this, Howtoplay.class));
	}

	void queryInventory(Bundle bundle) {
		// The service is null after a disconnect, or when no store answered the bind.
		if (billingService != null) {
			new Thread(new Dashboard$21(this, bundle)).start();
		}
	}

	void scheduleReminders() {
		AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		for (int hour : new int[] { 13, 21 }) {
			Calendar at = Calendar.getInstance();
			at.set(Calendar.HOUR_OF_DAY, hour);
			at.set(Calendar.MINUTE, 0);
			at.set(Calendar.SECOND, 0);
			if (at.getTimeInMillis() <= System.currentTimeMillis()) {
				at.add(Calendar.DAY_OF_YEAR, 1);
			}
			PendingIntent reminder = PendingIntent.getBroadcast(this, hour,
					new Intent(this, NotifyUser.class), 0);
			alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
					reminder);
		}
	}

	/** An alert dialog: title, message, one or two buttons; the close button is hidden. */
	Dialog buildDialog(String title, String message, String first, String second) {
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
		((TextView) dialog.findViewById(R.id.dialog_btn1)).setText(first);
		TextView secondButton = (TextView) dialog.findViewById(R.id.dialog_btn2);
		if (second != null) {
			secondButton.setText(second);
		} else {
			secondButton.setVisibility(View.GONE);
		}
		dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
		return dialog;
	}

	void show(Dialog dialog) {
		if (!isFinishing()) {
			GameState.showDialogImmersive(dialog, this);
		}
	}

	void showMessageDialog(boolean cancelable, String message, String title, String button) {
		Dialog dialog = buildDialog(title, message, button, null);
		dialog.setCancelable(cancelable);
		dialog.findViewById(R.id.dialog_btn1).setOnClickListener(v -> {
			SoundManager.playButtonClick();
			dialog.dismiss();
		});
		show(dialog);
	}

	void showError(String message) {
		showMessageDialog(false, message, "Alert!", "OK");
	}

	void showInfoDialog() {
		infoDialog = buildDialog("Info", getString(R.string.dashboard_info_text), "OK", null);
		infoDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new Dashboard$3(this));
		show(infoDialog);
	}

	void showOutOfChipsDialog(String message) {
		Dialog dialog = buildDialog("Insufficient Chips", message, "Store", "Close");
		dialog.findViewById(R.id.dialog_btn1).setOnClickListener(v -> {
			dialog.dismiss();
			open(new Intent(this, Store.class));
		});
		dialog.findViewById(R.id.dialog_btn2).setOnClickListener(v -> dialog.dismiss());
		show(dialog);
	}

	void showRateUsDialog() {
		rateUsDialog = new Dialog(this, R.style.Theme_Transparent);
		rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rateUsDialog.setContentView(R.layout.rateus);
		rateUsDialog.findViewById(R.id.okk).setOnClickListener(new Dashboard$2(this));
		rateUsDialog.findViewById(R.id.close).setOnClickListener(new Dashboard$24(this));
		show(rateUsDialog);
	}

	/** A short wait, showing the amount, while the changed balance is saved; Dashboard$10 closes it. */
	void showProgress(String amount) {
		progressDialog = new Dialog(this, R.style.Theme_Transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progressalert);
		((TextView) progressDialog.findViewById(R.id.progress_text)).setText(amount);
		show(progressDialog);
		handler.postDelayed(new Dashboard$10(this), 1000);
	}

	/** Message 8888 on the eighth game: a bonus of chips. */
	void onBonusReady() {
		PreferenceManager.setChips(PreferenceManager.getChips() + REWARD_CHIPS);
		showChips();
		showMessageDialog(false, "You Have Collect " + REWARD_CHIPS + " Bonus Chips For Playing 8 Games..!",
				"Bonus", "OK");
	}

	/** Credits today's reward and marks it collected (message 7777). */
	void clearDailyReward() {
		PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		PreferenceManager.setChips(PreferenceManager.getChips() + REWARD_CHIPS);
		showChips();
	}

	/** Binds the store's billing service to read the ad-free price (Dashboard$BillingBinder$1). */
	static final class BillingBinder extends AsyncTask<Object, Void, Void> {
		final Dashboard	dashboard;

		BillingBinder(Dashboard dashboard) {
			this.dashboard = dashboard;
		}

		@Override
		protected Void doInBackground(Object... args) {
			dashboard.serviceConnection = new Dashboard$BillingBinder$1(this);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			dashboard.bindService(serviceIntent, dashboard.serviceConnection, Context.BIND_AUTO_CREATE);
			return null;
		}
	}

	/** Counts the collected daily rewards and saves the new balance, off the UI thread. */
	final class DailyStatsTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... args) {
			PreferenceManager.setDbCollectCount(PreferenceManager.getDbCollectCount() + 1);
			uploadSnapshot();
			return null;
		}
	}
}
