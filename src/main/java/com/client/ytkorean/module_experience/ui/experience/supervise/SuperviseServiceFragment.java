/*
 * Appends one ImageView to the rlImage container for each URL in a comma-separated string taken
 * from a SuperviseViewBean. The presenter is a DPresenter built with this fragment as its view.
 * initData and initView do nothing, so images appear only when showSuperviseBean is called, and
 * that call needs rlImage to be bound first. Each call appends new images and does not remove the
 * earlier ones.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.R2;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperviseServiceFragment extends BaseFragment implements DConstract.View {


    @BindView(R.id.rl_image)
    LinearLayout rlImage;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The Bundle passed in is empty, so the fragment reads no arguments.
     */
    public static SuperviseServiceFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseServiceFragment fragment = new SuperviseServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_service;
    }

    @Override protected void initView(View view) {

    }

    private void loadImages(List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            addImage(images.get(i));
        }
    }

    private void addImage(String imgUrl) {
        ImageView imageView = new ImageView(getContext());
        // MATRIX scale type draws the image through the view's image matrix instead of fitting it
        // to the view bounds.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Each image takes the full width of the container, and its height follows its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(imageView, imgUrl);
        rlImage.addView(imageView);
    }

    public void showSuperviseBean(ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean bean) {
        // For example, "a.jpg,b.jpg" gives two images. split drops trailing empty strings, so
        // "a,b," also gives two, while an empty string gives one empty URL. A null serveImg throws
        // NullPointerException.
        String[] split = bean.getServeImg().split(",");
        List<String> list = new ArrayList<>(Arrays.asList(split));
        loadImages(list);
    }


    /**
     * Called by createPresenter, which passes this fragment as the DConstract.View.
     */
    protected DPresenter newPresenter() {
        return new DPresenter(this);
    }

}
