/*
 * Keeps quick-creation configs addressable by id, with creation, lookup, removal and position
 * lookup through getConfigIndex.
 */
package com.cyvonia.xg.gef;

public interface IQuickCreationManager {
    IQuickCreationConfig[] getConfigs();

    IQuickCreationConfig newConfig(String id);

    IQuickCreationConfig getConfig(String id);

    void removeConfig(String id);

    int getConfigIndex(String id);
}
