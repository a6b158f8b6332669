/*
 * At web-app startup, reads the exempt-login file location and refresh interval from context
 * parameters. It resolves the location against the web app root and system-property placeholders,
 * then confirms the file exists. It then hands the path to CFGCofigurator.configureAndWatch, which
 * starts a CFGWatchDog that reloads the patterns through doConfig whenever the file changes.
 */
package com.solbeno.haetaeCAS.common.lang;

import java.io.File;
import java.io.FileNotFoundException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.ResourceUtils;
import org.springframework.util.SystemPropertyUtils;
import org.springframework.web.util.WebUtils;

/**
 * Loads and watches the exempt-login file configured in web.xml.
 */
public class ExemptLoginConfigListener implements ServletContextListener {
    private static final Logger logger = LoggerFactory.getLogger(ExemptLoginConfigListener.class);

    /**
     * 初始化配置.
     */
    public void contextInitialized(ServletContextEvent sce) {
        try {
            initExemptLoginConfig(sce.getServletContext());
        } catch (FileNotFoundException e) {
            logger.error("免登配置异常{}，找不到文件", e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the context params <code>exemptLoginFile</code> and
     * <code>exemptLoginFileWatchInternal</code> and starts watching the file.
     * @param servletContext
     * @throws FileNotFoundException
     */
    public static void initExemptLoginConfig(ServletContext servletContext) throws FileNotFoundException {
        // Both parameters are required: when one is absent getInitParameter returns null and trim
        // throws NullPointerException, and a non-numeric interval throws NumberFormatException.
        // Neither is caught in contextInitialized.
        String location =
            servletContext.getInitParameter("exemptLoginFile").trim();
        long refreshInterval =
            Long.parseLong(servletContext.getInitParameter("exemptLoginFileWatchInternal").trim());
        Assert.notNull(location, "exemptLoginFileWatchInternal must not be null, please config in web.xml");

        File file = null;
        try {
            // getRealPath turns a path relative to the web app root into a filesystem path.
            // Placeholders such as ${name} are then filled in from system properties.
            location = WebUtils.getRealPath(servletContext, location);
            String resolvedLocation = SystemPropertyUtils.resolvePlaceholders(location);
            logger.debug("免登文件路径{}", location);
            // ResourceUtils accepts plain paths as well as classpath: and file: prefixes.
            file = ResourceUtils.getFile(resolvedLocation);
        } catch (Exception e) {
            logger.error("免登文件获取异常{}" + e);
            e.printStackTrace();
        }

        if (!file.exists()) {
            throw new FileNotFoundException("exemptLogin config file [" + location + "] not found");
        }

        // Start watching the file; a non-positive interval uses the default delay.
        if (refreshInterval <= 0) {
            // For example, an interval of 0 or -5 takes this branch and uses CFGCofigurator's
            // 60000 ms default.
            CFGCofigurator.configureAndWatch(location);
        } else {
            CFGCofigurator.configureAndWatch(location, refreshInterval);
        }
    }

    public void contextDestroyed(ServletContextEvent sce) {

    }
}
