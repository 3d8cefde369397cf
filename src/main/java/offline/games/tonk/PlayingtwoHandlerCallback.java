package offline.games.tonk;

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

import models.CardCounter;
import utils.PrefKeys;

/**
 * Routes game messages for the Playingtwo screen by their what code. Each branch parses its own
 * JSON and prints and swallows its errors, so one bad payload ends only its own branch and later
 * messages are still handled.
 */
final class PlayingtwoHandlerCallback implements Handler.Callback {
    final Playingtwo outer;

    PlayingtwoHandlerCallback(final Playingtwo playingtwo) {
        super();
        this.outer = playingtwo;
    }

    /**
     * Most branches read message.obj through toString and parse it as JSON, so obj must hold JSON
     * text with the data under the payload key.
     */
    @Override
    public final boolean handleMessage(final Message message) {
        // The 10028 and 10027 checks are separate ifs, not part of the chain below. After them the
        // same message is still tested against the 1013 chain and the 1165 chain.
        if (message.what == 10028) {
            try {
                final JSONObject jsonObject = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.PAYLOAD);
                // A seat is filled only while its slot is empty and the payload seat matches it.
                // Repeated join messages for a filled seat change nothing.
                if (this.outer.opponentOne == null && jsonObject.getInt(PrefKeys.SEAT_INDEX) == this.outer.opponentOneSeat) {
                    this.outer.opponentOne = new CardCounter();
                    this.outer.opponentOne.seatIndex = jsonObject.getInt("si");
                    this.outer.opponentOne.userId = jsonObject.getString("_id");
                    this.outer.opponentOne.userName = jsonObject.getString("uName");
                    this.outer.opponentOne.points = 0;
                    if (jsonObject.getBoolean(PrefKeys.ACTIVE)) {
                        this.outer.opponentOne.active = true;
                    } else {
                        this.outer.opponentOne.active = false;
                    }
                    final String string = jsonObject.getString(PrefKeys.PROFILE_PIC);
                    // The avatar is decoded in its own try, so an undecodable picture does not
                    // stop onPlayerJoined below from running.
                    try {
                        // An empty picture string leaves the current avatar image in place.
                        if (!string.equals("")) {
                            // Scaled to a fixed 256 by 256 without filtering.
                            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(Playingtwo.decodeBitmap(string), 256, 256, false);
                            this.outer.opponentOneAvatar.setImageBitmap(scaledBitmap);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    this.outer.onPlayerJoined(this.outer.opponentOneSeat);
                } else if (this.outer.opponentTwo == null && jsonObject.getInt(PrefKeys.SEAT_INDEX) == this.outer.opponentTwoSeat) {
                    this.outer.opponentTwo = new CardCounter();
                    this.outer.opponentTwo.seatIndex = jsonObject.getInt("si");
                    this.outer.opponentTwo.userId = jsonObject.getString("_id");
                    this.outer.opponentTwo.userName = jsonObject.getString("uName");
                    this.outer.opponentTwo.points = 0;
                    if (jsonObject.getBoolean(PrefKeys.ACTIVE)) {
                        this.outer.opponentTwo.active = true;
                    } else {
                        this.outer.opponentTwo.active = false;
                    }
                    final String string2 = jsonObject.getString(PrefKeys.PROFILE_PIC);
                    try {
                        if (!string2.equals("")) {
                            final Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(Playingtwo.decodeBitmap(string2), 256, 256, false);
                            this.outer.opponentTwoAvatar.setImageBitmap(scaledBitmap2);
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    this.outer.onPlayerJoined(this.outer.opponentTwoSeat);
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        if (message.what == 10027) {
            try {
                if (this.outer.appData.onlineMode) {
                    final JSONObject jsonObject2 = new JSONObject(message.obj.toString());
                    if (jsonObject2.getJSONObject(PrefKeys.PAYLOAD).length() > 0) {
                        jsonObject2.getJSONObject("data").getString(PrefKeys.USER_ID);
                        jsonObject2.getJSONObject("data").getString(PrefKeys.USER_NAME);
                        jsonObject2.getJSONObject("data").getString(PrefKeys.PROFILE_PIC);
                        jsonObject2.getJSONObject("data").getString(PrefKeys.CHIPS);
                    }
                }
            } catch (JSONException ex4) {
                ex4.printStackTrace();
            }
        }
        if (message.what == 1013) {
            try {
                final JSONObject jsonObject3 = new JSONObject(message.obj.toString());
                this.outer.appData.bootValue = jsonObject3.getJSONObject(PrefKeys.PAYLOAD).getInt("btval");
                this.outer.turnValue = jsonObject3.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.TURN_VALUE);
                this.outer.appData.turnValue = this.outer.turnValue;
            } catch (Exception ex5) {
                ex5.printStackTrace();
            }
            // Called outside the try, so it runs even when the payload lacks a boot or turn value.
            // In that case those fields keep their previous values.
            this.outer.onGameConfigReceived();
        } else if (message.what == 1010) {
            this.outer.handleTableData(message.obj.toString());
        } else if (message.what == 1011) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int seat = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final JSONObject payload = object.getJSONObject(PrefKeys.PAYLOAD);
                // currentTurnSeat is stored before setCurrentTurn runs.
                this.outer.currentTurnSeat = seat;
                this.outer.setCurrentTurn(seat);
                for (int i = 0; i < payload.getJSONArray(PrefKeys.PLAYERS).length(); ++i) {
                    final JSONObject player = payload.getJSONArray(PrefKeys.PLAYERS).getJSONObject(i);
                    if (player.getInt(PrefKeys.SEAT_INDEX) == this.outer.opponentOneSeat) {
                        // The stored spread list is rebuilt only when the server sends a non-empty
                        // array whose length differs from the current list. An empty or absent
                        // array leaves the list as it is.
                        if (player.has(PrefKeys.SPREAD_CARDS) && player.getJSONArray(PrefKeys.SPREAD_CARDS).length() > 0
                                && this.outer.opponentOneSpreadCards.size() != player.getJSONArray(PrefKeys.SPREAD_CARDS).length()) {
                            this.outer.opponentOneSpreadCards.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.SPREAD_CARDS).length(); ++j) {
                                this.outer.opponentOneSpreadCards.add(player.getJSONArray(PrefKeys.SPREAD_CARDS).getString(j));
                            }
                            this.outer.refreshOpponentOneSpreads();
                        }
                        // Hand cards follow the same rule as spreads: they are replaced, re-sorted
                        // and redrawn only when the non-empty server array has a different count.
                        if (player.has(PrefKeys.HAND_CARDS) && player.getJSONArray(PrefKeys.HAND_CARDS).length() > 0
                                && this.outer.opponentOneHandCards.size() != player.getJSONArray(PrefKeys.HAND_CARDS).length()) {
                            this.outer.opponentOneHandCards.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.HAND_CARDS).length(); ++j) {
                                this.outer.opponentOneHandCards.add(player.getJSONArray(PrefKeys.HAND_CARDS).getString(j));
                            }
                            // Suit order is used only when both checks pass. Otherwise the hand
                            // falls back to rank order.
                            if (Playingtwo.isSortableBySuit(this.outer.opponentOneHandCards)
                                    && Playingtwo.isSortableByRank(this.outer.opponentOneHandCards)) {
                                this.outer.opponentOneHandCards = this.outer.sortBySuit(this.outer.opponentOneHandCards);
                            } else {
                                this.outer.opponentOneHandCards = this.outer.sortByRank(this.outer.opponentOneHandCards);
                            }
                            // The view array is sized to the new hand, and one ImageView is
                            // created per card.
                            this.outer.opponentOneCardViews = new ImageView[this.outer.opponentOneHandCards.size()];
                            this.outer.opponentOneCardLayout.setVisibility(0);
                            this.outer.opponentOneCardPanel.setVisibility(0);
                            for (int j = 0; j < this.outer.opponentOneHandCards.size(); ++j) {
                                this.outer.opponentOneCardViews[j] = new ImageView(this.outer.getApplicationContext());
                                // card size scaled from a 1280px wide reference screen
                                final int cardWidth = this.outer.appData.screenWidth * 64 / 1280;
                                // Height keeps the 64:89 card proportion. On a 1920 px wide screen
                                // the width is 1920*64/1280 = 96 px, and the height is 96*89/64 =
                                // 133 px after integer division.
                                final int cardHeight = cardWidth * 89 / 64;
                                if (j == 0) {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    this.outer.opponentOneCardViews[j].setLayoutParams(layoutParams);
                                } else {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    // Every card after the first is pulled left so the hand fans
                                    // out. At 1920 px the margin is -(1920*40/1280) = -60, leaving
                                    // 36 px of each 96 px card visible. The first card has no
                                    // margin, so the row starts at the layout edge.
                                    layoutParams.leftMargin = -(this.outer.appData.screenWidth * 40 / 1280);
                                    this.outer.opponentOneCardViews[j].setLayoutParams(layoutParams);
                                }
                                this.outer.opponentOneCardViews[j].setBackgroundResource(R.drawable.card_2);
                                this.outer.opponentOneCardViews[j].setBackgroundResource(this.outer.getCardDrawable(this.outer.opponentOneHandCards.get(j)));
                                this.outer.opponentOneCardLayout.addView(this.outer.opponentOneCardViews[j]);
                            }
                        }
                    } else if (player.getInt(PrefKeys.SEAT_INDEX) == this.outer.opponentTwoSeat) {
                        if (player.has(PrefKeys.SPREAD_CARDS) && player.getJSONArray(PrefKeys.SPREAD_CARDS).length() > 0
                                && this.outer.opponentTwoSpreadCards.size() != player.getJSONArray(PrefKeys.SPREAD_CARDS).length()) {
                            this.outer.opponentTwoSpreadCards.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.SPREAD_CARDS).length(); ++j) {
                                this.outer.opponentTwoSpreadCards.add(player.getJSONArray(PrefKeys.SPREAD_CARDS).getString(j));
                            }
                        }
                        // Unlike the first opponent, this refresh runs on every turn update for
                        // the seat, whether or not the spread list changed.
                        this.outer.refreshOpponentTwoSpreads();
                        if (player.has(PrefKeys.HAND_CARDS) && player.getJSONArray(PrefKeys.HAND_CARDS).length() > 0
                                && this.outer.opponentTwoHandCards.size() != player.getJSONArray(PrefKeys.HAND_CARDS).length()) {
                            this.outer.opponentTwoHandCards.clear();
                            for (int j = 0; j < player.getJSONArray(PrefKeys.HAND_CARDS).length(); ++j) {
                                this.outer.opponentTwoHandCards.add(player.getJSONArray(PrefKeys.HAND_CARDS).getString(j));
                            }
                            if (Playingtwo.isSortableBySuit(this.outer.opponentTwoHandCards)
                                    && Playingtwo.isSortableByRank(this.outer.opponentTwoHandCards)) {
                                this.outer.opponentTwoHandCards = this.outer.sortBySuit(this.outer.opponentTwoHandCards);
                            } else {
                                this.outer.opponentTwoHandCards = this.outer.sortByRank(this.outer.opponentTwoHandCards);
                            }
                            this.outer.opponentTwoCardViews = new ImageView[this.outer.opponentTwoHandCards.size()];
                            this.outer.opponentTwoCardLayout.setVisibility(0);
                            this.outer.opponentTwoCardPanel.setVisibility(0);
                            for (int j = 0; j < this.outer.opponentTwoHandCards.size(); ++j) {
                                this.outer.opponentTwoCardViews[j] = new ImageView(this.outer.getApplicationContext());
                                final int cardWidth = this.outer.appData.screenWidth * 64 / 1280;
                                final int cardHeight = cardWidth * 89 / 64;
                                if (j == 0) {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    this.outer.opponentTwoCardViews[j].setLayoutParams(layoutParams);
                                } else {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                                    layoutParams.leftMargin = -(this.outer.appData.screenWidth * 40 / 1280);
                                    this.outer.opponentTwoCardViews[j].setLayoutParams(layoutParams);
                                }
                                this.outer.opponentTwoCardViews[j].setBackgroundResource(R.drawable.card_2);
                                this.outer.opponentTwoCardViews[j].setBackgroundResource(this.outer.getCardDrawable(this.outer.opponentTwoHandCards.get(j)));
                                this.outer.opponentTwoCardLayout.addView(this.outer.opponentTwoCardViews[j]);
                            }
                        }
                    } else if (player.getInt(PrefKeys.SEAT_INDEX) == this.outer.userSeat) {
                        // The user's own seat entry is passed whole to updateCpuData.
                        this.outer.updateCpuData(player);
                    }
                }
                // The top card is appended only when it differs from the current top, so repeated
                // turn updates do not stack the same card. On an empty pile the get(size - 1) call
                // throws, the outer catch ends the branch, and the card count below is not
                // updated.
                if (payload.has(PrefKeys.DISCARD_TOP)
                        && !this.outer.discardPile.get(this.outer.discardPile.size() - 1).equals(payload.getString(PrefKeys.DISCARD_TOP))) {
                    this.outer.discardPile.add(payload.getString(PrefKeys.DISCARD_TOP));
                    if (this.outer.discardPile.size() > 0) {
                        final String s = this.outer.discardPile.get(this.outer.discardPile.size() - 1);
                        this.outer.discardPileView.setBackgroundResource(this.outer.getCardDrawable(s));
                    } else {
                        this.outer.discardPileView.setBackgroundResource(R.drawable.blankcard);
                    }
                }
                // A payload without a card count leaves remainingCardCount unchanged.
                if (payload.has(PrefKeys.CARD_COUNT)) {
                    this.outer.remainingCardCount = payload.getInt(PrefKeys.CARD_COUNT);
                    this.outer.updateCardCount(this.outer.remainingCardCount);
                }
            } catch (Exception ex6) {
                ex6.printStackTrace();
            }
        } else if (message.what == 1012) {
            try {
                // The drawn card is the first deck entry and is removed before the event is
                // posted. An empty deck throws here and nothing is sent.
                final int int6 = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final String card = this.outer.deckCards.get(0);
                this.outer.deckCards.remove(0);
                final JSONObject event = new JSONObject();
                event.put(PrefKeys.SEAT_INDEX, int6);
                event.put(PrefKeys.CARD, card);
                this.outer.lastCard = card;
                // The draw event goes out 500 ms later on the shared handler, after lastCard has
                // already been set.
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
                final int int7 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final String string3 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.CARD);
                // Drawing from the deck resets the turn counter of the seat that drew. The same
                // reset follows a pick from the discard pile.
                if (int7 == this.outer.opponentOneSeat) {
                    this.outer.opponentOneTurnCounter = 0;
                } else if (int7 == this.outer.opponentTwoSeat) {
                    this.outer.opponentTwoTurnCounter = 0;
                } else if (int7 == this.outer.userSeat) {
                    this.outer.userTurnCounter = 0;
                }
                this.outer.onCardPicked(int7, string3);
            } catch (Exception ex8) {
                ex8.printStackTrace();
            }
        } else if (message.what == 1015) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int8 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final String string4 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.CARD);
                // The card is appended and the pending flag is cleared before onCardDiscarded
                // runs, so the callback sees the updated pile.
                this.outer.discardPile.add(string4);
                this.outer.discardPending = false;
                this.outer.onCardDiscarded(int8, string4);
            } catch (Exception ex9) {
                ex9.printStackTrace();
            }
        } else if (message.what == 1016) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int9 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                if (object.getJSONObject(PrefKeys.PAYLOAD).has(PrefKeys.CARD)) {
                    final String string5 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.CARD);
                    // Here the callback runs before the card is appended to the pile, the reverse
                    // of the order for code 1015.
                    this.outer.onCardDiscarded(int9, string5);
                    this.outer.discardPile.add(string5);
                } else if (int9 == this.outer.userSeat) {
                    if (this.outer.opponentOne != null && this.outer.opponentOne.status.equals("p")) {
                        this.outer.playComputerTurn();
                    } else if (this.outer.opponentTwo != null && this.outer.opponentTwo.status.equals("p")) {
                        this.outer.playComputerTurn();
                    }
                } else if (int9 == this.outer.opponentTwoSeat && this.outer.opponentTwoTurnCounter < 2) {
                    this.outer.playComputerTurn();
                } else if (int9 == this.outer.opponentOneSeat && this.outer.opponentOneTurnCounter < 2) {
                    if (this.outer.opponentTwo != null && this.outer.opponentTwo.status.equals("p")) {
                        this.outer.playComputerTurn();
                    } else if (this.outer.userPlayer != null) {
                        this.outer.playComputerTurn();
                    }
                }
                // Reached for every seat once the payload parses, whether or not a computer turn
                // was started.
                this.outer.onTurnFinished(int9);
            } catch (Exception ex10) {
                ex10.printStackTrace();
            }
        } else if (message.what == 1017) {
            try {
                // The top discard is removed before the payload is parsed, so it is gone even when
                // parsing fails. An empty pile throws here and skips the rest.
                this.outer.discardPile.remove(this.outer.discardPile.size() - 1);
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int10 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final String string6 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.CARD);
                this.outer.onDiscardPicked(int10, string6);
                if (int10 == this.outer.opponentOneSeat) {
                    this.outer.opponentOneTurnCounter = 0;
                } else if (int10 == this.outer.opponentTwoSeat) {
                    this.outer.opponentTwoTurnCounter = 0;
                } else if (int10 == this.outer.userSeat) {
                    this.outer.userTurnCounter = 0;
                }
            } catch (Exception ex11) {
                ex11.printStackTrace();
            }
        } else if (message.what == 1018) {
            try {
                // An empty pile sends nothing. The top card is only read here and stays on the
                // pile; it is removed when code 1017 arrives.
                if (this.outer.discardPile.size() > 0) {
                    final int int11 = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                    final String topCard = this.outer.discardPile.get(this.outer.discardPile.size() - 1);
                    this.outer.lastCard = topCard;
                    final JSONObject event = new JSONObject();
                    event.put(PrefKeys.SEAT_INDEX, int11);
                    event.put(PrefKeys.CARD, topCard);
                    Playingtwo.sendEvent(event, "PFTC");
                }
            } catch (Exception ex12) {
                ex12.printStackTrace();
            }
        } else if (message.what == 1019) {
            this.outer.handleSpread(message.obj.toString());
        } else if (message.what == 1020) {
            try {
                // Codes 1020, 1021 and 1023 only copy payload fields into a new object and forward
                // them. 1021 forwards the card list as an array.
                final JSONObject object = new JSONObject(message.obj.toString());
                object.getJSONObject(PrefKeys.PAYLOAD);
                final String string7 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.CARD);
                final int int12 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put(PrefKeys.CARD, string7);
                jsonObject6.put(PrefKeys.SEAT_INDEX, int12);
                Playingtwo.sendEvent(jsonObject6, "TCOD");
            } catch (Exception ex13) {
                ex13.printStackTrace();
            }
        } else if (message.what == 1021) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int13 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SPREAD_SEAT);
                final int int14 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SPREAD_GROUP);
                final JSONArray jsonArray2 = object.getJSONObject(PrefKeys.PAYLOAD).getJSONArray(PrefKeys.CARD);
                final JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put(PrefKeys.SPREAD_SEAT, int13);
                jsonObject7.put(PrefKeys.SPREAD_GROUP, int14);
                jsonObject7.put(PrefKeys.CARD, jsonArray2);
                Playingtwo.sendEvent(jsonObject7, "SPCD");
            } catch (Exception ex14) {
                ex14.printStackTrace();
            }
        } else if (message.what == 1022) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int15 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SPREAD_SEAT);
                final int int16 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SPREAD_GROUP);
                final JSONArray jsonArray3 = object.getJSONObject(PrefKeys.PAYLOAD).getJSONArray(PrefKeys.CARD);
                final ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < jsonArray3.length(); ++i) {
                    // Each element is converted with toString, so non-string entries arrive as
                    // their text form.
                    list.add(jsonArray3.get(i).toString());
                }
                this.outer.refreshContestantView(int15, int16, list);
            } catch (Exception ex15) {
                ex15.printStackTrace();
            }
        } else if (message.what == 1023) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                final int int17 = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                final String string8 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.KNOCK_VALUE);
                final JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put(PrefKeys.SEAT_INDEX, int17);
                jsonObject8.put(PrefKeys.KNOCK_VALUE, string8);
                Playingtwo.sendEvent(jsonObject8, "KNK");
            } catch (Exception ex16) {
                ex16.printStackTrace();
            }
        } else if (message.what == 1024) {
            this.outer.handleKnock(message.obj.toString());
        } else if (message.what == 1025) {
            try {
                // The knock button and turn timer are shut down before the payload is parsed, so
                // they stay off even if the winner data cannot be read.
                this.outer.knockButton.setEnabled(false);
                this.outer.knockButton.setBackgroundResource(R.drawable.knock_disable);
                if (this.outer.turnTimer != null) {
                    this.outer.turnTimer.cancel();
                    // Nulled after cancel so later checks for a running timer see none.
                    this.outer.turnTimer = null;
                }
                this.outer.clearTurnIndicators();
                final JSONObject object = new JSONObject(message.obj.toString());
                final JSONArray jsonArray4 = object.getJSONObject(PrefKeys.PAYLOAD).getJSONArray(PrefKeys.PLAYERS);
                object.getJSONObject(PrefKeys.PAYLOAD).getBoolean(PrefKeys.IS_FINAL);
                final String string9 = object.getJSONObject(PrefKeys.PAYLOAD).getString(PrefKeys.WINNER);
                this.outer.showWinner(jsonArray4, string9);
            } catch (Exception ex17) {
                ex17.printStackTrace();
            }
        } else if (message.what == 1026) {
            this.outer.resetTable();
        } else if (message.what == 10029) {
            // The table is left before the activity finishes.
            this.outer.leaveTable(true);
            this.outer.finish();
        } else if (message.what == 1031) {
            try {
                final String string10 = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.PAYLOAD)
                        .getString(PrefKeys.USER_ID);
                // Set before the winner comparison. finish below is reached only when the
                // comparison completes without an exception.
                this.outer.appData.gameFinished = true;
                if (string10.equals(this.outer.userPlayer.userId)) {
                    // 1 marks a win for this user, and 2 marks any other winner.
                    this.outer.appData.gameResult = 1;
                } else {
                    this.outer.appData.gameResult = 2;
                }
                this.outer.finish();
            } catch (Exception ex18) {
                ex18.printStackTrace();
            }
        } else if (message.what == 1032) {
            this.outer.onOpponentLeft();
        } else if (message.what == 1034) {
            try {
                final int int18 = new JSONObject(message.obj.toString()).getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.SEAT_INDEX);
                // With two players, one ready opponent is enough to start the next round; with
                // three, both must be ready. Other player counts are ignored, and the ready flags
                // are not cleared here.
                if (this.outer.getPlayerCount() == 2) {
                    if (int18 == this.outer.opponentOneSeat) {
                        this.outer.opponentOneReady = true;
                    }
                    if (int18 == this.outer.opponentTwoSeat) {
                        this.outer.opponentTwoReady = true;
                    }
                    if (this.outer.opponentOneReady || this.outer.opponentTwoReady) {
                        this.outer.startNextRound();
                    }
                } else if (this.outer.getPlayerCount() == 3) {
                    if (int18 == this.outer.opponentOneSeat) {
                        this.outer.opponentOneReady = true;
                    }
                    if (int18 == this.outer.opponentTwoSeat) {
                        this.outer.opponentTwoReady = true;
                    }
                    if (this.outer.opponentOneReady && this.outer.opponentTwoReady) {
                        this.outer.startNextRound();
                    }
                }
            } catch (Exception ex19) {
                ex19.printStackTrace();
            }
        } else if (message.what == 1035) {
            try {
                final JSONObject object = new JSONObject(message.obj.toString());
                // The payload chips value replaces the boot value, which is cast to int for the
                // popup.
                this.outer.appData.bootValue = object.getJSONObject(PrefKeys.PAYLOAD).getInt(PrefKeys.CHIPS);
                final ArrayList<Integer> list2 = new ArrayList<Integer>();
                for (int j = 0; j < object.getJSONObject(PrefKeys.PAYLOAD).getJSONArray(PrefKeys.SEAT_INDEX).length(); ++j) {
                    list2.add(Integer.valueOf(object.getJSONObject(PrefKeys.PAYLOAD).getJSONArray(PrefKeys.SEAT_INDEX).getInt(j)));
                }
                this.outer.onWinPopUpSetChips((int) this.outer.appData.bootValue, list2);
                // The winner screen is told to refresh only if its handler exists. Otherwise the
                // notice is dropped.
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
                // Builds a table snapshot: the card count, the top discard, and for each present
                // player the id, name, spread cards, hand cards and points. Absent players are
                // left out, and empty lists become empty arrays.
                final JSONObject object = new JSONObject();
                object.put(PrefKeys.CARD_COUNT, this.outer.remainingCardCount);
                // An empty discard pile throws here, and no snapshot is sent.
                object.put(PrefKeys.DISCARD_TOP, this.outer.discardPile.get(this.outer.discardPile.size() - 1));
                final JSONArray jsonArray5 = new JSONArray();
                if (this.outer.userPlayer != null) {
                    final JSONObject jsonObject9 = new JSONObject();
                    jsonObject9.put(PrefKeys.USER_ID, this.outer.userPlayer.userId);
                    jsonObject9.put(PrefKeys.USER_NAME, this.outer.userPlayer.userName);
                    if (this.outer.userSpreadCards.size() > 0) {
                        final JSONArray jsonArray6 = new JSONArray(this.outer.userSpreadCards);
                        jsonObject9.put(PrefKeys.CARD, jsonArray6);
                    } else {
                        jsonObject9.put(PrefKeys.CARD, new JSONArray());
                    }
                    if (this.outer.userHandCards.size() > 0) {
                        final JSONArray jsonArray7 = new JSONArray(this.outer.userHandCards);
                        jsonObject9.put(PrefKeys.HAND_CARDS, jsonArray7);
                    } else {
                        jsonObject9.put(PrefKeys.HAND_CARDS, new JSONArray());
                    }
                    jsonObject9.put(PrefKeys.POINTS, this.outer.userPlayer.points);
                    jsonArray5.put(jsonObject9);
                }
                // Players are listed in the order user, second opponent, first opponent.
                if (this.outer.opponentTwo != null) {
                    final JSONObject jsonObject10 = new JSONObject();
                    jsonObject10.put(PrefKeys.USER_ID, this.outer.opponentTwo.userId);
                    jsonObject10.put(PrefKeys.USER_NAME, this.outer.opponentTwo.userName);
                    if (this.outer.opponentTwoSpreadCards.size() > 0) {
                        final JSONArray jsonArray8 = new JSONArray(this.outer.opponentTwoSpreadCards);
                        jsonObject10.put(PrefKeys.CARD, jsonArray8);
                    } else {
                        jsonObject10.put(PrefKeys.CARD, new JSONArray());
                    }
                    if (this.outer.opponentTwoHandCards.size() > 0) {
                        final JSONArray jsonArray9 = new JSONArray(this.outer.opponentTwoHandCards);
                        jsonObject10.put(PrefKeys.HAND_CARDS, jsonArray9);
                    } else {
                        jsonObject10.put(PrefKeys.HAND_CARDS, new JSONArray());
                    }
                    jsonObject10.put(PrefKeys.POINTS, this.outer.opponentTwo.points);
                    jsonArray5.put(jsonObject10);
                }
                if (this.outer.opponentOne != null) {
                    final JSONObject jsonObject11 = new JSONObject();
                    jsonObject11.put(PrefKeys.USER_ID, this.outer.opponentOne.userId);
                    jsonObject11.put(PrefKeys.USER_NAME, this.outer.opponentOne.userName);
                    if (this.outer.opponentOneSpreadCards.size() > 0) {
                        final JSONArray jsonArray10 = new JSONArray(this.outer.opponentOneSpreadCards);
                        jsonObject11.put(PrefKeys.CARD, jsonArray10);
                    } else {
                        jsonObject11.put(PrefKeys.CARD, new JSONArray());
                    }
                    if (this.outer.opponentOneHandCards.size() > 0) {
                        final JSONArray jsonArray11 = new JSONArray(this.outer.opponentOneHandCards);
                        jsonObject11.put(PrefKeys.HAND_CARDS, jsonArray11);
                    } else {
                        jsonObject11.put(PrefKeys.HAND_CARDS, new JSONArray());
                    }
                    jsonObject11.put(PrefKeys.POINTS, this.outer.opponentOne.points);
                    jsonArray5.put(jsonObject11);
                }
                object.put(PrefKeys.PLAYERS, jsonArray5);
                Playingtwo.sendEvent(object, "ResetData");
            } catch (Exception ex21) {
                ex21.printStackTrace();
            }
        } else if (message.what == 1038) {
            try {
                new JSONObject(message.obj.toString());
            } catch (Exception ex22) {
                ex22.printStackTrace();
            }
        } else if (message.what == 1039) {
            // nothing to do for this message
        } else if (message.what == 1040) {
            this.outer.gameEnded = true;
        } else if (message.what == 1041) {
            // the stop request is only sent when the user's chips do not exceed the boot value
            if (this.outer.appData.userChips > this.outer.appData.bootValue) {
                return false;
            }
            final String userId = this.outer.userPlayer.userId;
            try {
                final JSONObject object = new JSONObject();
                object.put(PrefKeys.SEAT_INDEX, this.outer.userSeat);
                object.put(PrefKeys.USER_ID, userId);
                Playingtwo.sendEvent(object, "Stop");
            } catch (Exception ex23) {
                ex23.printStackTrace();
            }
        } else if (message.what == 1042) {
            this.outer.waitingForServer = false;
        }
        // This chain is independent of the one above, so a message matched there is tested here
        // again.
        if (message.what == 1165) {
            try {
                final JSONObject jsonObject12 = new JSONObject();
                jsonObject12.put(PrefKeys.SEAT_INDEX, this.outer.userSeat);
                jsonObject12.put(PrefKeys.USER_ID, this.outer.userPlayer.userId);
                Playingtwo.sendEvent(jsonObject12, "LTREQ");
                // finish runs only if the leave request was sent without an exception.
                this.outer.finish();
            } catch (Exception ex24) {
                ex24.printStackTrace();
            }
        } else if (message.what == 1004) {
            // Opens the profile screen with the raw message text as player data and marks that it
            // was not opened from the dashboard.
            final Intent intent = new Intent(this.outer, Profile.class);
            intent.putExtra(PrefKeys.PLAYERS, message.obj.toString());
            intent.putExtra("FromDashboard", false);
            this.outer.startActivity(intent);
            this.outer.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else {
            int what = message.what;
        }
        // Returning false tells the Handler the message is not fully consumed, so its own
        // handleMessage also runs after this callback for every code.
        return false;
    }
}
