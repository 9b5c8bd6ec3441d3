// Stand-in for the TapTap SDK kit (not served by any registry here): a module's HTTP client
// settings; no TapTap server is reached from this build.
package com.taptap.sdk.kit.internal.http;

public class TapHttp {
    private final String module;
    private final String moduleVersion;
    private final boolean logEnable;
    private final boolean authorization;

    private TapHttp(Builder builder) {
        this.module = builder.module;
        this.moduleVersion = builder.moduleVersion;
        this.logEnable = builder.logEnable;
        this.authorization = builder.authorization;
    }

    public static Builder newBuilder(String module, String moduleVersion) {
        return new Builder(module, moduleVersion);
    }

    public static class Builder {
        private final String module;
        private final String moduleVersion;
        private boolean logEnable;
        private boolean authorization;

        private Builder(String module, String moduleVersion) {
            this.module = module;
            this.moduleVersion = moduleVersion;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder enableAuthorization() {
            this.authorization = true;
            return this;
        }

        public TapHttp build() {
            return new TapHttp(this);
        }
    }
}
