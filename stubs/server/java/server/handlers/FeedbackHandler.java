package server.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import server.Call;
import server.Handler;
import server.Reply;
import server.Router;

/**
 * The net school's feedback page (its own host, /product/{id}): a plain page with a form. The app
 * posts the user's nickname, avatar and openid to it; the page shows the form and what that user
 * sent before. The form posts them back with "content", which is kept (netschool.json "feedback").
 */
public class FeedbackHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("support.qq.com/product/{id}", this::page);
    }

    private Object page(Call call) {
        String openid = call.required("openid");
        String nickname = String.valueOf(call.param("nickname"));
        String content = call.param("content");
        if (content != null) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("product", call.var("id"));
            feedback.addProperty("openid", openid);
            feedback.addProperty("nickname", nickname);
            feedback.addProperty("avatar", call.param("avatar"));
            feedback.addProperty("content", content);
            feedback.addProperty("time", System.currentTimeMillis());
            call.store().list("netschool", "feedback").add(feedback);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>意见反馈</title></head><body>")
                .append("<p>").append(escape(nickname)).append("</p>")
                .append("<form method=\"post\" action=\"/product/").append(escape(call.var("id"))).append("\">");
        for (String field : new String[]{"nickname", "avatar", "openid"}) {
            html.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"")
                    .append(escape(String.valueOf(call.param(field)))).append("\">");
        }
        html.append("<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form><ul>");
        for (JsonElement element : call.store().list("netschool", "feedback")) {
            JsonObject sent = element.getAsJsonObject();
            if (openid.equals(sent.get("openid").getAsString()) && call.var("id").equals(sent.get("product").getAsString())) {
                html.append("<li>").append(escape(sent.get("content").getAsString())).append("</li>");
            }
        }
        html.append("</ul></body></html>");
        return Reply.file(html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
