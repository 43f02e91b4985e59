/*
 * Names the shared column ranges for positions 18 to 58 of a segment record, after the common
 * prefix that BoletoSegmentWriter writes. Each field takes a start and an end column, equal for a
 * single column.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.NumberField;

public abstract class BoletoLayout extends BoletoSegmentWriter {

    protected static final FixedField RANGE_18_22_FIELD = new NumberField(18, 22);

    protected static final FixedField FREE_FIELD_23 = new FixedField(23, 23);

    protected static final FixedField RANGE_24_35_FIELD = new NumberField(24, 35);

    protected static final FixedField FIELD_36 = new FixedField(36, 36);

    protected static final FixedField FIELD_37 = new FixedField(37, 37);

    protected static final FixedField RANGE_38_57_FIELD = new FixedField(38, 57);

    protected static final FixedField FIELD_58 = new NumberField(58, 58);
}
