package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.impl.AndroidLoggerAdapter;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Caches one logger per abbreviated tag. Different long names that shorten to the same tag share
 * one logger.
 */
public class AndroidLoggerFactory implements ILoggerFactory {

    public final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<>();

    /*
     * Get tail name of <code>name</code>. For example, for name = "abc.edf.mno", returns "mno".
     * If the tail is longer than 23 characters, returns '*' followed by the last 22 characters.
     */
    public static String getTailName(String name) {
        int nameLen = name.length();
        int dotIndex = name.lastIndexOf('.');
        // A tail of up to 23 characters is kept whole, since Android log tags are limited to 23.
        // Otherwise the result is '*' plus the last 22 characters, 23 in total. The name must be
        // longer than 22 characters when it has no usable tail.
        if (dotIndex != -1 && (nameLen - (dotIndex + 1) <= 23))
            name = name.substring(dotIndex + 1);
        else
            //truncate it
            name = '*' + name.substring(nameLen - 23 + 1);
        return name;
    }

    /*
     * Get a shortened version of the logger name of at most 23 characters, for use as an Android log tag.
     */
    public static String abbreviateName(final String name) {
        // A null name gets the literal tag "null".
        if (name == null)
            return "null";
        final int nameLen = name.length();
        if (nameLen <= 23)
            return name;

        final StringBuilder buf = new StringBuilder(26);

        // Each package segment shrinks to its first letter, plus '*' if the segment was longer,
        // then '.'. Example: "org.example.network.HttpClient" (30 chars) becomes
        // "o*.e*.n*.HttpClient" (19 chars).
        int k = 0;
        int len = 0;
        while (true) {
            int dotIndex = name.indexOf('.', k);
            if (dotIndex == -1)
                break;

            buf.append(name.charAt(k));

            if (dotIndex - k > 1)
                buf.append('*');
            buf.append('.');
            k = dotIndex + 1;
            len = buf.length();
            if (len > 23)
                return getTailName(name);
        }

        // append the last segment unshortened
        if (len == 0 || len + (nameLen - k) > 23)
            return getTailName(name);
        buf.append(name, k, nameLen);
        return buf.toString();

    }

    @Override
    public Logger getLogger(final String name) {

        final String n = abbreviateName(name);

        // Fast path. On a race, putIfAbsent makes every caller get the first stored instance; the
        // losing adapter is discarded.
        Logger l = loggers.get(n);
        if (l != null)
            return l;
        else {
            final Logger newInstance = new AndroidLoggerAdapter(n);
            l = loggers.putIfAbsent(n, newInstance);
            return l == null ? newInstance : l;
        }
    }
}
