/* Stand-in for the analytics SDK's element types (an analytics service). */
package unnamed;

public enum ElementType {
    CLICKABLE;

    public String getType() {
        return name().toLowerCase();
    }
}
