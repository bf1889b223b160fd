/*
 * Gives a payload's source, clip and flags, plus a ContentInfo form.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo toContentInfo();
}
