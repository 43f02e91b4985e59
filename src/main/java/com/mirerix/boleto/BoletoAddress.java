/*
 * Holds one party's name, document, street, state, neighborhood, city, complement and zip code,
 * and builds the printed address lines from them. Setters store text as given, except the zip
 * code, which is parsed into an int when set. getAddressLine1 joins the name with the document
 * digits. getAddressLine2 joins the complement, the city and a line made of the formatted zip, the
 * state and the neighborhood. getAddressSummary joins both lines. getPersonTypeCode classifies the
 * document by its digit count.
 */
package com.mirerix.boleto;

import com.DateParseException;

public abstract class BoletoAddress {

    private String document;

    private String name;

    private String street;

    private String state;

    private String neighborhood;

    private String city;

    private String complement;

    /**
     * Kept as a number, so leading zeros are lost; getFormattedZipCode pads back to 8 digits, and
     * 0 means no zip code was set.
     */
    private int zipCode;

    /**
     * Entry 0 is the separator placed between address parts; entry 1 is the label given to the zip
     * code checks.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        STRINGS = strings;
    }

    // XOR-decodes a string kept in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    public String getDocument() {
        return this.document;
    }

    public String getName() {
        return this.name;
    }

    public String getComplement() {
        return this.complement;
    }

    public String getCity() {
        return this.city;
    }

    public String getState() {
        return this.state;
    }

    public String getNeighborhood() {
        return this.neighborhood;
    }

    /**
     * Runs the raw neighborhood through StringSanitizer.sanitize; getNeighborhoodLine applies the
     * same step before normalizing.
     */
    public String getFormattedNeighborhood() {
        try {
            return StringSanitizer.sanitize(this.getNeighborhood());
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    public String getStreet() {
        return this.street;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setZipCode(String zipCode) {
        // Parsing runs before the assignment, so if a check or parseInt throws, the field keeps
        // its earlier value.
        this.zipCode = this.parseZipCode(zipCode, STRINGS[1]);
    }

    /**
     * Example: "01310-100" must be non-blank, becomes "01310100" once dashes are removed, is
     * checked against length 8, and parses to 1310100.
     */
    private int parseZipCode(String value, String label){
        try {
            Validation.check(StringUtils.isNotBlank(value), label);
            String digits = StringUtils.remove(value, '-');
            StringUtils.validateLength(label, digits, 8);
            // Eight digits are at most 99999999, which fits in an int, so parsing cannot overflow
            // once the length check passes.
            return Integer.parseInt(digits);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    public String getFormattedZipCode() {
        try {
            // Example: 1310100 is padded to "01310100" and split after five digits into
            // "01310-100"; 0 gives an empty string, so an unset zip code prints nothing.
            return zipCode == 0 ? "" : StringUtils.padWithZeros(8, this.zipCode).substring(0, 5) + '-' + StringUtils.padWithZeros(8, this.zipCode).substring(5, 8);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    public int getZipCode() {
        return this.zipCode;
    }

    /**
     * Gives the normalized name alone when the document has no digits; otherwise name, separator
     * and digits, with the separator dropped when the name is blank.
     */
    public String getAddressLine1() {
        try {
            String name = StringUtils.normalize(this.getName());
            String documentKey = this.getDocumentKey();

            if (Boleto.CHECKER)
                return documentKey;

            if (StringUtils.isBlank(documentKey))
                return name;

            return name + (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(documentKey) ? STRINGS[0] : "") + documentKey;
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * getFormattedDocument, getDocumentNormalized and getDocumentKey all reduce the document to
     * its digits; the last two read it through getDocument.
     */
    public String getFormattedDocument() {
        try {
            return StringUtils.getDigits(this.document);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    public String getDocumentNormalized() {
        try {
            return StringUtils.getDigits(this.getDocument());
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    private String getDocumentKey() {
        try {
            return StringUtils.getDigits(this.getDocument());
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * Without a complement the result is city, separator, zip-and-state line, with the separator
     * only when both are non-blank; with a complement each non-blank part after it gets a leading
     * separator. The joined text is normalized again at the end.
     */
    public String getAddressLine2() {
        try {
            String city = StringUtils.normalize(this.city);
            boolean hasCity = StringUtils.isNotBlank(city);
            String cityStateLine = this.getCityStateLine();
            String complement = StringUtils.normalize(this.complement);
            String line;

            if (Boleto.CHECKER)
                line = complement;
            else if (StringUtils.isBlank(complement))
                line = city + (hasCity && StringUtils.isNotBlank(cityStateLine) ? STRINGS[0] : "") + cityStateLine;
            else
                line = complement + (hasCity ? STRINGS[0] + city : "") + (StringUtils.isBlank(cityStateLine) ? "" : STRINGS[0] + cityStateLine);

            return StringUtils.normalize(line);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * Example: zip "01310-100" and neighborhood line "SP-Centro" give "01310-100 SP-Centro"; when
     * zipCode is 0 the zip text is blank and only "SP-Centro" is returned.
     */
    private String getCityStateLine() {
        try {
            String zipCode = this.getFormattedZipCode();
            String neighborhoodLine = this.getNeighborhoodLine();

            if (Boleto.CHECKER)
                return zipCode;

            if (StringUtils.isBlank(zipCode))
                return neighborhoodLine;

            return zipCode + ' ' + neighborhoodLine;
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * Example: state "SP" and neighborhood "Centro" give "SP-Centro". A blank neighborhood gives
     * the state alone, and a blank state gives the neighborhood with no dash.
     */
    private String getNeighborhoodLine() {
        try {
            String stateName = StringUtils.normalize(this.state);
            String neighborhoodName = StringUtils.normalize(StringSanitizer.sanitize(this.neighborhood));
            boolean blank = StringUtils.isBlank(neighborhoodName);

            if (Boleto.CHECKER)
                return stateName + (blank ? neighborhoodName : '-' + neighborhoodName);

            if (blank)
                return stateName;

            return stateName + (StringUtils.isBlank(stateName) ? neighborhoodName : '-' + neighborhoodName);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * The two lines are joined with a space, normalized and then cut to 130 characters.
     */
    public String getAddressSummary() {
        try {
            return StringUtils.truncate(StringUtils.normalize(this.getAddressLine1() + " " + this.getAddressLine2()), 130);
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * "0" when the document is blank, "2" when it has more than 11 digits, otherwise "1". Example:
     * "123.456.789-01" has 11 digits and gives "1"; a 14-digit document gives "2".
     */
    public String getPersonTypeCode() {
        try {
            boolean valid = this.isDocumentValid();

            if (Boleto.CHECKER)
                return valid ? "2" : "1";

            if (!valid)
                return "0";

            return this.isLongDocument() ? "2" : "1";
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * Counts digits only, so punctuation in the stored document does not change the result.
     */
    private boolean isLongDocument(){
        try {
            int length = this.getFormattedDocument().length();

            if (Boleto.CHECKER)
                return (length & 1) != 0;

            return length > 11 ? true : false;
        }
        catch (DateParseException exception) {
            throw exception;
        }
    }

    /**
     * Checks only that the raw text is non-blank; digits are not inspected here.
     */
    private boolean isDocumentValid(){
        return StringUtils.isNotBlank(this.document);
    }
}
