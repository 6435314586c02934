/*
 * Holds one shared state cell, a MutableStateFlow created from either InitialState or a new int array of the given
 * size. Readers collect or read it, and update replaces it through a compare-and-set retry loop,
 * so concurrent updates follow the precedence rule.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {

    @JvmField
    val state: MutableStateFlow<Any?>

    constructor() {
        state = MutableStateFlow(InitialState)
    }

    constructor(size: Int) {
        state = MutableStateFlow(IntArray(size))
    }

    suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        state.collect(collector)
    }

    fun currentState(): CellState {
        return state.value as CellState
    }

    fun update(newState: CellState) {
        var current: Any?
        var next: CellState
        // If compareAndSet fails because another thread changed the cell, the loop re-reads and retries. For
        // example, a RisingState with value 5 stays when the new value is 5 and is replaced when it is 6.
        do {
            current = state.value
            val currentState = current as CellState
            // A RisingState is only replaced by a state with a higher value, a FinalState is kept
            next = when (currentState) {
                is ReplaceableState, InitialState -> newState
                is RisingState -> if (newState.value <= currentState.value) currentState else newState
                is FinalState -> currentState
            }
        } while (!state.compareAndSet(current, next))
    }
}
