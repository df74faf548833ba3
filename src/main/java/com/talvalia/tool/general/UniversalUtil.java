package com.talvalia.tool.general;

import java.util.Locale;

public class UniversalUtil {
    private UniversalUtil() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 系统语言代码：中文 0，其它（英文）1。
     */
    public static int getChineseOrEnglishLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        return language.endsWith("zh") ? 0 : 1;
    }
}
