/*
 * Takes the Unity callback settings, stores them in static fields that DefaultScreen reads, then
 * starts that activity in a new task.
 */
package com.zenbevio.googlesign;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignHelper {

	public static String webClientId;//Client ID API 调用标识符
	public static String objectName;//Unity脚本名称，接收登录成功后返回的data
    public static String methodName;//Unity脚本中的方法名称 登录结果回调
	public static String errorSign;//登录失败时发送给Unity方法的消息
	public static String splitPW;//返回数据中各字段之间的分隔符

	public static void StartSignIn(String _objectName, String _methodName, String _clientId, String _splitPW,String _errorName,final Activity activity){
		// The fields must be set before startActivity because DefaultScreen reads them in
		// onCreate; a second call overwrites them for any sign-in still open.
		objectName = _objectName;
		methodName = _methodName;
		webClientId = _clientId;
		errorSign = _errorName;
		splitPW = _splitPW;
		Intent intent = new Intent(activity, DefaultScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
}
