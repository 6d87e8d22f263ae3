/*
 * Checks how ServiceLocator turns a service name, a version and an HTTP method into a URL from the
 * service table that the test backend serves, and which locator URL is used when none has been
 * saved.
 */
package com.zenmetix.android.sdk.network.util;

import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void resolvesServicesFromTheTableServedAtTheSetting() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            ServiceLocator locator = ServiceLocator.getInstance();
            String base = backend.server.url() + "/legacy/";
            assertEquals(base + "storeLocator", locator.getUri("storeLocator", "v1_0", HttpMethod.GET).toString());
            // A null method still resolves, as it does here for categories.
            assertEquals(base + "categories", locator.getUri("categories", "v2_0", null).toString());
            // getUrl() takes the combined name:METHOD:version key directly.
            assertEquals(base + "MLForgotPassword", locator.getUrl("MLForgotPassword:GET:v1_0"));
            // An unknown service throws IllegalArgumentException, and its message shows the key
            // built as name:METHOD:version.
            IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                    () -> locator.getUri("noSuchService", "v1_0", HttpMethod.GET));
            assertEquals("No service noSuchService:GET:v1_0", unknown.getMessage());
        }
    }

    @Test
    public void withoutASavedUrlTheFirstEnvironmentIsUsed() {
        // With no saved setting, the locator URL is a plain localhost address.
        assertEquals("http://localhost:8080/servicelocator",
                ServiceLocator.getServiceLocatorUrl(RuntimeEnvironment.getApplication()));
    }
}
