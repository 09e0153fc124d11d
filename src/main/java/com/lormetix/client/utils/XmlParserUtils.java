/*
 * Turns the speech evaluator's XML result into a tree of sentences, words, syllables and phones in
 * one pull-parser pass. The parser remembers the most recently opened sentence, word and syllable,
 * and it attaches each new element to the nearest parent of the level above. The nesting is
 * therefore rebuilt from document order alone. Scores that are missing or are not numbers become
 * 0.
 */
package com.lormetix.client.utils;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the speech evaluator's XML result (sentence, word, syll and phone elements with their
 * content and scores) into a bean that is also cached as JSON.
 */
public class XmlParserUtils {

    private static final String TAG = "XmlParserUtils";

    /** The sentences of the result; an unreadable result gives what was read before the fault. */
    public static Xml2RATestBean parseXMLWithPull2RATest(String xml) {
        Xml2RATestBean bean = new Xml2RATestBean();
        // A null result gives an empty bean, not null, so callers can iterate it without checks.
        if (xml == null) {
            return bean;
        }
        // These hold the latest element of each level. End tags are never looked at, so an element
        // stays the parent of what follows until a new element of its level starts, even after it
        // has closed.
        Xml2RATestBean.Sentence sentence = null;
        Xml2RATestBean.Word word = null;
        Xml2RATestBean.Syll syll = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // All four levels read the same content attribute, which is null when absent.
                String content = parser.getAttributeValue(null, "content");
                switch (parser.getName()) {
                    case "sentence":
                        sentence = new Xml2RATestBean.Sentence();
                        sentence.content = content;
                        // For example, total_score="87.5" gives 87.5, and a missing or malformed
                        // attribute gives 0.
                        sentence.total_score = number(parser.getAttributeValue(null, "total_score"));
                        bean.sentence.add(sentence);
                        break;
                    case "word":
                        // A word that comes before any sentence has no parent and is dropped. The
                        // same holds for a syllable with no word and a phone with no syllable.
                        if (sentence != null) {
                            word = new Xml2RATestBean.Word();
                            word.content = content;
                            word.total_score = number(parser.getAttributeValue(null, "total_score"));
                            sentence.word.add(word);
                        }
                        break;
                    case "syll":
                        if (word != null) {
                            syll = new Xml2RATestBean.Syll();
                            syll.content = content;
                            syll.syll_score = number(parser.getAttributeValue(null, "syll_score"));
                            word.syll.add(syll);
                        }
                        break;
                    case "phone":
                        // Phones keep only their content and no score.
                        if (syll != null) {
                            Xml2RATestBean.Phone phone = new Xml2RATestBean.Phone();
                            phone.content = content;
                            syll.phone.add(phone);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the evaluation result", e);
        }
        return bean;
    }

    /**
     * Converts an attribute to a score, giving 0 for null or for text that Double.parseDouble
     * rejects, so one bad score never aborts the whole parse.
     */
    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The evaluation result: sentences of words of syllables of phones. */
    public static class Xml2RATestBean {

        /**
         * The lists start empty, so a result with no matching elements yields empty lists and
         * never null. The parser adds to them directly through the private fields.
         */
        private List<Sentence> sentence = new ArrayList<>();

        public List<Sentence> getSentence() {
            return sentence;
        }

        public static class Sentence {
            private String content;
            private double total_score;
            private List<Word> word = new ArrayList<>();

            public String getContent() {
                return content;
            }

            public double getTotal_score() {
                return total_score;
            }

            public List<Word> getWord() {
                return word;
            }
        }

        public static class Word {
            private String content;
            private double total_score;
            private List<Syll> syll = new ArrayList<>();

            public String getContent() {
                return content;
            }

            public double getTotal_score() {
                return total_score;
            }

            public List<Syll> getSyll() {
                return syll;
            }
        }

        public static class Syll {
            private String content;
            private double syll_score;
            private List<Phone> phone = new ArrayList<>();

            public String getContent() {
                return content;
            }

            public double getSyll_score() {
                return syll_score;
            }

            public List<Phone> getPhone() {
                return phone;
            }
        }

        public static class Phone {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
