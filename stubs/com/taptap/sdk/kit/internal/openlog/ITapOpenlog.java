// Stand-in for the TapTap SDK kit (not served by any registry here): the event log a module may
// obtain from the TapTapOpenlog service, which this build does not have.
package com.taptap.sdk.kit.internal.openlog;

public interface ITapOpenlog {
}
