// Stand-in for the app protector's runtime (not served here; no native library in this build):
// the hidden class initializer does nothing.
package npdcc0.hidden;

public class Hidden0 {
    public static void special_clinit_33_20(Class<?> clazz) {
    }
}
