// Small retry policy written for this project (the short-named library behind it is not served): failures so far.
package retrystate

import oa.c_2

/** Counts the failures in a row and the time waited, turning each failure into an event for the policy. */
class RetryState {
    private var attempt = 0
    private var waitedMillis = 0L

    fun handle(error: Throwable): c_2 {
        attempt++
        return c_2(error, attempt, waitedMillis)
    }

    fun onRetry(millis: Long) {
        waitedMillis += millis
    }

    fun reset() {
        attempt = 0
        waitedMillis = 0
    }
}
