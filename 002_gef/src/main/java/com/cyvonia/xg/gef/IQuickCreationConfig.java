/*
 * Groups an array of quick-creation entries under one id, replaced as a whole by setCreations.
 */
package com.cyvonia.xg.gef;

public interface IQuickCreationConfig {
    String getID();

    IQuickCreation[] getCreations();

    void setCreations(IQuickCreation[] creations);
}
