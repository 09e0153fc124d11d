/*
 * Collects the signer's name, ID number, address and contact, plus guardian details when the
 * minor's contract was chosen in the earlier step. verifyInput checks the fields in order and
 * sends them to the presenter's verifyCard. When the presenter later calls onSignSaved,
 * renderSignTop inflates item_sign_top offscreen and fills it with the entered text. It then sizes
 * the view, draws it onto a white bitmap and writes TopInfo.png. The listener is told only if that
 * write succeeded. Both whether the guardian block is visible and whether it is required follow
 * ContractsActivity.isAgreeEnabled.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsBottomEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungInputInfoFragment extends BaseFragment implements ContractsContract.View {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etConnect)
    EditText etConnect;
    @BindView(R.id.etAudioName)
    EditText etAudioName;
    @BindView(R.id.etAudioIdCard)
    EditText etAudioIdCard;
    @BindView(R.id.etAudioAddress)
    EditText etAudioAddress;
    @BindView(R.id.etAudioPhone)
    EditText etAudioPhone;
    @BindView(R.id.rl_young)
    LinearLayout rlYoung;

    private ContractsActivity activity;

    /**
     * Contract type read from the "sg" argument in initView and passed to loadContract in
     * initData.
     */
    private int signType;

    private String bottomPicturePath;

    /**
     * Reset to false at the start of every saveViewToFile and set true only after the bytes are
     * written, so onSignSaved sees the result of the save it just triggered.
     */
    private boolean topInfoSaved;

    /**
     * Optional callback. Null means a successful save notifies nobody.
     */
    private getBackListener listener;

    private final String idCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Stores signType under the "sg" key, which initView reads back.
     */
    public static YoungInputInfoFragment newInstance(int signType) {
        Bundle args = new Bundle();
        args.putInt("sg", signType);
        YoungInputInfoFragment fragment = new YoungInputInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setBackListener(getBackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_young_input_info;
    }

    @Override
    protected void initView(View view) {
        activity = (ContractsActivity) getActivity();
        // Falls back to 1 when no "sg" value was supplied.
        signType = getArguments().getInt("sg", 1);
    }

    @Override
    protected void initData() {
        ((ContractsPresenter) presenter).loadContract(signType);
    }

    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void onContractSubmitted(BaseData baseData) {

    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onSignSaved(BaseData baseData) {
        // Rendering runs synchronously before the check below, so topInfoSaved reflects this
        // render.
        renderSignTop(getActivity());
        if (listener != null && topInfoSaved)
            listener.verifyDataSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBottomPicture(ContractsBottomEvent event) {
        bottomPicturePath = event.getText();
    }

    /**
     * The layout is inflated without a parent, so it gets no size from a container and has to be
     * measured and laid out by hand in fillSignView. Constants.contractWidth is passed as the
     * standardHeight argument.
     */
    public void renderSignTop(Activity activity) {
        View signTop = LayoutInflater.from(activity).inflate(R.layout.item_sign_top, null);

        WindowManager windowManager = activity.getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int standardHeight = Constants.contractWidth;

        fillSignView(signTop, standardHeight, screenHeight);
    }

    /**
     * standardHeight is used as the width. The view is measured to exactly that width and to at
     * most screenHeight in height. For example, 1080 and 2340 give a view 1080 wide and as tall as
     * its content, capped at 2340.
     */
    public void fillSignView(View signTopView, int standardHeight, int screenHeight) {

        signTopView.layout(0, 0, standardHeight, screenHeight);

        TextView mContractTitle = signTopView.findViewById(R.id.mContractTitle);

        TextView mName = signTopView.findViewById(R.id.mName);
        TextView mIDCard = signTopView.findViewById(R.id.mIDCard);
        TextView mAddress = signTopView.findViewById(R.id.mAddress);
        TextView mConnect = signTopView.findViewById(R.id.mConnect);
        TextView mAudioName = signTopView.findViewById(R.id.mAudioName);
        TextView mAudioIdCard = signTopView.findViewById(R.id.mAudioIdCard);
        TextView mAudioAddress = signTopView.findViewById(R.id.mAudioAddress);
        TextView mAudioPhone = signTopView.findViewById(R.id.mAudioPhone);

        mContractTitle.setText(Constants.contractTitle);

        // Each rendered field gets the trimmed text of its matching input, so leading and trailing
        // spaces never reach the image.
        mName.setText(etName.getText().toString().trim());
        mIDCard.setText(etIdCard.getText().toString().trim());
        mAddress.setText(etAddress.getText().toString().trim());
        mConnect.setText(etConnect.getText().toString().trim());

        mAudioName.setText(etAudioName.getText().toString().trim());
        mAudioIdCard.setText(etAudioIdCard.getText().toString().trim());
        mAudioAddress.setText(etAudioAddress.getText().toString().trim());
        mAudioPhone.setText(etAudioPhone.getText().toString().trim());

        // Measuring after the text is set lets the height fit the filled-in content. The layout
        // call on the next line then applies the measured size, which viewToBitmap reads.
        signTopView.measure(View.MeasureSpec.makeMeasureSpec(standardHeight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        signTopView.layout(0, 0, signTopView.getMeasuredWidth(), signTopView.getMeasuredHeight());

        saveViewToFile(signTopView, Constants.getContractPath() + "TopInfo.png");
    }

    /**
     * Compresses the view's image to an in-memory PNG first, then replaces any existing file at
     * filePath with those bytes.
     */
    private void saveViewToFile(View view, String filePath) {
        topInfoSaved = false;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = viewToBitmap(view);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        byte[] result = output.toByteArray();

        if (result != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            OutputStream fileOutputStream = null;
            // Write errors are printed; topInfoSaved stays false so the caller knows the file is missing.
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(result);
                fileOutputStream.close();
                topInfoSaved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        view.destroyDrawingCache();
    }

    /**
     * Uses the size from the last layout. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException, so the view must be laid out first.
     */
    public Bitmap viewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // A white fill first means that transparent parts of the view come out white in the saved
        // PNG.
        c.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bitmap;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guardian block is shown only when the agree flag is false, which happens after
        // mYoung is checked in the choose step.
        if (isVisibleToUser) {
            if (activity.isAgreeEnabled()) {
                rlYoung.setVisibility(View.GONE);
            } else {
                rlYoung.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops at the first empty field and shows a toast asking for it: name, ID number, address,
     * then contact. Nothing reaches the presenter until all required fields are filled.
     */
    public void verifyInput() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            showToast("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            showToast("请输入地址");
            return;
        }

        if (TextUtils.isEmpty(etConnect.getText().toString().trim())) {
            showToast("请输入联系方式");
            return;
        }
        // On the adult path, empty strings are passed for the guardian name and ID number.
        if (activity.isAgreeEnabled()) {
            ((ContractsPresenter) presenter).verifyCard(etName.getText().toString().trim(), etIdCard.getText().toString().trim(), "", "");
        } else {
            // The guardian's details are only required when the minor's contract is chosen.
            if (TextUtils.isEmpty(etAudioName.getText().toString().trim())) {
                // The guardian checks run in the same way: guardian name, guardian ID number,
                // guardian address, then guardian contact.
                showToast("请输入法定监护人姓名");
                return;
            }
            if (TextUtils.isEmpty(etAudioIdCard.getText().toString().trim())) {
                showToast("请输入法定监护人身份证号码");
                return;
            }
            if (TextUtils.isEmpty(etAudioAddress.getText().toString().trim())) {
                showToast("请输入法定监护人地址");
                return;
            }
            if (TextUtils.isEmpty(etAudioPhone.getText().toString().trim())) {
                showToast("请输入法定监护人联系方式");
                return;
            }
            ((ContractsPresenter) presenter).verifyCard(etName.getText().toString().trim(), etIdCard.getText().toString().trim(), etAudioName.getText().toString().trim(), etAudioIdCard.getText().toString().trim());
        }
    }

    /**
     * Called from onSignSaved only when TopInfo.png was written during that call.
     */
    public interface getBackListener {
        void verifyDataSuccess();
    }

}
