// Stand-in for the Taboola SDK's web-page request, which no served package holds: the handlers it asks for, by
// name.
package pages;

import java.util.HashMap;
import java.util.Map;

public class PageRequest {
    public final Map<String, PageHandler> handlers = new HashMap<>();
}
