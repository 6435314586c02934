/*
 * Holds one shared state cell, a MutableStateFlow created from either iw2.b or a new int array of the given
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
        state = MutableStateFlow(iw2.b)
    }

    constructor(size: Int) {
        state = MutableStateFlow(IntArray(size))
    }

    suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        state.collect(collector)
    }

    fun currentState(): cl2 {
        return state.value as cl2
    }

    fun update(newState: cl2) {
        var current: Any?
        var next: cl2
        // If compareAndSet fails because another thread changed the cell, the loop re-reads and retries. For
        // example, a z10 state with a of 5 stays when the new a is 5 and is replaced when it is 6.
        do {
            current = state.value
            val currentState = current as cl2
            // A z10 state is only replaced by a state with a higher value, a di0 state is kept
            next = when (currentState) {
                is r22, iw2.b -> newState
                is z10 -> if (newState.a <= currentState.a) currentState else newState
                is di0 -> currentState
            }
        } while (!state.compareAndSet(current, next))
    }
}
