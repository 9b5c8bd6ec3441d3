// Stand-in for the app protector's runtime (not served here; no native library in this build):
// the check does nothing.
package np;

import android.app.Activity;

public class NPSecureUtils {
    public static void s(Activity activity) {
    }
}
