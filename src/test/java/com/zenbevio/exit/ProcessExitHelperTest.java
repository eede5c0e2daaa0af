/*
 * Checks that ProcessExitHelper.exitApp does not exit on the spot but posts work to the main
 * looper, and that this work calls System.exit(0). A security manager turns the exit into a
 * SecurityException that carries the status. The previous manager is restored in finally so the
 * replacement does not outlive the test.
 */
package com.zenbevio.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessExitHelperTest {
    @Test
    public void exitAppExitsWithStatusZeroOnTheMainLooper() {
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into an exception, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ProcessExitHelper.exitApp(RuntimeEnvironment.getApplication());
            // Not idle means exitApp posted work instead of exiting during the call.
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            try {
                shadowOf(Looper.getMainLooper()).idle();
                // Reached only if running the posted work did not call System.exit.
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
