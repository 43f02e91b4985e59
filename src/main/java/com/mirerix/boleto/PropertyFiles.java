/*
 * Loads a classpath properties resource through the current thread's context class loader. A
 * missing resource or a read failure becomes a BoletoException, and the stream is closed either
 * way.
 */
package com.mirerix.boleto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties files read from the classpath.
 */
public final class PropertyFiles {

	public static Properties load(final String resource) {
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new BoletoException("recurso não encontrado: " + resource);
			}
			final Properties properties = new Properties();
			properties.load(in);
			return properties;
		} catch (final IOException e) {
			throw new BoletoException(resource, e);
		}
	}
}
