// Stands in for the monitoring SDK's host callback: collects an event and gives the common parameters.
package unnamed;

import org.json.JSONObject;

public interface EventProvider {
    JSONObject collectEvent();

    JSONObject getParams();
}
