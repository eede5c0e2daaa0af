/*
 * Static device helpers. They find a country code by falling back from the locale to the SIM and
 * then the network. They give the timezone offset in whole hours and split the operator numeric
 * string into mobile country and network codes. They also start and stop vibration and guess from
 * build properties whether the device is an emulator.
 */
package com.zenbevio.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.TimeZone;

public class Utils {

	public static String getCountry(Context context) {
		String country = "";
		// Each source is used only if it is neither null nor empty; the network value is returned
		// as is, so the result can still be empty or null.
		country = getLocaleCountry(context); // 1. first get the country
												// from the Locale Information
		if (country != null && !"".equals(country)) {
			return country;
		}
		country = getSimCountry(context); // get the country from Sim card
		if (country != null && !"".equals(country)) {
			return country;
		}
		country = getNetworkCountry(context); // get the country from the network
		return country;
	}

	public static String getLocaleCountry(Context mContext) {
		String country = "";
		country = mContext.getResources().getConfiguration().locale.getCountry();
		return country;
	}

	public static String getNetworkCountry(Context mContext) {
		String country = "";
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		country = tm.getNetworkCountryIso();
		return country;
	}

	public static String getSimCountry(Context mContext) {
		String country = "";
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		country = tm.getSimCountryIso();
		return country;
	}

	public static int getTimezone() {
		TimeZone tz = TimeZone.getDefault();
		int rawOffset = tz.getRawOffset();
		// Integer division truncates toward zero and the raw offset ignores daylight saving; e.g.
		// +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
		return rawOffset / (1000 * 60 * 60);
	}

	public static String getMCC(Context mContext) {
		String operResource = getOperatorNumeric(mContext);
		if (operResource == null || operResource.length() < 3) {
			return "";
		}
		// The first three digits form the code, e.g. "310260" gives "310"; a null string or one
		// shorter than three characters gives an empty string.
		return operResource.substring(0, 3);
	}

	public static String getMNC(Context mContext) {
		String operResource = getOperatorNumeric(mContext);
		if (operResource == null || operResource.length() < 3) {
			return "";
		}
		// The code is everything after the third digit, e.g. "310260" gives "260"; exactly three
		// digits give an empty string.
		return operResource.substring(3, operResource.length());
	}

	private static String getOperatorNumeric(Context cont) {

		String cMCC = "";
		TelephonyManager tm = (TelephonyManager) cont.getSystemService(Context.TELEPHONY_SERVICE);
		// CDMA and GSM phones read a system property through reflection, and any exception there
		// returns an empty string; other phone types fall back to the configuration.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
			try {
				Class clazz = Class.forName("android.os.SystemProperties");
				Method method = clazz.getMethod("get", String.class);
				// The receiver passed to invoke is ignored because get is static.
				String operResource = (String) method.invoke(clazz, "ro.cdma.home.operator.numeric");
				return operResource;
			} catch (Exception e) {
				return cMCC;
			}
		} else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
			try {
				Class clazz = Class.forName("android.os.SystemProperties");
				Method method = clazz.getMethod("get", String.class);
				String operResource = (String) method.invoke(clazz, "gsm.operator.numeric");
				return operResource;
			} catch (Exception e) {
				return cMCC;
			}
		}
		Configuration cn = cont.getResources().getConfiguration();
		// Integer concatenation drops leading zeros, e.g. mcc 310 and mnc 5 give "3105", so getMNC
		// returns "5"; mcc 0 and mnc 0 give "00", which is too short and makes both getters return
		// an empty string.
		cMCC = cn.mcc + "" + cn.mnc;
		return cMCC;
	}

	public static void openShake(int timeMilliseconds, Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(timeMilliseconds);
	}

	public static void closeShake(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.cancel();
	}

	public static boolean isEmulator() {
		// A single matching marker is enough to return true; every check is case-sensitive except
		// the "vbox" one, which lowercases the fingerprint first.
		return Build.FINGERPRINT.startsWith("generic")
			|| Build.FINGERPRINT.toLowerCase().contains("vbox")
			|| Build.FINGERPRINT.startsWith("unknown")
			|| Build.FINGERPRINT.contains("x86")
			|| Build.MODEL.contains("Emulator")
			|| Build.MODEL.contains("Android SDK built for x86")
			|| Build.MANUFACTURER.contains("Genymotion")
			|| Build.MANUFACTURER.contains("unknown")
			|| Build.PRODUCT.contains("sdk")
			|| Build.PRODUCT.contains("emulator")
			|| Build.PRODUCT.contains("simulator")
			|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
	}
}
