package com.zalsavex.seaplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class PrivacyActivity$2 implements View.OnClickListener {

    final PrivacyActivity outer;

    PrivacyActivity$2(PrivacyActivity paramPrivacyActivity) {
        this.outer = paramPrivacyActivity;
    }

    /**
     * Accept button: records acceptance, opens MainActivity and closes this screen, so back does
     * not return here.
     */
    public void onClick(View paramView) {
        SharedPreferences.Editor editor = this.outer.sharedPrefs.edit();
        editor.putBoolean(PrivacyActivity.IS_ACCEPT_PRIVACY_KEY, true);
        // apply writes to disk asynchronously, but later reads in this process see the flag at
        // once.
        editor.apply();
        Intent intent = new Intent();
        Activity activity = this.outer;
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
