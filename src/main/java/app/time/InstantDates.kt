package app.time

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Whether both instants fall on the same local date in [timeZone]. */
fun Instant.isSame(other: Instant, timeZone: TimeZone): Boolean =
    toLocalDateTime(timeZone).date == other.toLocalDateTime(timeZone).date
