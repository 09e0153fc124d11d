/*
 * Shrinks and slightly shifts ViewPager pages according to their offset from the centre position.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {

        if( position < -1 ){ //a页滑动至完全不可见
            view.setTranslationX( 0 );
            view.setScaleX( 0.9f );
            view.setScaleY( 0.9f );

        }else if( position <= 1 ) { //a页滑过整个过程
            //设置view页面缩放的大小
            float scaleFactor = 0.9f +(1 - Math.abs( position )) * (1 - 0.9f);
            // Scale runs linearly from 1.0 at position 0 to 0.9 at either edge. For example,
            // position 0.5 gives 0.9 + 0.5 * 0.1 = 0.95, and pages beyond ±1 use a fixed 0.9.
            view.setScaleX( scaleFactor );
            //position >0，说明Page0已经向左滑动，则需要同时向左移动Page
            if(position > 0){
                  // The shift is only about two pixels toward the centre, e.g. -1.9 at position
                  // 0.5. Outside [-1, 1] the shift resets to zero.
                  view.setTranslationX( -scaleFactor * 2 );
            }else if(position < 0){
                view.setTranslationX( 2* scaleFactor );
            }else{
                view.setTranslationX( 0 );
            }
            view.setScaleY( scaleFactor );
        }
        else{ //b页完全不可见
            view.setTranslationX( 0 );
            view.setScaleX( 0.9f );
            view.setScaleY( 0.9f );

        }

    }
}
