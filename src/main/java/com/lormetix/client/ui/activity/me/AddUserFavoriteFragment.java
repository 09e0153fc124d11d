/*
 * Shows a favorite-adding layout with a preview image, a name field, and cancel and confirm
 * buttons. onCreateView binds the annotated views onto the view returned by the base onCreateView.
 * initData reads type, qid and imageUrl from the arguments and loads the image. onDestroyView
 * releases the binding.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.example.zhouwei.library.CustomPopWindow;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcFragment;

public class AddUserFavoriteFragment extends BaseMvcFragment {
    private CustomPopWindow popWindow;
    private String type;
    private String qid;
    private String imageUrl;
    Unbinder unbinder;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.favoriteImg)
    ImageView favoriteImg;
    @BindView(R.id.et_favoriteName)
    EditText etFavoriteName;
    @BindView(R.id.rl_favoriteName)
    RelativeLayout rlFavoriteName;

    /**
     * Both buttons call a() on popWindow, but only when one has been set.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (popWindow != null) {
                    popWindow.a();
                }
                break;
            case R.id.tv_confirm:
                if (popWindow != null) {
                    popWindow.a();
                }
                etFavoriteName.getText().toString().trim();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to target the returned root so the annotated fields and click handlers
        // attach to this view tree.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return  inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields and click listeners so the destroyed view
        // is not held; a second call would throw.
        unbinder.unbind();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_addfavorite2;
    }
    @Override
    protected void initData(View rootView){
        Log.i(logTag, "initViews: " + getActivity().getClass().getName());
        Bundle bundle = getArguments();
        // getArguments must be non-null here; missing keys fall back to "0" for type and qid.
        type = bundle.getString("type", "0");
        qid = bundle.getString("qid", "0");
        imageUrl = bundle.getString("imageUrl", "");
        // An empty URL, including a missing key, skips image loading and leaves favoriteImg as the
        // layout sets it.
        if (!imageUrl.isEmpty()) {
            ImageLoaderManager.loadImage(getContext(), imageUrl, favoriteImg);
        }
    }
}
