package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.NumericField;

public class BoletoFieldWriter extends BoletoSegmentWriter {
   private static final NumericField firstFieldRange = new NumericField(18, 19);
   private static final NumericField secondFieldRange = new NumericField(20, 21);
   private static final NumericField thirdFieldRange = new NumericField(22, 23);
   private static final NumericField fourthFieldRange = new NumericField(24, 24);
   private static DecimalField fifthFieldRange;
   private static final NumericField sixthFieldRange = new NumericField(40, 40);
   private static DecimalField seventhFieldRange;

   @Override
   protected String getCode() {
      return "";
   }

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      this.initLayouts(boleto);
      this.appendFields(builder, boleto, context);
      this.writeNumber(builder, 53L, firstFieldRange);
      this.writeNumber(builder, boleto.getFirstCode(), secondFieldRange);
      this.writeNumber(builder, boleto.getSecondCode(), thirdFieldRange);
      this.writeNumber(builder, boleto.getFirstRateType(), fourthFieldRange);
      this.writeDecimal(builder, boleto.getFirstRate(), fifthFieldRange);
      this.writeNumber(builder, boleto.getSecondRateType(), sixthFieldRange);
      this.writeDecimal(builder, boleto.getSecondRate(), seventhFieldRange);
   }

   // A rate type of 1 uses five decimal places, any other type uses two.
   private void initLayouts(Boleto boleto) {
      fifthFieldRange = (boleto.getFirstRateType() == 1) ? new DecimalField(25, 39, 5) : new DecimalField(25, 39, 2);
      seventhFieldRange = (boleto.getSecondRateType() == 1) ? new DecimalField(41, 55, 5) : new DecimalField(41, 55, 2);
   }
}
