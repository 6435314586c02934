package unnamed;

// A field's wire tag and how its ints are written.
public interface ProtoField {
    int tag();

    IntEncoding intEncoding();
}
