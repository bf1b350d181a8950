/*
 * Carries one feedback text, set at construction; no getter reads it.
 */
package zenvavik.bean;

/**
 * Body of systemApi/feedback.
 */
public class FeedbackInfo {
    private String content;

    public FeedbackInfo(String content) {
        this.content = content;
    }
}
