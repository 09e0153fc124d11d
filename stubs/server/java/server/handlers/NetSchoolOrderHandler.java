package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

import static server.handlers.NetSchoolHandler.area;
import static server.handlers.NetSchoolHandler.text;
import static server.handlers.NetSchoolHandler.uid;

/**
 * The net school's orders (created from a product, in instalments where it has them, cancelled;
 * nothing is ever paid here: the pay link leads to no payment) and its study contracts (the ID
 * check of the signer, and of a guardian, and the signed picture) (netschool.json).
 */
public class NetSchoolOrderHandler implements Handler {

    /** The key the app encrypts ID numbers with (AES/ECB/PKCS5, AESUtil's default key). */
    private static final String ID_KEY = "AES_KEY_16_BYTES";
    private static final long PAY_WINDOW = 24 * 60 * 60 * 1000L;

    @Override
    public void register(Router router) {
        NetSchoolHandler.on(router, "/api/order/create", this::create);
        NetSchoolHandler.on(router, "/api/order/info", this::info);
        NetSchoolHandler.on(router, "/api/order/action", this::action);
        NetSchoolHandler.on(router, "/api/order/productInfo", this::product);
        NetSchoolHandler.on(router, "/api/order/notPayCount", this::notPaid);
        NetSchoolHandler.on(router, "/api/order/listByStatus", this::list);
        NetSchoolHandler.on(router, "/api/order/generate", this::payStages);
        NetSchoolHandler.on(router, "/api/projectCourse/getHomeUnPayOrder", this::nextStage);
        NetSchoolHandler.on(router, "/api/contract/judgeUserContract", this::userContracts);
        NetSchoolHandler.on(router, "/api/contract/getContracts", this::contract);
        NetSchoolHandler.on(router, "/api/contract/verifyCard", this::verify);
        NetSchoolHandler.on(router, "/api/contract/verifyCardWithPatriarch", this::verify);
        NetSchoolHandler.on(router, "/api/contract/uploadContract", this::upload);
    }

