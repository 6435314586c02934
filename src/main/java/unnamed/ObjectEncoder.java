package unnamed;

public abstract interface ObjectEncoder extends BaseEncoder
{
}
