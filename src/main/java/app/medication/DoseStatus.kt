/*
 * Converts stored names or integer codes into dose statuses, returning null when the input matches
 * none.
 */
package app.medication

enum class DoseStatus {
   Take,
  Skipped,
  Delayed;
  companion object {
    fun fromName(value: String?): DoseStatus? =
      when (value) {
        "Take" -> Take
        "Skipped" -> Skipped
        "Delayed" -> Delayed
        else -> null
      }

    /**
     * Codes 0 to 2 follow declaration order, so 1 gives Skipped and 3 gives null.
     */
    fun fromInt(value: Int): DoseStatus? =
      when(value) {
        0 -> Take
        1 -> Skipped
        2 -> Delayed
        else -> null
      }
  }
}
