package com.github.creativecodecat.components.views;

import android.content.Context;
import android.util.AttributeSet;

/** A RecyclerView of the app's views module; the notes screen uses it as a plain one. */
public class FontRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public FontRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
