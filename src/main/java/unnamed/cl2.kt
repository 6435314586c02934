/*
 * The state kept in StateHolder's cell. iw2.b is the initial state, r22 a replaceable one, z10 a
 * state that only a higher a replaces, and di0 a final one.
 */
package unnamed

sealed class cl2(@JvmField val a: Int)

class r22(a: Int) : cl2(a)

class z10(a: Int) : cl2(a)

class di0(a: Int) : cl2(a)

class iw2 {
    object b : cl2(0)
}
