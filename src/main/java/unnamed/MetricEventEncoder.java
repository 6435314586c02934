/*
 * Singleton encoder that builds two protobuf field descriptors with default integer encoding in
 * its static initializer and then creates INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class MetricEventEncoder implements ObjectEncoder {
    public static final MetricEventEncoder INSTANCE;
    
    static {
        // Field descriptors for tags 1 and 2; the built values are not kept.
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        INSTANCE = new MetricEventEncoder();
    }
    
    /**
     * encode never returns normally: each call ends in an exception from ErrorFactory.unsupported,
     * and the context is not used.
     */
    @Override
    public final void encode(final Object value, final ObjectEncoderContext context) {
        throw ErrorFactory.unsupported(value);
    }
}
