// Small retry policy written for this project (the short-named library behind it is not served): what to do next.
package retrydecision

/** What the retry policy decides after a failure; [millis] is the wait before the next attempt. */
sealed class RetryDecision(val millis: Long)

/** Give up: the failure is passed on. */
object Stop : RetryDecision(0)

/** Try again at once. */
object RetryNow : RetryDecision(0)

/** Try again after [millis]. */
class RetryAfter(millis: Long) : RetryDecision(millis)
