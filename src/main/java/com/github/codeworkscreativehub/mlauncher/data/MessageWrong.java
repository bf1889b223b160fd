package com.github.codeworkscreativehub.mlauncher.data;

/** The record the prefs wrapper builds its second Moshi list adapter for, next to Message's; the code reads none of its fields. */
public final class MessageWrong {
}
