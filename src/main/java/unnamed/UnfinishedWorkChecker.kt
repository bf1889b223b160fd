package unnamed

class UnfinishedWorkChecker : suspend (ValueAction, Throwable, Long) -> Boolean {

    // Logs the failure, waits a pause that grows with each attempt up to a maximum, then retries.
    override suspend fun invoke(collector: ValueAction, throwable: Throwable, attempt: Long): Boolean {
        WorkLog.get().error(UnfinishedWorkSettings.tag, "Cannot check for unfinished work", throwable)
        // Attempt 2 waits 60000 ms and attempt 0 does not wait. Returning true means retries never
        // stop.
        val delayDuration = minOf(attempt * 30000L, UnfinishedWorkSettings.maxDelayMs)
        Utils.sleep(delayDuration)
        return true
    }
}
