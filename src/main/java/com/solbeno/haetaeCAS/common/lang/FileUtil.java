/*
 * Reads a text file into a String array with one element per line, as used for the exempt-login
 * URL patterns.
 */
package com.solbeno.haetaeCAS.common.lang;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil {

    /**
     * 读取文件内容并生成数组；文件每行为一个url
     * @param configFileName 配置文件
     * @return {^\/casShelters.*Html$;^\/cas.*button.html?.*$;^\/cas_server.*$;^\/weball.*$}
     */
    public static String[] readFileIntoStringArray(String configFileName) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String[] noNeedLoginUrl = null;
        try {
            fileReader = new FileReader(configFileName);
            bufferedReader = new BufferedReader(fileReader);
            StringBuffer stringBuffer = new StringBuffer();

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with ';' and then split again, so a line that contains ';'
                // becomes several elements. Because split drops trailing empty strings, lines "a"
                // and "" give "a;;" and then ["a"], while an empty file gives [""].
                stringBuffer.append(line + ";");
            }

            noNeedLoginUrl = stringBuffer.toString().split(";");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return noNeedLoginUrl;
    }
}
