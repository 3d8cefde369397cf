package offline.games.tonk;

final class Howtoplay$13 implements Runnable {

	Howtoplay$13(Howtoplay howtoplay2) {
		game = howtoplay2;
	}

	public final void run() {
		// cntCoreuser totals opponentOneCards, cntCoretop totals opponentTwoCards and
		// cntCorebottom totals the user's hand. An empty hand totals 0, which never matches.
		int cntCoreuser=0,cntCorebottom=0,cntCoretop=0,cntCore=0;
		if(game.opponentOneCards.size()>0){
			for(int i=0;i<game.opponentOneCards.size();i++){
				cntCoreuser+=Howtoplay.getCardValue(game.opponentOneCards.get(i));
			}
		}
		if(game.opponentTwoCards.size()>0){
			for(int i=0;i<game.opponentTwoCards.size();i++){
				cntCoretop+=Howtoplay.getCardValue(game.opponentTwoCards.get(i));
			}
		}
		if(game.userCards.size()>0){
			for(int i=0;i<game.userCards.size();i++){
				cntCorebottom+=Howtoplay.getCardValue(game.userCards.get(i));
			}
		}
		// a hand totalling 49, 50 or 11 ends the round at once
		if(cntCorebottom==49||  cntCorebottom==50||  cntCorebottom==11||
				cntCoreuser==49||  cntCoreuser==50||  cntCoreuser==11|| 
				cntCoretop==49||  cntCoretop==50||  cntCoretop==11  ){
			cntCore=1; 
		} 
			if(cntCore==1){
				// instantWin is set before nextTurn(false) runs.
				game.instantWin=true;
				game.nextTurn(false);
			}else{ 
				game.selectedCards.size();
			} 
			
	}

	private final Howtoplay game;
}
