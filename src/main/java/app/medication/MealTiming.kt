/*
 * Converts names or integer codes into meal timing, falling back to None instead of null.
 */
package app.medication

enum class MealTiming {
  None, Before, After;

  companion object {

    fun fromValue(value: String): MealTiming = when(value) {
      "Before" -> Before
      "After" -> After
      else -> None
    }

    /**
     * These codes do not follow declaration order: 0 gives Before, even though None is declared
     * first.
     */
    fun fromInt(value: Int): MealTiming = when(value) {
      0 -> Before
      1 -> After
      else -> None
    }
  }
}
