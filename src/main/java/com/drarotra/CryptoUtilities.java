/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex, 32 characters for the 16
 * digest bytes.
 */
package com.drarotra;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtilities
{
	/**
	 * @return The MD5 of the string's UTF-8 bytes as lowercase hex.
	 */
	public static String md5_string(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
			{
				// %02x keeps a leading zero, so byte 0x0a gives "0a", and a negative byte such as
				// -1 is printed as "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
