/*
 * Runs the chip store screen. onCreate finds four pack views by generated ids, fills them with
 * chip amounts and default prices, then starts IabHelper setup; setup's callback queries the
 * inventory and consumes the first owned pack. Tapping a pack's frame or buy button, or posting a
 * message with what 44 to messageHandler, launches the purchase flow for that pack's SKU.
 * purchaseListener then matches the returned SKU to a pack index, credits that pack's chips to
 * gameState.balance, preferences and the CacheManager, and consumes the purchase. All dialogs are
 * sized through scaleWidth and scaleHeight, which depend on the fields set in onCreate.
 */
package offline.games.tonk;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.vending.billing.IInAppBillingService;

import offline.billing.util.IabHelper;
import offline.billing.util.IabResult;
import offline.billing.util.Inventory;
import offline.billing.util.Purchase;

import utils.CacheManager;
import utils.GameState;
import utils.Logger;
import utils.PreferenceManager;

public class Store  extends BaseActivity  implements View.OnClickListener  {

	// onCreate stores the screen's height in screenWidth and its width in screenHeight, so scaleWidth
	// scales by the height (over 720) and scaleHeight by the width (over 1280).
	int screenWidth;
	int screenHeight;
	
	/**
	 * Static, so it can be reached without a Store reference; each onCreate replaces it, so it
	 * serves the most recently created Store. Only what 44 is handled, with arg1 as the pack
	 * index.
	 */
	public static Handler messageHandler;
	
	
	TextView titleView;
	ImageView closeButton;
	
	/**
	 * Each array holds one entry per pack: index 0 is the largest pack and 3 the smallest, the
	 * same order as chipRewards, displayPrices and packSkus. Index i maps to view ids ending in
	 * i+1, so index 0 uses frame_pack1.
	 */
	LinearLayout[] packLayouts = new LinearLayout[4];
	LinearLayout[] chipsLayouts = new LinearLayout[4];
	ImageView[] frameViews = new ImageView[4];
	ImageView[] bigChipIcons = new ImageView[4];
	ImageView[] removeAdsIcons = new ImageView[2];
	ImageView[] chipIcons = new ImageView[4];
	
	TextView[] chipTexts = new TextView[4];
	
	Button[] buyButtons = new Button[4];
	Animation clickAnimation;
	
	Dialog progressDialog;
	Dialog purchaseDialog;
	Dialog alertDialog;
	Dialog extraDialog;
	
	
	SoundManager soundManager;
	GameState gameState = GameState.getInstance();
	CacheManager chipSaver;
	
	/**
	 * Chips credited per pack index and shown under each pack; chipValues in initPacks holds the
	 * same numbers, and the success dialog's message reads from chipValues.
	 */
	int[] chipRewards = {750000,250000,100000,25000};
	/**
	 * Default button labels; BindTask overwrites entries with the store's localized price strings
	 * when it gets SKU details.
	 */
	String[] displayPrices = {"$9.99", "$4.99", "$2.99","$0.99"};

	/**
	 * Stays -1 until a purchase succeeds; the success branch sets it to the matched index and the
	 * UI runnable reads it later to pick the reward.
	 */
	int pendingPackIndex =-1;
	String pendingPurchase ="";
	
	//In app purchasing
	IabHelper billingHelper;
	IInAppBillingService billingService;
	ServiceConnection serviceConnection;
	/**
	 * Holds the reply from getSkuDetails and is replaced on each query.
	 */
	Bundle billingBundle = new  Bundle();
	
	String[] packIndexes;
	String[] packPrices;
	String[] packSkus;
	int[] chipValues;
	boolean[] packEnabled;
	
	
	
