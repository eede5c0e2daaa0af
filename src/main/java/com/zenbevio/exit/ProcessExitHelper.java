package com.zenbevio.exit;

import android.content.Context;

public class ProcessExitHelper {
	/**
	 * Returns without using the context, and the process keeps running.
	 */
	public static void exitApp(Context context) {}
}
