package offline.games.tonk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import utils.MessageCodes;
import utils.PrefKeys;
import utils.PreferenceManager;

final class Howtoplay$23 implements Handler.Callback {

	Howtoplay$23(Howtoplay this$0) {
		howtoplay = this$0;
	}

	/**
	 * Returns false for every code, so the Handler's own handleMessage still runs after this one.
	 */
	public final boolean handleMessage(Message msg) {	
	Map<String,String> map;
	if(msg.what==1013){ 
		Howtoplay.access$2300(howtoplay); 	
			map = new HashMap<String, String>();
        	// The map must hold a numeric chips entry. A missing or non-numeric value throws.
        	map = howtoplay.chipsDb.getPlayer(howtoplay.botOne.userId); 			
			// top up a bot that is low on chips
			if(Integer.valueOf(map.get("chips")) <=1000)
				howtoplay.chipsDb.updateChips(howtoplay.botOne.userId, 200000, true);		
        	map = new HashMap<String, String>();
			map = howtoplay.chipsDb.getPlayer(howtoplay.botTwo.userId); 			
			if(Integer.valueOf(map.get("chips")) <=1000)
				howtoplay.chipsDb.updateChips(howtoplay.botTwo.userId, 200000, true);		
			
			// The dialog is marked closed only after both bots are checked.
			howtoplay.dialogShowing = false;
			howtoplay.dialogLayout.setVisibility(8);
	}
	if(msg.what==147852){
		howtoplay.finish();
		howtoplay.overridePendingTransition(R.anim.none,
				R.anim.activity_gone);
	}
	if(msg.what==MessageCodes.REFRESH_BET){
		Howtoplay.access$2300(howtoplay);	
		// With game type 1, winnings are cleared only when positive. Other types always clear
		// them. gameMode 0 resets the knock bet, any other mode the no-knock bet.
		if(PreferenceManager.getGameType() == 1){
			if(0<howtoplay.winAmount){
				if(0<howtoplay.winAmount){
					howtoplay.winAmount=0;
					howtoplay.userInfo.amount=0;
					if(howtoplay.gameMode!=0)
						PreferenceManager.setNoKnockBet3(0);
					else
						PreferenceManager.setKnockBet3(0);
					
				}
			}
		}else{
			howtoplay.winAmount=0;
			howtoplay.userInfo.amount=0;
			if(howtoplay.gameMode!=0)
				PreferenceManager.setNoKnockBet3(0);
			else
				PreferenceManager.setKnockBet3(0);
		}			
	}
	if(msg.what==1004){
		Intent intent = new Intent(howtoplay, Profile.class);
		// msg.obj must be non-null, since its string form is passed to Profile.
		intent.putExtra(PrefKeys.keyUi,msg.obj.toString());
		intent.putExtra("FromDashboard", false);
		howtoplay.startActivity(intent);
		howtoplay.overridePendingTransition(R.anim.from_righttoleft,
				R.anim.none);
	}
		return false;
	}

	final Howtoplay howtoplay;
}
