/*
 * Loads a properties file through PropertyFiles and logs where it came from and what it holds.
 * loadProperties first resolves the name through the context class loader and logs its location at
 * info level. It then loads the file, logs each key and value at debug level, and returns the
 * Properties. Subclasses reach these steps through the protected static methods.
 */
package com.mirerix.boleto.direto;

import com.mirerix.boleto.PropertyFiles;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConfigLoader {
    private static final String[] strings =
            new String[]{decode(""), decode(""), decode("")};
    private static final Logger LOG = LoggerFactory.getLogger(ConfigLoader.class);

    protected static Properties loadProperties(String configFile) {
        logLocation(configFile);
        final Properties props = PropertyFiles.load(configFile);
        logProperties(props);
        return props;
    }

    protected static void logProperties(Properties props) {
        for (final Map.Entry<Object, Object> entry : props.entrySet()) {
            // No isDebugEnabled guard is used, so the message is built for every entry even when
            // debug output is off.
            LOG.debug(strings[0] + entry.getKey() + strings[1] + entry.getValue());
        }
    }

    private static void logLocation(final String configFile) {
        final URL location = Thread.currentThread().getContextClassLoader().getResource(configFile);
        // A resource the class loader cannot find is not logged, but loadProperties still goes on
        // to call PropertyFiles.load.
        if (location != null) {
            // getPath is null for an opaque URI such as a jar: URL. In that case the raw URL is
            // logged instead of an absolute file path.
            final String path = URI.create(location.toString()).getPath();
            LOG.info(strings[2] + (path == null ? location : new File(path).getAbsolutePath()));
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
