package com.solbeno.haetaeCAS.common.lang;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties文件处理工具类。
 * <p/>
 */
public class PropertyConfigUtil {

    /**
     * 加载配置文件。
     * 
     * @param path 文件路径。
     * 
     * @return 文件内容属性对象。
     * 
     * @throws IOException 读取文件异常。
     */
    public static Properties loadProperties(String path) throws IOException {
        // 验证输入参数。
        if (StringUtil.isBlank(path)) {
            // Returns null, not an empty Properties, for a blank path; callers must check.
            return null;
        }

        // 文件对象。
        File proFile = new File(path);

        return loadProperties(proFile);
    }

    /**
     * 加载配置文件
     * 
     * @param proFile 文件文件。
     * 
     * @return 文件内容属性对象。
     * 
     * @throws IOException 读取文件异常。
     */
    public static Properties loadProperties(File proFile) throws IOException {
        // 验证输入参数。
        if (proFile == null) {
            return null;
        }

        // 验证文件是否存在。
        if (!proFile.exists()) {
            // A missing file also gives null rather than an exception.
            return null;
        }

        // 文件属性对象。
        Properties props = new Properties();

        // 读取文件IO。
        InputStream is = null;
        // An IOException from opening or loading propagates to the caller, and the stream is still
        // closed.
        try {
            is = new FileInputStream(proFile);
            props.load(is);
        } finally {
            // 关闭IO。
            if (is != null) {
                is.close();
            }
        }

        return props;
    }

}
