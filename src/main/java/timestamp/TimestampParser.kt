/*
 * Converts ISO-8601 timestamp text to epoch milliseconds through kotlinx.datetime, with no state
 * and no time-zone setting of its own.
 */
package timestamp

import kotlinx.datetime.Instant

object TimestampParser {
    /**
     * ISO-8601 instant text, such as "2024-05-01T08:30:00Z" or "2024-05-01T10:30:00+02:00", to
     * epoch milliseconds. Text that is not such an instant throws IllegalArgumentException.
     */
    fun parseMillis(text: String): Long = Instant.parse(text).toEpochMilliseconds()
}
