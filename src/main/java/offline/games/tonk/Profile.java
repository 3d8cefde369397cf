package offline.games.tonk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import utils.CacheManager;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

/**
 * The player's screen. Opened with "uid" (the online table's own avatar) or PrefKeys.keyUi (the
 * tables' message 1004, the dashboard's avatar): the player's own id, or none, shows the stored
 * name, avatar, chips and counts; another id shows what the chips store holds for it.
 */
public class Profile extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);

		Intent intent = getIntent();
		String id = intent.getStringExtra("uid");
		if (id == null)
			id = intent.getStringExtra(PrefKeys.keyUi);

		ImageView avatar = (ImageView) findViewById(R.id.profile_image);
		TextView name = (TextView) findViewById(R.id.profile_name);
		TextView chips = (TextView) findViewById(R.id.profile_chips);
		GameState gameState = GameState.getInstance();

		if (id == null || id.equals(PreferenceManager.getRowId())) {
			name.setText(PreferenceManager.getUserName());
			chips.setText(getString(R.string.profile_chips, gameState.formatChips(PreferenceManager.getChips())));
			((TextView) findViewById(R.id.profile_wins)).setText(getString(R.string.profile_wins, PreferenceManager.getWinCount()));
			((TextView) findViewById(R.id.profile_losses)).setText(getString(R.string.profile_losses, PreferenceManager.getLost()));
			((TextView) findViewById(R.id.profile_games)).setText(getString(R.string.profile_games, PreferenceManager.getGameCount()));

			// A picked photo (file, else its Base64 copy) when the player has no built-in avatar.
			Bitmap photo = null;
			if (!PreferenceManager.isAvatarPic()) {
				photo = BitmapFactory.decodeFile(PreferenceManager.getPickPath());
				if (photo == null) {
					byte[] bytes = Base64.decode(PreferenceManager.getUserPictureBase64(), Base64.DEFAULT);
					photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				}
			}
			if (photo != null)
				avatar.setImageBitmap(photo);
			else
				avatar.setImageResource(PreferenceManager.getProfilePic());
		} else {
			HashMap<String, String> player = new CacheManager(getApplicationContext()).getPlayer(id);
			if (player != null) {
				name.setText(player.get("name"));
				chips.setText(getString(R.string.profile_chips, gameState.formatChips(Long.parseLong(player.get("chips")))));
				avatar.setImageResource(getResources().getIdentifier("u" + player.get("image"), "drawable", getPackageName()));
			}
		}

		findViewById(R.id.profile_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.playButtonClick();
				finish();
			}
		});
	}
}
