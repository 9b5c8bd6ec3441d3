/*
 * Second entry activity that handles intents exactly as WXEntryActivity does.
 */
package com.zalsavex.sea.wxapi;

public class WXPayEntryActivity extends WXEntryActivity {

}
