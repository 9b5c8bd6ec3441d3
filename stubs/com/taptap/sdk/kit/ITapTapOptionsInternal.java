// Stand-in for the TapTap SDK kit (not served by any registry here): a module's own options.
package com.taptap.sdk.kit;

public interface ITapTapOptionsInternal {
}
