package com.talvalia.tool.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * MD5 摘要，结果都是 32 位小写十六进制；出错时返回 null。
 */
public class Md5Util2 {

    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String stringMd5(String value) {
        if (value == null) return null;
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        return bytesMd5(bytes, bytes.length);
    }

    /**
     * 只取前 size 个字节。
     */
    public static String bytesMd5(byte[] bytes, int size) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes, 0, size);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 目录下每个文件的 MD5（键是绝对路径）；recursive 为 true 时包括子目录。
     */
    public static Map<String, String> dirMd5(File file, boolean recursive) {
        Map<String, String> map = new HashMap<String, String>();
        File[] files = file.listFiles();
        if (files == null) return map;
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) map.putAll(dirMd5(f, true));
            } else {
                String md5 = fileMd5(f);
                if (md5 != null) map.put(f.getAbsolutePath(), md5);
            }
        }
        return map;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
