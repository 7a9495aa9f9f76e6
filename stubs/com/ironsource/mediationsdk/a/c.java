// Stand-in for ironSource's event record (under its short name): an event id, its time and its data as a JSON string.
package com.ironsource.mediationsdk.a;

public class c {
    final int eventId;
    final long timestamp;
    final String data;

    public c(int eventId, long timestamp, String data) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int a() {
        return eventId;
    }

    public long b() {
        return timestamp;
    }

    public String c() {
        return data;
    }
}
