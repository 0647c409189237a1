/*
 * Turns one template page into a list of draw pages. prepare takes the template page, interactor
 * and context, and paginate returns the draw pages while reporting to a monitor. The paginater
 * also keeps its added pages, a list of policies, its draw containers, its own page count and an
 * accumulated page count.
 */
package com.cyvonia.xg.process;

import java.util.List;

public interface IPaginater {
    void prepare(ITemplatePage document, IPaginateInteractor interactor, IPaginateContext context);

    List<IDrawPage> paginate(IPaginateContext context, IProcessMonitor monitor);

    boolean addPage(IDrawPage drawPage);

    IDrawElementContainer[] getDrawContainers();

    void setDrawContainers(IDrawElementContainer[] value);

    void clearPages();

    boolean addPolicy(IPaginatePolicy policy);

    IPaginatePolicy[] getPolicies();

    boolean removePolicy(IPaginatePolicy policy);

    void clearPolicies();

    int getAccumulatePageCount();

    void setAccumulatePageCount(int vaule);

    int getPageCount();

    void setPageCount(int value);
}
