package badge;

/** The emojis a badge can show beside its text. */
public enum Emoji {
    /**
     * Declaration order sets ordinal() and values(), so reordering changes them.
     */
    ANGRY, HAHA, LIKE, LOVE, SAD, WOW
}
