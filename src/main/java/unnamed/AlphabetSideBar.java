package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The drawer's side bar: shows the letter (or the favourites' star) of the rows in view. */
public final class AlphabetSideBar extends TextView {
    public AlphabetSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedLetter(String letter) {
        setText(letter);
    }
}
