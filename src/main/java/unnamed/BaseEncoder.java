package unnamed;

public interface BaseEncoder {
    void encode(Object o, Object o2);
}
