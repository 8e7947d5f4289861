package com.caldanor.qin;

/**
 * Static bridge to the native player engine. The Java side keeps no state. Every call after create
 * takes the int handle that create returned.
 */
public class QinPlayer {
    static {
        // The library is loaded once, when the class is first initialised. If it cannot be found,
        // class initialisation fails and no method here can be called.
        System.loadLibrary("jni_qinplayer");
    }
	/**
     * Description : 初始化播放器引擎
     * Inputs : 无
     * Return : 0，初始化成功；
     		否则，初始化失败
     */
    public static native int init();

    /**
     * Description : 释放播放器引擎
     * Inputs : 无
     * Return : 0，释放成功；
     		否则，释放失败
     */
    public static native int deinit();
    
    /**
     * Description : 创建指定协议的播放器
     * Inputs : protocol:协议名
     * Return : 大于0，表示创建的播放器句柄值；
     		否则，创建播放器失败
     */
    public static native int create(String protocol);
    
    /**
     * Description : 销毁播放器
     * Inputs : 播放句柄值
     * Return : 0,销毁成功；
     		否则，销毁失败
     */
    public static native int destroy(int handle);
    
    /**
     * Description : 开始播放
     * Inputs : handle:播放句柄值, path:播放地址
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int start(int handle,String path);
    
    /**
     * Description : 停止播放
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int stop(int handle);
    
    /**
     * Description : 暂停播放
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int pause(int handle);
    
    /**
     * Description : 继续播放
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int resume(int handle);
    
    /**
     * Description : 前进播放位置
     * Inputs : handle:播放句柄值,second:前进的时间（秒）
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int forward(int handle,int second);
    
    /**
     * Description : 后退播放位置
     * Inputs : handle:播放句柄值,second:后退的时间（秒）
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int backward(int handle,int second);
    
    /**
     * Description : 控制跳转播放
     * Inputs : handle:播放句柄值,second:跳转位置（秒）
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int seek(int handle,int second);
    
    /**
     * Description : 静音
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int mute(int handle);
    
    /**
     * Description : 取消静音
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int unmute(int handle);
    
    /**
     * Description : 打开字幕显示
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int enableSubtitle(int handle);
    
    /**
     * Description : 关闭字幕显示
     * Inputs : handle:播放句柄值
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int disableSubtitle(int handle);
    
    /**
     * Description : 查询字幕的打开状态
     * Inputs : handle:播放句柄值
     */
    public static native int getSubtitleStatus(int handle);
    
    /**
     * Description : 设置播放参数（Json格式字符串）
     * Inputs : handle:播放句柄值,paraJson:Json格式的播放参数
     * Return : 0,设置成功；
     		否则，设置错误
     */
    public static native int set(int handle,String paraJson);
    
    /**
     * Description : 获取单个参数值
     * Inputs : handle:播放句柄值,paraItem:参数名
     * Return : 参数值；
     		空，NULL
     */
    public static native String get(int handle,String paraItem);
    
    /**
     * Description : 获取当前所有的播放器相关信息
     * Inputs : 无
     * Return : 参数值；
     		空，NULL
     */
    public static native String getAllPlayers();

}
