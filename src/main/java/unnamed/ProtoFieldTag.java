package unnamed;

public final class ProtoFieldTag implements ProtoField {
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
}
