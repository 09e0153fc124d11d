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
     * a() returns the title. b() and c() return 0 for every tab.
     */
    @Override
    public String a()
    {
        return title;
    }

    @Override
    public int b()
    {
        return 0;
    }

    @Override
    public int c()
    {
        return 0;
    }
}
