/*
 * Pairs a tag title with a selected flag; getItemType returns 1 while the tag is selected and 0
 * otherwise, so a multi-type list can give the chosen tag its own layout.
 */
package com.client.ytkorean.module_experience.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoTagBean implements MultiItemEntity
{
   String title;
   boolean selected;
   public void setSelected(boolean selected)
   {
      this.selected=selected;
   }

   public VideoTagBean(String title)
   {
      this.title=title;
   }
   public String getTitle()
   {
      return title;
   }

   @Override
   public int getItemType()
   {
      return selected?1:0;
   }
}
