/*
 * Declares the view and presenter interfaces for a course's collected lessons. The presenter loads
 * collections by course id, submits an EvaluateBody and updates a collected lesson from three ids.
 * The view gets the lesson list, the BaseData of a cancel, and evaluation success or error.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

public class ClassesCollectionContract {

    public interface View extends IBaseView {
        void showMessage(String msg);

        void showLoadError(String error);

        void showCollectLessons(CollectLessonsBean bean);

        void showCancelResult(BaseData baseData);

        void showEvaluateSuccess();

        void showEvaluateError(String error);
    }

    public interface Presenter {

        void loadCollectedClasses(long courseId);

        void submitEvaluation(EvaluateBody body);

        void updateCollectedClass(long courseId, long sectionId, long lessonId);

    }
}