    /** The user's orders, newest first. */
    static List<JsonObject> orders(Call call, String uid) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement o : area(call).getAsJsonArray("orders")) {
            if (text(o.getAsJsonObject(), "uid").equals(uid)) {
                orders.add(0, o.getAsJsonObject());
            }
        }
        return orders;
    }

    private static JsonObject order(Call call, JsonObject user) {
        String orderNo = call.required("orderNo");
        for (JsonObject order : orders(call, uid(user))) {
            if (text(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        throw ApiError.notFound("order " + orderNo);
    }

    private static JsonObject product(Call call, String id) {
        return Store.get(area(call).getAsJsonArray("products"), "id", id);
    }

    private static String payUrl(String orderNo) {
        return "https://school.example/pay/" + orderNo;
    }

    /** An order as the lists read it: the product's words and the order. */
    private static JsonObject listItem(Call call, JsonObject order) {
        JsonObject product = product(call, text(order, "productId"));
        JsonObject item = new JsonObject();
        for (String field : new String[]{"img", "proName", "commodityName", "commodityDesc"}) {
            item.addProperty(field, text(product, field));
        }
        JsonObject view = order.deepCopy();
        view.remove("uid");
        view.remove("productId");
        item.add("order", view);
        return item;
    }

    private static JsonObject generated(JsonObject order, String payUrl) {
        JsonObject view = order.deepCopy();
        view.remove("uid");
        view.remove("productId");
        JsonObject data = new JsonObject();
        data.addProperty("payUrl", payUrl);
        data.add("order", view);
        return data;
    }

    /** Orders a product (the unpaid order of the same product when there is one). */
    private Object create(Call call) {
        JsonObject user = call.user();
        JsonObject product = product(call, call.required("productId"));
        for (JsonObject order : orders(call, uid(user))) {
            if (text(order, "productId").equals(text(product, "id")) && order.get("status").getAsInt() == 0) {
                return generated(order, payUrl(text(order, "orderNo")));
            }
        }
        JsonArray all = area(call).getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid(user));
        order.addProperty("productId", product.get("id").getAsInt());
        order.addProperty("orderNo", String.format("NS%d%05d", System.currentTimeMillis(), all.size() + 1));
        order.addProperty("status", 0);
        order.addProperty("price", text(product, "price"));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("payTime", 0);
        JsonArray stages = new JsonArray();
        int stage = 1;
        for (JsonElement price : product.getAsJsonArray("installments")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.nextId(allStages(call), "id") + stages.size());
            item.addProperty("status", 0);
            item.addProperty("price", price.getAsString());
            item.addProperty("dueDate", Instant.ofEpochMilli(System.currentTimeMillis() + stage++ * 30 * PAY_WINDOW)
                    .atZone(NetSchoolHandler.ZONE).toLocalDate().toString());
            stages.add(item);
        }
        order.add("payInstallments", stages);
        all.add(order);
        return generated(order, payUrl(text(order, "orderNo")));
    }

    private static JsonArray allStages(Call call) {
        JsonArray stages = new JsonArray();
        for (JsonElement o : area(call).getAsJsonArray("orders")) {
            stages.addAll(o.getAsJsonObject().getAsJsonArray("payInstallments"));
        }
        return stages;
    }

    private Object info(Call call) {
        JsonObject order = order(call, call.user());
        JsonObject info = new JsonObject();
        info.addProperty("status", order.get("status").getAsInt());
        info.addProperty("commodityId", order.get("productId").getAsInt());
        info.addProperty("money", text(order, "price"));
        info.addProperty("payUrl", order.get("status").getAsInt() == 0 ? payUrl(text(order, "orderNo")) : "");
        info.addProperty("createTime", order.get("createTime").getAsLong());
        info.addProperty("updateTime", Math.max(order.get("payTime").getAsLong(), order.get("createTime").getAsLong()));
        info.addProperty("endTime", order.get("createTime").getAsLong() + PAY_WINDOW);
        info.add("payInstallments", order.getAsJsonArray("payInstallments"));
        return info;
    }

    /** What the user does with an order: cancel it (with a reason), while nothing of it is paid. */
    private Object action(Call call) {
        JsonObject order = order(call, call.user());
        String action = call.param("action");
        if (action == null || action.trim().isEmpty()) {
            throw ApiError.bad("action is required");
        }
        boolean paidStage = false;
        for (JsonElement stage : order.getAsJsonArray("payInstallments")) {
            paidStage |= stage.getAsJsonObject().get("status").getAsInt() == 1;
        }
        if (order.get("status").getAsInt() != 0 || paidStage) {
            throw ApiError.bad("订单不能取消");
        }
        order.addProperty("status", 3);
        order.addProperty("cancelReason", action.trim());
        return null;
    }

    private Object product(Call call) {
        JsonObject product = product(call, call.required("productId")).deepCopy();
        product.remove("id");
        product.remove("installments");
        return product;
    }

    private Object notPaid(Call call) {
        int count = 0;
        for (JsonObject order : orders(call, uid(call.user()))) {
            count += order.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /** A page of the user's orders of one status (-1: all), newest first. */
    private Object list(Call call) {
        JsonObject user = call.user();
        int status = call.intParam(-1, "status");
        JsonArray list = new JsonArray();
        for (JsonObject order : orders(call, uid(user))) {
            if (status == -1 || order.get("status").getAsInt() == status) {
                list.add(listItem(call, order));
            }
        }
        return call.page(list, 30);
    }

    /** The pay link of some unpaid instalments of an unpaid order. */
    private Object payStages(Call call) {
        JsonObject user = call.user();
        JsonObject order = order(call, user);
        if (order.get("status").getAsInt() != 0) {
            throw ApiError.bad("订单不是待付款状态");
        }
        JsonObject body = call.json();
        if (!body.has("stageItemIds") || !body.get("stageItemIds").isJsonArray()
                || body.getAsJsonArray("stageItemIds").size() == 0) {
            throw ApiError.bad("stageItemIds is required");
        }
        StringBuilder items = new StringBuilder();
        for (JsonElement id : body.getAsJsonArray("stageItemIds")) {
            JsonObject stage = Store.get(order.getAsJsonArray("payInstallments"), "id", id.getAsString());
            if (stage.get("status").getAsInt() != 0) {
                throw ApiError.bad("instalment " + id + " is paid");
            }
            items.append(items.length() == 0 ? "" : ",").append(id.getAsString());
        }
        return generated(order, payUrl(text(order, "orderNo")) + "?items=" + items);
    }

    /** The next unpaid instalment of the user's unpaid orders (null when none). */
    private Object nextStage(Call call) {
        for (JsonObject order : orders(call, uid(call.user()))) {
            if (order.get("status").getAsInt() != 0) {
                continue;
            }
            for (JsonElement s : order.getAsJsonArray("payInstallments")) {
                JsonObject stage = s.getAsJsonObject();
                if (stage.get("status").getAsInt() == 0) {
                    JsonObject data = new JsonObject();
                    data.addProperty("id", stage.get("id").getAsInt());
                    data.addProperty("orderNo", text(order, "orderNo"));
                    data.addProperty("price", text(stage, "price"));
                    data.addProperty("dueDate", text(stage, "dueDate"));
                    return data;
                }
            }
        }
        return null;
    }

    // ---- contracts

    /** Whether the user signed the contract of a project (domain). */
    static boolean signed(Call call, String uid, int domain) {
        return signedContract(call, uid, domain) != null;
    }

    private static JsonObject signedContract(Call call, String uid, int domain) {
        for (JsonElement c : area(call).getAsJsonArray("signedContracts")) {
            JsonObject contract = c.getAsJsonObject();
            if (text(contract, "uid").equals(uid) && contract.get("domain").getAsInt() == domain) {
                return contract;
            }
        }
        return null;
    }

    /** The contracts of the projects of the user's courses, signed (with their picture) or not. */
    private Object userContracts(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        List<Integer> domains = new ArrayList<>();
        for (JsonElement e : area(call).getAsJsonArray("enrollments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (text(enrolment, "uid").equals(uid(user))
                    && enrolment.get("endDate").getAsLong() >= System.currentTimeMillis()) {
                JsonObject course = Store.get(area(call).getAsJsonArray("courses"), "id", text(enrolment, "courseId"));
                int domain = course.get("projectId").getAsInt();
                if (domains.contains(domain)) {
                    continue;
                }
                domains.add(domain);
                JsonObject contract = Store.get(area(call).getAsJsonArray("contracts"), "domain", String.valueOf(domain));
                JsonObject signed = signedContract(call, uid(user), domain);
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(domain));
                item.addProperty("uid", uid(user));
                item.addProperty("domain", String.valueOf(domain));
                item.addProperty("domainName", NetSchoolHandler.projectName(call, domain));
                item.addProperty("contractTitle", text(contract, "contractTitle"));
                item.addProperty("signingTime", signed == null ? "" : text(signed, "signingTime"));
                item.addProperty("photoAdress", signed == null ? "" : text(signed, "photoAdress"));
                item.addProperty("fileAdress", signed == null ? "" : text(signed, "photoAdress"));
                list.add(item);
            }
        }
        return list;
    }

    private Object contract(Call call) {
        JsonObject contract = Store.get(area(call).getAsJsonArray("contracts"), "domain", call.required("type")).deepCopy();
        contract.remove("domain");
        return contract;
    }

    /**
     * Checks the signer's name and ID number (and the guardian's), which come AES-encrypted with
     * the app's key (type 1: Base64 of the plain number). A good check lets the user sign.
     */
    private Object verify(Call call) {
        JsonObject user = call.user();
        boolean plain = call.intParam(0, "type") == 1;
        if (call.param("name") == null) {
            throw ApiError.bad("请输入姓名");
        }
        if (!validId(decrypt(call.required("encryptedData"), plain))) {
            throw ApiError.bad("身份证号码有误");
        }
        if (call.path.endsWith("WithPatriarch")) {
            if (call.param("patriarchName") == null) {
                throw ApiError.bad("请输入法定监护人姓名");
            }
            if (!validId(decrypt(call.required("patriarchData"), plain))) {
                throw ApiError.bad("法定监护人身份证号码有误");
            }
        }
        user.addProperty("idVerified", true);
        return null;
    }

    private static String decrypt(String data, boolean plain) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(data);
            if (plain) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ID_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiError.bad("身份证号码有误");
        }
    }

    /** A resident ID number: 18 characters whose last is the ISO 7064 check of the 17 digits. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The signed contract's picture (multipart file) for a project (sg), after the ID check. */
    private Object upload(Call call) {
        JsonObject user = call.user();
        int domain = call.intParam(0, "sg");
        Store.get(area(call).getAsJsonArray("contracts"), "domain", String.valueOf(domain));
        if (!user.has("idVerified")) {
            throw ApiError.bad("请先完成身份验证");
        }
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) {
            throw ApiError.bad("file is required");
        }
        JsonObject signed = signedContract(call, uid(user), domain);
        if (signed == null) {
            signed = new JsonObject();
            signed.addProperty("uid", uid(user));
            signed.addProperty("domain", domain);
            area(call).getAsJsonArray("signedContracts").add(signed);
        }
        signed.addProperty("signingTime", Instant.now().atZone(NetSchoolHandler.ZONE).toLocalDate().toString());
        signed.addProperty("photoAdress", "https://school.example/media/contract-" + uid(user) + "-" + domain + ".png");
        signed.addProperty("size", file.length);
        return null;
    }
}
