package app.chat.listeners

/**
 * The chat connection's state, as carried on the state bus and sent to JavaScript by its name.
 */
enum class OpalState {
    Idle,
    Pending,
    Connecting,
    Connected,
    DisConnected,
}
