/*
 * A single method carries every result back, keyed by API name.
 */
package com.zalsavex;

/**
 * 原生回调接口，由游戏的C#端实现并通过NativeManager.bindNativeCallback绑定
 */
public interface NativeCallback {
    void nativeCallback(String apiName, String result);
}
