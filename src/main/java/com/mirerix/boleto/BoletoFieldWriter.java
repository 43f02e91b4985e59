package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.NumberField;

public class BoletoFieldWriter extends BoletoSegmentWriter {
   private static final NumberField firstFieldRange = new NumberField(18, 19);
   private static final NumberField secondFieldRange = new NumberField(20, 21);
   private static final NumberField thirdFieldRange = new NumberField(22, 23);
   private static final NumberField fourthFieldRange = new NumberField(24, 24);
   private static DecimalField fifthFieldRange;
   private static final NumberField sixthFieldRange = new NumberField(40, 40);
   private static DecimalField seventhFieldRange;

   @Override
   protected String getCode() {
      return "";
   }

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      this.initLayouts(boleto);
      this.appendFields(builder, boleto, context);
      this.writeField(builder, 53L, firstFieldRange);
      this.writeField(builder, boleto.getFirstCode(), secondFieldRange);
      this.writeField(builder, boleto.getSecondCode(), thirdFieldRange);
      this.writeField(builder, boleto.getFirstRateType(), fourthFieldRange);
      this.writeDecimal(builder, boleto.getValorMaximo(), fifthFieldRange);
      this.writeField(builder, boleto.getSecondRateType(), sixthFieldRange);
      this.writeDecimal(builder, boleto.getValorMinimo(), seventhFieldRange);
   }

   // A rate type of 1 uses five decimal places, any other type uses two.
   private void initLayouts(Boleto boleto) {
      fifthFieldRange = (boleto.getFirstRateType() == 1) ? new DecimalField(25, 39, 5) : new DecimalField(25, 39, 2);
      seventhFieldRange = (boleto.getSecondRateType() == 1) ? new DecimalField(41, 55, 5) : new DecimalField(41, 55, 2);
   }
}
