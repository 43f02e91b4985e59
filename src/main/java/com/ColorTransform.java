package com;

/** A PDF function as a colour space uses it: components in, components out. */
public abstract class ColorTransform {

    /** The number of inputs. */
    public abstract int getNumComponents();

    public abstract float[] toRgb(float[] input);
}
