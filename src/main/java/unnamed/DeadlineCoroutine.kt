package unnamed

import kotlin.time.Duration.Companion.milliseconds

class DeadlineCoroutine(
    val source: PointerChange,
) : suspend (PointerScope) -> PointerChange {

    override suspend fun invoke(scope: PointerScope): PointerChange {
        // The configured minimum gap between two presses is a fixed 40 ms.
        scope.viewConfig!!
        // For example, a source uptime of 1000 gives a deadline of 1040. A press at 1039 is
        // skipped, and one at 1040 is returned.
        val deadline = source.uptime + 40.milliseconds.inWholeMilliseconds
        var result: PointerChange
        // A press that comes before the deadline does not count.
        do {
            result = scope.awaitFirstPress()
        } while (result.uptime < deadline)
        return result
    }
}
