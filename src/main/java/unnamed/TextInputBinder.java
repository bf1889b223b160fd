/*
 * Moves the host's text watcher and focus listener from its current EditText to the one inside a
 * given TextInputLayout, then passes the new EditText to the delegate.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinder {

    public final EndIconLayout host;

    public TextInputBinder(EndIconLayout host) {
        this.host = host;
    }

    public final void attachLayout(TextInputLayout textInputLayout) {
        EndIconLayout host = this.host;
        InputWatcher textWatcher = host.textWatcher;
        // Returns early for the same EditText, including both null, so the watcher isn't added
        // twice.
        if (host.editText == textInputLayout.getEditText()) {
            return;
        }
        if (host.editText != null) {
            host.editText.removeTextChangedListener(textWatcher);
            // The focus listener is cleared only if it is the delegate's, leaving other listeners
            // in place.
            if (host.editText.getOnFocusChangeListener() == host.getDelegate().getFocusListener()) {
                host.editText.setOnFocusChangeListener(null);
            }
        }
        host.editText = textInputLayout.getEditText();
        if (host.editText != null) {
            host.editText.addTextChangedListener(textWatcher);
        }
        host.getDelegate().attachEditText(host.editText);
        host.applyDelegate(host.getDelegate());
    }

}
