package android.databinding;

/**
 * Stand-in for the helper that later data binding libraries ship and that two generated bindings
 * call; the served data binding library 1.3.1 has none. Unboxes a value that may be null.
 */
public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
