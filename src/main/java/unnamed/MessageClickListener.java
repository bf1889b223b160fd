package unnamed;

import android.view.View;

import com.github.codeworkscreativehub.mlauncher.data.Message;

/**
 * A click in a note row of MessageAdapter: the orange button (0) expands or collapses the note's
 * text, the green one (1) shares it, the red one (2) deletes it; after each, the adapter's
 * listener runs. A row click (3) selects the note, or deselects it when it is the selected one.
 */
public final class MessageClickListener implements View.OnClickListener {
    private final int kind;
    private final int position;
    private final MessageAdapter adapter;

    public MessageClickListener(int kind, int position, MessageAdapter adapter) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Message message = (Message) adapter.messages.get(position);
        switch (kind) {
            case 0:
                if (adapter.expandedPositions.remove(position)) {
                    adapter.collapsedPositions.add(position);
                } else {
                    adapter.collapsedPositions.remove(position);
                    adapter.expandedPositions.add(position);
                }
                adapter.notifyItemChanged(position);
                break;
            case 1:
                adapter.shareUtils.share(view.getContext(), message.text);
                break;
            case 2:
                adapter.messages.remove(position);
                adapter.prefs.setNotesAllMessages(adapter.messages);
                adapter.selectedIndex = null;
                adapter.expandedPositions.clear();
                adapter.collapsedPositions.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                adapter.handler.post(new DeferredAction(1, position, adapter));
                return;
        }
        adapter.listener.invoke();
    }
}
