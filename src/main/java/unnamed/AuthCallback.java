package unnamed;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/** The prompt's callback for one locked app: a success goes on to the listener. */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AppItem appItem;
    public final AuthListener listener;

    public AuthCallback(AppItem appItem, AuthListener listener) {
        this.appItem = appItem;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        listener.onAuthenticationSucceeded(appItem);
    }
}
