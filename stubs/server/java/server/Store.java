package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The data, in memory: one JSON object per file of the data folder ({@code home.json} is the area
 * "home"), loaded at start; what the app posts is added to it. Also who liked or collected what.
 */
public final class Store {

    private final Map<String, JsonObject> areas = new HashMap<>();
    /** kind ("dynamicLike"...) -> item id -> user ids */
    private final Map<String, Map<String, Set<String>>> toggles = new HashMap<>();

    Store(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data folder " + dir.getAbsolutePath());
        }
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                areas.put(file.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad data file " + file, e);
            }
        }
    }

    /** The object of one data file. */
    public JsonObject area(String name) {
        JsonObject area = areas.get(name);
        if (area == null) {
            throw new IllegalStateException("no data file " + name + ".json");
        }
        return area;
    }

    /** A list of a data file (created empty when the file has none). */
    public JsonArray list(String area, String key) {
        JsonObject object = area(area);
        if (!object.has(key)) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    /** The item of a list whose field has this value (compared as text), or null. */
    public static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull()
                    && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** Like {@link #find} but a missing item is an error answer. */
    public static JsonObject get(JsonArray items, String field, String value) {
        JsonObject item = value == null ? null : find(items, field, value);
        if (item == null) {
            throw ApiError.notFound(field + " " + value);
        }
        return item;
    }

    /** One more than the largest number in this field of the list. */
    public static int nextId(JsonArray items, String field) {
        int max = 0;
        for (JsonElement item : items) {
            JsonElement id = item.getAsJsonObject().get(field);
            if (id != null && id.isJsonPrimitive()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    /** Switches a user's like/collect of an item; true when it is now on. */
    public boolean toggle(String kind, String itemId, String userId) {
        Set<String> users = users(kind, itemId);
        if (!users.remove(userId)) {
            users.add(userId);
            return true;
        }
        return false;
    }

    public boolean isOn(String kind, String itemId, String userId) {
        return userId != null && users(kind, itemId).contains(userId);
    }

    /** How many users have this item on. */
    public int count(String kind, String itemId) {
        return users(kind, itemId).size();
    }

    private Set<String> users(String kind, String itemId) {
        return toggles.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(itemId, k -> new HashSet<>());
    }
}
