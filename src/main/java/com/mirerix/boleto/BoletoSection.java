/*
 * Base for section writers whose getCode returns an empty string, leaving render to subclasses.
 */
package com.mirerix.boleto;

public abstract class BoletoSection extends BoletoSegmentWriter {
   @Override
   protected String getCode() {
      return "";
   }
}
