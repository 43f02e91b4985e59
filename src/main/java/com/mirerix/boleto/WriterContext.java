/*
 * Carries the state shared across a writing run: three counters, a running total of amounts and
 * the output stream.
 */
package com.mirerix.boleto;

import java.io.OutputStream;

public class WriterContext {
   private int sequence = 0;
   private int blankSegmentCount = 0;
   private int recordCount = 0;
   private double total = 0.0D;
   private OutputStream output = null;

   public WriterContext(OutputStream output) {
      this.output = output;
   }

   /**
    * Pre-increments, so the first call returns 1 and getSequence then reports the last value
    * issued. The other two counters work the same way.
    */
   public int nextSequence() {
      return ++this.sequence;
   }

   public int nextBlankSegmentCount() {
      return ++this.blankSegmentCount;
   }

   public int nextRecordCount() {
      return ++this.recordCount;
   }

   public int getSequence() {
      return this.sequence;
   }

   public int getBlankSegmentCount() {
      return this.blankSegmentCount;
   }

   public int getRecordCount() {
      return this.recordCount;
   }

   public void addTotal(double amount) {
      this.total += amount;
   }

   public double getTotal() {
      return this.total;
   }

   public OutputStream getOutput() {
      return this.output;
   }
}
