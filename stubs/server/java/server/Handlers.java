/*
 * Lists the endpoint families in one fixed order; Arrays.asList gives a fixed-size list, so a new
 * family goes into this call and cannot be added to the returned list.
 */
package server;

import java.util.Arrays;
import java.util.List;

import server.handlers.AccountHandler;
import server.handlers.AppHandler;
import server.handlers.ArticleHandler;
import server.handlers.AuthHandler;
import server.handlers.ClockHandler;
import server.handlers.CommentHandler;
import server.handlers.CurriculumHandler;
import server.handlers.DrillsHandler;
import server.handlers.ExamPlanHandler;
import server.handlers.ExperienceHandler;
import server.handlers.FeedbackHandler;
import server.handlers.HomeHandler;
import server.handlers.ListenReadWriteHandler;
import server.handlers.MiniExamHandler;
import server.handlers.MeHandler;
import server.handlers.MediaHandler;
import server.handlers.NetSchoolHandler;
import server.handlers.NetSchoolOrderHandler;
import server.handlers.PracticeHandler;
import server.handlers.RecallHandler;
import server.handlers.SocialHandler;
import server.handlers.SpeakingHandler;
import server.handlers.StudyPlanHandler;
import server.handlers.UserCollectHandler;

/**
 * Every endpoint family the server has; a part adds its handler here (one line).
 */
final class Handlers {

    private Handlers() {
    }

    static List<Handler> all() {
        return Arrays.asList(
                new AppHandler(),
                new AuthHandler(),
                new HomeHandler(),
                new ClockHandler(),
                new ExamPlanHandler(),
                new StudyPlanHandler(),
                new MiniExamHandler(),
                new ExperienceHandler(),
                new RecallHandler(),
                new ArticleHandler(),
                new SocialHandler(),
                new UserCollectHandler(),
                new MeHandler(),
                new CurriculumHandler(),
                new MediaHandler(),
                new PracticeHandler(),
                new SpeakingHandler(),
                new CommentHandler(),
                new AccountHandler(),
                new NetSchoolHandler(), new NetSchoolOrderHandler(),
                new FeedbackHandler(),
                new ListenReadWriteHandler(),
                new DrillsHandler());
    }
}
