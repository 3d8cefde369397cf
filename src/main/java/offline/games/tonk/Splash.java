package offline.games.tonk;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import utils.GameState;
import utils.PreferenceManager;

/**
 * The launcher: measures the screen as landscape (width the long side), keeps the size for every
 * screen, then opens the dashboard.
 */
public class Splash extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = Math.max(metrics.widthPixels, metrics.heightPixels);
		int height = Math.min(metrics.widthPixels, metrics.heightPixels);
		GameState.getInstance().screenWidth = width;
		GameState.getInstance().screenHeight = height;
		PreferenceManager.setScreenWidth(width);
		PreferenceManager.setScreenHeight(height);
		startActivity(new Intent(this, Dashboard.class));
		finish();
	}
}
