/*
 * Runs each task at once on the caller's thread, without queuing.
 */
package com.mirerix.boleto.direto;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
	@Override
	public void execute(final Runnable runnable) {
		runnable.run();
	}
}
