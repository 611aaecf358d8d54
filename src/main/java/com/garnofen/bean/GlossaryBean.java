/*
 * Holds one glossary entry, a word and its explanation with an id, together with display state: a
 * list position and the flipped and front flags. Its members only store and return values.
 */
package com.garnofen.bean;

import androidx.annotation.Keep;

@Keep
public class GlossaryBean {

    private int position;
    private String ID;
    private String Word;
    private String Explain;
    /**
     * isFlipped and front are separate flags; nothing here keeps them in step.
     */
    private boolean isFlipped;
    private boolean front;

    public GlossaryBean() {
    }

    /**
     * This constructor leaves ID null, position 0 and front false.
     */
    public GlossaryBean(String Word, String Explain, boolean isFlipped) {
        this.Word = Word;
        this.Explain = Explain;
        this.isFlipped = isFlipped;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public void setFlipped(boolean flipped) {
        isFlipped = flipped;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }
}
