package util;

/**
 * The boleto code's text helpers: those of commons-lang3.
 */
public class DataUtils extends org.apache.commons.lang3.StringUtils {
}
