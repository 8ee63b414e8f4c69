/*
 * Tab description for the flyco tab layout library. It supplies a title and two icon resource ids,
 * one for the selected state and one for the unselected state, all fixed at construction.
 */
package com.ixvera.liuxuejun.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntityBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntityBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
