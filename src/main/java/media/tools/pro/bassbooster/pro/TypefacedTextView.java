/*
 * TextView that loads its font from an asset path given by the typeface XML attribute; with only
 * the attribute-set constructor it is built from layouts.
 */
package media.tools.pro.bassbooster.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefacedTextView extends TextView {
    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in edit mode, so layout previews use the default font.
        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView);
            String typefaceName = ta.getString(R.styleable.TypefacedTextView_typeface);
            ta.recycle();
            if (typefaceName != null) {
                setTypeface(Typeface.createFromAsset(context.getAssets(), typefaceName));
            }
        }
    }
}
