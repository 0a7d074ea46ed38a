/*
 * Password cipher keyed by the upper-cased MD5.MD5Encode string of a key. getNewKey stretches or
 * cuts that string to exactly the length of the data. encrypt adds each key character to the data
 * character at the same position, modulo 256, and Base64-encodes the result's default-charset
 * bytes. decrypt reverses this: it MIME-Base64-decodes into a string, rebuilds the key stream at
 * that string's length, then subtracts and wraps negative values by 256. Both sides must use the
 * same key and the same default charset.
 */
package com.meldavo.pbcTransfer.util;

import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PasswordEncryption {

    private static String newKey2 = "ŸŸŸŸŸŸ";

    public static String getNewStr(String pass) throws IOException {
        // The MIME decoder accepts line breaks in the input. new String uses the platform default
        // charset, mirroring getBytes() in encrypt.
        byte[] bytes = Base64.getMimeDecoder().decode(pass);
        return new String(bytes);
    }

    public static String decrypt(String pass,String key) throws IOException {
        String newStr = getNewStr(pass);
        Logger.info("newStr = ***");
        // The key stream is built at the decoded string's length, so both lists have the same size
        // in the loop.
        String newKey = getNewKey(newStr, key);
        List<Integer> newKeyAsciiList = stringToAscii(newKey);
        List<Integer> newStrAsciiList = stringToAscii(newStr);

        StringBuilder dataBuff = new StringBuilder();
        for (int i = 0; i < newKeyAsciiList.size() ; i++) {
            int data = newStrAsciiList.get(i) - newKeyAsciiList.get(i);
            // Wraps a negative difference back into range. For example, data 100 plus key 200
            // gives 300, stored as 44; then 44-200=-156, and -156+256=100.
            if(data < 0){
               data = data + 256;
            }
            dataBuff.append(asciiToString(data));
        }
        return dataBuff.toString();
    }

    /**
     * data 密码明文
     * key 加密key
     * @return
     */
    public static String encrypt(String data,String key) {
        Logger.info("[pbcTransfer] encrypt password start...");
        if(StringUtils.isEmpty(data)){
            Logger.error("data is null...");
            return null;
        }
        if(StringUtils.isEmpty(key)){
            Logger.error("key is null...");
            return null;
        }
        String newKey = getNewKey(data, key);
        // getNewKey returns null when it catches an exception, so encrypt stops here instead of
        // failing in the loop.
        if(StringUtils.isEmpty(newKey)){
            Logger.error("get newKey failed...");
            return null;
        }
        String encode = null;
        try {
            char[] dataChar = data.toCharArray();
            StringBuilder newStr = new StringBuilder();
            List<Integer> newKeyAsciiList = stringToAscii(newKey);
            for (int i = 0; i < newKeyAsciiList.size(); i++) {
                // char arithmetic adds the two code values. The key list has exactly data.length()
                // entries, so dataChar[i] stays in bounds.
                int newData = newKeyAsciiList.get(i) + dataChar[i];
                newStr.append(asciiToString(newData % 256));
            }
            Logger.info("newStr = ***");
            // getBytes() uses the default charset, so characters from 128 to 255 may become more
            // than one byte. decrypt depends on the same charset to restore them.
            encode = Base64.getEncoder().encodeToString(newStr.toString().getBytes());
            Logger.info("encrypted password = ***");
            return encode;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a key stream exactly as long as data: num whole digest copies plus a prefix for the
     * remainder. With a 32-character digest, 70 characters of data give 2 copies plus the first 6
     * characters, and 6 characters of data give just the first 6. Any exception, such as null
     * data, is logged and null is returned.
     */
    public static String getNewKey(String data,String key){
        StringBuilder newKey = null;
        try {
            String MD5key = MD5.MD5Encode(key).toUpperCase();

            int dataLen = data.length();
            int keyLen = MD5key.length();
            int num = dataLen / keyLen;
            newKey = new StringBuilder();
            if (num>0) {
                int remainder = dataLen % keyLen;
                for (int i = 0; i < num; i++) {
                    newKey.append(MD5key);
                }
                newKey.append(MD5key.substring(0, remainder));
            } else {
                newKey.append(MD5key.substring(0, data.length()));
            }
            return newKey.toString();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns each UTF-16 char value as an Integer, so values are not limited to 127.
     */
    public static List<Integer> stringToAscii(String value)
    {
        List<Integer> list = new ArrayList<>();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            list.add(Integer.valueOf(chars[i]));

        }
        return list;
    }

    /**
     * The cast keeps only the low 16 bits of value; the callers pass values from 0 to 255.
     */
    public static String asciiToString(int value)
    {
        return (char)value + "";
    }

    public static void main(String[] args) throws IllegalAccessException, IntrospectionException, InvocationTargetException, IOException {
    }
}
