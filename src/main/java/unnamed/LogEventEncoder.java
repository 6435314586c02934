package unnamed;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE;
    
    static {
        final LogEventEncoder logEventEncoder = new LogEventEncoder();
        // Field descriptors for tags 1 to 3; the built values are not kept.
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(3, IntEncoding.DEFAULT)));
        INSTANCE = logEventEncoder;
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        throw ErrorFactory.unsupported(o);
    }
}
