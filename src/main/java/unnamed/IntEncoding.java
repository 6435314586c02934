package unnamed;

public enum IntEncoding {
    DEFAULT
}
