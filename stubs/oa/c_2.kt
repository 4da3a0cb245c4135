// Small retry policy written for this project (the short-named library behind it is not served): one failed attempt.
package oa

/**
 * A failed attempt as the retry policy sees it: the failure, how many attempts have failed in a
 * row, and how long has been waited so far.
 */
class c_2(val error: Throwable, val attempt: Int, val waitedMillis: Long)
