/*
 * Sets up logback-android once before handing out SLF4J loggers. loggerForTag triggers a default
 * configuration on first use, and Configurator rebuilds the root logger with a logcat appender
 * plus an optional file appender. Calling Configurator.config() first, with a custom level or
 * file, sets the shared flag, so the default configuration does not overwrite it.
 */
package dorrenex.util;

import android.text.TextUtils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.core.FileAppender;

import org.slf4j.LoggerFactory;

public class LogUtil {

    /**
     * The flag is volatile so that the unlocked read in defaultConfig sees the write made at the
     * end of config on another thread.
     */
    private static volatile boolean sConfiguered = false;

    public static org.slf4j.Logger loggerForTag(String tag) {
        defaultConfig();
        return LoggerFactory.getLogger(tag);
    }

    private static void defaultConfig() {
        // The flag is checked again under the lock, so only one thread runs config.
        if (!sConfiguered) {
            synchronized (LogUtil.class) {
                if (!sConfiguered) {
                    new Configurator().config();
                }
            }
        }
    }

    public static class Configurator {

        private String logFilePath;

        private Level logLevel;

        public Configurator() {
            // The level defaults to ALL when BuildConfig.DEBUG is true and to WARN otherwise,
            // until setLogLevel changes it.
            logLevel = BuildConfig.DEBUG ? Level.ALL : Level.WARN;
        }

        public Configurator setLogLevel(Level level) {
            logLevel = level;
            return this;
        }

        public Configurator setLogFile(String path) {
            logFilePath = path;
            return this;
        }

        public void config() {
            LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
            // Reset drops any earlier configuration, so calling config again replaces it rather
            // than adding to it.
            lc.reset();

            FileAppender fileAppender = null;

            // A null or empty path skips the file appender, while the logcat appender is set up in
            // every case.
            if (!TextUtils.isEmpty(logFilePath)) {
                PatternLayoutEncoder encoder = new PatternLayoutEncoder();
                encoder.setContext(lc);
                encoder.setPattern("%d{HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
                encoder.start();

                fileAppender = new FileAppender();
                fileAppender.setContext(lc);
                fileAppender.setFile(logFilePath);
                fileAppender.setEncoder(encoder);
                fileAppender.start();
            }

            PatternLayoutEncoder logcatEncoder = new PatternLayoutEncoder();
            logcatEncoder.setContext(lc);
            logcatEncoder.setPattern("[%thread] %msg%n");
            logcatEncoder.start();

            LogcatAppender logcatAppender = new LogcatAppender();
            logcatAppender.setContext(lc);
            logcatAppender.setEncoder(logcatEncoder);
            logcatAppender.start();

            Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);

            root.setLevel(logLevel);
            // The old appenders are removed from root before the new ones are added, so each event
            // reaches each appender once.
            root.detachAndStopAllAppenders();

            if(fileAppender != null) {
                root.addAppender(fileAppender);
            }
            root.addAppender(logcatAppender);

            sConfiguered = true;
        }
    }
}
