/*
 * One tool in a toolbox group, with an id, a kind, a title, an icon id and a lock flag; the string
 * constants name tool kinds.
 */
package com.cyvonia.xg.gef;

public interface IToolEntry {
    String BROWSE = "browse";
    String SELECT = "select";

    String CONNECTION_CREATION = "connCrn";

    @Deprecated
    String FREEFORM_CREATION = "ffCrn";

    String GRAPHICAL_CREATION = "grlCrn";
    String FREELINE_CREATION = "flCrn";

    /**
     * Marquee variants differ by nodes or connections and by contained or touched.
     */
    String MARQUEE_SELECT = "marqueeSelect";
    String MARQUEE_SELECT_CONNECTIONS_CONTAINED = "msConnContained";
    String MARQUEE_SELECT_CONNECTIONS_TOUCHED = "msConnTouched";
    String MARQUEE_SELECT_NODES_CONTAINED = "msNodeContained";
    String MARQUEE_SELECT_NODES_CONTAINED_AND_RELATED_CONNECTIONS = "msNodeContainAndRConn";
    String MARQUEE_SELECT_NODES_TOUCHED = "msNodeTouched";
    String MARQUEE_SELECT_NODES_TOUCHED_AND_RELATED_CONNECTIONS = "msNodeTouchAndRConn";

    String getID();

    String getKind();

    IToolGroup getParent();

    String getTitle();

    void setTitle(String title);

    String getIconID();

    void setIconID(String iconID);

    boolean isLock();

    void setLock(boolean lock);
}
