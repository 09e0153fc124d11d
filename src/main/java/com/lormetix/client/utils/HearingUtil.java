package com.lormetix.client.utils;

import android.text.TextUtils;

import com.lormetix.client.widgets.dragfillblank.TagAnswerRange;
import com.lormetix.client.widgets.fillbank.AnswerRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns fill-in passages into the text and blank ranges the fill-in views show.
 * <p>
 * A passage marks each blank in braces: "{answer}" for a blank that is typed or filled from the
 * word list, "{option|*answer|option}" for a blank chosen from its options (the answer marked
 * with *). Shown for answering, a blank is a line of underscores; shown with the answers, the
 * line is followed by the answer in brackets. Word lists and answer lists are comma separated.
 */
public class HearingUtil {

    /** How an empty blank is shown. */
    public static final String BLANK = "______";
    private static final Pattern MARK = Pattern.compile("\\{([^{}]*)\\}");
    private static final String LIST_SEPARATOR = "[,，]";

    /** The words of a comma-separated list, trimmed, without empty entries. */
    public static List<String> getRangeList(String list) {
        List<String> words = new ArrayList<>();
        if (TextUtils.isEmpty(list)) {
            return words;
        }
        for (String word : list.split(LIST_SEPARATOR)) {
            if (!word.trim().isEmpty()) {
                words.add(word.trim());
            }
        }
        return words;
    }

    // Typed blanks (listening fill in the blanks).

    public static String fillBlankOldStr(String passage) {
        return replaceBlanks(passage, false);
    }

    public static String fillBlankByAnswerStr(String passage) {
        return replaceBlanks(passage, true);
    }

    /** The blanks of the shown text, with the answers of the comma-separated answer list. */
    public static List<AnswerRange> fillBlankOldStrAnswerRanger(String text, String answers) {
        List<AnswerRange> ranges = new ArrayList<>();
        List<String> answerList = splitAnswers(answers);
        int i = 0;
        for (int start = indexOfBlank(text, 0); start >= 0; start = indexOfBlank(text, start + BLANK.length()), i++) {
            ranges.add(new AnswerRange(start, start + BLANK.length(), i < answerList.size() ? answerList.get(i) : ""));
        }
        return ranges;
    }

    // Drag-and-drop blanks (reading fill in the blanks).

    public static String fillTagBlankOldStr(String passage) {
        return replaceBlanks(passage, false);
    }

    public static String fillTagBlankByAnswerStr(String passage) {
        return replaceBlanks(passage, true);
    }

    public static List<TagAnswerRange> fillTagBlankOldStrAnswerRanger(String text, String answers) {
        List<TagAnswerRange> ranges = new ArrayList<>();
        for (AnswerRange range : fillBlankOldStrAnswerRanger(text, answers)) {
            ranges.add(new TagAnswerRange(range.start, range.end, range.answer));
        }
        return ranges;
    }

    // Blanks chosen from options (reading and writing fill in the blanks).

    public static String fillSelectBlankOldStr(String passage) {
        return replaceBlanks(passage, false);
    }

    public static String fillSelectBlankByAnswerStr(String passage) {
        return replaceBlanks(passage, true);
    }

    /**
     * The blanks of the passage as shown without (false) or with (true) the answers, each with
     * its options and answer.
     */
    public static List<AnswerRange> fillSelectRanger(String passage, boolean withAnswers) {
        List<AnswerRange> ranges = new ArrayList<>();
        if (passage == null) {
            return ranges;
        }
        Matcher matcher = MARK.matcher(passage);
        int shownLength = 0;
        int last = 0;
        while (matcher.find()) {
            shownLength += matcher.start() - last;
            last = matcher.end();
            List<String> options = new ArrayList<>();
            String answer = parseMark(matcher.group(1), options);
            ranges.add(new AnswerRange(shownLength, shownLength + BLANK.length(), answer, options));
            shownLength += shownBlank(answer, withAnswers).length();
        }
        return ranges;
    }

    private static String replaceBlanks(String passage, boolean withAnswers) {
        if (passage == null) {
            return "";
        }
        Matcher matcher = MARK.matcher(passage);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String answer = parseMark(matcher.group(1), new ArrayList<>());
            matcher.appendReplacement(sb, Matcher.quoteReplacement(shownBlank(answer, withAnswers)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** The blank as shown: the line, and with answers the answer in brackets after it. */
    private static String shownBlank(String answer, boolean withAnswers) {
        return withAnswers ? BLANK + "\u00A0(" + answer + ")\u00A0" : BLANK;
    }

    /** The answer of a mark's content; its options (answer included) are added to the list. */
    private static String parseMark(String mark, List<String> options) {
        String answer = null;
        for (String part : mark.split("\\|")) {
            String option = part.trim();
            if (option.startsWith("*")) {
                option = option.substring(1).trim();
                answer = option;
            }
            options.add(option);
        }
        return answer != null ? answer : mark.trim();
    }

    private static List<String> splitAnswers(String answers) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(answers)) {
            return list;
        }
        for (String answer : answers.split(LIST_SEPARATOR)) {
            list.add(answer.trim());
        }
        return list;
    }

    private static int indexOfBlank(String text, int from) {
        return text == null ? -1 : text.indexOf(BLANK, from);
    }
}
