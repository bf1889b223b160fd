package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/** Test access to androidx.biometric's package-private result path: the shown prompt reports a success. */
public final class PromptResults {
    public static void succeed(FragmentActivity activity) {
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        model.setAuthenticationResult(new BiometricPrompt.AuthenticationResult(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }
}
