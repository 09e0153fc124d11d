/*
 * Splits text into words at spaces and at a fixed set of ASCII and full-width punctuation marks,
 * and rewrites template markup. splitWords collects every separator position with indexesOf, sorts
 * them, and cuts the text between neighbouring positions. Runs of adjacent separators produce no
 * empty words. The two template helpers apply regex replacements in sequence.
 */
package com.lormetix.client.widgets.selectview;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordSpiltUtil {

    private static List<Character> SEPARATORS = Arrays.asList(',','.',';','!','"','，','。','！','；','、','：','“','”','?','？');

    @NonNull
    public static List<WordInfo> splitWords(String input) {
        List<Integer> spaceIndexes = indexesOf(input, ' ');
        for (Character separator : SEPARATORS) {
            spaceIndexes.addAll(indexesOf(input, separator));
        }
        // Sorting is needed because the positions were gathered one character at a time, not in
        // text order.
        Collections.sort(spaceIndexes);
        List<WordInfo> wordInfos = new ArrayList<>();
        // Start of the current word
        int startWordIndex = 0;
        int index = 0;
        for (int i = 0; i < spaceIndexes.size(); i++) {
            int spaceIndex = spaceIndexes.get(i);
            // Skips a separator sitting at the word start. For "hi, yo", separators at 2 and 3
            // give "hi" (0..2, index 0); 3 is then skipped; the tail gives "yo" (4..6, index 1).
            if (startWordIndex == spaceIndex) {
                startWordIndex += 1;
                continue;
            }
            WordInfo wordInfo = new WordInfo();
            wordInfo.setStart(startWordIndex);
            wordInfo.setEnd(spaceIndex);
            wordInfo.setText(input.substring(startWordIndex, spaceIndex));
            wordInfo.setIndex(index);
            wordInfos.add(wordInfo);
            startWordIndex = spaceIndex + 1;
            index++;
        }
        // Text after the last separator is the final word.
        if (startWordIndex < input.length()) {
            WordInfo wordInfo = new WordInfo();
            wordInfo.setStart(startWordIndex);
            wordInfo.setEnd(input.length());
            wordInfo.setText(input.substring(startWordIndex));
            wordInfo.setIndex(index);
            wordInfos.add(wordInfo);
        }
        return wordInfos;
    }

    private static List<Integer> indexesOf(String pString, char pChar) {
        int index = pString.indexOf(pChar);
        List<Integer> indexes = new ArrayList<>();
        while (index != -1) {
            indexes.add(index);
            // Stepping past the match keeps indexOf from finding the same position again.
            index++;
            index = pString.indexOf(pChar, index);
        }
        return indexes;
    }

    /**
     * Drops every "|...}" part and then every "${", so "${go|x}" becomes "go". At least one
     * character must sit between '|' and '}' for the first pattern to match.
     */
    public static String stripTemplateSyntax(String pText) {
        Pattern templatePattern = Pattern.compile("\\|.+?\\}");
        Matcher matcher = templatePattern.matcher(pText);
        pText = matcher.replaceAll("");
        templatePattern = Pattern.compile("\\$\\{");
        matcher = templatePattern.matcher(pText);
        pText = matcher.replaceAll("");
        return pText;
    }

    /**
     * "${go|x}" becomes "go(x) ", the bracket form that highlightBrackets colors and
     * setAgoCheckData cuts at.
     */
    public static String convertTemplateSyntax(String pText) {
        Pattern templatePattern = Pattern.compile("\\$\\{");
        Matcher matcher = templatePattern.matcher(pText);
        pText = matcher.replaceAll("");
        templatePattern = Pattern.compile("\\|");
        matcher = templatePattern.matcher(pText);
        pText = matcher.replaceAll("(");

        templatePattern = Pattern.compile("\\}");
        matcher = templatePattern.matcher(pText);
        pText = matcher.replaceAll(") ");
        return pText;
    }
}
