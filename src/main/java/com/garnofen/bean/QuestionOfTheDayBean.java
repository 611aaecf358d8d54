/*
 * Holds one question of the day with its answer, up to three options, display text and the user's
 * result. Setting the answer or an option also appends that value to answerList and to
 * answerBeanList, skipping null, empty and the exact text "null", so both lists collect the
 * choices in setter call order. getAnswerBeanList shuffles its list once, on first read, and marks
 * it as shuffled. The text getters for explanation, image name, reference, paragraph and the
 * reference fields turn an empty value or "NULL" in any case into "".
 */
package com.garnofen.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.StatusRecord;

@Keep
public class QuestionOfTheDayBean {

    private String ID;
    private String Question;
    private String Answer;
    private String Option1;
    private String Option2;
    private String Option3;
    private String Explanation;
    private String ImageName;
    private String Reference;
    private String Paragraph;
    /**
     * Both lists start empty so the setters can append; replacing them with their setters swaps
     * the list that later answer and option setters append to.
     */
    private ArrayList<String> answerList = new ArrayList<>();
    private ArrayList<StatusRecord> answerBeanList = new ArrayList<>();

    private String Reference_type;
    private String Reference_link;
    private String date;
    /**
     * The detail adapter treats only 1 as a correct answer.
     */
    private int isCorrect;
    private String SelectedAnswer;
    private boolean isAnswered;
    private boolean isShuffled;

    public String getUrl_ImageName() {
        // Unlike the other text getters, this returns the stored value as is, which may be null.
        return url_ImageName;
    }

    public void setUrl_ImageName(String url_ImageName) {
        this.url_ImageName = url_ImageName;
    }

    private String url_ImageName;

    public void setShuffled(boolean shuffled) {
        isShuffled = shuffled;
    }

    public void setAnswerBeanList(ArrayList<StatusRecord> answerBeanList) {
        this.answerBeanList = answerBeanList;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public String getSelectedAnswer() {
        return SelectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        SelectedAnswer = selectedAnswer;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    /**
     * Example: after setAnswer("A"), setOption1("B"), setOption2("C") the list is [A, B, C]; the
     * first call shuffles it in place, perhaps to [C, A, B], and later calls return that same
     * order until setShuffled(false). answerList is not shuffled, so the two lists can differ in
     * order.
     */
    public ArrayList<StatusRecord> getAnswerBeanList() {
        if (!isShuffled()) {
            Collections.shuffle(answerBeanList);
            setShuffled(true);
        }
        return answerBeanList;
    }

    public String getReference_type() {
        // The check ignores case, so "null", "Null" and "NULL" all give "".
        if (TextUtils.isEmpty(Reference_type) || Reference_type.equalsIgnoreCase("NULL")) return "";
        return Reference_type;
    }

    public void setReference_type(String reference_type) {
        Reference_type = reference_type;
    }

    public boolean isShuffled() {
        return isShuffled;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
        // Setting the answer twice appends it twice, since nothing removes an earlier value.
        if (Answer != null && !Answer.isEmpty() && !Answer.equals("null")) {
            answerList.add(this.Answer);
            answerBeanList.add(new StatusRecord(this.Answer));
        }
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String Option1) {
        this.Option1 = Option1;
        // The "null" test here is case sensitive, so "NULL" would be added as a choice.
        if (Option1 != null && !Option1.isEmpty() && !Option1.equals("null")) {
            answerList.add(this.Option1);
            answerBeanList.add(new StatusRecord(this.Option1));
        }
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String Option2) {
        this.Option2 = Option2;
        if (Option2 != null && !Option2.isEmpty() && !Option2.equals("null")) {
            answerList.add(this.Option2);
            answerBeanList.add(new StatusRecord(this.Option2));
        }
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String Option3) {
        this.Option3 = Option3;
        if (Option3 != null && !Option3.isEmpty() && !Option3.equals("null")) {
            answerList.add(this.Option3);
            answerBeanList.add(new StatusRecord(this.Option3));
        }
    }

    public String getExplanation() {
        if (TextUtils.isEmpty(Explanation) || Explanation.equalsIgnoreCase("NULL")) return "";

        return Explanation;
    }

    public void setExplanation(String Explanation) {
        this.Explanation = Explanation;
    }

    public String getImageName() {
        if (TextUtils.isEmpty(ImageName) || ImageName.equalsIgnoreCase("NULL")) return "";
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getReference() {
        if (TextUtils.isEmpty(Reference) || Reference.equalsIgnoreCase("NULL")) return "";
        return Reference;
    }

    public void setReference(String Reference) {
        this.Reference = Reference;
    }

    public String getParagraph() {
        if (TextUtils.isEmpty(Paragraph) || Paragraph.equalsIgnoreCase("NULL")) return "";
        return Paragraph;
    }

    public void setParagraph(String Paragraph) {
        this.Paragraph = Paragraph;
    }


    public String getDate() {
        // Returned raw; the detail adapter passes it to AppUtils.formatDateLong, which can throw
        // ParseException.
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReference_link() {
        if (TextUtils.isEmpty(Reference_link) || Reference_link.equalsIgnoreCase("NULL")) return "";
        return Reference_link;
    }

    public void setReference_link(String reference_link) {
        Reference_link = reference_link;
    }

}
