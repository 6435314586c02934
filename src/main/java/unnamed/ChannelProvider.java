/*
 * Interface for providers that hand out a ProvidedChannel through getChannel.
 */
package unnamed;

public abstract interface ChannelProvider extends ProviderBase
{
    public abstract ProvidedChannel getChannel();
}
