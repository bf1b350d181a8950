package cn.priletia.auction;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubs.auction.AuctionBackend;

/**
 * Robolectric runner that starts the backend stand-in (stubs/) once per JVM, outside the sandbox,
 * and points the app at it through the address setting before any Application is created, and
 * its OSS uploads through the HTTP proxy setting.
 */
public class BackendTestRunner extends RobolectricTestRunner {

    private static AuctionBackend sBackend;

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    static synchronized void startBackend() {
        if (sBackend == null && System.getProperty(PrileTiaApplication.BACKEND_PROPERTY) == null) {
            sBackend = AuctionBackend.start(0);
            System.setProperty(PrileTiaApplication.BACKEND_PROPERTY, sBackend.address());
            // Plain-HTTP traffic to other hosts (the OSS bucket's) goes to the stand-in too.
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(sBackend.port()));
        }
    }
}
