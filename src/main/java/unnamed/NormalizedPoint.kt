package unnamed

/** A point with coordinates normalized to 0..1. */
class NormalizedPoint(@JvmField val x: Float, @JvmField val y: Float)
