// Stand-in for the app protector's runtime (not served here; no native library in this build):
// no natives are registered.
package npdcc0;

public class DtcLoader {
    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
