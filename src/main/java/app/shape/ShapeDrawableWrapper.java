/*
 * A Drawable that draws a MaterialShapeDrawable only while the current state satisfies
 * StateMatcher.matches, and draws nothing otherwise. Shape, tint, alpha, bounds and color-filter
 * calls are all forwarded to the inner drawable held in a DrawableState. That state object also
 * stores the current match flag and serves as the ConstantState. The flag starts false, so nothing
 * is drawn until onStateChange sees a state that matches.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class ShapeDrawableWrapper extends Drawable implements Shapeable {
    /**
     * Holds both the inner drawable and the match flag. Every method reads through this field, so
     * mutate can replace the two together.
     */
    private DrawableState state;

    public ShapeDrawableWrapper(ShapeAppearanceModel shapeAppearanceModel) {
        this(new DrawableState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    private ShapeDrawableWrapper(DrawableState drawableState) {
        state = drawableState;
    }

    @NonNull
    @Override
    public ShapeDrawableWrapper mutate() {
        // Swaps in a copy that has a new inner drawable, built from the old one's constant state,
        // and the same flag value. After this, the state returned earlier by getConstantState no
        // longer holds this wrapper's flag or drawable reference.
        state = new DrawableState(state);
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (state.stateMatched) {
            state.drawable.draw(canvas);
        }
    }

    @NonNull
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Views pass their state only to drawables that report themselves stateful, so returning
        // true is what lets onStateChange run and update the flag.
        return true;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the inner drawable in the same rectangle as this wrapper, since the inner drawable
        // paints within its own bounds.
        state.drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean handled = super.onStateChange(state);
        handled |= this.state.drawable.setState(state);
        boolean stateMatched = StateMatcher.matches(state);
        // A flip of the flag returns true even when the inner drawable ignored the new state. For
        // example, going from unmatched to matched with no change in the inner drawable still
        // returns true, so the caller redraws and the shape appears.
        if (this.state.stateMatched != stateMatched) {
            this.state.stateMatched = stateMatched;
            return true;
        } else {
            return handled;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @NonNull
    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return state.drawable.getShapeAppearanceModel();
    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTint(int tintColor) {
        state.drawable.setTint(tintColor);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tintList) {
        state.drawable.setTintList(tintList);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        state.drawable.setTintMode(tintMode);
    }

    /**
     * The constant state shared through getConstantState, holding the inner drawable and the match
     * flag.
     */
    static final class DrawableState extends ConstantState {
        MaterialShapeDrawable drawable;
        // Whether the wrapped drawable is drawn for the current state.
        boolean stateMatched;

        public DrawableState(MaterialShapeDrawable drawable) {
            this.drawable = drawable;
            stateMatched = false;
        }

        public DrawableState(@NonNull DrawableState copyState) {
            // Builds a new inner drawable from the source's constant state instead of reusing the
            // same object. The flag is copied, so the new drawable starts out shown or hidden just
            // as the source was.
            drawable = (MaterialShapeDrawable) copyState.drawable.getConstantState().newDrawable();
            stateMatched = copyState.stateMatched;
        }

        @NonNull
        @Override
        public ShapeDrawableWrapper newDrawable() {
            // Each call builds a fresh DrawableState copy, so wrappers made from one constant
            // state do not share a match flag.
            return new ShapeDrawableWrapper(new DrawableState(this));
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
