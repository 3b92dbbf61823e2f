// Stands in for the template engine's value model: wraps one plain value (FreeMarker's TemplateModel is an
// interface with no value to read).
package unnamed;

public class TemplateValue {
    public final Object value;

    public TemplateValue(Object value) {
        this.value = value;
    }
}
