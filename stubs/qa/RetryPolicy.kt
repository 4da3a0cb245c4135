// Small retry policy written for this project (the short-named library behind it is not served): policies and their combination.
package qa

import oa.c_2 as FailedAttempt
import retrydecision.RetryAfter
import retrydecision.RetryDecision
import retrydecision.Stop

/** A constant wait between attempts. */
class a_2 private constructor(val millis: Long) {
    companion object {
        @JvmStatic
        fun a(millis: Long) = a_2(millis)
    }
}

/** Which failures may be retried. */
class b_2 private constructor(val accepts: (FailedAttempt) -> Boolean) {
    companion object {
        @JvmStatic
        fun a(accepts: (FailedAttempt) -> Boolean) = b_2(accepts)
    }
}

/** A retry strategy: decides, for each failure, whether and when to try again. */
fun interface c_2 {
    fun evaluate(event: FailedAttempt): RetryDecision
}

/** Combines a wait and a filter: retry after the wait while the filter accepts the failure, else stop. */
object d_2 {
    @JvmStatic
    fun b(delay: a_2, filter: b_2): c_2 =
        c_2 { event -> if (filter.accepts(event)) RetryAfter(delay.millis) else Stop }
}
