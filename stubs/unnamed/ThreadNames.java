// Stands in for the thread-renaming helper the ad network library was built with.
package unnamed;

public final class ThreadNames {
    public static String makeThreadName(String name, String prefix) {
        return name == null ? prefix : prefix + "#" + name;
    }
}
