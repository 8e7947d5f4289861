package org.ixnelix.media;

import android.graphics.Rect;

import java.awt.Rectangle;

/**
 * 视频控制接口
 */
public interface VideoControl {

	/* mode of controlling when the video stops */
	public static int STOP_MODE_BLACK = 1;
	/**
	 * Interface fields are implicitly public static final, so none of these constants can be
	 * reassigned.
	 */
	public static int STOP_MODE_FREEZE = 2;
	public static int STOP_MODE_TRANSITION = 3;
	/**
	 * The getStopMode and setStopMode docs list only the first three modes, not this one.
	 */
	public static int STOP_MODE_CLOSEVIDEO = 4;

	/* mode of controlling when reset the aspect ratio*/
	public static int MATCH_METHOD_PAN_SCAN = 0;
	/**
	 * Match methods start at 0, while stop modes start at 1.
	 */
	public static int MATCH_METHOD_LETTER_BOX = 1;
	public static int MATCH_METHOD_COMBINED = 2;
	public static int MATCH_METHOD_IGNORE = 3;
    
	/* aspect ratio */
	public static int ASPECT_RATIO_4TO3 = 0;
	public static int ASPECT_RATIO_16TO9 = 1; 
	public static int ASPECT_RATIO_SQUARE = 2;
	public static int ASPECT_RATIO_14TO9 = 3;
	public static int ASPECT_RATIO_221TO100 =4;
	/**
	 * The last aspect ratio value is 5, and ZOME is used as written.
	 */
	public static int ASPECT_RATIO_ZOME = 5; 
	
	/** 3D type */
	public static int PACKING_TYPE_NONE = 0;
	/**
	 * PACKING_TYPE_ and DISP_3D_ share the values 0 to 3 with different meanings. Passing one
	 * where the other is expected still compiles.
	 */
	public static int PACKING_TYPE_SIDE_BY_SIDE = 1;
	public static int PACKING_TYPE_TOP_AND_BOTTOM = 2;
	public static int PACKING_TYPE_TIME_INTERLACED = 3;
	
	/** 3D type */
	public static int DISP_3D_NONE = 0;
	public static int DISP_3D_FRAME_PACKING = 1;
	public static int DISP_3D_SIDE_BY_SIDE_HALF = 2;
	public static int DISP_3D_TOP_AND_BOTTOM = 3;
	public static int DISP_3D_FIELD_ALTERNATIVE = 4;
	public static int DISP_3D_LINE_ALTERNATIVE = 5;
	public static int DISP_3D_SIDE_BY_SIDE_FULL = 6;
	public static int DISP_3D_L_DEPTH = 7; 
	public static int DISP_3D_L_DEPTH_GRAPHICS_GRAPHICS_DEPTH = 8;
	
	/**
	 * 设置当前播放器句柄
	 * @param handle 播放器句柄
	 */
	public void setPlayerHandle(int handle);
	/**
	 * 关闭视频, 复位播放器显示视频的边界, 使其无效.
	 * @return 如果执行成功则返回true
	 */
	public boolean closeVideo();

	/**
	 * 返回显示视频的边框
	 * @return 用Rectangle表示的边框
	 * @see java.awt.Rectangle
	 */
	public Rectangle getBounds();

	/**
	 * 返回显示视频的裁切窗口
	 * @return 用Rectangle表示的裁切窗口
	 * @see java.awt.Rectangle
	 */
	public Rectangle getClip();

	/**
	 * 读取视频显示模式(当视频停止显示或者失败的时候)
	 * @return 视频显示模式,可以是STOP_MODE_BLACK, STOP_MODE_FREEZE or STOP_MODE_TRANSITION
	 */
	public int getStopMode();

	/**
	 * 返回视频是否正处于打开状态
	 * @return 如果视频处于打开状态则返回true
	 */
	public boolean isVideoOpen();

	/**
	 * 根据当前视频边界设置重新打开视频
	 * @return 如果执行成功则返回true
	 */
	public boolean openVideo();

	/**
	 * 取消自定义视频显示边界
	 */
	public void resetBounds();

	/**
	 * 根据边框来设置视频的显示
	 * @param boundary 视频显示边框
	 * @see java.awt.Rectangle
	 */
	public void setBounds(Rectangle boundary);

	public void setBounds(Rect bounds);

	/**
	 * 设置显示在区域外的视频
	 *
	 * @param clipRg 视频区域,以VideoControl坐标系表示。
	 *         区域超出显示边框的部分不显示.如果为 null,则显示整个界面窗口
	 * @see java.awt.Rectangle
	 */
	public void setClip(Rectangle clipRg);

	/**
	 * 设置视频显示模式(当视频停止显示或者失败的时候)
	 * @param mode 视频显示模式,可以是STOP_MODE_BLACK, STOP_MODE_FREEZE or
  	 *		STOP_MODE_TRANSITION.
	 * @return 如果执行成功则返回true
	 */
	public boolean setStopMode(int mode);

	/*
	 * 查询当前显示设备是否支持3D模式
	 */	
	public boolean isDispDeviceSupport3DMode();
	
	/**
	 * 设置视频3D格式化类型
	 * @param mode:视频3D格式化类型
	 * @return 如果执行成功则返回true
	 */
	public boolean set3DMode(int mode, int limit);

	/**
	 * 设置OSD信息显示的3D格式化类型
	 * @param mode:视频3D格式化类型
	 * @return 如果执行成功则返回true
	 */
	public boolean setOSD3DMode(int mode);
	
}
