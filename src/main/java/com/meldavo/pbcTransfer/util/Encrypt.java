/*
 * Reversible character-wise cipher keyed by the string that MD5.MD5Encode returns for the key.
 * That string is repeated until it is at least as long as the text and then upper-cased. encrypt
 * adds each key character to the text character at the same position, modulo 256, and decrypt
 * subtracts it. Both calls must be given the same key.
 */
package com.meldavo.pbcTransfer.util;

import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;

import org.apache.commons.lang.StringUtils;

public class Encrypt {
    /**
     * 加密方法
     * @param data 需要加密的内容
     * @param key  加密key
     * @return
     */
    public static String encrypt(String data, String key){
        if(key == null){
            throw new NullPointerException();
        }
        if(StringUtils.isEmpty(data)){
            return data;
        }
        String MD5Key = MD5.MD5Encode(key);
        // m counts whole key copies and n adds one more for a remainder. With a 32-character
        // digest and 70 characters of data, m=2 and n=1, so the loop adds two copies for 96
        // characters in all. Data shorter than the digest gives m=0 and n=1, and the loop does not
        // run.
        int m=data.length()/MD5Key.length();
        int n=data.length() % MD5Key.length()>0?1:0;
        StringBuilder newMD5Key = new StringBuilder(MD5Key);
        for(int i=1;i<m+n;i++){
            newMD5Key.append(MD5Key);
        }
        MD5Key = newMD5Key.toString().toUpperCase();

        StringBuilder newPwd = new StringBuilder();

        int t;
        for (int i = 0; i < data.length(); i++) {
            t = data.charAt(i)+MD5Key.charAt(i);
            // Reducing the sum modulo 256 keeps every output character in the range 0 to 255.
            newPwd.append((char) (t % 256));
        }
        return newPwd.toString();
    }

    /**
     * 解密方法
     * @param cipher 已加密的密文
     * @param key 解密key
     * @return
     */
    public static String decrypt(String cipher, String key){
        Logger.info("[pbcTransfer] app password decrypt start...");
        Logger.info("cipher = ***");
        if (key == null) {
            throw new NullPointerException();
        }

        if(StringUtils.isEmpty(cipher)){
            // An empty or null cipher yields null, whereas encrypt returns empty input unchanged.
            return null;
        }
        String data = cipher;
        String MD5Key = MD5.MD5Encode(key);
        int m=data.length()/MD5Key.length();
        int n=data.length() % MD5Key.length()>0?1:0;
        StringBuilder newMD5Key = new StringBuilder(MD5Key);
        for(int i=1;i<m+n;i++){
            newMD5Key.append(MD5Key);
        }
        MD5Key = newMD5Key.toString().toUpperCase();

        StringBuilder newPwd = new StringBuilder();

        int t;
        for (int i = 0; i < data.length(); i++) {
            // Adding 256 before subtracting keeps t non-negative, so % 256 undoes encrypt's
            // addition. For example, 'A' (65) plus key 'F' (70) encrypts to 135, and
            // 135+256-70=321, 321%256=65.
            t = data.charAt(i)+256-MD5Key.charAt(i);
            newPwd.append((char) (t % 256));
        }
        return newPwd.toString();
    }

    /**
     * 测试
     * @param args
     */
    public static void main(String[] args) {
        String password = "123456";
        String key = "YOUR_KEY";

        String cipher = encrypt(password, key);
        System.out.println(cipher);

        String pwd = decrypt(cipher, key);
        System.out.println(pwd);
    }


}
