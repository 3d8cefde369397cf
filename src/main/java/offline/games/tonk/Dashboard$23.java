/*
 * Handler callback that dispatches dashboard messages by their what code. Each code has its own
 * separate if, so a message runs only the block for its code. Returning false lets the handler's
 * own handleMessage run as well. Code 7777 can send 8000 through uiHandler, which in turn shows
 * the rate-us dialog if the user has not rated yet.
 */
package offline.games.tonk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import utils.PreferenceManager;

final class Dashboard$23 implements Handler.Callback {
	final Dashboard	dashboard;

	Dashboard$23(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		// For 1007, the dashboard is brought to the front first and Playingtwo is then opened on
		// top of it. msg.obj goes into the DATA extra as text, so it must be non-null.
		if (msg.what == 1007) {
			Intent home = new Intent(this.dashboard.getApplicationContext(), Dashboard.class);
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.dashboard.startActivity(home);
			this.dashboard.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			Intent table = new Intent(this.dashboard.getApplicationContext(), Playingtwo.class);
			table.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			table.putExtra("DATA", msg.obj.toString());
			this.dashboard.startActivity(table);
			this.dashboard.overridePendingTransition(R.anim.actanim, R.anim.none);
		}
		// For 23395, the first run is marked done and the tooltip bounce starts 300 ms later.
		if (msg.what == 23395) {
			PreferenceManager.setFirstTime(Boolean.FALSE);
			new Handler().postDelayed(new Dashboard$23$1(this), 300);
		}
		// The bonus fires only when the game count is exactly 8.
		if (msg.what == 8888 && PreferenceManager.getGameCount() == 8) {
			this.dashboard.onBonusReady();
		}
		// 1065 shows the insufficient-chips dialog using the string resource.
		if (msg.what == 1065) {
			this.dashboard.showOutOfChipsDialog(
					this.dashboard.getResources().getString(
							R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
		}
		// For 1043, the balance is reloaded from preferences. Below 1,000,000 it is shown in full
		// with numberFormat, and from 1,000,000 upward through formatChips. A snapshot is then
		// uploaded and arg2 is shown as progress text; for example, arg2 of 500 shows "500".
		if (msg.what == 1043) {
			long diff = msg.arg2;
			this.dashboard.gameState.balance = PreferenceManager.getChips();
			if (this.dashboard.gameState.balance < 1000000) {
				this.dashboard.chipsText.setText(this.dashboard.gameState.numberFormat.format(
						this.dashboard.gameState.balance));
			} else {
				this.dashboard.chipsText.setText(this.dashboard.gameState.formatChips(
						this.dashboard.gameState.balance));
			}
			Dashboard.uploadSnapshot();
			this.dashboard.showProgress(String.valueOf(diff));
		}
		if (msg.what == 8000 && !PreferenceManager.isRated()) {
			this.dashboard.showRateUsDialog();
		}
		// For 7777, arg1 is the collected chip count. A non-null obj also queues message 8000, so
		// the rate-us prompt can follow the reward dialog.
		if (msg.what == 7777) {
			if (msg.obj != null && Dashboard.uiHandler != null) {
				Message message = new Message();
				message.what = 8000;
				Dashboard.uiHandler.sendMessage(message);
			}
			this.dashboard.clearDailyReward();
			String chips = String.valueOf(msg.arg1);
			this.dashboard.showMessageDialog(false,
					"You Have Collect " + chips + " Chips. Come Back Tomorrow For More..!",
					"Daily Reward", "OK");
			// Starts a new DailyStatsTask with no arguments after the reward is shown.
			this.dashboard.new DailyStatsTask().execute(new String[0]);
		}
		return false;
	}
}
