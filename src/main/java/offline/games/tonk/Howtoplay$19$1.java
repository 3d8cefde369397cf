package offline.games.tonk;

import utils.Logger;

final class Howtoplay$19$1 implements Runnable {

	Howtoplay$19$1(Howtoplay$19 this$1) {
		this.this$1 = this$1;
	}

	/**
	 * After a throw, this shows the last pile card on the pile top view and hides the thrown card.
	 */
	public final void run() {
		if (this$1.howtoplay.pileCards.size() > 0) {
			this$1.howtoplay.pileTopView.setBackgroundResource(Integer.valueOf(
					Howtoplay.access$1800(this$1.howtoplay,
							this$1.howtoplay.pileCards
									.get(this$1.howtoplay.pileCards.size() - 1)))
					.intValue());
			this$1.howtoplay.pileTopView.setVisibility(0);
		}
		this$1.howtoplay.throwCardView.setVisibility(8);
			Howtoplay.access$1200(this$1.howtoplay,
					0, false);
		this$1.howtoplay.refreshState();
		
		// If cards are still selected and the hand is not empty, play continues with
		// access$2100(1). Otherwise the turn passes.
		if (this$1.howtoplay.selectedCards.size() > 0&& this$1.howtoplay.userCards.size() > 0) { 
				Howtoplay.access$2100(this$1.howtoplay,1);
		} else {
			// Unless skipSpreadCount is set, a spread hand resets startUserCardSize to the spread
			// count before the turn passes.
			if(this$1.howtoplay.bottomSpreadCards.size()>0 && !this$1.howtoplay.skipSpreadCount){
				Logger.log("<< startusercardsize bottomSpreadArray1 >> "+ this$1.howtoplay.startUserCardSize);

				this$1.howtoplay.startUserCardSize = this$1.howtoplay.bottomSpreadCards.size();
				Logger.log("<< startusercardsize bottomSpreadArray1 2222 >> "+ this$1.howtoplay.startUserCardSize);

			}
			this$1.howtoplay.nextTurn(true);
		}
	}

	final Howtoplay$19 this$1;
}
