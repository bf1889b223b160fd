/*
 * On init, posts an EmojiLoadTask to the main looper with a 500 ms delay, then unregisters itself
 * from the loader so it fires once per registration.
 */
package unnamed;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class DelayedEmojiInitCallback implements InitCallback
{
	public final EmojiLoader loader;

	public DelayedEmojiInitCallback(final EmojiCompatInitializer emojiCompatInitializer, final EmojiLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onInit(final CallbackOwner owner) {
		Handlers.forLooper(Looper.getMainLooper()).postDelayed(new EmojiLoadTask(), 500L);
		this.loader.removeCallback(this);
	}
}
