/*
 * Exercises small helpers of the package: the boleto logger, a numbering thread factory, an
 * executor that runs tasks on the caller's thread, and a properties loader that reads from the
 * classpath. The tests share no state; only the static block runs first, setting the logger level
 * before any test touches BoletoLogger.
 */
package com.mirerix.boleto.direto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.BoletoException;
import com.mirerix.boleto.itau.BoletoItau;

class ServicesTest {

	static {
		// This is set in the static initializer so the debug level is in place before BoletoLogger
		// is first used; the refusal test depends on it.
		System.setProperty("org.slf4j.simpleLogger.log." + BoletoLogger.class.getName(), "debug");
	}

	@Test
	void loggerAtDebugLevelIsRefusedWithoutALicence() {
		final BoletoItau boleto = new BoletoItau("1234", "12345", "175", "12345678", "150.00", "10/01/2030", "1234567", "");
		// With debug logging on and no licence configured, logging a boleto must fail with
		// BoletoException.
		assertThrows(BoletoException.class, () -> BoletoLogger.logBoleto(boleto));
	}

	@Test
	void threadsAreNumbered() {
		final NamedThreadFactory factory = new NamedThreadFactory();
		// Numbering is per factory instance, so a new factory starts at "1".
		assertEquals("1", factory.newThread(() -> { }).getName());
		assertEquals("2", factory.newThread(() -> { }).getName());
	}

	@Test
	void directExecutorRunsOnTheCallingThread() {
		// A one-element array lets the lambda record the thread, since captured locals must be
		// effectively final.
		final Thread[] ran = new Thread[1];
		new DirectExecutor().execute(() -> ran[0] = Thread.currentThread());
		assertSame(Thread.currentThread(), ran[0]);
	}

	@Test
	void loadsAPropertiesResource() {
		final Properties properties = ConfigLoader.loadProperties("boleto-test.properties");
		assertEquals("1234", properties.getProperty("agencia"));
		// A missing resource raises BoletoException instead of returning empty properties.
		assertThrows(BoletoException.class, () -> ConfigLoader.loadProperties("missing.properties"));
		// a resource packaged in a jar on the classpath
		assertEquals("slf4j-api", ConfigLoader.loadProperties("META-INF/maven/org.slf4j/slf4j-api/pom.properties").getProperty("artifactId"));
	}
}
