package app.notifications

/**
 * What a notification carries back to the app when it is tapped: its kind and the id it points at (a hub
 * notification's reserved field, which may be null).
 */
data class NotificationData(val type: String, val value: String?)
