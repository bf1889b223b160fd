/*
 * Holds the views of one item_message row so binding code can set its texts and attach click
 * listeners without searching the row each time. All nine lookups run once, in the constructor,
 * against the row view the holder is built with. The bubble holds the category, time and message
 * texts, and the actions layout holds three image buttons.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mlauncher.R;

/** One note row of item_message: the bubble with its texts, and the row of three action buttons. */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView categoryText;
    public final TextView timeText;
    public final TextView messageText;
    public final View bubbleLayout;
    public final View contentLayout;
    public final View actionsLayout;
    public final ImageButton orangeButton;
    public final ImageButton greenButton;
    public final ImageButton redButton;

    /**
     * The view must be an inflated item_message row; an id it lacks leaves the matching field
     * null.
     */
    public MessageViewHolder(View view) {
        super(view);
        categoryText = view.findViewById(R.id.categoryText);
        timeText = view.findViewById(R.id.timeText);
        messageText = view.findViewById(R.id.messageText);
        bubbleLayout = view.findViewById(R.id.bubbleLayout);
        contentLayout = view.findViewById(R.id.contentLayout);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        orangeButton = view.findViewById(R.id.orangeButton);
        greenButton = view.findViewById(R.id.greenButton);
        redButton = view.findViewById(R.id.redButton);
    }
}
