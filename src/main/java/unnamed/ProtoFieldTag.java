/*
 * Implements the annotation interface by hand, so an encoder can be handed tag settings as a plain
 * object; the accessors return the constructor's values unchanged.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import java.lang.annotation.Annotation;

// A field's Protobuf annotation: its wire tag and how its ints are written.
public final class ProtoFieldTag implements Protobuf {
    private final int tag;
    private final IntEncoding intEncoding;

    public ProtoFieldTag(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return intEncoding;
    }

    /**
     * Returns Protobuf, so code that checks annotationType treats this object as that annotation.
     */
    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
