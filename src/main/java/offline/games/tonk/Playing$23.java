/*
 * After summing each hand with Playing.cardValue, ends the round at once when any hand totals 49,
 * 50 or 11. Otherwise it continues any pending spread from spreadIndex.
 */
package offline.games.tonk;

/**
 * Sums the card values of the three hands.
 */
final class Playing$23 implements Runnable {
    final Playing playing;

    Playing$23(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        int i;
        int rightHandValue = 0;
        int leftHandValue = 0;
        int userHandValue = 0;
        if (this.playing.rightHand.size() > 0) {
            for (int i2 = 0; i2 < this.playing.rightHand.size(); i2++) {
                rightHandValue += Playing.cardValue(this.playing.rightHand.get(i2)).intValue();
            }
        }
        if (this.playing.leftHand.size() > 0) {
            for (i = 0; i < this.playing.leftHand.size(); i++) {
                leftHandValue += Playing.cardValue(this.playing.leftHand.get(i)).intValue();
            }
        }
        if (this.playing.hand.size() > 0) {
            for (i = 0; i < this.playing.hand.size(); i++) {
                userHandValue += Playing.cardValue(this.playing.hand.get(i)).intValue();
            }
        }
        // True when any of the three totals is 49, 50 or 11. For example, a user total of 50 ends
        // the round even if both other hands miss.
        boolean tonkOnDeal = !(userHandValue != 49 && userHandValue != 50 && userHandValue != 11 && rightHandValue != 49 && rightHandValue != 50 && rightHandValue != 11 && leftHandValue != 49 && leftHandValue != 50 && leftHandValue != 11);
        if (tonkOnDeal) {
            // forceEnd is set before endTurn(false, false) runs.
            this.playing.forceEnd = true;
            this.playing.endTurn(false, false);
        } else if (this.playing.spreadList.size() > 0) {
            Playing.runSpread(this.playing, this.playing.spreadIndex);
        }
    }
}
