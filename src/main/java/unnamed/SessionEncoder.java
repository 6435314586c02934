/*
 * Singleton encoder whose static initializer builds twelve protobuf field descriptors, one per tag
 * from 1 to 12 with default integer encoding, before creating INSTANCE. Because this runs during
 * class initialization, an exception from any build leaves the class unusable and INSTANCE
 * unavailable.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class SessionEncoder implements ObjectEncoder {
    /**
     * Set only after all twelve descriptor builds complete, as the last step of class
     * initialization.
     */
    public static final SessionEncoder INSTANCE;
    
    static {
        // Field descriptors for tags 1 to 12; the built values are not kept.
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(3, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(4, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(5, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(6, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(7, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(8, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(9, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(10, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(11, IntEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.protoDescriptor(Protobuf.class, new ProtoFieldTag(12, IntEncoding.DEFAULT)));
        INSTANCE = new SessionEncoder();
    }
    
    /**
     * encode never returns normally: for any value it ends in an exception from
     * ErrorFactory.unsupported, and the context argument is not touched.
     */
    @Override
    public final void encode(final Object value, final ObjectEncoderContext context) {
        throw ErrorFactory.unsupported(value);
    }
}
