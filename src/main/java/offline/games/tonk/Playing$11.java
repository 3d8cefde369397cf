/*
 * Reacts to UI messages for the game screen, and every branch reads and writes fields of the
 * shared Playing instance. Code 1013 resets the table and deck count, tops up low chip balances
 * and brings the bet down to what the balance affords. REFRESH_BET repeats the reset and bet
 * step-down without the top-ups. Code 147852 marks the game finished and closes the screen, and
 * 1004 opens a profile screen. The checks for 1013 and 147852 are separate ifs, so one message can
 * pass through more than one of them.
 */
package offline.games.tonk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import utils.MessageCodes;
import utils.PrefKeys;
import utils.PreferenceManager;

final class Playing$11 implements Handler.Callback {
    final Playing playing;

    Playing$11(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // dealPending is cleared, the table emptied and remainingCards reset to a full 52 before
        // any bet work starts.
        if (message.what == 1013) {
            this.playing.dealPending = false;
            Playing.clearTable(this.playing);
            this.playing.remainingCards = 52;
            Playing.showRemainingCards(this.playing, this.playing.remainingCards);
            // The chips value is parsed with Integer.valueOf, so it must be a decimal string in
            // int range. A seat holding 1000 or less gets 200000 through updateChips, and each
            // player is checked on its own.
            if (Integer.valueOf(this.playing.chipStore.getPlayer(this.playing.playerOne.userId).get("chips")).intValue() <= 1000) {
                this.playing.chipStore.updateChips(this.playing.playerOne.userId, 200000L, true);
            }
            if (Integer.valueOf(this.playing.chipStore.getPlayer(this.playing.playerTwo.userId).get("chips")).intValue() <= 1000) {
                this.playing.chipStore.updateChips(this.playing.playerTwo.userId, 200000L, true);
            }
            this.playing.waiting = false;
            this.playing.countdownText.setVisibility(View.GONE);
            // Snap the affordable bet down to the nearest allowed step
            long bet = this.playing.gameState.balance / this.playing.unitDivisor;
            // Game type 1 steps through stepsOne and every other type through stepsOther; the two
            // branches otherwise match. Example: a balance of 12000 with unitDivisor 3 gives 4000;
            // with steps 500, 1000, 2500, 5000 the loop stops at 5000 and takes 2500.
            if (PreferenceManager.getGameType() == 1) {
                // The bet only moves down here: when the balance still covers currentBet, that bet
                // is just redisplayed.
                if (bet < this.playing.currentBet) {
                    // A bet under stepsOne[0] leaves currentBet alone and skips updateBet. The
                    // same check keeps i - 1 from reaching -1, since at i = 0 the step is never
                    // above bet.
                    if (bet < this.playing.currentBet && bet >= this.playing.stepsOne[0]) {
                        for (int i = 0; i < this.playing.stepsOne.length; i++) {
                            if (this.playing.stepsOne[i] == bet) {
                                bet = this.playing.stepsOne[i];
                                break;
                            }
                            if (this.playing.stepsOne[i] > bet) {
                                bet = this.playing.stepsOne[i - 1];
                                break;
                            }
                        }
                        // The bet and the boot value are kept equal, and the value is stored under
                        // the key for the current betMode.
                        this.playing.currentBet = bet;
                        this.playing.gameState.amount = bet;
                        if (this.playing.betMode == 0) {
                            PreferenceManager.setKnockBet3(this.playing.gameState.amount);
                        } else {
                            PreferenceManager.setNoKnockBet3(this.playing.gameState.amount);
                        }
                        Playing.updateBet(this.playing, this.playing.currentBet);
                    }
                } else {
                    Playing.updateBet(this.playing, this.playing.currentBet);
                }
            } else if (bet < this.playing.currentBet) {
                if (bet < this.playing.currentBet && bet >= this.playing.stepsOther[0]) {
                    for (int i = 0; i < this.playing.stepsOther.length; i++) {
                        if (this.playing.stepsOther[i] == bet) {
                            bet = this.playing.stepsOther[i];
                            break;
                        }
                        if (this.playing.stepsOther[i] > bet) {
                            bet = this.playing.stepsOther[i - 1];
                            break;
                        }
                    }
                    this.playing.currentBet = bet;
                    this.playing.gameState.amount = bet;
                    if (this.playing.betMode == 0) {
                        PreferenceManager.setKnockBet3(this.playing.gameState.amount);
                    } else {
                        PreferenceManager.setNoKnockBet3(this.playing.gameState.amount);
                    }
                    Playing.updateBet(this.playing, this.playing.currentBet);
                }
            } else {
                Playing.updateBet(this.playing, this.playing.currentBet);
            }
        }
        // gameState.finished is set before finish(), and the transition call right after finish()
        // sets the animations for this exit.
        if (message.what == 147852) {
            this.playing.gameState.finished = true;
            this.playing.finish();
            this.playing.overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }
        // Unlike the 1013 path, this one leaves dealPending, waiting, the countdown and the chip
        // balances untouched.
        if (message.what == MessageCodes.REFRESH_BET) {
            Playing.clearTable(this.playing);
            this.playing.remainingCards = 52;
            Playing.showRemainingCards(this.playing, this.playing.remainingCards);
            long bet = this.playing.gameState.balance / this.playing.unitDivisor;
            if (PreferenceManager.getGameType() == 1) {
                if (bet < this.playing.currentBet) {
                    // When the affordable bet is below the smallest step, the handler returns at
                    // once, so the updateBet call below is skipped.
                    if (bet >= this.playing.currentBet || bet < this.playing.stepsOne[0]) {
                        return false;
                    }
                    for (int i = 0; i < this.playing.stepsOne.length; i++) {
                        if (this.playing.stepsOne[i] == bet) {
                            bet = this.playing.stepsOne[i];
                            break;
                        }
                        if (this.playing.stepsOne[i] > bet) {
                            bet = this.playing.stepsOne[i - 1];
                            break;
                        }
                    }
                    // The new bet becomes both currentBet and amount, and is saved under the knock
                    // or no-knock key chosen by betMode.
                    this.playing.currentBet = bet;
                    this.playing.gameState.amount = bet;
                    if (this.playing.betMode == 0) {
                        PreferenceManager.setKnockBet3(this.playing.gameState.amount);
                    } else {
                        PreferenceManager.setNoKnockBet3(this.playing.gameState.amount);
                    }
                }
            } else if (bet < this.playing.currentBet) {
                if (bet >= this.playing.currentBet || bet < this.playing.stepsOther[0]) {
                    return false;
                }
                for (int i = 0; i < this.playing.stepsOther.length; i++) {
                    if (this.playing.stepsOther[i] == bet) {
                        bet = this.playing.stepsOther[i];
                        break;
                    }
                    if (this.playing.stepsOther[i] > bet) {
                        bet = this.playing.stepsOther[i - 1];
                        break;
                    }
                }
                this.playing.currentBet = bet;
                this.playing.gameState.amount = bet;
                if (this.playing.betMode == 0) {
                    PreferenceManager.setKnockBet3(this.playing.gameState.amount);
                } else {
                    PreferenceManager.setNoKnockBet3(this.playing.gameState.amount);
                }
            }
            // Runs after a step-down and also when the balance still covers currentBet.
            Playing.updateBet(this.playing, this.playing.currentBet);
        } else if (message.what == 1004) {
            Intent intent = new Intent(this.playing, Profile.class);
            intent.putExtra(PrefKeys.keyUi, message.obj.toString());
            intent.putExtra("FromDashboard", false);
            this.playing.startActivity(intent);
            this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        // Returning false lets the Handler's own handleMessage run for every message as well.
        return false;
    }
}
