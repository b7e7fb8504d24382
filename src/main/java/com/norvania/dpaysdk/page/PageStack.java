/*
 * Keeps an ordered list of pages whose last entry is the top, shown page, and drives each page's
 * lifecycle step to follow the host activity. showPage pushes a page, or moves an existing one to
 * the top when reached through handleCommand, pausing the old top if the stack is resumed; popPage
 * removes and destroys the top and resumes the page beneath it. The activity callbacks step only
 * currentPage and record that step in state, so a page pushed later starts at the same step. List
 * access is guarded by synchronizing on the list itself.
 */
package com.norvania.dpaysdk.page;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

final class PageStack extends PageController {

    private PageFragment currentPage;
    // the state is used to identify the current running state of this instance
    // step codes: 1 init, 2 resume, 3 pause, 4 destroy
    int state = 0;
    private LinkedList pages;

    public PageStack(PageActivity activity) {
        super(activity);
        pages = new LinkedList();
    }

    /**
     * Searches from the top down, so if two pages share a name the most recently added one is
     * returned; null when nothing matches.
     */
    private PageFragment findPage(String name) {
        synchronized (pages) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                if (((PageFragment)
                        pages.get(i)).getName().equals(name))
                    return (PageFragment) pages.get(i);
            }
            return null;
        }
    }

    /**
     * Showing the current page again does nothing. With exists false a page already in the list is
     * appended a second time; with exists true it is first removed, so it simply moves to the top.
     */
    private void showPage(PageFragment page, boolean exists) {
        if (page == currentPage)
            return;
        // Only a resumed stack pauses the outgoing page; in any other state the old top keeps its
        // step.
        if (state == 2 && currentPage != null)
            currentPage.setStep(3);
        // The new page takes the stack's recorded step, for example 2 while resumed or 0 before
        // init has run.
        page.setStep(state);
        currentPage = page;
        synchronized (pages) {
            if (pages.contains(page) && exists)
                pages.remove(page);
            pages.add(pages.size(), page);
        }
    }

    @Override
    public final void reset() {
        // Each pop destroys the top and sets the page beneath to step 2 before that page is popped
        // in turn, so [A,B] ends with B and A both at step 4.
        synchronized (pages) {
            while (pages.size() > 0)
                popPage();
        }
    }

    @Override
    public final void onConfigChanged(Configuration config) {
        synchronized (pages) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            Iterator pageIterator = pages.iterator();   // iterates the pages that exist on the page stack
            PageFragment page;
            while (pageIterator.hasNext()) {
                page = (PageFragment) pageIterator.next();
                // Every page rebuilds its view against the activity's content layout, not just the
                // visible one.
                page.onConfigurationChanged(config, inflater, activity.getContentLayout());
                // Only the resumed page (step 2) stays visible after its view is rebuilt; a page
                // without a view has nothing to show or hide.
                if (page.view == null)
                    continue;
                if (page.step != 2)
                    page.view.setVisibility(View.INVISIBLE);
                else
                    page.view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void showPage(PageFragment page) {
        showPage(page, false);
    }

    @Override
    public final boolean handleCommand(String command, Bundle args) {
        // The command string is used as a page name; a match gets the new arguments and moves to
        // the top, while false tells the caller the command was not handled.
        PageFragment page = findPage(command);
        if (page != null) {
            page.setArguments(args);
            showPage(page, true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final PageFragment popPage() {
        synchronized (pages) {
            PageFragment page;
            if (pages.size() == 0) {
                page = null;
            } else {
                // The removed page is destroyed, but the method returns the new top, or null when
                // the stack was or becomes empty.
                page = (PageFragment) pages.removeLast();
            }
            if (page != null) {
                page.setStep(4);
                // For example, with [A,B,C] a pop destroys C, sets B to step 2 and returns B.
                currentPage = pages.size() == 0 ? null : (PageFragment) pages.getLast();
                if (currentPage != null)
                    currentPage.setStep(2);
            } else {
                currentPage = null;
            }
        }
        return currentPage;
    }

    @Override
    public final PageFragment getTop() {
        return currentPage;
    }

    //********************************************
    // Activity Lifecycles CallBack implements
    //********************************************
    @Override
    public final void init() {
        if (currentPage != null) {
            currentPage.setStep(1);
            state = 1;
        }
    }

    @Override
    public final void onResume() {
        if (currentPage != null) {
            currentPage.setStep(2);
            state = 2;
        }
    }

    @Override
    public final void onPause() {
        if (currentPage != null) {
            currentPage.setStep(3);
            state = 3;
        }
    }

    @Override
    public final void onDestroy() {
        synchronized (pages) {
            // Pages are destroyed from the top down but stay in the list, and currentPage is left
            // as it was.
            for (int i = pages.size() - 1; i >= 0; i--) {
                ((PageFragment)
                        pages.get(i)).setStep(4);
            }
        }
        state = 4;
    }

    @Override
    public final void onLowMemory() {
        // pages above the current one are destroyed
        int maxIndex = pages.size() - 1;
        // With no current page maxIndex stays at the last index, so no page is destroyed; if the
        // current page is listed twice, indexOf gives its first position.
        if (currentPage != null)
            maxIndex = pages.indexOf(currentPage);
        synchronized (pages) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                PageFragment page = (PageFragment) pages.get(i);
                // Every page, the current one included, releases its resources; only pages above
                // maxIndex are also set to step 4.
                page.releaseAll();
                if (i > maxIndex)
                    page.setStep(4);
            }
        }
    }

}
