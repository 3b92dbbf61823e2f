/* Stand-in for the point analytics SDK's click event (an analytics service). */
package unnamed;

public class PointEvent {
    private String pageId;
    private String pageTitle;
    private String content;
    private String eventType;
    private String eventCode;

    public String getPageId() { return pageId; }

    public void setPageId(String pageId) { this.pageId = pageId; }

    public String getPageTitle() { return pageTitle; }

    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getEventType() { return eventType; }

    public void setEventType(String eventType) { this.eventType = eventType; }

    public String getEventCode() { return eventCode; }

    public void setEventCode(String eventCode) { this.eventCode = eventCode; }
}
