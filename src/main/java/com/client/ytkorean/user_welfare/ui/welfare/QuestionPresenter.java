/*
 * Loads the first question and submits answers through UserWelfareFactory, registering each
 * subscription with addDisposable. Both responses pass the same test. A msg of exactly "success"
 * goes to showQuestion, so each answer's response becomes the next question shown; any other msg
 * or a thrown error goes to showErrorPage.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements
        QuestionConstract.Presenter {
    public QuestionPresenter(QuestionConstract.View view) {
        super(view);
    }

    public void loadQuestion() {
        addDisposable(UserWelfareFactory.fetchQuestion().subscribe(result -> handleQuestion(result),
                error -> handleError(error)));
    }

    private void handleQuestion(QuestionBean result) {
        // Calling equals on the literal keeps a null msg from throwing; it counts as a failure.
        if ("success".equals(result.getMsg())) {
            view.showQuestion(result);
        } else {
            view.showErrorPage(result.getMsg());
        }
    }

    private void handleError(Throwable error) {
        // The throwable's message may be null, and it is passed on unchanged.
        view.showErrorPage(error.getMessage());
    }

    public void submitAnswer(int id, String answer) {
        addDisposable(UserWelfareFactory.fetchAnswer(id, answer).subscribe(result -> handleAnswer(result),
                error -> handleAnswerError(error)));
    }

    private void handleAnswer(QuestionBean result) {
        if ("success".equals(result.getMsg())) {
            view.showQuestion(result);
        } else {
            view.showErrorPage(result.getMsg());
        }
    }

    private void handleAnswerError(Throwable error) {
        view.showErrorPage(error.getMessage());
    }
}
