/*
 * Lists saved notes in a RecyclerView through MessageAdapter and adds new notes from a text input
 * with category and priority fields. The category dropdown offers every category already used,
 * without repeats. The priority dropdown comes from a string array resource. When the input fires
 * an editor action, non-empty trimmed text becomes a Message with the category, priority and a
 * minute-precision timestamp. That message is appended to the list handed to the adapter, the
 * whole list is saved to prefs and the adapter is told of the insertion. Focusing the input hides
 * the action rows of visible notes, and the adapter is given a callback that resets the notes mode
 * in prefs.
 */
package com.github.codeworkscreativehub.mlauncher.ui.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.creativecodecat.components.views.FontAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppInfo;
import unnamed.LayoutBinding;
import unnamed.MessageAdapter;
import unnamed.MessageViewHolder;
import unnamed.NoteViewMode;

/**
 * The notes screen: the saved notes as bubbles, and an input with category and priority fields;
 * the done key on the input adds the note.
 */
public class NotesManagerFragment extends Fragment {
    public AppInfo prefs;
    public LayoutBinding binding;
    public MessageAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the binding and prefs are used by the listeners set in onViewCreated, so those
        // listeners rely on these fields staying set.
        binding = LayoutBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        prefs = new AppInfo(requireContext());
        // This list is both passed to the adapter and appended to by the editor listener, which
        // then saves it in full.
        ArrayList<Message> messages = prefs.getNotesAllMessages();
        adapter = new MessageAdapter(requireContext(), getViewLifecycleOwner(), messages, this::resetNotesMode);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        // LinkedHashSet drops repeated categories but keeps first-seen order. For example, work,
        // home, work gives work, home.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        for (Message message : messages) categories.add(message.category);
        binding.firstAutoComplete.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(categories)));
        binding.secondAutoComplete.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.note_priorities)));
        // Posted because the input's width is still 0 until it has been laid out.
        binding.input.post(this::halveFieldWidths);
        binding.root.setBackgroundColor(prefs.getColor("NOTES_BACKGROUND_COLOR"));
        for (TextView field : new TextView[]{binding.input, binding.firstAutoComplete, binding.secondAutoComplete}) {
            field.setTextColor(prefs.getColor("INPUT_MESSAGE_COLOR"));
            field.setHintTextColor(prefs.getColor("INPUT_MESSAGEHINT_COLOR"));
        }
        // Writing a new note hides the actions of the notes on screen.
        binding.input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) hideVisibleActions();
        });
        // actionId is not checked, so any editor action from the input takes this path.
        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            String text = String.valueOf(binding.input.getText()).trim();
            // Returning false for whitespace-only text adds nothing and leaves the action to
            // default handling.
            if (text.isEmpty()) return false;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
            messages.add(new Message(text, String.valueOf(binding.firstAutoComplete.getText()),
                    String.valueOf(binding.secondAutoComplete.getText()), time));
            // The full list is written back on every add, not just the new note.
            prefs.setNotesAllMessages(messages);
            // The new note sits at the last index. For example, with 4 notes before the add it is
            // inserted at position 4.
            adapter.notifyItemInserted(messages.size() - 1);
            // Only the text is cleared. Category and priority keep their values for the next note.
            binding.input.setText("");
            return true;
        });
    }

    /**
     * Sets both dropdowns' layout widths from the input's measured width.
     */
    private void halveFieldWidths() {
                // Both fields get half the input's width, for example 600 px gives 300 each.
                int width = binding.input.getWidth() / 2;
                FontAutoCompleteTextView categoryField = binding.firstAutoComplete;
                ViewGroup.LayoutParams categoryParams = categoryField.getLayoutParams();
                categoryParams.width = width;
                categoryField.setLayoutParams(categoryParams);
                FontAutoCompleteTextView priorityField = binding.secondAutoComplete;
                ViewGroup.LayoutParams priorityParams = priorityField.getLayoutParams();
                priorityParams.width = width;
                priorityField.setLayoutParams(priorityParams);
    }

    private void hideVisibleActions() {
                RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();
                // Any layout manager other than LinearLayoutManager returns early, because the
                // visible-range lookups below need it.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // An empty visible range leaves nothing to hide.
                if (first > last) {
                    return;
                }
                // Hide the actions of every visible note
                while (true) {
                    // A position with no attached holder yields null and is skipped, as is any
                    // holder that is not a MessageViewHolder.
                    RecyclerView.ViewHolder itemHolder = binding.list.findViewHolderForAdapterPosition(first);
                    if (itemHolder instanceof MessageViewHolder) {
                        ((MessageViewHolder) itemHolder).actionsLayout.setVisibility(View.GONE);
                    }
                    // The range is inclusive, so the last visible position is also handled before
                    // returning.
                    if (first == last) {
                        return;
                    } else {
                        first++;
                    }
                }
    }

    /**
     * prefs must already be initialized. This resets notes mode to DEFAULT.
     */
    private Unit resetNotesMode() {
        AppInfo prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Called through the callback handed to MessageAdapter in onViewCreated.
        prefs.setNotesMode(NoteViewMode.DEFAULT);
        return Unit.INSTANCE;
    }
}
