package badge;

import com.dalranix.eniacsd.R;

/** The image of each Emoji. */
public final class EmojiDrawables {
    public static final int angry = R.drawable.emoji_angry;
    public static final int haha = R.drawable.emoji_haha;
    public static final int like = R.drawable.emoji_like;
    public static final int love = R.drawable.emoji_love;
    public static final int sad = R.drawable.emoji_sad;
    public static final int wow = R.drawable.emoji_wow;
}
