/*
 * Robolectric tests that drive the notes screen through the real activity rather than a fragment
 * in isolation. Each test seeds stored notes through AppInfo, builds MainActivity, navigates to
 * the notes destination and takes the fragment from the nav host. The row and tap helpers let
 * tests click rows and their buttons, then assert on bound views and on what AppInfo has stored.
 */
package com.github.codeworkscreativehub.mlauncher.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.MainActivity;
import com.github.codeworkscreativehub.mlauncher.data.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.github.codeworkscreativehub.mlauncher.MainActivityTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.MessageViewHolder;
import unnamed.ShareDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesManagerFragmentTest {
    /**
     * Runs before each test, ahead of openNotes building the activity.
     */
    @Before
    public void skipOnboarding() {
        MainActivityTest.skipOnboarding();
    }

    /**
     * Application context used to seed and read stored notes through AppInfo and to resolve colour
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the program and opens the notes screen as the settings entry does. */
    private NotesManagerFragment openNotes(String... texts) {
        // Every seeded note gets the same category, priority and time, so only the text differs.
        List<Message> notes = new ArrayList<>();
        for (String text : texts) notes.add(new Message(text, "Home", "Medium", "09:00"));
        // Notes are stored before the activity is built so the fragment can read them when it
        // first shows.
        new AppInfo(context).setNotesAllMessages(notes);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.notesManagerFragment);
        // Idling lets the navigation finish, so the nav host's primary fragment is the notes
        // fragment when it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the current destination.
        return (NotesManagerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static MessageViewHolder row(NotesManagerFragment notes, int position) {
        // Returns null for a position whose row is not laid out, so tests only ask for rows near
        // the top.
        return (MessageViewHolder) notes.binding.list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs posted work such as adapter updates and dialog changes before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedNotesShowAsBubblesInTheirPriorityColours() {
        NotesManagerFragment notes = openNotes();
        // The category and priority fields each take half the input's width.
        assertTrue(notes.binding.input.getWidth() > 0);
        // Integer division, so an input 1001 pixels wide expects each field to be 500.
        assertEquals(notes.binding.input.getWidth() / 2, notes.binding.firstAutoComplete.getWidth());
        assertEquals(notes.binding.input.getWidth() / 2, notes.binding.secondAutoComplete.getWidth());
        // The third note has an empty category, so its label is expected to read "Category: " with
        // nothing after it.
        String[][] written = {{"Buy milk", "Home", "High"}, {"Call Bob", "Work", "Medium"}, {"Read", "", "Low"}};
        for (String[] note : written) {
            notes.binding.input.setText(note[0]);
            notes.binding.firstAutoComplete.setText(note[1]);
            notes.binding.secondAutoComplete.setText(note[2]);
            // Submitting with the done action adds the note, and the looper is idled after each
            // one.
            notes.binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", notes.binding.input.getText().toString());
        // Colours follow the order of the written priorities: High, Medium, Low.
        int[] colours = {R.color.high, R.color.medium, R.color.low};
        for (int i = 0; i < 3; i++) {
            MessageViewHolder row = row(notes, i);
            assertEquals(written[i][0], row.messageText.getText().toString());
            assertEquals("Category: " + written[i][1], row.categoryText.getText().toString());
            // The priority colour is checked as the stroke of the bubble's background drawable.
            assertEquals(context.getColor(colours[i]), shadowOf((GradientDrawable) row.bubbleLayout.getBackground()).getStrokeColor());
            assertEquals(View.GONE, row.actionsLayout.getVisibility());
        }
        // Reading the second stored note shows that notes are saved in the order they were
        // written.
        assertEquals("Call Bob", new AppInfo(context).getNotesAllMessages().get(1).text);
    }

    @Test
    public void tappingANoteSelectsItAndASecondTapDeselectsIt() {
        NotesManagerFragment notes = openNotes("one", "two");
        tap(row(notes, 0).itemView);
        assertEquals(View.VISIBLE, row(notes, 0).actionsLayout.getVisibility());
        // Selecting one row also hides the content of the other rows.
        assertEquals(View.GONE, row(notes, 1).contentLayout.getVisibility());
        tap(row(notes, 0).itemView);
        assertEquals(View.GONE, row(notes, 0).actionsLayout.getVisibility());
        assertEquals(View.VISIBLE, row(notes, 1).contentLayout.getVisibility());
    }

    @Test
    public void orangeKeepsANoteOpenAndRedDeletesIt() {
        NotesManagerFragment notes = openNotes("one", "two");
        // A note starts with a max line count of 0; after orange and a second tap to deselect, the
        // test expects Integer.MAX_VALUE.
        assertEquals(0, row(notes, 0).messageText.getMaxLines());
        tap(row(notes, 0).itemView);
        tap(row(notes, 0).orangeButton);
        tap(row(notes, 0).itemView);
        assertEquals(Integer.MAX_VALUE, row(notes, 0).messageText.getMaxLines());
        // Red removes the note from both the adapter and storage, so "two" moves to position 0.
        tap(row(notes, 0).redButton);
        assertEquals(1, notes.binding.list.getAdapter().getItemCount());
        assertEquals("two", row(notes, 0).messageText.getText().toString());
        assertEquals(1, new AppInfo(context).getNotesAllMessages().size());
    }

    @Test
    public void startingToWriteHidesTheShownActions() {
        NotesManagerFragment notes = openNotes("one");
        tap(row(notes, 0).itemView);
        assertEquals(View.VISIBLE, row(notes, 0).actionsLayout.getVisibility());
        // Focusing the input is enough to hide the actions; no text is typed.
        notes.binding.input.requestFocus();
        assertEquals(View.GONE, row(notes, 0).actionsLayout.getVisibility());
    }

    @Test
    public void sharingStartsTheChosenAppAndClosesTheDialog() {
        // A single fake activity is registered for plain text ACTION_SEND, so the share dialog
        // lists exactly one choice.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        NotesManagerFragment notes = openNotes("hello");
        // The mode is changed only after the screen is open; the final assertion expects it to be
        // DEFAULT again.
        new AppInfo(context).preferences.edit().putString("NOTES_MODE", "OTHER").apply();
        tap(row(notes, 0).itemView);
        tap(row(notes, 0).greenButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        // The choices list is the first child of the dialog's content view.
        ListView choices = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        choices.performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.chat.Share", started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // After an action the notes view mode is back to DEFAULT.
        assertEquals("DEFAULT", new AppInfo(context).preferences.getString("NOTES_MODE", ""));
    }

    @Test
    public void recyclingNoteRowsClosesTheShareDialog() {
        // Forty notes make the list longer than the screen, so scrolling 800 pixels pushes row 0
        // out to be recycled.
        String[] texts = new String[40];
        for (int i = 0; i < texts.length; i++) texts[i] = "note " + i;
        NotesManagerFragment notes = openNotes(texts);
        tap(row(notes, 0).greenButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        notes.binding.list.scrollBy(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the share dialog opened by the green button.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
