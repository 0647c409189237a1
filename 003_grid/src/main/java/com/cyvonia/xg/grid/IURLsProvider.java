/*
 * Supplies a joined script URL string and the separator that joins it.
 */
package com.cyvonia.xg.grid;

public interface IURLsProvider {
    String getUrls();
    String getSplit();
}
