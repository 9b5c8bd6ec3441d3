package com.zalsavex.seaplugin;

import android.os.Process;
import android.view.View;

class PrivacyActivity$3 implements View.OnClickListener {

    final PrivacyActivity outer;

    PrivacyActivity$3(PrivacyActivity paramPrivacyActivity) {
        this.outer = paramPrivacyActivity;
    }

    public void onClick(View paramView) {
        // Reject button: ends the whole process, and no acceptance is stored.
        Process.killProcess(Process.myPid());
    }
}
