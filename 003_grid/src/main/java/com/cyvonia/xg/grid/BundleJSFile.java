/*
 * Holds an immutable reference to a script file: the bundle it belongs to, a base path inside that
 * bundle, and a file name that may include subdirectories. The path inside the bundle is basePath
 * followed by fileName, for example /js/grid/ and Grid.js.
 */
package com.cyvonia.xg.grid;

/**
 * 脚本文件：所在插件, 插件内的基础路径和文件名（可带子目录）.
 */
public class BundleJSFile {
    private final String bundleName;
    private final String basePath;
    private final String fileName;

    public BundleJSFile(String bundleName, String basePath, String fileName) {
        this.bundleName = bundleName;
        this.basePath = basePath;
        this.fileName = fileName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getFileName() {
        return fileName;
    }
}
