package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity
{
    public String title;

    public TabEntity(String title)
    {
        this.title = title;
    }

    /**
     * The tab shows its title only: both icons are 0 for every tab.
     */
    @Override
    public String getTabTitle()
    {
        return title;
    }

    @Override
    public int getTabSelectedIcon()
    {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon()
    {
        return 0;
    }
}
