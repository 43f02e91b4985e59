/*
 * Writes the common prefix of every segment record: bank code, a fixed lote of 1, record type 3, a
 * sequence number, the segment code from getCode, and the movement code. Column 15 is not written
 * here. Subclasses supply getCode. WriterContext is shared state that holds the record count, the
 * blank-segment count and the sequence.
 */
package com.mirerix.boleto;

import com.DateParseException;
import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.NumberField;
import com.mirerix.boleto.direto.retorno.ReturnParser;

import java.util.List;

public abstract class BoletoSegmentWriter extends BoletoBase {

    protected static final FixedField BANK_CODE_FIELD = new FixedField(1, 3);

    private static final FixedField LOTE_FIELD = new NumberField(4, 7);

    private static final FixedField RECORD_TYPE_FIELD = new NumberField(8, 8);

    protected static final FixedField SEQUENCE_FIELD = new NumberField(9, 13);

    protected static final FixedField CODE_FIELD = new FixedField(14, 14);

    protected static final FixedField MOVIMENTO_FIELD = new NumberField(16, 17);

    protected abstract String getCode();

    /**
     * Fields are appended in column order. Each call counts exactly one record in the context,
     * after its prefix is written.
     */
    protected void appendFields(StringBuilder builder, Boleto boleto, WriterContext context) {
        writeField(builder, boleto.getCodigoBanco(), BANK_CODE_FIELD);
        writeField(builder, 1L, LOTE_FIELD);
        writeField(builder, 3L, RECORD_TYPE_FIELD);
        writeField(builder, this.getSequence(boleto, context), SEQUENCE_FIELD);
        writeField(builder, this.getCode(), CODE_FIELD);
        writeField(builder, boleto.getCodigoMovimento(), MOVIMENTO_FIELD);
        context.nextRecordCount();
    }

    // Value for SEQUENCE_FIELD, taken from the writer context.
    private int getSequence(Boleto boleto, WriterContext context) {
        try {
            try {
                boolean flag = this.isCodeEmpty();

                if (CHECKER != 0)
                    return flag ? 1 : 0;

                if (flag)
                    context.nextBlankSegmentCount();

                flag = boleto.isIncremental();

                if (flag && !this.isCodeEmpty())
                    return context.nextSequence();

                return context.getSequence();
            }
            catch (DateParseException exception) {
                throw exception;
            }
        }
        catch (DateParseException exception2) {
            throw exception2;
        }
    }

    private boolean isCodeEmpty(){
        try {
            return "".equals(this.getCode());
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    protected List<String> splitLines(int length, String text) {
        try {
            return ReturnParser.split(length, text, 5);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    protected String getUpperCaseName(Boleto boleto) {
        try {
            try {
                String name = boleto.getCedente();
                if (CHECKER != 0)
                    return name;

                if(!StringUtils.isBlank(name))
                    if(!boleto.getCedente().toUpperCase().startsWith(""))
                        return "";

                return "";
            }
            catch (DateParseException exception) {
                throw exception;
            }
        }
        catch (DateParseException exception2) {
            throw exception2;
        }
    }
}
