package offline.games.tonk;

/**
 * Scores the two hands. If either total hits a stop value, the round ends instead of continuing
 * the spread display.
 */
final class Playing2$20 implements Runnable {
    final Playing2 playing2;

    Playing2$20(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int computerScore = 0;
        if (this.playing2.computerCards.size() > 0) {
            for (int i = 0; i < this.playing2.computerCards.size(); i++) {
                computerScore += Playing2.cardValue(this.playing2.computerCards.get(i)).intValue();
            }
        }
        int myScore = 0;
        if (this.playing2.myCards.size() > 0) {
            for (int i2 = 0; i2 < this.playing2.myCards.size(); i2++) {
                myScore += Playing2.cardValue(this.playing2.myCards.get(i2)).intValue();
            }
        }
        // The totals 49, 50 and 11 end the round, whether they come from the user's hand or from
        // the computer's.
        boolean tonk = myScore == 49 || myScore == 50 || myScore == 11 || computerScore == 49 || computerScore == 50 || computerScore == 11;
        if (tonk) {
            this.playing2.roundOver = true;
            this.playing2.endTurn(false, false);
            return;
        }
        if (this.playing2.spreadPiles.size() > 0) {
            Playing2.showSpread(this.playing2, this.playing2.spreadIndex);
        }
    }
}
