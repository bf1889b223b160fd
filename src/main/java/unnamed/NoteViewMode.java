package unnamed;

/** How the notes screen shows its notes. */
public enum NoteViewMode {
    DEFAULT
}
