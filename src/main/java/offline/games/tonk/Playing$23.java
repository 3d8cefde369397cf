package offline.games.tonk;

/**
 * Sums the card values of the hand and both spreads.
 */
final class Playing$23 implements Runnable {
    final Playing playing;

    Playing$23(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        int i;
        int spreadRightCardvalue = 0;
        int spreadLeftCardValue = 0;
        int userCardvalue = 0;
        if (this.playing.spreadRightCards.size() > 0) {
            for (int i2 = 0; i2 < this.playing.spreadRightCards.size(); i2++) {
                spreadRightCardvalue += Playing.cardValue(this.playing.spreadRightCards.get(i2)).intValue();
            }
        }
        if (this.playing.spreadLeftCards.size() > 0) {
            for (i = 0; i < this.playing.spreadLeftCards.size(); i++) {
                spreadLeftCardValue += Playing.cardValue(this.playing.spreadLeftCards.get(i)).intValue();
            }
        }
        if (this.playing.hand.size() > 0) {
            for (i = 0; i < this.playing.hand.size(); i++) {
                userCardvalue += Playing.cardValue(this.playing.hand.get(i)).intValue();
            }
        }
        // The round is forced to end when any of the three sums equals 49, 50 or 11. Empty lists
        // sum to 0 and never match.
        boolean canSolveTonk = !(userCardvalue != 49 && userCardvalue != 50 && userCardvalue != 11 && spreadRightCardvalue != 49 && spreadRightCardvalue != 50 && spreadRightCardvalue != 11 && spreadLeftCardValue != 49 && spreadLeftCardValue != 50 && spreadLeftCardValue != 11);
        if (canSolveTonk) {
            this.playing.forceEnd = true;
            this.playing.processSpread(false, false);
        } else if (this.playing.spreadList.size() > 0) {
            Playing.runSpread(this.playing, this.playing.spreadIndex);
        }
    }
}
