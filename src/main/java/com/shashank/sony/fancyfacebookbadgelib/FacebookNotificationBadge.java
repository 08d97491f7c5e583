/*
 * Builds a frame view showing short text next to an emoji image, scaling it in and out when
 * animation is on. The constructor inflates the layout, reads styled attributes, and, if animation
 * is enabled, creates three scale animations whose listeners write the stored text or visibility.
 * setNumber and setText lead to showText, a pulse or hideBadge. The shown flag tracks the
 * requested state, so repeated calls only update the text.
 */
package com.shashank.sony.fancyfacebookbadgelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalranix.eniacsd.R;

import badge.Emoji;

public class FacebookNotificationBadge extends FrameLayout
{
    private FrameLayout badgeContainer;
    private ImageView emojiView;
    private TextView textView;

    private Animation pulseAnimation;
    private Animation showAnimation;
    private Animation hideAnimation;

    private String overflowText;
    private String text;
    private int textColor;
    private float textSize;
    private int maxTextLength;
    private int animationDuration;

    /**
     * showText sets this flag and hideBadge clears it as soon as an animation starts, not when it
     * ends. So it reflects the requested state, not what is currently drawn.
     */
    private boolean shown;
    private boolean animationEnabled;

    private static final int defaultColor = Color.parseColor("#3F51B5");

    public FacebookNotificationBadge(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        textColor = defaultColor;
        textSize = dpToPx(16);
        animationDuration = 500;
        animationEnabled = true;
        maxTextLength = 2;
        overflowText = "...";

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_badge, this, true);
        badgeContainer = findViewById(R.id.badge_container);
        emojiView = findViewById(R.id.badge_emoji);
        textView = findViewById(R.id.badge_text);

        // Attributes come from the XML and the theme, with no default style. The finally block
        // recycles the TypedArray even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FacebookNotificationBadge,0,0);
        try
        {
            textView.setTextColor(textColor = a.getColor(R.styleable.FacebookNotificationBadge_badge_textColor,textColor));
            // The default is 16dp, truncated to whole pixels. The text is then sized in px units,
            // so density is not applied a second time.
            textSize = a.getDimensionPixelSize(R.styleable.FacebookNotificationBadge_badge_textSize, (int)dpToPx(16));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            animationEnabled = a.getBoolean(R.styleable.FacebookNotificationBadge_badge_animationEnabled,true);
            animationDuration = a.getInt(R.styleable.FacebookNotificationBadge_badge_animationDuration,500);
            maxTextLength = a.getInt(R.styleable.FacebookNotificationBadge_badge_maxTextLength,2);
            // getString returns null when the attribute is absent, hence the fallback to three
            // dots.
            overflowText = a.getString(R.styleable.FacebookNotificationBadge_badge_overflowText);
            if(overflowText == null)
                overflowText = "...";
        }
        finally
        {
            a.recycle();
        }
        // When animation is disabled, the three animation fields stay null until
        // setAnimationEnabled(true) creates them.
        if(animationEnabled)
            createAnimations();
    }

    private float dpToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void createAnimations()
    {
        // The pulse shrinks to 80% around the centre and back: one REVERSE repeat, each half
        // lasting animationDuration/2 in integer division. For example, 500 gives 250 ms down and
        // 250 ms up. The stored text is written when the pulse starts.
        pulseAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        pulseAnimation.setDuration(animationDuration/2);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(1);
        pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setText(text);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The container is made visible and the latest stored text written when this animation
        // starts, because before that the badge may still be invisible.
        showAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(animationDuration/2);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                badgeContainer.setVisibility(View.VISIBLE);
                textView.setText(text);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The container becomes INVISIBLE only once the shrink ends, so it keeps its space in the
        // layout.
        hideAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(animationDuration/2);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                badgeContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void hideBadge()
    {
        if(shown)
        {
            if(animationEnabled)
            {
                badgeContainer.startAnimation(hideAnimation);
            }
            else
            {
                badgeContainer.setVisibility(View.INVISIBLE);
            }
            shown = false;
        }
    }

    public void showText(String text)
    {
        this.text = text;

        // When the badge is already shown, only the text changes, with no animation.
        if(!shown)
        {
            if(animationEnabled)
            {
                badgeContainer.startAnimation(showAnimation);
            }
            else
            {
                badgeContainer.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
            shown = true;
        }
        else
        {
            textView.setText(text);
        }
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setAnimationEnabled(boolean animationEnabled)
    {
        this.animationEnabled = animationEnabled;
        // Animations are created lazily if the constructor skipped them. Turning animation off
        // keeps any existing ones.
        if(animationEnabled && (pulseAnimation == null || showAnimation == null || hideAnimation==null))
            createAnimations();
    }

    /**
     * An emoji with no matching branch, including null, leaves the current image unchanged.
     */
    public void setEmoji(Emoji emoji)
    {
        if(emoji == Emoji.ANGRY)
            emojiView.setImageResource(R.drawable.emoji_angry);
        else if(emoji == Emoji.HAHA)
            emojiView.setImageResource(R.drawable.emoji_haha);
        else if(emoji == Emoji.LIKE)
            emojiView.setImageResource(R.drawable.emoji_like);
        else if(emoji == Emoji.LOVE)
            emojiView.setImageResource(R.drawable.emoji_love);
        else if(emoji == Emoji.SAD)
            emojiView.setImageResource(R.drawable.emoji_sad);
        else if(emoji == Emoji.WOW)
            emojiView.setImageResource(R.drawable.emoji_wow);
    }

    /**
     * The new limit affects only later setText calls; the current text is not checked again.
     */
    public void setMaxTextLength(int maxTextLength)
    {
        this.maxTextLength = maxTextLength;
    }

    /**
     * Zero hides the badge. Any other value, negatives included, goes through setText. With the
     * default limit of 2, 150 becomes the overflow text and -5 shows as "-5".
     */
    public void setNumber(int text)
    {
        if(text == 0)
            hideBadge();
        else
            setText(String.valueOf(text));
    }

    public void setText(String text)
    {
        // The raw argument's length is compared with maxTextLength. With a limit of 2, "99" is
        // kept and "100" is replaced by overflowText.
        if(text != null && text.length()>maxTextLength)
        {
            this.text = overflowText;
        }
        else
            this.text = text;

        // This checks the argument, not this.text, so null or empty always hides the badge.
        if(text == null || text.isEmpty())
            hideBadge();
        else
        {
            if(shown)
            {
                // The pulse listener writes this.text at the start of the shrink, so the new text
                // appears then.
                if(animationEnabled)
                    badgeContainer.startAnimation(pulseAnimation);
                else
                    textView.setText(this.text);
            }
            else
                showText(this.text);

        }
    }

    /**
     * The stored value is what getTextColor returns, and the view is updated immediately.
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }
}
