package com.github.creativecodecat.components.views;

import android.content.Context;
import android.util.AttributeSet;

/** An EditText of the app's views module; the notes screen uses it as a plain one. */
public class FontEditText extends android.widget.EditText {
    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
