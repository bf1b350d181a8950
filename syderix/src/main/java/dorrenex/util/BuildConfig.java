package dorrenex.util;

/**
 * Build flags of the dorrenex library (stands in for the Gradle-generated BuildConfig).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
