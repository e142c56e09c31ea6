// Stand-in for the Facebook SDK's parameter handler: the parameters handed to it.
package params;

import java.util.HashMap;
import java.util.Map;

public final class ParamsHandler {
    public final Map<Object, Object> params = new HashMap<>();

    public static void handle(ParamsHandler handler, Map<?, ?> params) {
        handler.params.putAll(params);
    }
}
