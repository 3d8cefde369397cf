// Stand-in for the online game server (the real one is not rebuilt): a small table server on the
// loopback address that answers the online table's requests with the events Playingtwo handles.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.PrefKeys;

/**
 * Each connection gets one table: seat 0 is the client, seats 1 and 2 are computer seats. Lines
 * are JSON envelopes {data: payload, en: event} both ways; the server's "en" is the message code.
 * JTREQ seats the client (1007); RTS seats the other two (10028) and deals (1013; each deal: 1035
 * collects the boot from the seats in play, then 1010, 1011);
 * PFPREQ/PFTCREQ draw (1014/1017); TCODREQ throws (1015) and passes the turn (1011); SPCDREQ
 * spreads (1022); KNKREQ knocks (1024); WDREQ relays the client's result (1025). A knock or an
 * empty deck ends the round (1025); the next round follows (1034, 1026, deal). LTREQ closes.
 */
public final class GameServer implements Runnable {
    static final String[] SUITS = {"c", "l", "f", "k"};

    final ServerSocket serverSocket;
    /** Pause before each computer move and between rounds, in ms. */
    final long pause;

    public GameServer(int port, long pause) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.pause = pause;
    }

    /** Starts a server on the port (0 picks a free one) on a daemon thread. */
    public static GameServer start(int port, long pause) throws IOException {
        GameServer server = new GameServer(port, pause);
        Thread thread = new Thread(server, "game-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Thread thread = new Thread(new Table(serverSocket.accept()), "game-table");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    public static void main(String[] args) throws IOException {
        new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 47070, 800).run();
    }

    static int value(String card) {
        return Integer.parseInt(card.split("-")[1]);
    }

    final class Table implements Runnable {
        final Socket socket;
        final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        final String[] names = {"You", "Bot1", "Bot2"}; // one word each: the table shows a first word
        final String[] ids = {"", "bot1", "bot2"};
        final List<List<String>> hands = new ArrayList<>();
        final List<String> deck = new ArrayList<>();
        final List<String> pile = new ArrayList<>();
        final long boot = 100;
        boolean seated;
        boolean playing;
        int turn;
        int round;

        Table(Socket socket) {
            this.socket = socket;
            for (int i = 0; i < 3; i++) {
                hands.add(new ArrayList<String>());
            }
        }

        @Override
        public void run() {
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    try {
                        JSONObject event = new JSONObject(line);
                        if (!handle(event.getString("en"), event.optJSONObject(PrefKeys.keyData))) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // client gone
            }
            timer.shutdownNow();
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        /** Answers one request; false ends the table. */
        synchronized boolean handle(String event, JSONObject data) throws Exception {
            int seat = data == null ? -1 : data.optInt(PrefKeys.keySi, -1);
            if (event.equals("JTREQ")) {
                seated = false;
                playing = false;
                round++;
                names[0] = data.optString(PrefKeys.keyUName, names[0]);
                ids[0] = data.optString(PrefKeys.keyRowId, ids[0]);
                JSONArray users = new JSONArray().put(player(0));
                send(1007, new JSONObject().put(PrefKeys.keyUi, users).put("btval", boot));
            } else if (event.equals("RTS") && !seated) {
                seated = true;
                for (int i = 1; i < 3; i++) {
                    send(10028, player(i).put(PrefKeys.ACTIVE, true).put(PrefKeys.PROFILE_PIC, ""));
                }
                send(1013, new JSONObject().put("btval", boot).put(PrefKeys.keyTs, 3)); // the pot: a boot from each seat
                deal();
            } else if (event.equals("PFPREQ") && playing && seat == turn) {
                if (deck.isEmpty()) {
                    endRound(-1);
                } else {
                    draw(seat);
                }
            } else if (event.equals("PFTCREQ") && playing && seat == turn && !pile.isEmpty()) {
                String card = pile.remove(pile.size() - 1);
                hands.get(seat).add(card);
                send(1017, new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyC, card));
            } else if (event.equals("TCODREQ") && playing && seat == turn) {
                throwCard(seat, data.getString(PrefKeys.keyC));
            } else if (event.equals("SPCDREQ") && playing) {
                int from = data.getInt(PrefKeys.keyFu);
                JSONArray cards = data.getJSONArray(PrefKeys.keyC);
                for (int i = 0; i < cards.length(); i++) {
                    hands.get(from).remove(cards.getString(i));
                }
                send(1022, data);
                if (hands.get(from).isEmpty()) {
                    endRound(-1);
                }
            } else if (event.equals("KNKREQ") && playing && seat == turn) {
                send(1024, new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyUName, names[seat]));
                playing = false;
                final int knocker = seat;
                later(new Runnable() {
                    public void run() {
                        endRound(knocker);
                    }
                }, 3);
            } else if (event.equals("WDREQ") && playing) {
                finish(data);
            } else if (event.equals("LTREQ")) {
                return false;
            }
            return true;
        }

        JSONObject player(int seat) throws Exception {
            return new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyRowId, ids[seat])
                    .put(PrefKeys.keyUName, names[seat]);
        }

        void deal() throws Exception {
            round++;
            deck.clear();
            pile.clear();
            for (String suit : SUITS) {
                for (int value = 1; value <= 13; value++) {
                    deck.add(suit + "-" + value);
                }
            }
            Collections.shuffle(deck);
            send(1035, new JSONObject().put(PrefKeys.keyRw, boot).put(PrefKeys.keySi, new JSONArray().put(0).put(1).put(2)));
            JSONArray seats = new JSONArray();
            for (int seat = 0; seat < 3; seat++) {
                hands.get(seat).clear();
                for (int i = 0; i < 5; i++) {
                    hands.get(seat).add(deck.remove(0));
                }
                seats.put(new JSONObject().put(PrefKeys.keySi, seat)
                        .put(PrefKeys.keyCards, new JSONArray(hands.get(seat))));
            }
            turn = 0;
            playing = true;
            send(1010, new JSONObject().put(PrefKeys.keyUi, seats).put(PrefKeys.keyTs, turn));
            later(new Runnable() {
                public void run() {
                    sendTurn();
                }
            }, 3);
        }

        void sendTurn() {
            try {
                send(1011, new JSONObject().put(PrefKeys.keySi, turn).put(PrefKeys.keyUi, new JSONArray())
                        .put(PrefKeys.keyDeck, deck.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A computer seat draws from the deck and throws the card it drew.
            if (turn != 0) {
                final int seat = turn;
                later(new Runnable() {
                    public void run() {
                        if (!playing) {
                            return;
                        }
                        if (deck.isEmpty()) {
                            endRound(-1);
                            return;
                        }
                        final String card = draw(seat);
                        later(new Runnable() {
                            public void run() {
                                throwCard(seat, card);
                            }
                        }, 1);
                    }
                }, 1);
            }
        }

        String draw(int seat) {
            String card = deck.remove(0);
            hands.get(seat).add(card);
            try {
                send(1014, new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyC, card));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return card;
        }

        void throwCard(int seat, String card) {
            if (!playing || !hands.get(seat).remove(card)) {
                return;
            }
            pile.add(card);
            try {
                send(1015, new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyC, card));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hands.get(seat).isEmpty() || deck.isEmpty()) {
                endRound(-1);
            } else {
                turn = (turn + 1) % 3;
                sendTurn();
            }
        }

        /**
         * Scores as Playingtwo.declareWinner does: the lowest total wins, ties going to the lower
         * seat; a knocker who does not win pays one boot; the winner takes the pot (a boot from each seat).
         */
        void endRound(int knocker) {
            try {
                int winSeat = 0;
                int[] points = new int[3];
                for (int seat = 0; seat < 3; seat++) {
                    for (String card : hands.get(seat)) {
                        points[seat] += value(card);
                    }
                    if (points[seat] < points[winSeat]) {
                        winSeat = seat;
                    }
                }
                JSONArray players = new JSONArray();
                for (int seat = 0; seat < 3; seat++) {
                    JSONObject entry = new JSONObject().put(PrefKeys.keySi, seat).put(PrefKeys.keyPoints, points[seat])
                            .put(PrefKeys.keyCards, new JSONArray(hands.get(seat))).put(PrefKeys.keyUn, names[seat])
                            .put("pp2", "").put("uid", ids[seat]).put(PrefKeys.keyRowId, ids[seat])
                            .put(PrefKeys.keyW, seat == winSeat).put("autoWin", 0);
                    if (seat == winSeat) {
                        entry.put("tonkingOUT", 0).put(PrefKeys.keyRw, boot * 3);
                    } else if (seat == knocker) {
                        entry.put(PrefKeys.keyPenalty, boot);
                    }
                    if (seat == knocker) {
                        entry.put("knocker", true);
                    }
                    players.put(entry);
                }
                finish(new JSONObject().put(PrefKeys.keyUi, players).put(PrefKeys.keyIsDraw, false)
                        .put(PrefKeys.keySi, winSeat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** Sends the result, then starts the next round: the computer seats are ready, reset, deal. */
        void finish(JSONObject result) throws Exception {
            playing = false;
            send(1025, result);
            final int finished = round;
            later(new Runnable() {
                public void run() {
                    try {
                        if (round == finished) {
                            send(1034, new JSONObject().put(PrefKeys.keySi, 1));
                            send(1034, new JSONObject().put(PrefKeys.keySi, 2));
                            send(1026, new JSONObject());
                            deal();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 12);
        }

        /** Runs the step after the given number of pauses, holding the table's lock. */
        void later(final Runnable step, int pauses) {
            timer.schedule(new Runnable() {
                public void run() {
                    synchronized (Table.this) {
                        step.run();
                    }
                }
            }, pause * pauses, TimeUnit.MILLISECONDS);
        }

        void send(int code, JSONObject payload) throws IOException {
            JSONObject event = new JSONObject();
            try {
                event.put("en", code).put(PrefKeys.keyData, payload);
            } catch (Exception e) {
                throw new IOException(e);
            }
            OutputStream out = socket.getOutputStream();
            out.write((event + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
