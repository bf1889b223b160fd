/*
 * Saved view state that adds one checked flag to its base state, written as an int after the base
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlaggedSavedState extends SavedStateBase {
	public static final Parcelable.Creator<FlaggedSavedState> CREATOR = new SavedStateCreator((byte) 2);

	public boolean checked;

	public FlaggedSavedState(Parcel parcel, ClassLoader loader) {
		super(parcel, loader);
		// This read must follow the base read to mirror writeToParcel's order, and only 1 reads as
		// true.
		this.checked = parcel.readInt() == 1;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(this.checked ? 1 : 0);
	}

	public FlaggedSavedState(Parcelable superState) {
		super(superState);
	}
}
