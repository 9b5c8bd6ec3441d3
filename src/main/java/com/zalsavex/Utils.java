/*
 * Static helpers shared by the native components: byte-to-text and byte-to-hex conversion, MD5
 * hashing built on the hex conversion, TapTap SDK startup, string joining and a millisecond
 * timestamp. initTapTapSdk reads its keys from Constants and its context from NativeManager, so
 * NativeManager.init must have run first.
 */
package com.zalsavex;

import com.taptap.sdk.compilance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 全局工具集
 */
public class Utils {
    /**
     * 把Byte字节转换成字符串
     */
    public static String ConvertBytesToString(byte[] bytes) {
        // Null input yields null. With ISO-8859-1 each byte maps to exactly one char, so the
        // string is as long as the array.
        if (null == bytes) {
            return null;
        }

        try {
            return new String(bytes, BYTE_STRING_CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e) {
            Logger.error("convert bytes to string failed.", e);
            return null;
        }
    }

    /**
     * 把Byte字节转换成16进制形式的ASCII字符串.
     */
    public static String ConvertBytesToHexString(byte[] bytes) {
        if (null == bytes) {
            return null;
        }

        int len = bytes.length;
        char[] chars = new char[len * 2];
        int charIndex = 0;

        for (int i = 0; i < len; ++i) {
            // Java bytes are signed, so negative values are shifted into 0..255 first. For
            // example, -1 becomes 255, giving digits 15 and 15, written as "FF", while 10 gives
            // "0A". Each byte yields two uppercase chars, high digit first, so the output is twice
            // the input length.
            int byteValue = bytes[i];
            if (byteValue < 0) {
                byteValue += 0x100;
            }
            int bottom = byteValue % 16;
            int up = byteValue / 16;
            up = up % 16;

            chars[charIndex++] = HEX_STRING_TABLE.charAt(up);
            chars[charIndex++] = HEX_STRING_TABLE.charAt(bottom);
        }

        return new String(chars);
    }

    /**
     * 计算MD5并转换成16进制字符串
     * @param b 传入的是byte 数组
     */
    public static String getMd5(byte[] b){
        // The empty string is returned on any failure. A successful MD5 digest is 16 bytes, so the
        // result is 32 hex characters.
        String result = "";

        try {
            MessageDigest md= MessageDigest.getInstance("MD5");
            md.reset();
            md.update(b);
            byte[] bytes = md.digest();

            result = ConvertBytesToHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 初始化TapTap SDK
     */
    public static void initTapTapSdk(boolean needCompliance) {
        // TapTap初始化参数
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(
                Constants.getTapClientId(),      // TapTap开发者中心获取到游戏的clientId
                Constants.getTapClientToken(),  // TapTap开发者中心获取到游戏的clientToken
                Constants.getTapTapRegion());   // 游戏所属区域
        tapTapSdkOptions.setEnableLog(true);// TapTap初始化日志是否开启
        // 是否需要同时初始化合规认证模块
        if (needCompliance) {
            TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(false, true);
            TapTapSdk.init(NativeManager.getContext(), tapTapSdkOptions, complianceOptions);
        } else {
            TapTapSdk.init(NativeManager.getContext(), tapTapSdkOptions);
        }
    }

    /**
     * 把字符串连接起来
     * @param split 分割字符
     * @param stringList 字符串列表
     */
    public static String joinString(String split, List<String> stringList) {
        // The separator goes only between items: ["a","b"] joined with "," gives "a,b", a single
        // item comes back unchanged, and a null or empty list gives "".
        StringBuffer buffer = new StringBuffer();
        if (stringList != null) {
            for (int i = 0;i < stringList.size();i++) {
                if (i != 0) {
                    buffer.append(split);
                }
                buffer.append(stringList.get(i));
            }
        }
        return buffer.toString();
    }

    /**
     * 获取时间戳
     */
    public static long getTimeStamp() {
        // Wall-clock milliseconds since the epoch, so the value follows any change to the device
        // clock.
        return System.currentTimeMillis();
    }

    public static final String HEX_STRING_TABLE = "0123456789ABCDEF";
    public static final String BYTE_STRING_CHARSET_NAME = "iso-8859-1";
}
