/*
 * Central registry and dispatcher for native components. Components are created by name on first
 * request, cached in one shared table, and told when the game pauses or resumes. Results go back
 * to the game through one bound NativeCallback. init must be called first, because toast display,
 * UI-thread dispatch and the signature lookup all read the stored context and UI thread. Most
 * public methods are synchronized on the class, so changes to the table and callback dispatch
 * happen one at a time.
 */
package com.zalsavex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.zalsavex.alipay.Alipay;
import com.zalsavex.mobileauth.MobileAuth;
import com.zalsavex.taptap.Iap;
import com.zalsavex.taptap.TapAntiAddiction;
import com.zalsavex.taptap.TapLogin;
import com.zalsavex.taptap.TapUpdate;
import com.zalsavex.wechat.WeChat;

import java.util.Hashtable;

/**
 * 原生模块管理器，所有原生模块部分都应该通过此管理器进行
 */
public class NativeManager {
    private final static String TAG = "NativeManager";

    // 已经存在的NativeComponent
    private static Hashtable<String, NativeComponent> nativeComponents = new Hashtable<String, NativeComponent>();

    // 系统全局管理器实例
    private static Context context;

    // 用于显示消息用的Toast
    private static Toast toast;

    // UI线程
    private static Thread uiThread;

    // 单例组件名，不允许手动卸载这些组件
    private static final String[] singletonComponentNames = {
        "TapAntiAddiction",
        "TapUpdate",
        "TapLogin",
        "Iap"
    };

    /**
     * 初始化
     */
    public static synchronized void init(Context context, Thread uiThread) {
        Logger.debug("NativeManager.init");
        // The stored context must be an Activity, because runOnUiThread casts it to one before
        // posting work.
        NativeManager.context = context;
        NativeManager.uiThread = uiThread;
    }

    /**
     * 获得Activity实例
     */
    public static synchronized Context getContext() {
        return context;
    }

