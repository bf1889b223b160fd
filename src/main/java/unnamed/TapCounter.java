package unnamed;

import kotlinx.coroutines.Job;

/** The taps a multi-tap row has counted: time of the last, how many, and the pending single-tap job. */
public final class TapCounter {
    public long last;
    public int count;
    public Job pending;
}
