/*
 * Small string checks: whether text has visible content, removal of escaped ampersand fragments
 * from voice URLs, and an 11-digit mobile number test.
 */
package jd.cdyjy.inquire.util;

import android.text.TextUtils;

import com.jd.dh.app.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {
	private static String TAG="StringUtils";
	/*
     * 检测是否含有非空白字符、换行或制表符
     * */
    public static boolean isAllBlankChar(String str) throws PatternSyntaxException {
        	// Returns true as soon as any non-whitespace character, newline or tab is found: "  "
        	// gives false, while " a" and "\n" give true.
        	Pattern  p=Pattern.compile("\\n|\\t|[^\\s]");
           Matcher m=p.matcher(str);
           boolean isfind=  m.find();
        return isfind;
    }

	/**
	 * 去除url中的 amp; 与 #x26; 转义残留
     */
    public static String handleVoiceFileUrl(String url){

		if(TextUtils.isEmpty(url)) {
			Logger.e(TAG, "url is null");
			return null;
		}

		// Removes every occurrence anywhere in the string, so "x?a=1&amp;b=2" becomes "x?a=1&b=2".
		return url.replaceAll("amp;","").replaceAll("#x26;","");

	}


	/**
	 * 验证手机号的合理性
	 */
	public static boolean isMobileNO(String mobiles) {
		if(TextUtils.isEmpty(mobiles)){

			return false;
		}
			// matches must cover the whole string: exactly 11 digits, the first being 1.
			return mobiles.matches("[1]\\d{10}");
	}
}
