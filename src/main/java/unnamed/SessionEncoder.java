package unnamed;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE;
    
    static {
        final SessionEncoder sessionEncoder = new SessionEncoder();
        // Field descriptors for tags 1 to 12; the built values are not kept.
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(3, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(4, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(5, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(6, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(7, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(8, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(9, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(10, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(11, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(12, IntEncoding.DEFAULT)));
        INSTANCE = sessionEncoder;
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        throw ErrorFactory.unsupported(o);
    }
}
