/*
 * Holds one quick-ten question with its answer, three options, the Used and Reviewed markers kept
 * as strings, and display text. Its answer and option setters only store the value and build no
 * list of choices. Seven getters, for url_ImageName, Reference_type, Explanation, ImageName,
 * Reference, Paragraph and Reference_link, return "" when the value is null, empty or "NULL" in
 * any case, so callers can test them with isEmpty; the others return the raw value, which may be
 * null.
 */
package com.garnofen.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class QuickTenBean {

    private String ID;

    private String Question;
    private String Answer;
    private String Option1;
    private String Option2;
    private String Option3;
    private String Paragraph;
    private String Reference;
    /**
     * Used and Reviewed are stored as given; nothing here parses or checks them.
     */
    private String Used;
    private String Reviewed;
    private String Explanation;
    private String ImageName;
    private String Reference_type;
    private String Reference_link;
    private String url_ImageName;

    public String getUrl_ImageName() {
        // TextUtils.isEmpty only catches null and length zero, so a value of " " is returned
        // unchanged, while "null" or "Null" gives "".
        if (TextUtils.isEmpty(url_ImageName) || url_ImageName.equalsIgnoreCase("NULL"))
            return "";
        return url_ImageName;
    }

    public void setUrl_ImageName(String url_ImageName) {
        this.url_ImageName = url_ImageName;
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
        // No normalising here: a missing answer comes back as null, and the text "null" is
        // returned as is.
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String Option1) {
        // The options are stored exactly as given, empty or "null" included, so callers must
        // filter them.
        this.Option1 = Option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String Option2) {
        this.Option2 = Option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String Option3) {
        this.Option3 = Option3;
    }

    public String getUsed() {
        return Used;
    }

    public void setUsed(String Used) {
        this.Used = Used;
    }

    public String getReviewed() {
        return Reviewed;
    }

    public void setReviewed(String Reviewed) {
        this.Reviewed = Reviewed;
    }


    public String getReference_type() {
        if (TextUtils.isEmpty(Reference_type) || Reference_type.equalsIgnoreCase("NULL"))
            return "";
        return Reference_type;
    }

    public void setReference_type(String reference_type) {
        Reference_type = reference_type;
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

    public String getReference_link() {
        if (TextUtils.isEmpty(Reference_link) || Reference_link.equalsIgnoreCase("NULL"))
            return "";
        return Reference_link;
    }

    public void setReference_link(String reference_link) {
        Reference_link = reference_link;
    }
}
