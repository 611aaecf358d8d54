/*
 * Holds one question as it is played: where it came from, its text, up to four answer choices, and
 * the player's choice and flag. Loaders set the fields after construction. getChoices builds the
 * shuffled choice list lazily from the answer and options and caches it, so the options must be
 * set before its first call. Blank values, meaning empty or the text NULL in any case, are left
 * out of the choices and read back as empty strings by the optional-text getters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question as it is played: the table and ID it comes from, its text and choices, and what the
 * player chose.
 */
public class ConvertedItem {
    private String table, id, question, answer, option1, option2, option3, explanation, paragraph, imageName, reference;
    private String selectedAnswer;
    private boolean flagged;
    /**
     * Null until first requested; after that it fixes the order the player sees for the item's
     * lifetime.
     */
    private List<String> choices;

    public ConvertedItem(String table, String id) {
        this.table = table;
        this.id = id;
    }

    /**
     * The answer and the options that are set, shuffled once and then kept in that order.
     */
    public List<String> getChoices() {
        if (choices == null) {
            choices = new ArrayList<>();
            // The answer comes first, then the options, and blank ones are skipped, so an answer
            // plus one option with the other two NULL gives two choices.
            for (String choice : new String[]{answer, option1, option2, option3}) {
                if (!isBlank(choice)) choices.add(choice);
            }
            // Shuffled only here; later calls return the same list, so choice positions stay
            // steady across redraws, and later setAnswer or setOptions calls do not change it.
            Collections.shuffle(choices);
        }
        return choices;
    }

    public boolean isAnswered() {
        return selectedAnswer != null;
    }

    public boolean isCorrect() {
        // Compared by exact, case-sensitive text; no selection (null) is never correct, and a null
        // answer makes every selection wrong.
        return answer != null && answer.equals(selectedAnswer);
    }

    static boolean isBlank(String value) {
        // Null counts as blank too, because TextUtils.isEmpty accepts null; "", "null" and "Null"
        // are all blank.
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase("NULL");
    }

    public String getTable() {
        return table;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOptions(String option1, String option2, String option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public String getExplanation() {
        // Optional texts never come back as null or as the NULL marker, so "NULL" reads back as ""
        // and can be displayed directly.
        return isBlank(explanation) ? "" : explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getParagraph() {
        return isBlank(paragraph) ? "" : paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public String getImageName() {
        return isBlank(imageName) ? "" : imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getReference() {
        return isBlank(reference) ? "" : reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
