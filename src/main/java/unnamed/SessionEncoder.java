package unnamed;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE;
    
    static {
        final SessionEncoder sessionEncoder = new SessionEncoder();
        // Field descriptors for tags 1 to 12; the built values are not kept.
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(1, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(2, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(3, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(4, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(5, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(6, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(7, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(8, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(9, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(10, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(11, SessionIntEncoding.DEFAULT)));
        StringUtils.build(StringUtils.sessionDescriptor(SessionProtoField.class, new SessionProtoFieldTag(12, SessionIntEncoding.DEFAULT)));
        INSTANCE = sessionEncoder;
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        throw ErrorFactory.unsupported(o);
    }
}
