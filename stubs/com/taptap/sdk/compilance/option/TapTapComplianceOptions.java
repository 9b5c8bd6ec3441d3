// Stand-in for the TapTap compliance module (not served by any registry here): its options.
package com.taptap.sdk.compilance.option;

import com.taptap.sdk.kit.ITapTapOptionsInternal;

public class TapTapComplianceOptions implements ITapTapOptionsInternal {
    private final boolean showSwitchAccount;
    private final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
