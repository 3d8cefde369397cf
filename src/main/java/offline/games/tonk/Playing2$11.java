/*
 * Handles messages for the Playing2 screen by their what code: 1013 and REFRESH_BET both start a
 * fresh round and settle the bet, 147852 and 1165 close the screen, and 1004 opens Profile. Each
 * round branch resets the round and sets the card counter back to 52. It then caps selectedBet at
 * what the balance allows, snapping it down to a table entry, saves it under the key for the bet
 * mode and passes it to applyBet. Only 1013 also clears dealPending and betPending, hides the
 * countdown and may call updateChips for the computer. Each code check is a separate if, so a
 * message runs every block whose code it matches.
 */
package offline.games.tonk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import utils.MessageCodes;
import utils.PreferenceManager;
import utils.PrefKeys;

final class Playing2$11 implements Handler.Callback {
    final Playing2 playing2;

    Playing2$11(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        // Round start clears dealPending before resetRound runs, then sets the counter back to a
        // full 52-card deck and shows it.
        if (message.what == 1013) {
            this.playing2.dealPending = false;
            Playing2.resetRound(this.playing2);
            this.playing2.cardsLeft = 52;
            Playing2.updateCardsLeft(this.playing2, this.playing2.cardsLeft);
            // The computer's chips are stored as a string under "chips" and parsed here; a
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            int computerChips = Integer.valueOf(this.playing2.playerStore.getPlayer(this.playing2.computer.userId).get("chips")).intValue();
            // At 1000 chips or fewer, updateChips is called for the computer with 200000; for
            // example 800 qualifies and 1001 does not.
            if (computerChips <= 1000) {
                this.playing2.playerStore.updateChips(this.playing2.computer.userId, 200000L, true);
            }
            this.playing2.betPending = false;
            // GONE rather than INVISIBLE, so the countdown takes no layout space during play.
            this.playing2.countdownText.setVisibility(View.GONE);
            // Allowed bet is the balance divided by unitDivisor, using integer division;
            // unitDivisor must be nonzero. For example, 10000 / 5 = 2000.
            long bettingAllowedAmt = this.playing2.gameState.balance / this.playing2.unitDivisor;
            // Game type 1 uses betTableA and any other type uses betTableB; both branches follow
            // the same steps.
            if (PreferenceManager.getGameType() == 1) {
                // If the allowed amount still covers selectedBet, the bet is applied unchanged;
                // otherwise it is lowered.
                if (bettingAllowedAmt < this.playing2.selectedBet) {
                    // When the allowed amount is below the smallest table entry, nothing is
                    // changed or applied in this branch.
                    if (bettingAllowedAmt < this.playing2.selectedBet && bettingAllowedAmt >= this.playing2.betTableA[0]) {
                        // Snaps the allowed amount down to a table entry, assuming the table
                        // ascends: the first entry above it selects the one before. With entries
                        // 100, 500, 1000, 5000 and an allowed 2000, i = 3 gives 1000, while an
                        // exact 500 stays 500. At i = 0 the else branch cannot fire, because entry
                        // 0 is at most the allowed amount, so i - 1 stays in range. If no entry is
                        // above it, the computed value is kept.
                        for (int i = 0; i < this.playing2.betTableA.length; i++) {
                            if (this.playing2.betTableA[i] == bettingAllowedAmt) {
                                bettingAllowedAmt = this.playing2.betTableA[i];
                                break;
                            } else if (this.playing2.betTableA[i] > bettingAllowedAmt) {
                                bettingAllowedAmt = this.playing2.betTableA[i - 1];
                                break;
                            }
                        }
                        // The snapped value becomes both selectedBet and gameState.amount and is
                        // saved under the knock key when betMode is 0, or the no-knock key
                        // otherwise.
                        this.playing2.selectedBet = bettingAllowedAmt;
                        this.playing2.gameState.amount = this.playing2.selectedBet;
                        if (this.playing2.betMode == 0) {
                            PreferenceManager.setKnockBet2(this.playing2.gameState.amount);
                        } else {
                            PreferenceManager.setNoKnockBet2(this.playing2.gameState.amount);
                        }
                        Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                    }
                } else {
                    Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                }
            } else if (bettingAllowedAmt < this.playing2.selectedBet) {
                if (bettingAllowedAmt < this.playing2.selectedBet && bettingAllowedAmt >= this.playing2.betTableB[0]) {
                    for (int i2 = 0; i2 < this.playing2.betTableB.length; i2++) {
                        if (this.playing2.betTableB[i2] == bettingAllowedAmt) {
                            bettingAllowedAmt = this.playing2.betTableB[i2];
                            break;
                        } else if (this.playing2.betTableB[i2] > bettingAllowedAmt) {
                            bettingAllowedAmt = this.playing2.betTableB[i2 - 1];
                            break;
                        }
                    }
                    this.playing2.selectedBet = bettingAllowedAmt;
                    this.playing2.gameState.amount = this.playing2.selectedBet;
                    if (this.playing2.betMode == 0) {
                        PreferenceManager.setKnockBet2(this.playing2.gameState.amount);
                    } else {
                        PreferenceManager.setNoKnockBet2(this.playing2.gameState.amount);
                    }
                    Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                }
            } else {
                Playing2.applyBet(this.playing2, this.playing2.selectedBet);
            }
        }
        // gameState.finished is set before finish() so the flag is already in place as the
        // activity closes, and the transition replaces the default exit animation.
        if (message.what == 147852) {
            this.playing2.gameState.finished = true;
            this.playing2.finish();
            this.playing2.overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }
        // REFRESH_BET repeats the 1013 round reset and bet clamp, but it leaves dealPending,
        // betPending, the countdown view and the computer's chips as they are.
        if (message.what == MessageCodes.REFRESH_BET) {
            Playing2.resetRound(this.playing2);
            this.playing2.cardsLeft = 52;
            Playing2.updateCardsLeft(this.playing2, this.playing2.cardsLeft);
            long bettingAllowedAmt2 = this.playing2.gameState.balance / this.playing2.unitDivisor;
            if (PreferenceManager.getGameType() == 1) {
                if (bettingAllowedAmt2 < this.playing2.selectedBet) {
                    if (bettingAllowedAmt2 < this.playing2.selectedBet && bettingAllowedAmt2 >= this.playing2.betTableA[0]) {
                        for (int i3 = 0; i3 < this.playing2.betTableA.length; i3++) {
                            if (this.playing2.betTableA[i3] == bettingAllowedAmt2) {
                                bettingAllowedAmt2 = this.playing2.betTableA[i3];
                                break;
                            } else if (this.playing2.betTableA[i3] > bettingAllowedAmt2) {
                                bettingAllowedAmt2 = this.playing2.betTableA[i3 - 1];
                                break;
                            }
                        }
                        this.playing2.selectedBet = bettingAllowedAmt2;
                        this.playing2.gameState.amount = this.playing2.selectedBet;
                        if (this.playing2.betMode == 0) {
                            PreferenceManager.setKnockBet2(this.playing2.gameState.amount);
                        } else {
                            PreferenceManager.setNoKnockBet2(this.playing2.gameState.amount);
                        }
                        Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                    }
                } else {
                    Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                }
            } else if (bettingAllowedAmt2 < this.playing2.selectedBet) {
                if (bettingAllowedAmt2 < this.playing2.selectedBet && bettingAllowedAmt2 >= this.playing2.betTableB[0]) {
                    for (int i4 = 0; i4 < this.playing2.betTableB.length; i4++) {
                        if (this.playing2.betTableB[i4] == bettingAllowedAmt2) {
                            bettingAllowedAmt2 = this.playing2.betTableB[i4];
                            break;
                        } else if (this.playing2.betTableB[i4] > bettingAllowedAmt2) {
                            bettingAllowedAmt2 = this.playing2.betTableB[i4 - 1];
                            break;
                        }
                    }
                    this.playing2.selectedBet = bettingAllowedAmt2;
                    this.playing2.gameState.amount = this.playing2.selectedBet;
                    if (this.playing2.betMode == 0) {
                        PreferenceManager.setKnockBet2(this.playing2.gameState.amount);
                    } else {
                        PreferenceManager.setNoKnockBet2(this.playing2.gameState.amount);
                    }
                    Playing2.applyBet(this.playing2, this.playing2.selectedBet);
                }
            } else {
                Playing2.applyBet(this.playing2, this.playing2.selectedBet);
            }
        }
        // 1165 closes the screen without setting gameState.finished.
        if (message.what == 1165) {
            this.playing2.finish();
        } else if (message.what == 1004) {
            Intent intent = new Intent(this.playing2, Profile.class);
            intent.putExtra(PrefKeys.keyUi, message.obj.toString());
            intent.putExtra("FromDashboard", false);
            this.playing2.startActivity(intent);
            this.playing2.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        // Returning false lets the Handler also run its own handleMessage for each message.
        return false;
    }
}
