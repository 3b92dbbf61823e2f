// Stands in for the template engine's date format factory bound to one time zone.
package unnamed;

import java.text.ParseException;
import java.util.TimeZone;

public abstract class TimeZoneDateFactory {
    private final TimeZone timeZone;

    public TimeZoneDateFactory(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public abstract DateParser createParser(int type, boolean defaultYear, String pattern) throws ParseException, DateFormatException;
}
