package unnamed;

public final class TraceEventEncoder implements ObjectEncoder {
    public static final TraceEventEncoder INSTANCE;
    
    static {
        final TraceEventEncoder traceEventEncoder = new TraceEventEncoder();
        // Field descriptors for tags 1 and 2; the built values are not kept.
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        INSTANCE = traceEventEncoder;
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        throw ErrorFactory.unsupported(o);
    }
}
