package com.taldelia.baselib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	private StringUtils() {
		// Throwing here stops instantiation even through reflection; the class holds only static
		// helpers.
		throw new AssertionError();
	}

	/**
	 * is null or its length is 0 or it is made by space
	 * <p>
	 * isBlank(null) = true;<br>
	 * isBlank("") = true;<br>
	 * isBlank("  ") = true;<br>
	 * isBlank("a") = false;<br>
	 * isBlank("a ") = false;<br>
	 * isBlank(" a") = false;<br>
	 * isBlank("a b") = false;<br>
	 * </p>
	 * 
	 * @param str
	 * @return if string is null or its size is 0 or it is made by space, return
	 *         true, else return false.
	 */
	public static boolean isBlank(String str) {
		// trim() strips every character at or below U+0020, so a string of control characters also
		// counts as blank.
		return (str == null || str.trim().length() == 0);
	}

	/**
	 * is null or its length is 0
	 * <p>
	 * isEmpty(null) = true;<br>
	 * isEmpty("") = true;<br>
	 * isEmpty("  ") = false;<br>
	 * </p>
	 * 
	 * @param str
	 * @return if string is null or its size is 0, return true, else return false.
	 */
	public static boolean isEmpty(CharSequence str) {
		return (str == null || str.length() == 0);
	}

	/**
	 * compare with {@link String#length()}
	 * <p>
	 * length(null) = 0;<br>
	 * length("") = 0;<br>
	 * length("abc") = 3;<br>
	 * </p>
	 * 
	 * @param str
	 * @return if string is null or empty, return 0, else return {@link String#length()}.
	 */
	public static int length(CharSequence str) {
		return str == null ? 0 : str.length();
	}

	/**
	 * null Object to empty string
	 * 
	 * @param obj
	 * @return
	 */
	public static String objectToString(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj instanceof String ? (String) obj : obj.toString();
		}
	}

	/**
	 * null string to "0"
	 * 
	 * @param str
	 * @return
	 */
	public static String toStringOrZero(Object str) {
		return isBlank(objectToString(str)) ? "0" : str.toString();
	}

	/**
	 * capitalize first letter
	 * <p>
	 * null:return null;<br>
	 * "":return "";<br>
	 * "abc":return "Abc";<br>
	 * "Abc":return "Abc";<br>
	 * </p>
	 * 
	 * @param str
	 * @return
	 */
	public static String capitalize(String str) {
		if (isEmpty(str)) {
			return str;
		}
		char first = str.charAt(0);
		if (Character.isLetter(first) && !Character.isUpperCase(first)) {
			// Only a lowercase letter in the first position is changed; for example, "1abc" is
			// returned unchanged.
			return Character.toUpperCase(first) + str.substring(1);
		}
		return str;
	}

	/**
	 * encoded in utf-8
	 * 
	 * <p>
	 * urlEncode(null) = null<br>
	 * urlEncode("") = "";<br>
	 * urlEncode("aa") = "aa";<br>
	 * urlEncode("啊啊啊啊") = "%E5%95%8A%E5%95%8A%E5%95%8A%E5%95%8A";<br>
	 * </p>
	 * 
	 * @param str
	 * @return
	 * @throws RuntimeException if the encoding is not supported
	 */
	public static String urlEncode(String str) {
		if (isEmpty(str)) {
			return str;
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
		}
	}

	/**
	 * encoded in utf-8, if exception, return defaultReturn
	 * 
	 * @param str
	 * @param defaultReturn
	 * @return
	 */
	public static String urlEncodeOrDefault(String str, String defaultReturn) {
		// defaultReturn is used only when UTF-8 is unsupported.
		if (isEmpty(str)) {
			return str;
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return defaultReturn;
		}
	}

	/**
	 * get inner text of anchor
	 * <p>
	 * extractAnchorText(null) = "";<br>
	 * extractAnchorText("") = "";<br>
	 * extractAnchorText(" ") = " ";<br>
	 * extractAnchorText("a") = a;<br>
	 * extractAnchorText("<a>aaa</a>") = aaa;<br>
	 * extractAnchorText("<a>aaa</a>bbb") = aaa;<br>
	 * extractAnchorText("<a>aaa<a>bbb</a>ccc</a>") = ccc;<br>
	 * </p>
	 * 
	 * @param str
	 * @return if string is null or empty, return "", else return inner text of anchor
	 */
	public static String extractAnchorText(String str) {
		if (isEmpty(str)) {
			return "";
		}
		// The leading greedy .* makes a nested or repeated anchor yield the text of the last one.
		// Input with no anchor is returned unchanged. The pattern is compiled again on every call.
		Pattern pattern = Pattern.compile(".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches() ? matcher.group(1) : str;
	}

	/**
	 * 
	 * 对转移字符进行替换其中包括：<br>
	 * &amp;lt; = < <br>
	 * &amp;gt; = > <br>
	 * &amp;amp; = & <br>
	 * &amp;quot; = " <br>
	 * 
	 * @param str
	 * @return
	 */
	public static String unescapeHtml(String str) {
		String result = str;
		if (!isEmpty(str)) {
			result = result.replaceAll("&lt;", "<");
			result = result.replaceAll("&gt;", ">");
			// &amp; is replaced after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and not "<".
			result = result.replaceAll("&amp;", "&");
			result = result.replaceAll("&quot;", "\"");
		}
		return result;
	}

	/**
	 * 全角转半角
	 * @param str
	 * @return
	 */
	public static String toHalfWidth(String str) {
		if (isEmpty(str)) {
			return str;
		}
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			} else {
				c[i] = c[i];
			}
		}
		return new String(c);
	}

	/**
	 * 半角转全角
	 * @param str
	 * @return
	 */
	public static String toFullWidth(String str) {
		if (isEmpty(str)) {
			return str;
		}
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
			} else if (c[i] >= 33 && c[i] <= 126) {
				c[i] = (char) (c[i] + 65248);
			} else {
				c[i] = c[i];
			}
		}
		return new String(c);
	}

	/**
	 * 判断字符串是否以字母开头
	 * @param s
	 * @return
	 */
	public static boolean startsWithLetter(String s) {
		boolean result;
		if (s == null || s.isEmpty()) {
			return false;
		}
		// Only ASCII letters count here, unlike capitalize, which uses Character.isLetter.
		result = ((s.charAt(0) >= 'A' && s.charAt(0) <= 'Z') || (s.charAt(0) >= 'a' && s.charAt(0) <= 'z'));
		return result;
	}

	/**
	 * 判断String是不是单个字母
	 * @param s
	 * @return
	 */
	public static boolean isSingleLetter(String s) {

		// A null s throws. The string must be exactly one ASCII letter.
		return s.matches("[a-zA-Z]");
	}

	private static Pattern digitsPattern = Pattern.compile("[0-9]*");

	/**
	 * 
	 * 判断是不是手机号码11位
	 * @param phone
	 * @return
	 */
	public static boolean isElevenDigits(String phone) {
		// A null phone throws. "[0-9]*" also matches "", so the length check is what requires
		// exactly 11 digits.
		Matcher matcher = digitsPattern.matcher(phone);
		boolean rs = false;
		if (phone.length() == 11 && matcher.matches()) {
			rs = true;
		}
		return rs;
	}

	private static Pattern mobilePattern = Pattern.compile("1(?:3d{3}|5[^4D]d{2}|8d{3}|7(?:[35678]d{2}|4(?:0d|1[0-2]|9d))|9[189]d{2}|66d{2})d{6}$");

	/**
	 * 
	 * 判断是不是手机号码
	 * @param str
	 * @return
	 */
	public static boolean isMobileNumber(String str) {
		boolean b = false;
		// The string must be 11 digits in total, starting with 1 and with a second digit from 3 to
		// 9.
		if (str.matches("[1][3456789]\\d{9}")) {// 验证手机号
			b = true;
		}
		return b;
	}

	private static Pattern passwordPattern = Pattern.compile("^[^\\s]{6,16}$");

	/**
	 * 
	 * 验证密码格式为6-16位长度，不含空白字符
	 * @param str
	 * @return true密码符合要求
	 */
	public static boolean isValidPassword(String str) {
		// The matcher is created before the blank check, so a null str throws. A valid password is
		// 6 to 16 non-whitespace characters.
		Matcher matcher = passwordPattern.matcher(str);
		return !isBlank(str) && matcher.matches();
	}

	private static Pattern chineseOrLetterPattern = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

	/**
	 * 
	 * 判断字符串中文或字母
	 * @param text
	 * @return
	 */
	public static boolean isChineseOrLetters(String text) {
		Matcher matcher = chineseOrLetterPattern.matcher(text);
		// find() plus equals(text) requires the whole string to match. An empty string fails,
		// since the pattern needs at least one character.
		return matcher.find() && matcher.group(0).equals(text) && !isBlank(text);
	}

	private static Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_.\\-])+@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$");

	/**
	 * 
	 * 验证邮箱格式
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		Matcher matcher = emailPattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * 
	 * String转换为Float
	 * @param str
	 * @return
	 */
	public static Float toFloat(String str) {
		// Blank and unparsable input both give 0, so "0" and "abc" cannot be told apart. The boxed
		// result is never null.
		float floatVal = 0;
		if (!isBlank(str)) {
			try {
				floatVal = Float.parseFloat(str);

			} catch (NumberFormatException e) {

			}
		}
		return floatVal;
	}

	/**
	 * Returns whether string in the form NN.NN e.g."15.15"
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isDecimal(String str) {

		return str.matches("-?[0-9]+.?[0-9]*");

	}

	/**
	 * The lookaheads reject strings that are all digits, all letters, all symbols, or contain a
	 * character in U+4E00..U+9FA5. The string must also be 8 to 18 non-whitespace characters.
	 */
	private static Pattern complexPasswordPattern = Pattern.compile("(?!^\\d+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{8,18}$");

	/**
	 * 
	 * 验证密码格式为8-18位长度，至少包含两种字符（字母、数字、符号），不能包含空格和汉字
	 * @param str
	 * @return true 密码符合要求
	 */
	public static boolean isComplexPassword(String str) {

		// The matcher is created before the blank check, so a null str throws.
		Matcher matcher = complexPasswordPattern.matcher(str);
		return !isBlank(str) && matcher.matches();
	}

	/**
	 * 
	 * 计算数字统计的上下界
	 * @param max
	 * @param min
	 * @return
	 */
	public static int[] computeBounds(float max, float min) {
		// Returns {upper, lower} with a 20% margin on each side. For example, max 100 and min 50
		// give a margin of 10 and the result {110, 40]. The casts truncate toward zero: max 10.5
		// and min 0 give {12, -2}.
		float dValue = max - min;
		float dValue2;
		int maxInt;
		int minInt;
		if (dValue > 0) {
			dValue2 = dValue * 0.2f;
			maxInt = (int) (max + dValue2);
			minInt = (int) (min - dValue2);
		} else {
			// When max <= min, min is ignored and the bounds are max ± 1000; for example, max 5
			// gives {1005, -995}.
			maxInt = (int) max + 1000;
			minInt = (int) max - 1000;
		}

		return new int[] { maxInt, minInt };

	};

	public static boolean isPhoneNumber(String str) {
		return str != null && isMobileNumber(str);
	}

	/**
	 * Whether the text is a number Double.parseDouble accepts.
	 */
	public static boolean isNumber(String str) {
		if (isBlank(str)) {
			return false;
		}
		try {
			Double.parseDouble(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
