/*
 * Dispatches messages posted to the card table screen's Handler, choosing work by message.what,
 * and keeps the two-opponent table held by the outer Playingtwo activity in step with them. Most
 * branches parse message.obj as JSON text and read fields from its data object. They then either
 * change the activity's players, spread lists, discard pile, counters and views, or build a fresh
 * JSONObject and pass it to Playingtwo.sendEvent under a short event name. The callback has no
 * state of its own beyond the outer reference, so each write a branch makes is visible to the
 * static Playingtwo helpers it calls next. Both return statements return false.
 */
package offline.games.tonk;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.CardCounter;
import utils.GameState;
import utils.PrefKeys;

/**
 * Every field this callback reads or writes lives on the Playingtwo instance passed in, so it must
 * be built with the activity whose views and lists it should change.
 */
final class PlayingtwoHandlerCallback implements Handler.Callback {
    /**
     * Set once in the constructor; every branch reaches the table state, views and helper calls
     * through this reference.
     */
    final Playingtwo outer;

    PlayingtwoHandlerCallback(final Playingtwo playingtwo) {
        super();
        this.outer = playingtwo;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        // Seats a newly joined opponent. The payload's si is compared with the left seat first and
        // then the right, and a seat is filled only while its player is still null, so a repeated
        // message for an occupied seat changes nothing.
        if (message.what == 10028) {
            try {
                // The data object must hold si, _id, uName, the active flag and the profile
                // picture; a missing key throws here or below and the outer catch skips the rest
                // of the branch.
                final JSONObject seatData = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.keyData);
                if (this.outer.leftPlayer == null && seatData.getInt(PrefKeys.keySi) == this.outer.leftSeat) {
                    this.outer.leftPlayer = new CardCounter();
                    this.outer.leftPlayer.seatIndex = seatData.getInt("si");
                    this.outer.leftPlayer.userId = seatData.getString("_id");
                    this.outer.leftPlayer.userName = seatData.getString("uName");
                    // A new opponent starts with zero points.
                    this.outer.leftPlayer.points = 0;
                    // A joined seat is playing; the turn and result code reads "p".
                    this.outer.leftPlayer.status = "p";
                    if (seatData.getBoolean(PrefKeys.ACTIVE)) {
                        this.outer.leftPlayer.active = true;
                    } else {
                        this.outer.leftPlayer.active = false;
                    }
                    final String leftPicture = seatData.getString(PrefKeys.PROFILE_PIC);
                    // The avatar is decoded in its own try, so an undecodable picture does not
                    // stop setupPlayer below from running.
                    try {
                        // With no picture the decode is skipped and the avatar view keeps whatever
                        // image it already shows.
                        if (!leftPicture.equals("")) {
                            // The decoded bitmap is scaled to 256 by 256 with filtering off before
                            // it is set on the left avatar.
                            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(Playingtwo.decodeBase64Bitmap(leftPicture), 256, 256, false);
                            this.outer.leftAvatar.setImageBitmap(scaledBitmap);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // setupPlayer runs only after the CardCounter fields and the avatar are in
                    // place, so it works with the fully built player for this seat.
                    Playingtwo.setupPlayer(this.outer, this.outer.leftSeat);
                } else if (this.outer.rightPlayer == null && seatData.getInt(PrefKeys.keySi) == this.outer.rightSeat) {
                    this.outer.rightPlayer = new CardCounter();
                    this.outer.rightPlayer.seatIndex = seatData.getInt("si");
                    this.outer.rightPlayer.userId = seatData.getString("_id");
                    this.outer.rightPlayer.userName = seatData.getString("uName");
                    this.outer.rightPlayer.points = 0;
                    // A joined seat is playing; the turn and result code reads "p".
                    this.outer.rightPlayer.status = "p";
                    if (seatData.getBoolean(PrefKeys.ACTIVE)) {
                        this.outer.rightPlayer.active = true;
                    } else {
                        this.outer.rightPlayer.active = false;
                    }
                    final String rightPicture = seatData.getString(PrefKeys.PROFILE_PIC);
                    try {
                        if (!rightPicture.equals("")) {
                            final Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(Playingtwo.decodeBase64Bitmap(rightPicture), 256, 256, false);
                            this.outer.rightAvatar.setImageBitmap(scaledBitmap2);
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    // As on the left, the avatar is set before setupPlayer runs for the right
                    // seat.
                    Playingtwo.setupPlayer(this.outer, this.outer.rightSeat);
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        // Acts only when screenInfo.online is set and the data object has at least one key; a
        // missing key raises a JSONException, which is printed.
        if (message.what == 10027) {
            try {
                if (this.outer.screenInfo.online) {
                    final JSONObject object = new JSONObject(message.obj.toString());
                    if (object.getJSONObject(PrefKeys.keyData).length() > 0) {
                        object.getJSONObject("data").getString(PrefKeys.keyRowId);
                        object.getJSONObject("data").getString(PrefKeys.keyUName);
                        object.getJSONObject("data").getString(PrefKeys.PROFILE_PIC);
                        object.getJSONObject("data").getString(PrefKeys.keyRw);
                    }
                }
            } catch (JSONException ex4) {
                ex4.printStackTrace();
            }
        }
        // Sets up a round: the btval value becomes screenInfo.amount, and the ts value sets both
        // pointMultiplier and screenInfo.turn.
        if (message.what == 1013) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                this.outer.screenInfo.amount = object.getJSONObject(PrefKeys.keyData).getInt("btval");
                this.outer.pointMultiplier = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyTs);
                this.outer.screenInfo.turn = this.outer.pointMultiplier;
            } catch (Exception ex5) {
                ex5.printStackTrace();
            }
            // This call sits outside the try, so the boot animation runs even when the payload
            // failed to parse and the amounts kept their old values.
            Playingtwo.animateBootCollection(this.outer);
        } else if (message.what == 1010) {
            // Deal parsing is left wholly to parseDeal, which receives the raw payload text.
            Playingtwo.parseDeal(this.outer, message.obj.toString());
        } else if (message.what == 1011) {
            // Syncs the table to a turn update. It records whose turn it is, refreshes each listed
            // seat's spread and hand lists, then updates the open card and the deck count.
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                final JSONObject payload = object.getJSONObject(PrefKeys.keyData);
                // currentTurn is stored before finishTurn runs.
                this.outer.currentTurn = seat;
                this.outer.finishTurn(seat);
                // The ui array is re-read on each pass; entries whose si matches none of the three
                // seats are skipped.
                for (int i = 0; i < payload.getJSONArray(PrefKeys.keyUi).length(); ++i) {
                    final JSONObject player = payload.getJSONArray(PrefKeys.keyUi).getJSONObject(i);
                    if (player.getInt(PrefKeys.keySi) == this.outer.leftSeat) {
                        // The size comparison is the change test. An incoming list with the same
                        // length as the stored one is not copied, so three different cards
                        // replacing three cards leave the old list in place, and an absent or
                        // empty array leaves it untouched.
                        if (player.has(PrefKeys.keySpreadCard) && player.getJSONArray(PrefKeys.keySpreadCard).length() > 0
                                && this.outer.leftSpread2.size() != player.getJSONArray(PrefKeys.keySpreadCard).length()) {
                            this.outer.leftSpread2.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.keySpreadCard).length(); ++j) {
                                this.outer.leftSpread2.add(player.getJSONArray(PrefKeys.keySpreadCard).getString(j));
                            }
                            // spreadLeft is called only after leftSpread2 has been refilled, so it
                            // draws from the new list.
                            this.outer.spreadLeft();
                        }
                        if (player.has(PrefKeys.keyCards) && player.getJSONArray(PrefKeys.keyCards).length() > 0
                                && this.outer.leftSpread1.size() != player.getJSONArray(PrefKeys.keyCards).length()) {
                            this.outer.leftSpread1.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.keyCards).length(); ++j) {
                                this.outer.leftSpread1.add(player.getJSONArray(PrefKeys.keyCards).getString(j));
                            }
                            // A hand that is both one suit and a sequence goes through
                            // rotateCards; any other hand is sorted with sortCards(..., true).
                            if (Playingtwo.isSameSuit(this.outer.leftSpread1)
                                    && Playingtwo.isSequence(this.outer.leftSpread1)) {
                                // The returned list replaces leftSpread1, so the views built below
                                // and the 1037 snapshot both use this arranged order.
                                this.outer.leftSpread1 = this.outer.rotateCards(this.outer.leftSpread1);
                            } else {
                                this.outer.leftSpread1 = this.outer.sortCards(this.outer.leftSpread1, true);
                            }
                            // A new view array sized to the list and an emptied layout mean the
                            // row holds exactly one view per card, with no views left over from
                            // the previous hand.
                            this.outer.leftSpreadViews = new ImageView[this.outer.leftSpread1.size()];
                            this.outer.leftSpreadCardLinear1.removeAllViews();
                            this.outer.leftSpreadCardLinear1.setVisibility(View.VISIBLE);
                            this.outer.leftSpread1Layout.setVisibility(View.VISIBLE);
                            for (int j = 0; j < this.outer.leftSpread1.size(); ++j) {
                                this.outer.leftSpreadViews[j] = new ImageView(this.outer.getApplicationContext());
                                // card size scaled from a 1280px wide reference screen
                                final int cardWidth = this.outer.screenInfo.screenWidth * 64 / 1280;
                                // The height keeps an 89:64 ratio. A 1920 px wide screen gives a
                                // width of 1920*64/1280 = 96 and a height of 96*89/64 = 133 after
                                // integer division.
                                final int cardHeight = cardWidth * 89 / 64;
                                // The first card sits flush; each later card gets a negative left
                                // margin so that it overlaps the card before it.
                                if (j == 0) {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    this.outer.leftSpreadViews[j].setLayoutParams(layoutParams);
                                } else {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    // On a 1920 px screen the margin is -(1920*40/1280) = -60,
                                    // which leaves 36 px of each covered 96 px card visible.
                                    layoutParams.leftMargin = -(this.outer.screenInfo.screenWidth * 40 / 1280);
                                    this.outer.leftSpreadViews[j].setLayoutParams(layoutParams);
                                }
                                this.outer.leftSpreadViews[j].setBackgroundResource(R.drawable.card_2);
                                // getDrawableId maps the card string to its face image, which
                                // replaces the background set on the line above.
                                this.outer.leftSpreadViews[j].setBackgroundResource(this.outer.getDrawableId(this.outer.leftSpread1.get(j)));
                                this.outer.leftSpreadCardLinear1.addView(this.outer.leftSpreadViews[j]);
                            }
                        }
                    } else if (player.getInt(PrefKeys.keySi) == this.outer.rightSeat) {
                        if (player.has(PrefKeys.keySpreadCard) && player.getJSONArray(PrefKeys.keySpreadCard).length() > 0
                                && this.outer.rightSpread2.size() != player.getJSONArray(PrefKeys.keySpreadCard).length()) {
                            this.outer.rightSpread2.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.keySpreadCard).length(); ++j) {
                                this.outer.rightSpread2.add(player.getJSONArray(PrefKeys.keySpreadCard).getString(j));
                            }
                        }
                        this.outer.spreadRight();
                        if (player.has(PrefKeys.keyCards) && player.getJSONArray(PrefKeys.keyCards).length() > 0
                                && this.outer.rightSpread1.size() != player.getJSONArray(PrefKeys.keyCards).length()) {
                            this.outer.rightSpread1.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.keyCards).length(); ++j) {
                                this.outer.rightSpread1.add(player.getJSONArray(PrefKeys.keyCards).getString(j));
                            }
                            if (Playingtwo.isSameSuit(this.outer.rightSpread1)
                                    && Playingtwo.isSequence(this.outer.rightSpread1)) {
                                this.outer.rightSpread1 = this.outer.rotateCards(this.outer.rightSpread1);
                            } else {
                                this.outer.rightSpread1 = this.outer.sortCards(this.outer.rightSpread1, true);
                            }
                            // The right row is rebuilt the same way as the left: a fresh array, an
                            // emptied layout and overlapping card views.
                            this.outer.rightSpreadViews = new ImageView[this.outer.rightSpread1.size()];
                            this.outer.rightSpreadCardLinear1.removeAllViews();
                            this.outer.rightSpreadCardLinear1.setVisibility(View.VISIBLE);
                            this.outer.rightSpread1Layout.setVisibility(View.VISIBLE);
                            for (int j = 0; j < this.outer.rightSpread1.size(); ++j) {
                                this.outer.rightSpreadViews[j] = new ImageView(this.outer.getApplicationContext());
                                final int cardWidth = this.outer.screenInfo.screenWidth * 64 / 1280;
                                final int cardHeight = cardWidth * 89 / 64;
                                if (j == 0) {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    this.outer.rightSpreadViews[j].setLayoutParams(layoutParams);
                                } else {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    layoutParams.leftMargin = -(this.outer.screenInfo.screenWidth * 40 / 1280);
                                    this.outer.rightSpreadViews[j].setLayoutParams(layoutParams);
                                }
                                this.outer.rightSpreadViews[j].setBackgroundResource(R.drawable.card_2);
                                this.outer.rightSpreadViews[j].setBackgroundResource(this.outer.getDrawableId(this.outer.rightSpread1.get(j)));
                                this.outer.rightSpreadCardLinear1.addView(this.outer.rightSpreadViews[j]);
                            }
                        }
                    } else if (player.getInt(PrefKeys.keySi) == this.outer.bottomSeat) {
                        // The user's own seat entry is passed whole to updateTableState.
                        Playingtwo.updateTableState(this.outer, player);
                    }
                }
                // The open card is added only when it differs from the current top, so repeated
                // turn messages do not stack the same card twice. An empty pile makes get(-1)
                // throw an IndexOutOfBoundsException, and the catch ends the branch before the
                // deck count is read.
                if (payload.has(PrefKeys.keyOpenCard)
                        && !this.outer.discardPile.get(this.outer.discardPile.size() - 1).equals(payload.getString(PrefKeys.keyOpenCard))) {
                    this.outer.discardPile.add(payload.getString(PrefKeys.keyOpenCard));
                    if (this.outer.discardPile.size() > 0) {
                        final String s = this.outer.discardPile.get(this.outer.discardPile.size() - 1);
                        // The new top of the pile is shown on the open-card view.
                        this.outer.bunchOpenCards.setBackgroundResource(this.outer.getDrawableId(s));
                    } else {
                        this.outer.bunchOpenCards.setBackgroundResource(R.drawable.blankcard);
                    }
                }
                // A payload without a card count leaves deckCount unchanged.
                if (payload.has(PrefKeys.keyDeck)) {
                    // The stored count is updated first and then passed to showCount for display.
                    this.outer.deckCount = payload.getInt(PrefKeys.keyDeck);
                    this.outer.showCount(this.outer.deckCount);
                }
            } catch (Exception ex6) {
                ex6.printStackTrace();
            }
        } else if (message.what == 1012) {
            try {
                // Draws for the given seat from the local deck. The first card of deckCards is
                // removed, kept as lastCard and sent as a D event.
                final int seat = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                // An empty deckCards makes get(0) throw, so nothing is removed or sent.
                final String card = this.outer.deckCards.get(0);
                this.outer.deckCards.remove(0);
                final JSONObject event = new JSONObject();
                event.put(PrefKeys.keySi, seat);
                event.put(PrefKeys.keyC, card);
                this.outer.lastCard = card;
                // The event is posted to the static Playingtwo.handler with a 500 ms delay. event
                // and card are final, so the Runnable captures the values built here.
                Playingtwo.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playingtwo.sendEvent(event, "D");
                    }
                }, 500L);
            } catch (Exception ex7) {
                ex7.printStackTrace();
            }
        } else if (message.what == 1014) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // Reports a deck draw. The drawing seat's turn counter is reset to zero before
                // onCardDrawn runs; a seat that matches none of the three leaves every counter
                // unchanged.
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                final String card = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyC);
                if (seat == this.outer.leftSeat) {
                    this.outer.leftTurnCount = 0;
                } else if (seat == this.outer.rightSeat) {
                    this.outer.rightTurnCount = 0;
                } else if (seat == this.outer.bottomSeat) {
                    this.outer.bottomTurnCount = 0;
                }
                Playingtwo.onCardDrawn(this.outer, seat, card);
            } catch (Exception ex8) {
                ex8.printStackTrace();
            }
        } else if (message.what == 1015) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // Seat and card come from data.si and data.c.
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                final String card = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyC);
                // The card is appended and the pending flag is cleared before onCardThrown
                // runs, so the callback sees the updated pile.
                this.outer.discardPile.add(card);
                this.outer.discardPending = false;
                Playingtwo.onCardThrown(this.outer, seat, card);
            } catch (Exception ex9) {
                ex9.printStackTrace();
            }
        } else if (message.what == 1016) {
            try {
                // Handles a throw or a pass. When the payload carries a card, onCardThrown runs
                // before the card is appended to discardPile, which is the reverse of the 1015
                // order.
                final JSONObject object = new JSONObject(message.obj.toString());
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                if (object.getJSONObject(PrefKeys.keyData).has(PrefKeys.keyC)) {
                    final String card = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyC);
                    Playingtwo.onCardThrown(this.outer, seat, card);
                    this.outer.discardPile.add(card);
                } else if (seat == this.outer.bottomSeat) {
                    if (this.outer.leftPlayer != null && this.outer.leftPlayer.status.equals("p")) {
                        this.outer.playComputerTurn();
                    } else if (this.outer.rightPlayer != null && this.outer.rightPlayer.status.equals("p")) {
                        this.outer.playComputerTurn();
                    }
                } else if (seat == this.outer.rightSeat && this.outer.rightTurnCount < 2) {
                    this.outer.playComputerTurn();
                } else if (seat == this.outer.leftSeat && this.outer.leftTurnCount < 2) {
                    if (this.outer.rightPlayer != null && this.outer.rightPlayer.status.equals("p")) {
                        this.outer.playComputerTurn();
                    } else if (this.outer.bottomPlayer != null) {
                        this.outer.playComputerTurn();
                    }
                }
                // The knock button update is scheduled for every 1016 payload that parses,
                // whichever path above was taken.
                Playingtwo.scheduleKnockButtonUpdate(this.outer);
            } catch (Exception ex10) {
                ex10.printStackTrace();
            }
        } else if (message.what == 1017) {
            try {
                // The top of the pile is removed before the payload is parsed, so it is already
                // gone if parsing then fails. On an empty pile this line throws and nothing else
                // in the branch runs.
                this.outer.discardPile.remove(this.outer.discardPile.size() - 1);
                final JSONObject object = new JSONObject(message.obj.toString());
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                final String card = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyC);
                // onCardPicked runs before the picking seat's turn counter is reset to zero; a
                // seat matching none of the three resets no counter.
                Playingtwo.onCardPicked(this.outer, seat, card);
                if (seat == this.outer.leftSeat) {
                    this.outer.leftTurnCount = 0;
                } else if (seat == this.outer.rightSeat) {
                    this.outer.rightTurnCount = 0;
                } else if (seat == this.outer.bottomSeat) {
                    this.outer.bottomTurnCount = 0;
                }
            } catch (Exception ex11) {
                ex11.printStackTrace();
            }
        } else if (message.what == 1018) {
            try {
                // Acts only when the pile holds a card. The top card stays in the pile; it is
                // recorded as lastCard and sent with the seat as a PFTC event.
                if (this.outer.discardPile.size() > 0) {
                    final int seat = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                    final String topCard = this.outer.discardPile.get(this.outer.discardPile.size() - 1);
                    this.outer.lastCard = topCard;
                    final JSONObject event = new JSONObject();
                    event.put(PrefKeys.keySi, seat);
                    event.put(PrefKeys.keyC, topCard);
                    Playingtwo.sendEvent(event, "PFTC");
                }
            } catch (Exception ex12) {
                ex12.printStackTrace();
            }
        } else if (message.what == 1019) {
            // Handling of a departing player is delegated to handlePlayerLeft with the raw text.
            Playingtwo.handlePlayerLeft(this.outer, message.obj.toString());
        } else if (message.what == 1020) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                object.getJSONObject(PrefKeys.keyData);
                // Relays the payload's card and seat unchanged as a TCOD event; no local state is
                // touched.
                final String card = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyC);
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                final JSONObject event = new JSONObject();
                event.put(PrefKeys.keyC, card);
                event.put(PrefKeys.keySi, seat);
                Playingtwo.sendEvent(event, "TCOD");
            } catch (Exception ex13) {
                ex13.printStackTrace();
            }
        } else if (message.what == 1021) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // Forwards tu, fu and the c array as an SPCD event without changing local state; a
                // missing key throws and nothing is sent.
                final int toSeat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyTu);
                final int fromSeat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyFu);
                final JSONArray cards = object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keyC);
                final JSONObject event = new JSONObject();
                event.put(PrefKeys.keyTu, toSeat);
                event.put(PrefKeys.keyFu, fromSeat);
                event.put(PrefKeys.keyC, cards);
                Playingtwo.sendEvent(event, "SPCD");
            } catch (Exception ex14) {
                ex14.printStackTrace();
            }
        } else if (message.what == 1022) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // The seat the cards leave (fu) comes first, then the seat they land on (tu).
                final int fromSeat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyFu);
                final int toSeat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyTu);
                final JSONArray cardArray = object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keyC);
                // Each array element is turned into a String with toString, so the helper always
                // receives a list of strings.
                final ArrayList<String> cards = new ArrayList<String>();
                for (int i = 0; i < cardArray.length(); ++i) {
                    cards.add(cardArray.get(i).toString());
                }
                // applyCardsToSeat takes the source seat before the target seat, in the order the
                // two were read above.
                Playingtwo.applyCardsToSeat(this.outer, fromSeat, toSeat, cards);
            } catch (Exception ex15) {
                ex15.printStackTrace();
            }
        } else if (message.what == 1023) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int seat = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                // Forwards the seat and the knock value as a KNK event; nothing is stored locally.
                final String knock = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keyKnock);
                final JSONObject event = new JSONObject();
                event.put(PrefKeys.keySi, seat);
                event.put(PrefKeys.keyKnock, knock);
                Playingtwo.sendEvent(event, "KNK");
            } catch (Exception ex16) {
                ex16.printStackTrace();
            }
        } else if (message.what == 1024) {
            // The knock animation is delegated with the raw payload text.
            Playingtwo.showKnockAnimation(this.outer, message.obj.toString());
        } else if (message.what == 1025) {
            try {
                // The knock button is disabled, the turn timer is stopped and handleNoResult runs
                // before the payload is parsed, so all of these happen even when the results
                // payload is malformed.
                this.outer.knockButton.setEnabled(false);
                this.outer.knockButton.setBackgroundResource(R.drawable.knock_disable);
                if (this.outer.turnTimer != null) {
                    this.outer.turnTimer.cancel();
                    // Clearing the reference after cancel makes the null check above skip the
                    // cancel when a later message arrives.
                    this.outer.turnTimer = null;
                }
                Playingtwo.handleNoResult(this.outer);
                final JSONObject object = new JSONObject(message.obj.toString());
                final JSONArray players = object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keyUi);
                object.getJSONObject(PrefKeys.keyData).getBoolean(PrefKeys.keyIsDraw);
                // si is read as a string here and passed that way to showResults together with the
                // ui array.
                final String seat = object.getJSONObject(PrefKeys.keyData).getString(PrefKeys.keySi);
                Playingtwo.showResults(this.outer, players, seat);
            } catch (Exception ex17) {
                ex17.printStackTrace();
            }
        } else if (message.what == 1026) {
            // The next round's reset keeps the seated players; the deal follows.
            this.outer.resetTable(false);
        } else if (message.what == 10029) {
            // leaveTable(true) runs before finish, so leaving the table happens while the activity
            // is still open.
            this.outer.leaveTable(true);
            this.outer.finish();
        } else if (message.what == 1031) {
            try {
                // Marks the game completed and sets position 1 when the winner's id equals the
                // bottom player's userId, and 2 otherwise, then closes the activity.
                final String winnerId = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.keyData)
                        .getString(PrefKeys.keyRowId);
                // completed is set before the comparison, so if bottomPlayer is null the flag
                // stays set while position and finish are skipped by the catch.
                this.outer.screenInfo.completed = true;
                if (winnerId.equals(this.outer.bottomPlayer.userId)) {
                    this.outer.screenInfo.position = 1;
                } else {
                    this.outer.screenInfo.position = 2;
                }
                this.outer.finish();
            } catch (Exception ex18) {
                ex18.printStackTrace();
            }
        } else if (message.what == 1032) {
            // Handling of an opponent leaving is delegated to onOpponentLeft.
            this.outer.onOpponentLeft();
        } else if (message.what == 1034) {
            try {
                // Marks the sending opponent ready and then may start the next round. With
                // playerCount 2 either ready flag is enough, with 3 both flags must be set, and
                // any other count does nothing.
                final int seat = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keySi);
                if (GameState.playerCount == 2) {
                    if (seat == this.outer.leftSeat) {
                        this.outer.opponentOneReady = true;
                    }
                    if (seat == this.outer.rightSeat) {
                        this.outer.opponentTwoReady = true;
                    }
                    if (this.outer.opponentOneReady || this.outer.opponentTwoReady) {
                        Playingtwo.startNextRound(this.outer);
                    }
                } else if (GameState.playerCount == 3) {
                    if (seat == this.outer.leftSeat) {
                        this.outer.opponentOneReady = true;
                    }
                    if (seat == this.outer.rightSeat) {
                        this.outer.opponentTwoReady = true;
                    }
                    // For example, with three players a left-seat message alone sets
                    // opponentOneReady and waits; a later right-seat message sets
                    // opponentTwoReady, and startNextRound then runs.
                    if (this.outer.opponentOneReady && this.outer.opponentTwoReady) {
                        Playingtwo.startNextRound(this.outer);
                    }
                }
            } catch (Exception ex19) {
                ex19.printStackTrace();
            }
        } else if (message.what == 1035) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // The rw value becomes screenInfo.amount, and the si array is gathered into a seat
                // list; both are passed to onRoundFinished, with the amount cast to int for that
                // call.
                this.outer.screenInfo.amount = object.getJSONObject(PrefKeys.keyData).getInt(PrefKeys.keyRw);
                final ArrayList<Integer> seats = new ArrayList<Integer>();
                for (int j = 0; j < object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keySi).length(); ++j) {
                    seats.add(Integer.valueOf(object.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keySi).getInt(j)));
                }
                Playingtwo.onRoundFinished(this.outer, (int) this.outer.screenInfo.amount, seats);
                // The winner screen is told only when its static messageHandler is set; the
                // message carries what 1036 and no payload.
                if (Winnertwo.messageHandler != null) {
                    final Message winnerMessage = new Message();
                    winnerMessage.what = 1036;
                    Winnertwo.messageHandler.sendMessage(winnerMessage);
                }
            } catch (Exception ex20) {
                ex20.printStackTrace();
            }
        } else if (message.what == 1037) {
            try {
                // Builds a snapshot of the table and sends it as ResetData. It holds the deck
                // count, the open card and one entry per existing player in bottom, right, left
                // order, each with id, name, two card arrays and points.
                final JSONObject object = new JSONObject();
                object.put(PrefKeys.keyDeck, this.outer.deckCount);
                // An empty discard pile throws here, so no snapshot is sent.
                object.put(PrefKeys.keyOpenCard, this.outer.discardPile.get(this.outer.discardPile.size() - 1));
                final JSONArray players = new JSONArray();
                if (this.outer.bottomPlayer != null) {
                    final JSONObject bottomEntry = new JSONObject();
                    bottomEntry.put(PrefKeys.keyRowId, this.outer.bottomPlayer.userId);
                    bottomEntry.put(PrefKeys.keyUName, this.outer.bottomPlayer.userName);
                    // For the bottom player, c holds bottomSpread1 and cards holds handCards; an
                    // empty list is written as an empty array, so both keys are present in every
                    // entry.
                    if (this.outer.bottomSpread1.size() > 0) {
                        final JSONArray bottomSpreadArray = new JSONArray(this.outer.bottomSpread1);
                        bottomEntry.put(PrefKeys.keyC, bottomSpreadArray);
                    } else {
                        bottomEntry.put(PrefKeys.keyC, new JSONArray());
                    }
                    if (this.outer.handCards.size() > 0) {
                        final JSONArray bottomHandArray = new JSONArray(this.outer.handCards);
                        bottomEntry.put(PrefKeys.keyCards, bottomHandArray);
                    } else {
                        bottomEntry.put(PrefKeys.keyCards, new JSONArray());
                    }
                    bottomEntry.put(PrefKeys.keyPoints, this.outer.bottomPlayer.points);
                    players.put(bottomEntry);
                }
                if (this.outer.rightPlayer != null) {
                    final JSONObject rightEntry = new JSONObject();
                    rightEntry.put(PrefKeys.keyRowId, this.outer.rightPlayer.userId);
                    rightEntry.put(PrefKeys.keyUName, this.outer.rightPlayer.userName);
                    // For each opponent, c holds that seat's second spread list and cards holds
                    // its first, the same lists the 1011 branch fills from spreadCard and cards.
                    if (this.outer.rightSpread2.size() > 0) {
                        final JSONArray rightSpread2Array = new JSONArray(this.outer.rightSpread2);
                        rightEntry.put(PrefKeys.keyC, rightSpread2Array);
                    } else {
                        rightEntry.put(PrefKeys.keyC, new JSONArray());
                    }
                    if (this.outer.rightSpread1.size() > 0) {
                        final JSONArray rightSpread1Array = new JSONArray(this.outer.rightSpread1);
                        rightEntry.put(PrefKeys.keyCards, rightSpread1Array);
                    } else {
                        rightEntry.put(PrefKeys.keyCards, new JSONArray());
                    }
                    rightEntry.put(PrefKeys.keyPoints, this.outer.rightPlayer.points);
                    players.put(rightEntry);
                }
                if (this.outer.leftPlayer != null) {
                    final JSONObject leftEntry = new JSONObject();
                    leftEntry.put(PrefKeys.keyRowId, this.outer.leftPlayer.userId);
                    leftEntry.put(PrefKeys.keyUName, this.outer.leftPlayer.userName);
                    if (this.outer.leftSpread2.size() > 0) {
                        final JSONArray leftSpread2Array = new JSONArray(this.outer.leftSpread2);
                        leftEntry.put(PrefKeys.keyC, leftSpread2Array);
                    } else {
                        leftEntry.put(PrefKeys.keyC, new JSONArray());
                    }
                    if (this.outer.leftSpread1.size() > 0) {
                        final JSONArray leftSpread1Array = new JSONArray(this.outer.leftSpread1);
                        leftEntry.put(PrefKeys.keyCards, leftSpread1Array);
                    } else {
                        leftEntry.put(PrefKeys.keyCards, new JSONArray());
                    }
                    leftEntry.put(PrefKeys.keyPoints, this.outer.leftPlayer.points);
                    players.put(leftEntry);
                }
                object.put(PrefKeys.keyUi, players);
                Playingtwo.sendEvent(object, "ResetData");
            } catch (Exception ex21) {
                ex21.printStackTrace();
            }
        } else if (message.what == 1038) {
            try {
                // The payload is only parsed; a parse failure is printed and nothing else changes.
                new JSONObject(message.obj.toString());
            } catch (Exception ex22) {
                ex22.printStackTrace();
            }
        } else if (message.what == 1039) {
            // nothing to do for this message
        } else if (message.what == 1040) {
            // Only the flag is set; no payload is read.
            this.outer.gameEnded = true;
        } else if (message.what == 1041) {
            // the stop request is only sent when the user's chips do not exceed the boot value
            if (this.outer.screenInfo.balance > this.outer.screenInfo.amount) {
                // The early return also skips the final chain, which for 1041 would reach only the
                // closing else.
                return false;
            }
            final String userId = this.outer.bottomPlayer.userId;
            try {
                final JSONObject object = new JSONObject();
                object.put(PrefKeys.keySi, this.outer.bottomSeat);
                object.put(PrefKeys.keyRowId, userId);
                // The Stop event carries the bottom seat and the user's id.
                Playingtwo.sendEvent(object, "Stop");
            } catch (Exception ex23) {
                ex23.printStackTrace();
            }
        } else if (message.what == 1042) {
            // Clears waitingForServer; no payload is read.
            this.outer.waitingForServer = false;
        }
        // This chain is tested separately from the one above, so it also runs when an earlier
        // group has already handled the same message.
        if (message.what == 1165) {
            try {
                // Sends an LTREQ event with the bottom seat and the user's id and then closes the
                // activity; if building or sending the request throws, finish is skipped.
                final JSONObject request = new JSONObject();
                request.put(PrefKeys.keySi, this.outer.bottomSeat);
                request.put(PrefKeys.keyRowId, this.outer.bottomPlayer.userId);
                Playingtwo.sendEvent(request, "LTREQ");
                this.outer.finish();
            } catch (Exception ex24) {
                ex24.printStackTrace();
            }
        } else if (message.what == 1004) {
            // Opens the Profile screen with the payload text as the ui extra and FromDashboard set
            // to false, sliding in from the right.
            final Intent intent = new Intent(this.outer, Profile.class);
            intent.putExtra(PrefKeys.keyUi, message.obj.toString());
            intent.putExtra("FromDashboard", false);
            this.outer.startActivity(intent);
            this.outer.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else {
            int what = message.what;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage also
        // runs for it.
        return false;
    }
}
