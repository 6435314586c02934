package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The connections the manager holds, by API key.
public final class ApiManager {
    public final Map<Object, ClientConnection> connections = new ConcurrentHashMap<>();
}
