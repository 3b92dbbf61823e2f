/* Stand-in for the analytics SDK's click parameters (an analytics service). */
package unnamed;

public class EventParams {
    public EventParams setEventName(String eventName) {
        return this;
    }

    public EventParams setPageId(String pageId) {
        return this;
    }

    public EventParams setPageTitle(String pageTitle) {
        return this;
    }

    public EventParams setElementContent(String elementContent) {
        return this;
    }

    public EventParams setElementType(String elementType) {
        return this;
    }
}
