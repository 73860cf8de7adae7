/*
 * EventBus payload: flag1 names the event, flage2 carries a number such as a 1 or 0 status, and
 * object holds the main value. The optional map and argument list are set through setters that
 * return this, so a message can be built and filled in one expression.
 */
package com.telvolio.webapp.modes;

import java.util.ArrayList;
import java.util.Map;

public class EventBusMessage {
    public String flag1;
    public int flage2;
    private Object object;
    private Map<String, Object> mapData;
    private ArrayList<String> args;

    public EventBusMessage(String flag1, int flage2, Object object) {
        this.flag1 = flag1;
        this.flage2 = flage2;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public Map<String, Object> getMapData() {
        return mapData;
    }

    public EventBusMessage setMapData(Map<String, Object> mapData) {
        this.mapData = mapData;
        return this;
    }

    public ArrayList<String> getArgs() {
        return args;
    }

    public EventBusMessage setArgs(ArrayList<String> args) {
        this.args = args;
        return this;
    }
}
