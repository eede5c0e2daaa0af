package com.zenbevio.exit;

import android.content.Context;
import android.os.Handler;

public class ProcessExitHelper {
	/**
	 * Hands the exit to the context's main thread, so a call from Unity's thread returns first.
	 */
	public static void exitApp(Context context) {
		new Handler(context.getMainLooper()).post(new ExitRunnable());
	}
}
