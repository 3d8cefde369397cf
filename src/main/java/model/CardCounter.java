package model;

/**
 * One player at a table: seat, identity, points, and the number of cards held.
 */
public class CardCounter {
    public int seatIndex;
    public String userId;
    public String userName;
    public int points;
    public int count;
    public String status;
    public boolean active;
    public int imageRes;
}
