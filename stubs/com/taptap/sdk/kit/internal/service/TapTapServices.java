// Stand-in for the TapTap SDK kit (not served by any registry here): the modules that
// TapTapSdk.init has started, found by module name.
package com.taptap.sdk.kit.internal.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapTapServices {
    private static final List<ITapAutoService> services = new CopyOnWriteArrayList<>();

    public static void add(ITapAutoService service) {
        services.add(service);
    }

    public static ITapAutoService find(String moduleName) {
        for (ITapAutoService service : services) {
            if (service.getModuleName().equals(moduleName)) {
                return service;
            }
        }
        return null;
    }
}
