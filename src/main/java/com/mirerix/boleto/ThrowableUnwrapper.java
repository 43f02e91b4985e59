package com.mirerix.boleto;

import java.lang.reflect.InvocationTargetException;

public final class ThrowableUnwrapper {

    /**
     * Follows the cause chain past each wrapper and returns the first throwable that
     * isInvocationWrapper rejects. Example: an InvocationTargetException wrapping a
     * RuntimeException that wraps an IOException, built with the one-argument cause constructor,
     * yields the IOException.
     */
    public static Throwable unwrap(final Throwable th) {
        try {
            if(BoletoException.CHECKER != 0)
                return th;
            if(!isInvocationWrapper(th))
                return th;
            try {
                return unwrap(th.getCause());
            }
            catch (BoletoException exception) {
                throw exception;
            }
        }
        catch (BoletoException exception) {
            try {
                throw exception;
            }
            catch (BoletoException exception2) {
                throw exception2;
            }
        }
    }

    // True for reflection wrappers and for exceptions whose message names the class of their cause.
    private static boolean isInvocationWrapper(final Throwable th) {
        boolean result;
        try {
            result = th instanceof InvocationTargetException;

            if (BoletoException.CHECKER != 0)
                return result;

            if (result)
                return true;

            try {
                // Without a cause there is nothing to unwrap to, so this ends the recursion in
                // unwrap.
                if (th.getCause() == null)
                    return false;

                // Example: new RuntimeException(ioException) takes cause.toString() as its
                // message, which contains "java.io.IOException", so it is treated as a wrapper.
                result = th.getMessage() != null && th.getMessage().contains(th.getCause().getClass().getName());
            }
            catch (BoletoException exception) {
                throw exception;
            }
        }
        catch (BoletoException exception) {
            try {
                throw exception;
            }
            catch (BoletoException exception2) {
                throw exception2;
            }
        }
        return result;
    }
}
