package server.handlers;

import com.google.gson.JsonElement;

import server.Call;
import server.Handler;
import server.Router;

/**
 * A question's discussion (speaking.json "comments"): lists, posting, likes, deleting.
 */
public class CommentHandler implements Handler {

    @Override
    public void register(Router router) {
    }

    /** How many comments a question has. */
    static int count(Call call, String questionId) {
        int count = 0;
        for (JsonElement comment : call.store().list("speaking", "comments")) {
            if (comment.getAsJsonObject().get("questionsId").getAsString().equals(questionId)) {
                count++;
            }
        }
        return count;
    }
}
