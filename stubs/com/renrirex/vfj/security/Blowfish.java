/*
 * Stand-in for the maker's vfj library, which can't be had: Blowfish through the JDK's cipher.
 */
package com.renrirex.vfj.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with Blowfish; the cipher text is hex, so that it can stand in a cookie.
 */
public class Blowfish {

	private final SecretKeySpec key;

	/**
	 * @param password the key
	 */
	public Blowfish(String password) {
		key = new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "Blowfish");
	}

	/**
	 * @param text the plain text
	 * @return the cipher text as hex
	 */
	public String encryptString(String text) {
		byte[] bytes = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			hex.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
			hex.append(Character.forDigit(bytes[i] & 0xf, 16));
		}
		return hex.toString();
	}

	/**
	 * @param hex the cipher text as hex
	 * @return the plain text
	 */
	public String decryptString(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(run(Cipher.DECRYPT_MODE, bytes), StandardCharsets.UTF_8);
	}

	private byte[] run(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
			cipher.init(mode, key);
			return cipher.doFinal(input);
		} catch (Exception e) {
			throw new IllegalArgumentException("Blowfish failed: " + e.getMessage(), e);
		}
	}
}
