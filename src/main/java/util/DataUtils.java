package util;

/**
 * The text helpers of commons-lang3, under the name the licence loader of Boleto calls them.
 */
public class DataUtils extends org.apache.commons.lang3.StringUtils {
}
