/*
 * Receives each intent delivered to this activity and passes it to the API of the component
 * registered under the name WeChat, which also acts as the handler. Both the first launch and any
 * later intent end in finish(), so the activity does not stay open, even when handling throws.
 */
package com.zalsavex.sea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavex.Logger;
import com.zalsavex.NativeManager;
import com.zalsavex.wechat.WeChat;

public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		np.NPSecureUtils.s(this);
		super.onCreate(savedInstanceState);

		try {
			WeChat wechat = this.findWeChatComponent();
			Intent intent = this.getIntent();
			wechat.getApi().handleIntent(intent, wechat);
		} catch (Exception e) {
			Logger.error("handle wxapi intent error.", e);
		} finally {
			this.finish();
		}
	}

	protected WeChat findWeChatComponent() {
		return (WeChat) NativeManager.findNativeComponent("WeChat");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent() in step with the intent being handled.
		this.setIntent(intent);

		try {
			WeChat wechat = this.findWeChatComponent();
			wechat.getApi().handleIntent(intent, wechat);
		} catch (Exception e) {
			Logger.error("handle wxapi intent error.", e);
		} finally {
			this.finish();
		}
	}
}
