package unnamed

/** Takes the encoder for each message class; the caller hands it in. */
interface EncoderRegistry {
    fun registerEncoder(type: Class<*>, encoder: ObjectEncoder)
}
