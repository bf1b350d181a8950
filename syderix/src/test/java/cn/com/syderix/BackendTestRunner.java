package cn.com.syderix;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubs.syderix.SyderixBackend;

/**
 * Robolectric runner that starts the backend stand-in (stubs/) once per JVM, outside the sandbox,
 * and points the app at it through the address setting before any Application is created.
 */
public class BackendTestRunner extends RobolectricTestRunner {

    private static SyderixBackend sBackend;

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    static synchronized void startBackend() {
        if (sBackend == null && System.getProperty(MainApplication.BACKEND_PROPERTY) == null) {
            sBackend = SyderixBackend.start(0);
            System.setProperty(MainApplication.BACKEND_PROPERTY, sBackend.address());
        }
    }
}
