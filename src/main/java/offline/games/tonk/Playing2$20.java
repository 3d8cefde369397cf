package offline.games.tonk;

/**
 * Scores the hand and the spread. If either total hits a stop value, the round ends instead of
 * continuing the spread display.
 */
final class Playing2$20 implements Runnable {
    final Playing2 this$0;

    Playing2$20(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.lang.Runnable
    public void run() {
        int spreadScore = 0;
        if (this.this$0.spreadCards.size() > 0) {
            for (int i = 0; i < this.this$0.spreadCards.size(); i++) {
                spreadScore += Playing2.cardValue(this.this$0.spreadCards.get(i)).intValue();
            }
        }
        int myScore = 0;
        if (this.this$0.myCards.size() > 0) {
            for (int i2 = 0; i2 < this.this$0.myCards.size(); i2++) {
                myScore += Playing2.cardValue(this.this$0.myCards.get(i2)).intValue();
            }
        }
        // The totals 49, 50 and 11 end the round, whether they come from the hand or from the
        // spread.
        boolean tonk = myScore == 49 || myScore == 50 || myScore == 11 || spreadScore == 49 || spreadScore == 50 || spreadScore == 11;
        if (tonk) {
            this.this$0.roundOver = true;
            this.this$0.endTurn(false, false);
            return;
        }
        if (this.this$0.spreadPiles.size() > 0) {
            Playing2.showSpread(this.this$0, this.this$0.spreadIndex);
        }
    }
}
