/*
 * Plain data holder for one IP_MODEL row, with a nullable id, hots text and two int fields that
 * IpModelDao fills and reads through the constructor, getters and setters.
 */
package com.telvolio.webapp.db.model;

public class IpModel {
    /**
     * Null until the entity is inserted; IpModelDao then sets it to the row id.
     */
    private Long id;

    private String hots;
    /**
     * Primitive, so a fresh entity holds 0 here and in match.
     */
    private int operator;
    private int match;

    public IpModel() {
    }

    public IpModel(Long id, String hots, int operator, int match) {
        this.id = id;
        this.hots = hots;
        this.operator = operator;
        this.match = match;
    }

    public Long getId() {
        return id;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public String getHots() {
        return hots;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public int getOperator() {
        return operator;
    }

    public int getMatch() {
        return match;
    }

    @Override
    public String toString() {
        return "IpModel{" +
                "id=" + id +
                ", hots='" + hots + '\'' +
                ", operator=" + operator +
                ", match=" + match +
                '}';
    }
}
