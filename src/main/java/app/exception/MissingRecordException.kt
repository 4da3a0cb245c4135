package app.exception

/** No stored record has the key that an update asked for. */
class MissingRecordException : Exception("No stored record has this key")
