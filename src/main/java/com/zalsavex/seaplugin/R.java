package com.zalsavex.seaplugin;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int llBtns = 2131296653;
        public static final int privacy_accept_btn = 2131296795;
        public static final int privacy_reject_btn = 2131296796;
        public static final int privacy_webview = 2131296797;
        public static final int tvHand = 2131296989;

        private id() {
        }
    }

    public static final class layout {
        public static final int privacy_activiy = 2131492995;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name_seaplugin = 2131886169;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132082689;

        private xml() {
        }
    }
}
