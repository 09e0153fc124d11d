package server.handlers;

import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;

/**
 * What the start asks for before anything else: version check, app config, the festival ad
 * (app.json); the install-source reports the login screen sends and the WeChat subscribe-message
 * answers the main screen forwards (kept in app.json's lists).
 */
public class AppHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/appVersion/check", this::checkVersion)
                .on("/api/appIndex/appCfg", call -> app(call).get("appConfig"))
                .on("/api/appIndex/festivalAd", call -> app(call).get("festivalAd"))
                .on("/api/prize/prizeCfg", call -> app(call).get("festivalAd"))
                .on("/api/appActivation/saveActivationRefluxTime", call -> keep(call, "activationReflux"))
                .on("/api/webApp/activate", call -> keep(call, "firstOpens"))
                .on("/api/wx/template", this::wxTemplate);
    }

    /** A WeChat subscribe-message answer (openId, templateId, scene), kept with its user. */
    private Object wxTemplate(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("openId", call.required("openId"));
        answer.addProperty("templateId", call.required("templateId"));
        answer.addProperty("scene", call.required("scene"));
        JsonObject user = call.userOrNull();
        answer.addProperty("uid", user == null ? "" : user.get("uid").getAsString());
        call.store().list("app", "wxTemplates").add(answer);
        return null;
    }

    /** Adds the posted report, with its time, to a list. */
    private static Object keep(Call call, String list) {
        JsonObject report = call.json().deepCopy();
        report.addProperty("time", System.currentTimeMillis());
        call.store().list("app", list).add(report);
        return null;
    }

    private static JsonObject app(Call call) {
        return call.store().area("app");
    }

    /** needUpate 1 when the app's version (header appVersion) is below the latest release. */
    private Object checkVersion(Call call) {
        JsonObject latest = app(call).getAsJsonObject("appVersion");
        String current = call.headers.get("appVersion");
        JsonObject data = new JsonObject();
        data.addProperty("needUpate", current != null
                && compare(current, latest.get("appVersion").getAsString()) < 0 ? 1 : 0);
        data.add("appVersion", latest);
        return data;
    }

    /** Compares dotted versions part by part as numbers ("1.10" is above "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
