/*
 * Turns a string into its MD5 digest written as lowercase hexadecimal, or "" when there is nothing
 * to hash.
 */
package com.tencent.news.minsheng.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * MD5加密
	 * @param content 加密内容
	 * return String 加密结果
	 */
	public static String md5(String content) {
		String result = "";
		
		// Null or empty input returns "" without hashing.
		if (content == null || content.length() == 0) {
			result = "";
		} else {
			try {
                byte[] encrypt = null;
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the digest of non-ASCII text
                // depends on that charset.
                messageDigest.update(content.getBytes());
                encrypt = messageDigest.digest();
                StringBuilder hexString = new StringBuilder();
 
                for (byte b : encrypt) {
                	// The mask stops sign extension. Byte -1 becomes 255 and gives "ff", where
                	// toHexString(-1) alone would give "ffffffff".
                	String hex = Integer.toHexString(0xFF & b);
                    // Single digits are padded, so byte 10 gives "0a". Each of the 16 bytes yields
                    // two characters, 32 in all.
                    while (hex.length() < 2) {
                    	hex = "0" + hex;
                    }
                    hexString.append(hex);
                }
                result = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                result = "";
            }
		}
		
		return result;
	}
	
}
