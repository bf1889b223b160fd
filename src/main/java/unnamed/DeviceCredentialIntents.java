/*
 * Static wrapper returning KeyguardManager's confirm-device-credential intent for the given title
 * and description.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Intent;

public abstract class DeviceCredentialIntents {
	public static Intent createConfirmIntent(KeyguardManager manager,
											 CharSequence title,
											 CharSequence description) {
		return manager.createConfirmDeviceCredentialIntent(title, description);
	}
}
