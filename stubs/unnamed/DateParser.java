// Stands in for the template engine's date format: parses text to a date.
package unnamed;

import java.text.ParseException;
import java.util.Date;

public interface DateParser {
    Date parse(String text) throws ParseException;
}
