package offline.games.tonk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

/**
 * Base of every screen: full-screen landscape, and whether the screen is in the foreground (the
 * tables pause their deal animations while it is not).
 */
public class BaseActivity extends Activity {
	boolean	inForeground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		inForeground = true;
		// Hides the system bars; GameState.showDialogImmersive copies these flags onto dialogs.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		inForeground = false;
	}

	public boolean isInForeground() {
		return inForeground;
	}
}
