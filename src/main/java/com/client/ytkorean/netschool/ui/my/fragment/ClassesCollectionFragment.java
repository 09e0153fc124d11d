/*
 * Shows a course's collected lessons in a list and lets the user play, evaluate or uncollect them.
 * The course id arrives in the fragment arguments, loadData asks ClassesCollectionPresenter for
 * the collection, and results return through the ClassesCollectionContract.View callbacks. Play
 * requests and evaluation outcomes go to the host, which must be a ClassesCourseActivity because
 * mActivity is cast to it. The selected lesson and its position are kept in fields between a click
 * and the later dialog button or presenter result, so they are set before a dialog is shown.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesCollectionAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCollectionPresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import java.util.ArrayList;

public class ClassesCollectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemLongClickListener,
        ClassesCollectionAdapter.OnCourseButtonClickListener, ClassesCollectionContract.View {

    @BindView(R.id.rv_collection)
    RecyclerView rv_collection;

    /**
     * Read from the arguments in initView; stays 0 when none were supplied.
     */
    private long courseId;
    private int playPosition = 0;
    /**
     * Adapter position of the lesson last sent for evaluation; showEvaluateSuccess updates the
     * item at this position.
     */
    private int evaluatePosition;
    /**
     * Lesson picked by the last evaluate click or long click; both dialogs read it when their
     * buttons are pressed, not when they are built.
     */
    private CollectLessonsBean.DataBean selectedLesson;
    private ClassesCollectionAdapter collectionAdapter;
    /**
     * Created lazily and set back to null by dismissDialogs, so an evaluation after a submit gets
     * a new dialog.
     */
    private EvaluateDialog evaluateDialog;
    private DialogCurrency cancelDialog;

    /**
     * Delegates to createPresenter, which a subclass can override; loadData and the dialog
     * handlers cast mPresenter to ClassesCollectionPresenter.
     */
    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Stores courseId under ClassesCourseActivity.EXTRA_COURSE_ID, the key initView reads it back
     * from.
     */
    public static ClassesCollectionFragment newInstance(long courseId){

        Bundle bundle = new Bundle();
        ClassesCollectionFragment fragment = new ClassesCollectionFragment();
        bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_collection;
    }

    @Override
    protected void initView(View rootView) {

        if (getArguments() != null){
            courseId = getArguments().getLong(ClassesCourseActivity.EXTRA_COURSE_ID);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {

        rv_collection.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty and is filled by showCollectLessons; the fragment listens both for the
        // adapter's button clicks and for long presses.
        collectionAdapter = new ClassesCollectionAdapter(new ArrayList<>());
        collectionAdapter.setOnCourseButtonClickListener(this);
        collectionAdapter.setOnItemLongClickListener(this);
        rv_collection.setAdapter(collectionAdapter);
    }

    /**
     * Does nothing if called before initView has created the adapter, and the id is not kept for
     * later.
     */
    public void setCollectionId(long collectionId){

        if (collectionAdapter != null){
            collectionAdapter.setSelectedId(collectionId);
        }
    }

    @Override
    public void loadData() {
        ((ClassesCollectionPresenter) mPresenter).loadCollectedClasses(courseId);
    }

    protected ClassesCollectionPresenter createPresenter() {
        return new ClassesCollectionPresenter(this);
    }

    @Override
    public void showCollectLessons(CollectLessonsBean bean) {

        // A null response or a null data list leaves the list as it was.
        if (bean != null && bean.getData() != null){
            collectionAdapter.b(bean.getData());
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showEvaluateSuccess() {
        showToast(getString(R.string.evaluate_success));

        if (collectionAdapter != null){
            // Marks the local item evaluated with "1" so its row can change without reloading the
            // collection; the host is then asked to refresh the course with true.
            collectionAdapter.getItem(evaluatePosition).setEvaluate("1");
            collectionAdapter.c(evaluatePosition + collectionAdapter.o());
        }

        ((ClassesCourseActivity)mActivity).refreshCourse(true);
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
    }

    /**
     * The BaseData result is not inspected; the host is simply told the lesson is no longer
     * collected.
     */
    @Override
    public void showCancelResult(BaseData baseData) {
        ((ClassesCourseActivity)mActivity).updateCollectState(false);
    }

    @Override
    public void showEvaluateError(String error) {
        showToast(error);
    }

    @Override
    public void onPlayClick(CollectLessonsBean.DataBean item, int position) {

        // Saved even when there is no host activity to forward to.
        playPosition = position;
        if (mActivity == null){
            return;
        }

        // Rebuilds the course-detail lesson type from the collected item so the activity can
        // select it like any lesson. isCollect is "1" because every item here comes from the
        // collection, and the ids become strings because the sub bean stores them as strings.
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subBean = new MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean();
        subBean.setIsCollect("1");
        subBean.setSubTitle(item.getSubTitle());
        subBean.setLessonsIndex(item.getLessonsIndex());
        subBean.setSectionId(String.valueOf(item.getSectionId()));
        subBean.setId(String.valueOf(item.getId()));
        subBean.setCourseId(String.valueOf(item.getCourseId()));
        subBean.setRecordUrl(item.getRecordUrl());

        ((ClassesCourseActivity)mActivity).selectLesson(subBean);
    }

    @Override
    public void onEvaluateClick(CollectLessonsBean.DataBean item, int position) {
        // Both are recorded before the dialog opens because the submit callback and
        // showEvaluateSuccess read them later.
        selectedLesson = item;
        evaluatePosition = position;
        showEvaluateDialog();
    }

    private void showEvaluateDialog() {

        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(mActivity);
            // The listener is attached once and submits for whichever lesson is in selectedLesson
            // at submit time.
            evaluateDialog.setListener(new EvaluateDialog.OnEvaluateDialogClickListener() {
                // star arrives as a string and is parsed with Integer.parseInt, which throws
                // NumberFormatException on non-numeric text; the lesson id is narrowed to int for
                // EvaluateBody.
                @Override
                public void onSubmit(String star, String content) {

                    // 提交评价
                    if (selectedLesson != null && mPresenter != null){
                        ((ClassesCollectionPresenter)mPresenter).submitEvaluation(new EvaluateBody(content, (int)selectedLesson.getId(), Integer.parseInt(star)));
                    }
                    // Runs whether or not anything was submitted, and it also drops the cached
                    // cancel dialog.
                    dismissDialogs();
                }
            });
        }

        // Clears text left from an earlier use, since a dialog that was closed without submitting
        // is reused.
        evaluateDialog.clearInput();
        evaluateDialog.show();
    }

    /**
     * Dismisses whichever dialog is showing and forgets both, so the next request builds a fresh
     * one.
     */
    private void dismissDialogs() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            evaluateDialog = null;
        }

        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs left open when the fragment is destroyed would outlive their window, so they are
        // closed here.
        dismissDialogs();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is read from the adapter's data at the pressed position.
        selectedLesson = (CollectLessonsBean.DataBean)adapter.getData().get(position);
        if (selectedLesson == null){
            return false;
        }
        showCancelDialog();

        // Returns false in both branches, so the long click is reported as not consumed.
        return false;
    }

    private void showCancelDialog() {
        // Built once and cached, so the same dialog serves every later long press until
        // dismissDialogs clears it.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(mContext)
                    .setMessage(getString(R.string.collect_cancel_dialog))
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmClick(View v) {

                            // Reads selectedLesson when confirm is pressed, so the cached dialog
                            // acts on the latest long-pressed lesson and passes its id, course id
                            // and lessons index.
                            if (selectedLesson != null){
                                ((ClassesCollectionPresenter)mPresenter).updateCollectedClass(selectedLesson.getId(),selectedLesson.getCourseId(), selectedLesson.getLessonsIndex());
                            }
                        }

                        // Cancelling sends nothing to the presenter.
                        @Override
                        public void onCancelClick(View v) {
                        }
                    }).build();
        }

        cancelDialog.show();
    }
}