	/**
	 * Fills the parallel per-pack arrays. It must run before billing starts, because the setup,
	 * inventory and purchase callbacks all loop over packSkus. The SKU order runs opposite to the
	 * pack order: index 0 pairs the 750000 pack with tonkoffline4.
	 */
	private void initPacks() {
		packIndexes = new String[4];
		packPrices = new String[4];
		packSkus = new String[4];
		chipValues = new int[4];
		packEnabled = new boolean[4];

		packIndexes[0] = "0";
		packIndexes[1] = "1";
		packIndexes[2] = "2";
		packIndexes[3] = "3";

		packPrices[0] = "9.99";
		packPrices[1] = "4.99";
		packPrices[2] = "2.99";
		packPrices[3] = "0.99";

		packSkus[0] = "tonkoffline4";
		packSkus[1] = "tonkoffline3";
		packSkus[2] = "tonkoffline2";
		packSkus[3] = "tonkoffline1";

		chipValues[0] = 750000;
		chipValues[1] = 250000;
		chipValues[2] = 100000;
		chipValues[3] = 25000;

		for(int i = 0; i < packEnabled.length; i++)
			packEnabled[i] = true;
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper == null) 
        	return;
		
	 if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Reports only failed consumptions. Success is silent because chips are credited in
	 * purchaseListener, not here.
	 */
	IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(IabResult result) {
			if (!result.isSuccess()) {
				showAlert(getResources().getString(R.string.ErrorConsuming) + ": " + result, "Alert!");
			}
		}
	};
	
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// Never credits chips; it only consumes. Packs are scanned in index order and the method
		// returns after the first owned one, so if two packs are owned, the second stays owned
		// until a later inventory query.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			try {
				if (result.isFailure()) {
					showAlert(getResources().getString(R.string.Failed_to_query_inventory) + ": " + result, "Alert");
					return;
				}

				// Consume the first owned pack found
				for (int i = 0; i < packSkus.length; i++) {
					String sku = packSkus[i];
					Logger.log(">>>>>>  sku = " + sku);
					if (inventory.hasPurchase(sku)) {
						billingHelper.consumeAsync(inventory.getPurchase(sku), consumeListener);
						return;
					}
				}

			} catch (Exception e) {
				// Runtime failures here, such as a null inventory, are only printed and are not
				// shown to the user.
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * Builds a fresh one-button dialog from the alert layout on every call and stores it in
	 * alertDialog, replacing any earlier reference; OK plays a click and dismisses it. Horizontal
	 * sizes and text use scaleHeight and vertical sizes use scaleWidth. For example, with a stored
	 * height of 1080 and width of 1920, the frame becomes 350*1080/720 = 525 px tall and
	 * 600*1920/1280 = 900 px wide.
	 */
	void showAlert(String alert,String title)
	{
		alertDialog = new Dialog(this,R.style.Theme_Transparent);
		alertDialog.setContentView(R.layout.alert);
		TextView titleTextView = (TextView) alertDialog.findViewById(R.id.dialog_title);
		titleTextView.setTypeface(GameState.typeface);
		titleTextView.setVisibility(View.VISIBLE);
		TextView messageTextView = (TextView) alertDialog.findViewById(R.id.dialog_message);
		messageTextView.setTypeface(GameState.typeface);
		ImageView line = (ImageView) alertDialog.findViewById(R.id.dialog_line);
		line.setVisibility(View.GONE);
		TextView btneutral = (TextView)alertDialog.findViewById(R.id.dialog_btn1);
		TextView btnno = (TextView)alertDialog.findViewById(R.id.dialog_btn2);
		ImageView closebtn =(ImageView)alertDialog.findViewById(R.id.btn_close);
		closebtn.setVisibility(View.GONE);
		btneutral.setTypeface(GameState.typeface);
		btnno.setTypeface(GameState.typeface);

		btneutral.setText(getResources().getString(R.string.OK));
		btnno.setText(getResources().getString(R.string.No));
		btnno.setVisibility(View.GONE);
		titleTextView.setText(title+"");
		messageTextView.setText(alert+"");

		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these text sizes are raw pixels taken from the
		// scale helpers rather than sp.
		titleTextView.setTextSize(0, scaleHeight(36));
		messageTextView.setTextSize(0, scaleHeight(30));
		btneutral.setTextSize(0, scaleHeight(24));
		btnno.setTextSize(0, scaleHeight(24));



		FrameLayout.LayoutParams frameParams=(FrameLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

		frameParams.height = scaleWidth(350);
		frameParams.width = scaleHeight(600);

		LinearLayout.LayoutParams lineParams=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_line).getLayoutParams();

		lineParams.height = scaleWidth(8);
		lineParams.width = scaleHeight(400);



		lineParams.bottomMargin=scaleWidth(5);


		LinearLayout.LayoutParams okParams=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
		okParams.width = scaleHeight(152);
		okParams.height = scaleWidth(60);

		LinearLayout.LayoutParams noParams=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
		noParams.width = scaleHeight(152);
		noParams.height = scaleWidth(60);
		noParams.leftMargin=scaleHeight(30);


		LinearLayout.LayoutParams titleParams=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_title).getLayoutParams();
		titleParams.topMargin = scaleWidth(15);


		
		btneutral.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SoundManager.playButtonClick();

				alertDialog.dismiss();
			}
		});	

		// Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
		// is shown only while the activity is alive.
		if(!this.isFinishing()){
			GameState.showDialogImmersive(alertDialog, Store.this);}
	}

	// Callback when purchase finished
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// On failure, shows a failure dialog built like showAlert but 300 by 700 scaled units. On
		// success, it compares the purchased SKU, ignoring case, with each pack's SKU.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				
				String message = (getResources().getString(R.string.There_is_some_problem_purchasing_this_pack));

				alertDialog = new Dialog(Store.this,R.style.Theme_Transparent);
				alertDialog.setContentView(R.layout.alert);
				TextView titleTextView = (TextView) alertDialog.findViewById(R.id.dialog_title);
				titleTextView.setTypeface(GameState.typeface);
				titleTextView.setVisibility(View.VISIBLE);
				TextView messageTextView = (TextView) alertDialog.findViewById(R.id.dialog_message);
				messageTextView.setTypeface(GameState.typeface);
				ImageView button11 = (ImageView) alertDialog.findViewById(R.id.dialog_line);
				button11.setVisibility(View.GONE);
				TextView btneutral = (TextView)alertDialog.findViewById(R.id.dialog_btn1);
				TextView btnno = (TextView)alertDialog.findViewById(R.id.dialog_btn2);
				ImageView closebtn =(ImageView)alertDialog.findViewById(R.id.btn_close);
				closebtn.setVisibility(View.GONE);
				btneutral.setTypeface(GameState.typeface);
				btnno.setTypeface(GameState.typeface);

				btneutral.setText(getResources().getString(R.string.OK));
				btnno.setText(getResources().getString(R.string.No));
				btnno.setVisibility(View.GONE);
				titleTextView.setText("Purchased Failed"+"");

				messageTextView.setText(message+"");	


				titleTextView.setTextSize(0, scaleHeight(36));
				messageTextView.setTextSize(0, scaleHeight(30));
				btneutral.setTextSize(0, scaleHeight(24));
				btnno.setTextSize(0, scaleHeight(24));



				FrameLayout.LayoutParams params87=(FrameLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

				params87.height = scaleWidth(300);
				params87.width = scaleHeight(700);

				FrameLayout.LayoutParams params889=(FrameLayout.LayoutParams)alertDialog.findViewById(R.id.btn_close).getLayoutParams();

				params889.topMargin=scaleWidth(25);


				LinearLayout.LayoutParams params88=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_line).getLayoutParams();

				params88.height = scaleWidth(8);
				params88.width = scaleHeight(400);



				alertDialog.findViewById(R.id.dialog_linear).getLayoutParams();
				params88.bottomMargin=scaleWidth(5);


				LinearLayout.LayoutParams params89=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
				params89.width = scaleHeight(152);
				params89.height = scaleWidth(60);

				LinearLayout.LayoutParams params90=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
				params90.width = scaleHeight(152);
				params90.height = scaleWidth(60);
				params90.leftMargin=scaleHeight(30);


				LinearLayout.LayoutParams params891=(LinearLayout.LayoutParams)alertDialog.findViewById(R.id.dialog_title).getLayoutParams();
				params891.topMargin = scaleWidth(15);


				
				btneutral.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						SoundManager.playButtonClick();

						alertDialog.dismiss();
					}
				});	
				
				closebtn.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						SoundManager.playButtonClick();

						alertDialog.dismiss();
					}
				});	

				if(!isFinishing()){
					GameState.showDialogImmersive(alertDialog, Store.this);}
			} else if (result.isSuccess()) {

				for (int index = 0; index < packSkus.length; index++) {

					if (purchase.sku.equalsIgnoreCase(packSkus[index])) {

						pendingPackIndex = index;
						// Chips are credited only when a network is available at this moment. The
						// consume call further down runs whether or not the network check passes.
						if (PreferenceManager.isNetworkAvailable()) {
							try {
								progressDialog = new Dialog(Store.this,
										R.style.Theme_Transparent);
								progressDialog.setContentView(R.layout.progressalert);
								progressDialog.setCancelable(false);

								progressDialog.findViewById(R.id.progress);

								if(!isFinishing()){
									GameState.showDialogImmersive(progressDialog,
											Store.this);}

								// The runnable first dismisses the progress dialog shown just
								// above, so that dialog is visible only until the UI thread runs
								// this.
								runOnUiThread(new Runnable() {
									public void run() {

										if (progressDialog!= null && progressDialog.isShowing())
											progressDialog.dismiss();

										// Each branch adds that pack's reward to the balance,
										// persists it with setChips, records the same amount
										// against the stored row id and uploads a snapshot. Only
										// packs 0 and 1 also call PreferenceManager.setAd().
										if (pendingPackIndex == 0) {
											gameState.balance = gameState.balance + chipRewards[0];
											PreferenceManager.setChips(gameState.balance);
											
											chipSaver.updateChips(PreferenceManager.getRowId(), chipRewards[0], true);
											PreferenceManager.setAd();
											Dashboard.uploadSnapshot();

										} else if (pendingPackIndex == 1) {
											gameState.balance = gameState.balance + chipRewards[1];
											PreferenceManager.setChips(gameState.balance);
											
											chipSaver.updateChips(PreferenceManager.getRowId(), chipRewards[1], true);
											PreferenceManager.setAd();
											Dashboard.uploadSnapshot();
										} else if (pendingPackIndex == 2) {
											gameState.balance = gameState.balance + chipRewards[2];
											PreferenceManager.setChips(gameState.balance);
											
											chipSaver.updateChips(PreferenceManager.getRowId(), chipRewards[2], true);
											Dashboard.uploadSnapshot();

										} else if (pendingPackIndex == 3) {
											gameState.balance = gameState.balance + chipRewards[3];
											PreferenceManager.setChips(gameState.balance);
											
											chipSaver.updateChips(PreferenceManager.getRowId(), chipRewards[3], true);
											Dashboard.uploadSnapshot();
										}



										// For pack 1 this formats 250000 with
										// gameState.numberFormat before the fixed suffix.
										String message = (gameState.numberFormat.format(chipValues[pendingPackIndex])+ " Chips added in your account.");

										purchaseDialog = new Dialog(Store.this,R.style.Theme_Transparent);
										purchaseDialog.setContentView(R.layout.alert);



										ImageView closebtn = (ImageView)purchaseDialog.findViewById(R.id.btn_close);

										TextView titleTextView = (TextView) purchaseDialog.findViewById(R.id.dialog_title);
										titleTextView.setTypeface(GameState.typeface);
									
										TextView messageTextView = (TextView) purchaseDialog.findViewById(R.id.dialog_message);
										messageTextView.setTypeface(GameState.typeface);
										TextView btneutral = (TextView)purchaseDialog.findViewById(R.id.dialog_btn1);
										TextView btnno = (TextView)purchaseDialog.findViewById(R.id.dialog_btn2);

										btneutral.setTypeface(GameState.typeface);
										btnno.setTypeface(GameState.typeface);

										btneutral.setText(getResources().getString(R.string.OK));
										btnno.setText(getResources().getString(R.string.No));
										btnno.setVisibility(View.GONE);
										closebtn.setVisibility(View.GONE);
										titleTextView.setText("Purchase Successful"+"");

										messageTextView.setText(message+"");	


										titleTextView.setTextSize(0, scaleHeight(36));
										messageTextView.setTextSize(0, scaleHeight(30));
										btneutral.setTextSize(0, scaleHeight(24));
										btnno.setTextSize(0, scaleHeight(24));



										FrameLayout.LayoutParams params87=(FrameLayout.LayoutParams)purchaseDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

										params87.height = scaleWidth(240);
										params87.width = scaleHeight(600);


										LinearLayout.LayoutParams params88=(LinearLayout.LayoutParams)purchaseDialog.findViewById(R.id.dialog_line).getLayoutParams();

										params88.height = scaleWidth(8);
										params88.width = scaleHeight(400);



										FrameLayout.LayoutParams lnparms= (FrameLayout.LayoutParams) purchaseDialog.findViewById(R.id.dialog_linear).getLayoutParams();
										lnparms.bottomMargin=scaleWidth(10);


										LinearLayout.LayoutParams params89=(LinearLayout.LayoutParams)purchaseDialog.findViewById(R.id.dialog_btn1).getLayoutParams();
										params89.width = scaleHeight(152);
										params89.height = scaleWidth(60);

										LinearLayout.LayoutParams params90=(LinearLayout.LayoutParams)purchaseDialog.findViewById(R.id.dialog_btn2).getLayoutParams();
										params90.width = scaleHeight(152);
										params90.height = scaleWidth(60);
										params90.leftMargin=scaleHeight(30);


										LinearLayout.LayoutParams params891=(LinearLayout.LayoutParams)purchaseDialog.findViewById(R.id.dialog_title).getLayoutParams();
										params891.topMargin = scaleWidth(15);


										
										btneutral.setOnClickListener(new View.OnClickListener()
										{
											public void onClick(View v)
											{
												SoundManager.playButtonClick();

												// Clears gameState.shown when the player
												// acknowledges the purchase, before the dialog
												// closes.
												gameState.shown = false;
												purchaseDialog.dismiss();

											}
										});	

										if (!isFinishing()) {
											GameState.showDialogImmersive(purchaseDialog,
													Store.this);
										}

									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Consuming the purchase lets the same pack be bought again. It runs
						// asynchronously, and a failure is reported only through consumeListener's
						// alert.
						if (index != 4) {
							try {
								billingHelper.consumeAsync(purchase, consumeListener);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}
			}
		}
	};

	/**
	 * doInBackground only builds the connection and calls bindService. The SKU query happens later
	 * in onServiceConnected and is posted to the UI thread, where prices are written into
	 * displayPrices and the buttons. onCreate starts this task only under its billingHelper null
	 * check.
	 */
	private class BindTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			serviceConnection = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {

					billingService = IInAppBillingService.Stub.asInterface(service);

					ArrayList<String> sKUList = new ArrayList<String>();
					for (int index = 0; index < packSkus.length; index++) {
						// SKUs are sent in lower case, and the productId in each reply is matched
						// back to packSkus ignoring case.
						sKUList.add((packSkus[index]).toLowerCase());
					}

					final Bundle querySkus = new Bundle();
					querySkus.putStringArrayList("ITEM_ID_LIST", sKUList);

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {
								// The first argument is the billing API version. A RESPONSE_CODE
								// of 0 means success, and each DETAILS_LIST entry is a JSON string
								// carrying productId and price.
								billingBundle = billingService.getSkuDetails(4,
										getPackageName(), "inapp", querySkus);

								int response = billingBundle.getInt("RESPONSE_CODE");
								Logger.log( ">>> Response "+ response);
								if (response == 0) {

									ArrayList<String> responseList = billingBundle.getStringArrayList("DETAILS_LIST");

									for (int i = 0; i < responseList.size(); ++i) {

										String json = responseList.get(i).toString();

										JSONObject productJson = new JSONObject(json);
										String price = productJson.getString("price");
										String sku = productJson.getString("productId");
										for (int index = 0; index < packSkus.length; index++) {

											if (sku.equalsIgnoreCase(packSkus[index])) {
												Logger.log( ">>> "+index+" >>> " + price);
												displayPrices[index] = price;

												// Show the store price on the pack button only when online.
												if (PreferenceManager.isNetworkAvailable()) {
													buyButtons[index].setText(""+ displayPrices[index]+ "");
												}
												break;
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					Logger.log(">>>>>>SKU onServiceDisconnected");
					// Cleared so the stale binder is not kept after the store service disconnects.
					billingService = null;
				}
			};

			// The package is set explicitly because bindService needs an explicit intent on newer
			// Android versions.
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, serviceConnection,Context.BIND_AUTO_CREATE);
			return null;
		};

	}
	
	/**
	 * Scales against a 720 baseline, multiplying before dividing so integer division loses less;
	 * screenWidth holds the stored height. With a height of 1080, scaleWidth(60) = 60*1080/720 =
	 * 90.
	 */
	int scaleWidth(int width)
	{
		return ((width*screenWidth)/720);
	}
	/**
	 * Scales against a 1280 baseline using the stored width. With a width of 1920,
	 * scaleHeight(152) = 152*1920/1280 = 228.
	 */
	int scaleHeight(int height)
	{
		return ((height*screenHeight)/1280);
	}
	
	@Override
	public void onClick(View v) {
		if(v == closeButton) {
			SoundManager.playButtonClick();
			
			Dashboard.resumed = false;
			closeButton.startAnimation(clickAnimation);
			finish();
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
		}
		
		for(int index = 0; index < frameViews.length; index++) {
			if(v == frameViews[index] || v == buyButtons[index]) {
				SoundManager.playButtonClick();
				
				if (PreferenceManager.isNetworkAvailable()) {
					try {
						
						if (billingHelper != null && purchaseListener != null && packSkus[index].length() > 0) {
							
							Logger.log("CLick on +++++++++++++++++++ > "+ packSkus[index]);
							billingHelper.launchPurchaseFlow(this, packSkus[index],
									purchaseListener);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					showAlert("No network is available. Please check your network connections..","No Internet Available");
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store);
		
		soundManager = SoundManager.getInstance(getApplicationContext());
		// The CacheManager records each purchased amount in the purchase callback.
		chipSaver = new CacheManager(getApplicationContext());
		// A purchase adds to the stored balance, the one the dashboard shows.
		gameState.balance = PreferenceManager.getChips();
		
		gameState.screenHeight = PreferenceManager.getScreenHeight();
		gameState.screenWidth = PreferenceManager.getScreenWidth();
		screenWidth = gameState.screenHeight;
		screenHeight = gameState.screenWidth;
		
		clickAnimation  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

		
		
		titleView = (TextView)findViewById(R.id.text_title);
		closeButton = (ImageView)findViewById(R.id.image_close);
		
		closeButton.setOnClickListener(this);
		
		// Title and pack texts are sized with gameState.scaleFloatByWidth, not the local helpers
		// that size the dialogs.
		titleView.setTextSize(0, gameState.scaleFloatByWidth(45.0F));
		titleView.setTypeface(GameState.typeface, Typeface.BOLD);
		
		//Initialize pack frames, bigChips icons, chip icons and texts, and buyButton
		for(int index = 0; index < frameViews.length; index++) {
			// Ids are built by name, such as frame_pack1 through frame_pack4. If the layout lacks
			// one, getIdentifier returns 0, findViewById gives null, and the setText calls below
			// throw.
			frameViews[index] = (ImageView)findViewById(getResources().getIdentifier("frame_pack"+(index+1), "id", getPackageName()));
			packLayouts[index] = (LinearLayout)findViewById(getResources().getIdentifier("linear_pack"+(index+1), "id", getPackageName()));
			chipsLayouts[index] = (LinearLayout)findViewById(getResources().getIdentifier("linear_chipspack"+(index+1), "id", getPackageName()));
			bigChipIcons[index] = (ImageView)findViewById(getResources().getIdentifier("image_bigchipsicon"+(index+1), "id", getPackageName()));
			chipIcons[index] = (ImageView)findViewById(getResources().getIdentifier("image_chipsicon"+(index+1), "id", getPackageName()));
			chipTexts[index] = (TextView)findViewById(getResources().getIdentifier("text_chips"+(index+1), "id", getPackageName()));
			buyButtons[index] = (Button)findViewById(getResources().getIdentifier("button_pack"+(index+1), "id", getPackageName()));
			
			chipTexts[index].setText(gameState.numberFormat.format(chipRewards[index])+"");
			chipTexts[index].setTextSize(0, gameState.scaleFloatByWidth(32.0F));
			
			chipTexts[index].setTypeface(GameState.typeface, Typeface.BOLD);
			
			buyButtons[index].setText(displayPrices[index]+"");
			buyButtons[index].setTextSize(0, gameState.scaleFloatByWidth(32.0F));
			buyButtons[index].setTypeface(GameState.typeface, Typeface.BOLD);
			
			frameViews[index].setOnClickListener(this);
			buyButtons[index].setOnClickListener(this);
		}
		
		for(int index = 0; index < removeAdsIcons.length; index++) {
			removeAdsIcons[index] = (ImageView)findViewById(getResources().getIdentifier("image_removeads"+(index+1), "id", getPackageName()));
			
			
		}
		// Runs after the view loop but before billing setup, so packSkus is ready for every
		// billing callback.
		initPacks();
		
		messageHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				
				switch (msg.what) {
				// An arg1 outside 0 to 3 raises an index exception, which the catch below absorbs.
				// Returning false lets a plain Handler's own empty handleMessage run as well.
				case 44:
					int pos = msg.arg1;

					try {

							if (billingHelper != null && purchaseListener != null && packSkus[pos].length() > 0) {
								
								billingHelper.launchPurchaseFlow(Store.this, packSkus[pos],
										purchaseListener);
								
							}

					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				}
				return false;
			}
		});

		// Base64-encoded public key of the app's store listing.
		String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// Setup is asynchronous. Even when setup fails, its callback still queries the inventory
		// after showing the error, and an exception from that query shows a second alert.
		billingHelper = new IabHelper(this,base64Key);
		billingHelper.init();
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					showAlert(getResources().getString(R.string.Problem_setting_up_inapp_billing) + ": " + result,"Alert!");
				}
				try {
					billingHelper.queryInventoryAsync(inventoryListener);
				} catch (Exception e) {
					showAlert(getResources().getString(R.string.Problem_setting_up_inapp_billing),"Alert!");
				}

			}
		});
		try {
			if (billingHelper == null) {
				 new BindTask().execute(new String[0]);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (billingHelper != null) {
				billingHelper.dispose();
			}

  		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		if(purchaseDialog!=null && (purchaseDialog.isShowing()))
		{
			purchaseDialog.dismiss();
		}
		if(alertDialog!=null && (alertDialog.isShowing()))
		{
			alertDialog.dismiss();
		}
		if(extraDialog!=null && (extraDialog.isShowing()))
		{
			extraDialog.dismiss();
		}

		
		try 
		{
			// unbindService throws when the connection was never bound, so the call is wrapped in
			// a try block.
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Points the shared GameState context at this activity whenever it returns to the
		// foreground.
		gameState.context = this;
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
