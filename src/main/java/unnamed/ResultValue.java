/*
 * InstanceFactory that ignores the container and returns the stored value. For kind 1, toString
 * wraps the value, so a value of 5 gives "[Result: <Value: 5>]"; other kinds use Object's
 * toString.
 */
package unnamed;

public final class ResultValue implements InstanceFactory {
    public final int kind;
    public final Object value;

    public ResultValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object create(InstanceContainer container) {
        return this.value;
    }

    @Override
    public String toString() {
        String v;
        switch (this.kind) {
            case 1: {
                v = "[Result: <" + ("Value: " + this.value) + ">]";
                return v;
            }
            default: {
                return super.toString();
            }
        }
    }
}
