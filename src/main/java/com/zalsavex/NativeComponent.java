package com.zalsavex;

/**
 * 原生组件接口，所有由NativeManager管理的组件都需要实现此接口
 */
public interface NativeComponent {
    /**
     * 加载组件
     */
    void load();

    /**
     * 卸载组件
     */
    void unload();

    /**
     * 处理游戏暂停
     */
    void onApplicationPause();

    /**
     * 处理游戏恢复
     */
    void onApplicationResume();
}
