/*
 * Process-wide broadcaster of OpalState values, built lazily with double-checked locking.
 */
package app.chat.listeners

import kotlinx.coroutines.flow.MutableSharedFlow

class OpalStateManager private constructor() {
    private val stateFlow = MutableSharedFlow<OpalState>()

    suspend fun emitState(state: OpalState) {
        // The flow has no replay or buffer, so this suspends until current collectors take the
        // state; with none, the state is dropped.
        stateFlow.emit(state)
    }

    suspend fun onStateChange(listener: (OpalState) -> Unit): Nothing {
        stateFlow.collect(listener)
    }

    companion object {
        @Volatile
        private var instance: OpalStateManager? = null

        fun getInstance(): OpalStateManager = instance ?: synchronized(this) {
            instance ?: OpalStateManager().also { instance = it }
        }
    }
}
