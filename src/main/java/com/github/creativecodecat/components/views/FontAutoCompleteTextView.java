package com.github.creativecodecat.components.views;

import android.content.Context;
import android.util.AttributeSet;

/** An AutoCompleteTextView of the app's views module; the notes screen uses it as a plain one. */
public class FontAutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
