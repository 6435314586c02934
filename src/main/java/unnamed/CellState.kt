/*
 * The state kept in StateHolder's cell. InitialState is the initial state, ReplaceableState a
 * replaceable one, RisingState a state that only a higher value replaces, and FinalState a final one.
 */
package unnamed

sealed class CellState(@JvmField val value: Int)

class ReplaceableState(value: Int) : CellState(value)

class RisingState(value: Int) : CellState(value)

class FinalState(value: Int) : CellState(value)

object InitialState : CellState(0)
