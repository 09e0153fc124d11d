/*
 * Shows the finished contract pages and merges them into one image. getPictures rebuilds
 * picturePaths on the main thread from a ContractsPicturesEvent, in the order top picture, stored
 * original contract, bottom picture, and hands the list to the adapter. mergeInBackground copies
 * that list, then decodes and stacks the images on a worker thread through mergePictures,
 * decodeBitmap and concatBitmaps. saveBitmap writes the result to ContractFinish.png, and a
 * ContractsFinishEvent carrying that path is posted.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.ContractsShowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishContractFragment extends BaseFragment implements ContractsContract.View {
    /**
     * Adapter for the page list, created empty in initView and refilled by getPictures.
     */
    private ContractsShowAdapter adapter;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    BaseActivity activity;

    /**
     * Page order for both display and merging. Rebuilt on every ContractsPicturesEvent and read
     * only through a copy in mergeInBackground.
     */
    List<String> picturePaths = new ArrayList<>();

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    public static FinishContractFragment newInstance() {

        Bundle args = new Bundle();

        FinishContractFragment fragment = new FinishContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    protected void initView(View view) {
        activity = (BaseActivity) getActivity();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with an empty list, so nothing is shown until the first ContractsPicturesEvent
        // arrives.
        adapter = new ContractsShowAdapter(new ArrayList<>());

        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPictures(ContractsPicturesEvent event) {
        // Clearing first keeps repeated events from piling up duplicate paths.
        picturePaths.clear();

        if (!TextUtils.isEmpty(event.getTopPicture()))
            this.picturePaths.add(event.getTopPicture());
        // The original contract page is included only when its file already exists on disk. Empty
        // top or bottom paths are likewise left out, so the list holds 0 to 3 entries.
        if (new File(Constants.getContractPath() + "OriginalContract.png").exists())
            this.picturePaths.add(Constants.getContractPath() + "OriginalContract.png");

        if (!TextUtils.isEmpty(event.getBottomPicture()))
            this.picturePaths.add(event.getBottomPicture());

        // Passes this same list object to the adapter.
        adapter.setNewData(picturePaths);
    }

    @Override
    public void onContractSubmitted(BaseData baseData) {

    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {

    }

    @Override
    public void onSignSaved(BaseData baseData) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Null or empty input returns without saving or posting. Files that fail to decode are
     * skipped, so three files with one unreadable produce a merge of the other two.
     */
    public void mergePictures(List<File> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (File file : files) {
            Bitmap bitmap = decodeBitmap(file);
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
        }
        Bitmap merged = concatBitmaps(bitmaps);
        File target = new File(Constants.getContractPath() + "ContractFinish.png");
        saveBitmap(merged, target);
        // Returns without posting when a bitmap was merged but the target file is absent after
        // saveBitmap, meaning the write did not complete.
        if (merged != null && !target.exists()) {
            return;
        }

        // Runs on whatever thread called mergePictures. That is the worker thread when it is
        // reached through mergeInBackground.
        EventBus.getDefault().post(new ContractsFinishEvent(Constants.getContractPath() + "ContractFinish.png"));
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        // Any previous file is removed before writing. On a write error the partial file is
        // removed as well, so the file exists only after a successful write.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }


    }

    /**
     * Returns null for a null file, and also when BitmapFactory cannot decode the path.
     */
    public static Bitmap decodeBitmap(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Stacks the bitmaps top to bottom. The width is the widest bitmap and the height is the sum
     * of all heights. For example, 1080×1500 and 720×400 give 1080×1900, and the 720-wide bitmap
     * is drawn at x=(1080-720)/2=180, y=1500.
     */
    public static Bitmap concatBitmaps(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }
        int mergedWidth = 0;
        int mergedHeight = 0;
        
        for (Bitmap bitmap : bitmaps) {
            mergedWidth = Math.max(mergedWidth, bitmap.getWidth());
            mergedHeight += bitmap.getHeight();
        }
        
        // ARGB_8888 leaves the unpainted side margins around narrower bitmaps transparent.
        Bitmap mergedBitmap = Bitmap.createBitmap(mergedWidth, mergedHeight, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(mergedBitmap);
        
        int top = 0;
        
        for (Bitmap bitmap : bitmaps) {
            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();
            
            canvas.drawBitmap(bitmap, (mergedWidth - bitmapWidth) / 2f, top, null);
            
            top += bitmapHeight;
        }
        
        return mergedBitmap;
    }

    /**
     * The loading indicator is shown on the calling thread. Decoding and merging run on a worker
     * thread, from a copy of the path list taken on the calling thread.
     */
    public void mergeInBackground() {
        if (activity != null) {
            activity.showLoading();
        }
        // The copy keeps a later getPictures call, which clears the shared list on the main
        // thread, from changing the paths while the worker is iterating them.
        final List<String> paths = new ArrayList<>(picturePaths);
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    files.add(new File(paths.get(i)));
                }
                mergePictures(files);
            }
        });
    }
}
