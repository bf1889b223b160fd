/*
 * Static helpers, each wrapping one platform call: building a touch delegate info from a map,
 * casting an object to a pixel-copy listener, and setting an editor's content MIME types.
 */
package androidx.tracing;

import android.view.PixelCopy;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {

  public static AccessibilityNodeInfo.TouchDelegateInfo m(
      Map targetMap) {
    return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
  }

  public static PixelCopy.OnPixelCopyFinishedListener m(
      Object onPixelCopyFinishedListener) {
    // A non-listener object throws ClassCastException; null passes through.
    return (PixelCopy.OnPixelCopyFinishedListener) onPixelCopyFinishedListener;
  }

  public static void m(EditorInfo info,
      String[] mimeTypes) {
    // Stores the caller's array itself, so later edits to it show through.
    info.contentMimeTypes = mimeTypes;
  }
}
