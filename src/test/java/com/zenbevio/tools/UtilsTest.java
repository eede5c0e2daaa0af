/*
 * Checks the device facts that Utils reads, each from faked Robolectric state. Country comes from
 * the locale, then the SIM, then the network. The time zone is given as whole hours. Operator
 * codes come from the source that matches the phone type, else from the configuration. The file
 * also checks vibration start and stop, and the emulator test against build properties.
 */
package com.zenbevio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the shared telephony service, used to set the SIM and network countries and the
     * phone type.
     */
    private final ShadowTelephonyManager phone =
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

    @Test
    public void countryComesFromTheLocaleThenTheSimThenTheNetwork() {
        phone.setSimCountryIso("be");
        phone.setNetworkCountryIso("ch");
        RuntimeEnvironment.setQualifiers("fr-rFR");
        // fr-rFR carries a region, so its country wins over the SIM and network values.
        assertEquals("FR", Utils.getCountry(context));
        RuntimeEnvironment.setQualifiers("fr");
        // With no region in the locale, the SIM country is returned as set, in lower case.
        assertEquals("be", Utils.getCountry(context));
        phone.setSimCountryIso("");
        // An empty SIM country counts as missing, so the network's country is used.
        assertEquals("ch", Utils.getCountry(context));
    }

    @Test
    public void timezoneIsWholeHoursOfTheRawOffsetTowardZero() {
        TimeZone previous = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            // Whole hours toward zero: +5.5 gives 5, and below, -3.5 gives -3 rather than the -4
            // that flooring would give.
            assertEquals(5, Utils.getTimezone());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
            assertEquals(-3, Utils.getTimezone());
        } finally {
            // Restored because the default time zone is JVM-wide and would leak into other tests.
            TimeZone.setDefault(previous);
        }
    }

    @Test
    public void operatorCodesComeFromThePhoneTypesSource() {
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // For GSM the codes come from this property: the first three digits are the MCC and the
        // rest the MNC, here 310 and 260.
        ShadowSystemProperties.override("gsm.operator.numeric", "310260");
        assertEquals("310", Utils.getMCC(context));
        assertEquals("260", Utils.getMNC(context));
        // A value shorter than three digits gives empty strings for both codes rather than an
        // exception.
        ShadowSystemProperties.override("gsm.operator.numeric", "31");
        assertEquals("", Utils.getMCC(context));
        assertEquals("", Utils.getMNC(context));

        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // CDMA reads a different property; 46003 splits into 460 and 03, with the leading zero
        // kept because the codes are text.
        ShadowSystemProperties.override("ro.cdma.home.operator.numeric", "46003");
        assertEquals("460", Utils.getMCC(context));
        assertEquals("03", Utils.getMNC(context));

        phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // With no phone radio the codes come from the configuration's mcc and mnc qualifiers.
        RuntimeEnvironment.setQualifiers("mcc208-mnc10");
        assertEquals("208", Utils.getMCC(context));
        assertEquals("10", Utils.getMNC(context));
    }

    @Test
    public void shakeVibratesForTheTimeAndStops() {
        ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        // 300 is the vibration time in milliseconds, as the shadow reports it back.
        Utils.openShake(300, context);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        Utils.closeShake(context);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void emulatorIsToldByAnyOfItsBuildProperties() {
        // Robolectric's default build values must not count as an emulator.
        assertFalse(Utils.isEmulator());
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64");
        assertTrue(Utils.isEmulator());
        // Reset between cases so each assertion tests a single build property.
        ShadowBuild.reset();
        ShadowBuild.setModel("Android SDK built for x86");
        assertTrue(Utils.isEmulator());
        ShadowBuild.reset();
        ShadowBuild.setManufacturer("Genymotion");
        assertTrue(Utils.isEmulator());
        ShadowBuild.reset();
        ShadowBuild.setProduct("sdk_gphone64_arm64");
        assertTrue(Utils.isEmulator());
    }
}
