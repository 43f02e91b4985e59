package com;

/**
 * Shared by the JSON part (its opaque {@code flag}) and the PDF part, where it is the base of the
 * stream predictors.
 */
public abstract class Flags {
    public static int flag;
}
