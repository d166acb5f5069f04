/*
 * Signs a parameter map. It joins the entries as a query string with keys sorted, appends a fixed
 * key pair, takes the MD5 of the result and upper-cases it.
 */
package com.tencent.news.minsheng.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {

	public static String sign(Map<String, String> params) {
		// The query string is never empty, so md5 returns "" only if the MD5 algorithm is
		// unavailable.
		String result = Md5Util.md5(buildQueryString(params));
		if (!StringUtils.isEmpty(result))
			result = result.toUpperCase();
		else
			result = "";
		return result;
	}
	
	private static String buildQueryString(Map<String, String> map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		// Keys are sorted in natural String order, so the signature does not depend on the map's
		// iteration order.
		Collections.sort(keys);
		StringBuffer result = new StringBuffer();
		for(int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = map.get(key);
			// Null and empty values are skipped. A value of only spaces is kept and trims to
			// "key=".
			if (!StringUtils.isEmpty(value)) {
				if (result.length() > 0) {
					result.append("&");
				}
				result.append(key).append("=").append(value.trim());
			}
		}
		
		// For {b:" 2 ", a:"1", c:""} the string is "a=1&b=2&minshengkey=…". An empty map gives
		// just "&minshengkey=…".
		result.append("&");
		result.append("minshengkey").append("=").append("YOUR_MINSHENG_KEY".trim());
		return result.toString();
	}
	
}
