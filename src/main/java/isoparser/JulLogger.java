/*
 * Passes each message to the java.util.logging logger of the given name at FINE level.
 */
package isoparser;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log via Java Util Logging.
 */
public class JulLogger extends LogSink {

    public Logger logger;

    public JulLogger(String name) {
        logger = Logger.getLogger(name);
    }

    @Override
    public void log(String message) {
        logger.log(Level.FINE, message);
    }
}