    /**
     * 弹出Toast提示消息到屏幕上
     */
    public static synchronized void showToast(final String msg) {
        // Null or empty messages return before any UI work is scheduled or anything is logged.
        if (null == msg || msg.length() <= 0) {
            return;
        }

        Logger.debug("showToast: " + msg);
        NativeManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if init has not yet supplied a context.
                if (null != context) {
                    // The Toast is created on first use and kept in the static field; later
                    // messages reuse the same object through setText instead of creating new ones.
                    if (null == toast) {
                        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                    }
                    else {
                        toast.setText(msg);
                    }
                    toast.show();
                }
            }
        });
    }

    /**
     * 在UI主线程中运行代码
     */
    public static synchronized void runOnUiThread(final Runnable runnable) {
        // When called on the thread recorded by init, the runnable runs at once and while the
        // class lock is still held. From any other thread it is posted to the Activity. If no
        // context has been set, it is not run at all.
        if (Thread.currentThread() == NativeManager.uiThread) {
            runnable.run();
        }
        else {
            final Activity context = (Activity)NativeManager.context;
            if (null != context) {
                context.runOnUiThread(runnable);
            }
        }
    }

    /**
     * 根据名字查找原生代码组件，不存在时创建新的组件
     */
    public static synchronized NativeComponent findNativeComponent(String componentName) {
        // Lookups are cached: the first request for a name creates and loads the component, and
        // later requests return that same instance until it is unloaded.
        NativeComponent nativeComponent = nativeComponents.get(componentName);
        if (null != nativeComponent) {
            return nativeComponent;
        }

        // 创建新的组件实例
        nativeComponent = createNativeComponentByName(componentName);
        // Unknown names yield null and are not cached, so each later request for them tries again
        // and logs the error again.
        if (null != nativeComponent) {
            nativeComponents.put(componentName, nativeComponent);
        }

        return nativeComponent;
    }

    /**
     * 根据组件名字创建新的组件对象实例
     */
    private static synchronized NativeComponent createNativeComponentByName(String componentName) {
        // Each known name maps to one component class, and load is called right after construction
        // so the cached instance is ready for use. A null name makes the String switch throw
        // NullPointerException.
        switch (componentName) {
            case "WeChat":
                WeChat weChat = new WeChat();
                weChat.load();
                return weChat;
            case "TapLogin":
                TapLogin tapLogin = new TapLogin();
                tapLogin.load();
                return tapLogin;
            case "TapAntiAddiction":
                TapAntiAddiction tapAntiAddiction = new TapAntiAddiction();
                tapAntiAddiction.load();
                return tapAntiAddiction;
            case Alipay.COMPONENT_NAME:
                Alipay alipay = new Alipay();
                alipay.load();
                return alipay;
            case "TapUpdate":
                TapUpdate tapUpdate = new TapUpdate();
                tapUpdate.load();
                return tapUpdate;
            case MobileAuth.COMPONENT_NAME:
                MobileAuth mobileAuth = new MobileAuth();
                mobileAuth.load();
                return mobileAuth;
            case "Iap":
                Iap iap = new Iap();
                iap.load();
                return iap;
        }

        Logger.error("Unknown native component for " + componentName + ". Please check name.");
        return null;
    }

    /**
     * 原生回调处理器
     */
    private static NativeCallback nativeCallback;

    /**
     * 为NativeManager设定回调处理器
     */
    public static synchronized void bindNativeCallback(NativeCallback nativeCallback) {
        NativeManager.nativeCallback = nativeCallback;
    }

    /**
     * 触发原生回调接口
     */
    public static synchronized void doNativeCallback(String apiName, String result) {
        try {
            // The field is read into a local before the null check. A null result is passed on as
            // an empty string. Any Throwable thrown by the callback is logged here, so it does not
            // reach the component that reported the result.
            NativeCallback nativeCallback = NativeManager.nativeCallback;
            if (null != nativeCallback) {
                nativeCallback.nativeCallback(apiName, (null == result) ? "" : result);
            }
        }
        catch (Throwable e) {
            Logger.error("nativeCallback error.", e);
        }
    }

    /**
     * 卸载原生组件. 在组件不再需要使用的情况下需要使用该函数进行卸载.
     */
    public static synchronized void unloadNativeComponent(String componentName) {
        // Null names, names never loaded and the singleton names listed above are all ignored.
        // Only other cached components are unloaded and removed from the table, so a later
        // findNativeComponent call builds a fresh instance.
        if (null == componentName) {
            return;
        }

        NativeComponent component = nativeComponents.get(componentName);
        if (null == component) {
            return;
        }

        // 单例组件不允许手动卸载
        if (!isSingletonComponent(componentName)) {
            component.unload();
            nativeComponents.remove(componentName);
        }
    }

    /**
     * Linear scan over the fixed names using equals; a null name never matches.
     */
    private static boolean isSingletonComponent(String componentName) {
        for (int i = 0; i < singletonComponentNames.length; ++i) {
            if (singletonComponentNames[i].equals(componentName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 处理游戏暂停
     */
    public static synchronized void onApplicationPause() {
        // Each cached component is notified in turn. An Exception from one component is logged and
        // does not stop the rest from being notified.
        for (String componentName: nativeComponents.keySet()) {
            try {
                NativeComponent component = nativeComponents.get(componentName);
                component.onApplicationPause();
            }
            catch (Exception e) {
                Logger.error("onApplicationPause error for component: " + componentName, e);
            }
        }
    }

    /**
     * 处理游戏恢复
     */
    public static synchronized void onApplicationResume() {
        // Uses the same per-component isolation as the pause handler, so one failing resume does
        // not skip the others.
        for (String componentName: nativeComponents.keySet()) {
            try {
                NativeComponent component = nativeComponents.get(componentName);
                component.onApplicationResume();
            }
            catch (Exception e) {
                Logger.error("onApplicationResume error for component: " + componentName, e);
            }
        }
    }

    /**
     * 配置
     */
    public static synchronized void setConfig(String jsonString) {
        Constants.setup(jsonString);
    }

    /**
     * 获取包签名
     */
    public static String getApkSignature() {
        // This method is not synchronized and reads the context through getContext. Only the first
        // signer's certificate is hashed, giving a 32-character uppercase hex MD5. Any failure,
        // including a context that was never set, is printed and yields an empty string.
        try {
            String packageName = NativeManager.getContext().getPackageName(); // 获取包名
            PackageInfo packageInfo = NativeManager.getContext().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES); // 获取包信息
            Signature[] sig = packageInfo.signatures; // 获取签名
            return Utils.getMd5(sig[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
