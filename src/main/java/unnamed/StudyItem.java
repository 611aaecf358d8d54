/*
 * Plain data holder for one study entry: its heading texts, body, notes, reference and
 * classification strings, plus a level and an order. The chapter and the order can be set only
 * through the two-argument constructor, because they have no setters. The no-argument constructor
 * leaves every string null and both ints at 0 until the setters fill them in.
 */
package unnamed;

/*
* This class represents an StudyItem object
* */
public class StudyItem {
    /**
     * Both are 0 after the no-argument constructor. The level can change later through setLevel,
     * but the order is fixed at construction.
     */
    private int level, order;
    /**
     * All strings are null until set, so callers must handle null from every getter.
     */
    private String summary, keywords, reference, heading, subheading, description, body, chapter, notes, subject, section, topic;

    /*
    * Constructors
    * */
    public StudyItem() {
    }

    /**
     * The only way to give an item its chapter and order. Every other field starts unset here.
     */
    public StudyItem(String chapter, int order) {
        this.chapter = chapter;
        this.order = order;
    }

    /*Getters and Setters */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getChapter() {
        return chapter;
    }

    public int getOrder() {
        return order;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
