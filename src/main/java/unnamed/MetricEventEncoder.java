package unnamed;

public final class MetricEventEncoder implements ObjectEncoder {
    public static final MetricEventEncoder INSTANCE;
    
    static {
        final MetricEventEncoder metricEventEncoder = new MetricEventEncoder();
        // Field descriptors for tags 1 and 2; the built values are not kept.
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.protoDescriptor(ProtoField.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        INSTANCE = metricEventEncoder;
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        throw ErrorFactory.unsupported(o);
    }
}
