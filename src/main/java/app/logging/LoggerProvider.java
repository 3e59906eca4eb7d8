/*
 * Exposes one shared provider that owns a single AndroidLoggerFactory, so every caller of
 * getLoggerFactory gets the same factory and its logger cache.
 */
package app.logging;

import org.slf4j.ILoggerFactory;

public class LoggerProvider {

    public static final LoggerProvider INSTANCE = new LoggerProvider();
    public static String VERSION = "1.6.99";
    /**
     * Fully qualified name of the factory class, returned by getFactoryClassName.
     */
    public static final String FACTORY_CLASS_NAME = AndroidLoggerFactory.class.getName();
    public final ILoggerFactory loggerFactory = new AndroidLoggerFactory();

    public static LoggerProvider getInstance() {
        return INSTANCE;
    }

    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    public String getFactoryClassName() {
        return FACTORY_CLASS_NAME;
    }
}
