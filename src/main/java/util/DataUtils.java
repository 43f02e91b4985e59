package util;

/**
 * The boleto code's text helpers: those of commons-lang3, and normalize.
 */
public class DataUtils extends org.apache.commons.lang3.StringUtils {

	/** The text with its runs of white space made one space and trimmed; null gives "". */
	public static String normalize(final String text) {
		return normalizeSpace(defaultString(text));
	}
}
