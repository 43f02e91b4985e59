package com.mirerix.boleto.direto;

/**
 * The configuration of a layout reader, loaded as properties.
 */
public class LayoutConfig extends ConfigLoader {
}
