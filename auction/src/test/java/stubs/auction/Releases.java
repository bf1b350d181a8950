package stubs.auction;

/**
 * For tests: a backend stand-in of its own whose server also holds a release of the app newer
 * than the installed one, as after the product publishes an update.
 */
public final class Releases {

    private Releases() {
    }

    public static AuctionBackend startWithRelease(String version, String title, String desc, String content) {
        AuctionBackend backend = AuctionBackend.start(0);
        AuctionBackend.AppVersion release = new AuctionBackend.AppVersion();
        release.version = version;
        release.title = title;
        release.desc = desc;
        release.content = content;
        synchronized (backend) {
            backend.versions.add(release);
        }
        return backend;
    }
}
