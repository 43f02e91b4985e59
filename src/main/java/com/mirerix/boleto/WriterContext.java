package com.mirerix.boleto;

import java.io.OutputStream;

public class WriterContext {
   private int countA = 0;
   private int countB = 0;
   private int countC = 0;
   private double total = 0.0D;
   private OutputStream output = null;

   public WriterContext(OutputStream output) {
      this.output = output;
   }

   public int nextCountA() {
      return ++this.countA;
   }

   public int nextCountB() {
      return ++this.countB;
   }

   public int nextCountC() {
      return ++this.countC;
   }

   public int getCountA() {
      return this.countA;
   }

   public int getCountB() {
      return this.countB;
   }

   public int getCountC() {
      return this.countC;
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
