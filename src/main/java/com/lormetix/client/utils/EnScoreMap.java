package com.lormetix.client.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the speech engine's English phone symbols (ARPAbet-style, e.g. "ae", "th") as the IPA
 * symbols learners read. A symbol without an entry is shown as it came.
 */
public class EnScoreMap {

    private final Map<String, String> map = new HashMap<>();

    public EnScoreMap() {
        // vowels
        map.put("aa", "ɑː");
        map.put("ae", "æ");
        map.put("ah", "ʌ");
        map.put("ao", "ɔː");
        map.put("aw", "aʊ");
        map.put("ax", "ə");
        map.put("ay", "aɪ");
        map.put("eh", "e");
        map.put("er", "ɜː");
        map.put("axr", "ə");
        map.put("ey", "eɪ");
        map.put("ih", "ɪ");
        map.put("iy", "iː");
        map.put("ow", "əʊ");
        map.put("oy", "ɔɪ");
        map.put("uh", "ʊ");
        map.put("uw", "uː");
        map.put("ea", "eə");
        map.put("ia", "ɪə");
        map.put("ua", "ʊə");
        // consonants
        map.put("b", "b");
        map.put("ch", "tʃ");
        map.put("d", "d");
        map.put("dh", "ð");
        map.put("f", "f");
        map.put("g", "g");
        map.put("hh", "h");
        map.put("jh", "dʒ");
        map.put("k", "k");
        map.put("l", "l");
        map.put("m", "m");
        map.put("n", "n");
        map.put("ng", "ŋ");
        map.put("p", "p");
        map.put("r", "r");
        map.put("s", "s");
        map.put("sh", "ʃ");
        map.put("t", "t");
        map.put("th", "θ");
        map.put("v", "v");
        map.put("w", "w");
        map.put("y", "j");
        map.put("z", "z");
        map.put("zh", "ʒ");
        map.put("ts", "ts");
        map.put("dz", "dz");
        map.put("tr", "tr");
        map.put("dr", "dr");
    }

    /** The IPA form of a phone symbol; "" for null. */
    public String get(String phone) {
        if (phone == null) {
            return "";
        }
        String ipa = map.get(phone.toLowerCase());
        return ipa != null ? ipa : phone;
    }
}
