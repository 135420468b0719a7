/*
 * Models an idiom puzzle in three lists: characters, a grid position for each character, and the
 * idioms to find, each idiom with its name and the grid cells it covers. Positions are two-number
 * lists. The static guideIdiomBean is parsed once with Gson from the built-in guideData when the
 * class initializes, and Companion.getGuideIdiomBean() hands out that single shared instance. A
 * change made through any caller therefore shows up for every other caller. All list fields start
 * empty and non-null.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class IdiomBean {
    @SerializedName("char")
    private ArrayList<Character> char_ = new ArrayList<>();

    /**
     * Each inner list is one position and runs parallel to char_ by index; in guideData the one
     * character sits at [3,5].
     */
    private ArrayList<ArrayList<Integer>> charPos = new ArrayList<>();

    /**
     * The idioms the puzzle asks for; guideData holds one whose pos lists four cells, [3,2] to
     * [3,5].
     */
    private ArrayList<QuestionBean> question = new ArrayList<>();

    /**
     * One target idiom: its name and the ordered grid cells it fills, each cell a two-number list.
     */
    @Keep
    public static final class QuestionBean {
        /**
         * 成语名称
         */
        private String name = "";
        /**
         * 位置
         */
        private ArrayList<ArrayList<Integer>> pos = new ArrayList<>();

        public final String getName() {
            return name;
        }

        public final ArrayList<ArrayList<Integer>> getPos() {
            return pos;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPos(ArrayList<ArrayList<Integer>> pos) {
            this.pos = pos;
        }

        @Override
        public String toString() {
            return "QuestionBean(name='" + this.name + "', pos=" + this.pos + ")";
        }
    }

    /**
     * Static accessor object for the guide puzzle, exposed through the Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared instance built at class load, not a copy.
         */
        public final IdiomBean getGuideIdiomBean() {
            return guideIdiomBean;
        }
    }

    /**
     * The JSON for the guide puzzle. Its last question cell, [3,5], equals the single charPos
     * entry, which ties the one given character to that idiom cell.
     */
    private static final String guideData = "{\"char\":[\"\u8d22\"],\"charPos\":[[3,5]],\"question\":[{\"name\":\"\u606d\u559c\u53d1\u8d22\",\"pos\":[[3,2],[3,3],[3,4],[3,5]]}]}";
    /**
     * Created before guideIdiomBean in textual order; this is harmless because getGuideIdiomBean
     * reads the static field only when called, after class initialization has finished.
     */
    public static final Companion Companion = new Companion();

    /**
     * Parsed during static initialization, so malformed guideData would fail class loading. Gson
     * turns each one-character JSON string in "char" into a Character.
     */
    private static final IdiomBean guideIdiomBean = (new Gson()).fromJson(guideData, IdiomBean.class);


    /**
     * Named getChar because char cannot be a Java identifier.
     */
    public final ArrayList<Character> getChar() {
        return char_;
    }

    public final ArrayList<ArrayList<Integer>> getCharPos() {
        return charPos;
    }

    public final ArrayList<QuestionBean> getQuestion() {
        return question;
    }

    public final void setChar(ArrayList<Character> char_) {
        this.char_ = char_;
    }

    public final void setCharPos(ArrayList<ArrayList<Integer>> charPos) {
        this.charPos = charPos;
    }

    public final void setQuestion(ArrayList<QuestionBean> question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "IdiomBean(char=" + this.char_ + ", charPos=" + this.charPos + ", question=" + this.question + ")";
    }
}
