/*
 * Holds one follow-up event as plain values: the screen, three boolean call flags, the action, and
 * the date, data-source id and phone as strings. The eight-argument constructor leaves rating at 0
 * and review null. The ten-argument one chains to it and then sets both. Rating and review are the
 * only non-final fields, yet no method here changes them after construction.
 */
package com.calldorado.android.db.dao;

/**
 * One event of a follow-up screen: which screen, the call it followed and what the user did.
 * Rating and review belong to REVIEW events.
 */
public class EventModel {

    /**
     * The follow-up screens, named as FollowUpScreen.getTypeName names them.
     */
    public enum Screen {
        SEARCH, COMPLETED, MISSED, REDIAL, AUTOSUGGEST, UNKNOWN, ALTERNATIVES, SPAM, DEFAULT
    }

    public enum Action {
        CALL, SMS, SAVE, BLOCK, REVIEW
    }

    private final Screen screen;
    private final boolean type;
    private final boolean incoming;
    private final boolean phonebook;
    private final Action action;
    private final String date;
    private final String datasourceId;
    private final String phone;
    private int rating;
    private String review;

    /**
     * The arguments go incoming before phonebook, while EventDatabase's table lists phonebook
     * before incoming. Map columns by name, not by position.
     */
    public EventModel(Screen screen, boolean type, boolean incoming, boolean phonebook, Action action,
                      String date, String datasourceId, String phone) {
        this.screen = screen;
        this.type = type;
        this.incoming = incoming;
        this.phonebook = phonebook;
        this.action = action;
        this.date = date;
        this.datasourceId = datasourceId;
        this.phone = phone;
    }

    /**
     * Sets the shared fields through the shorter constructor first, then adds rating and review.
     */
    public EventModel(Screen screen, boolean type, boolean incoming, boolean phonebook, Action action,
                      String date, String datasourceId, String phone, int rating, String review) {
        this(screen, type, incoming, phonebook, action, date, datasourceId, phone);
        this.rating = rating;
        this.review = review;
    }

    public Screen getScreen() {
        return screen;
    }

    public boolean getType() {
        return type;
    }

    public boolean isPhonebook() {
        return phonebook;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public Action getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }

    public String getDatasourceId() {
        return datasourceId;
    }

    public String getPhone() {
        return phone;
    }

    public int getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }
}
