package com.github.codeworkscreativehub.mlauncher.data;

/** A note: its text, category, priority ("High", "Medium", anything else is low) and time. Moshi stores it by its fields. */
public final class Message {
    public final String text;
    public final String category;
    public final String priority;
    public final String time;

    public Message(String text, String category, String priority, String time) {
        this.text = text;
        this.category = category;
        this.priority = priority;
        this.time = time;
    }
}
