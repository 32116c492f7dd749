/*
 * Button that takes its typeface from a font file under the assets "fonts/" folder. Each
 * constructor passes its attributes to init, which takes the file name from the fontAsset
 * attribute or else from Defaults1. init loads each distinct name once into a cache shared by all
 * MyButton instances and applies it with the bold style.
 */
package ir.seltania.quran.Mystyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;

import ir.seltania.quran.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
@SuppressLint("AppCompatCustomView")
public class MyButton extends Button {


    /**
     * Keyed by the asset name without the "fonts/" prefix; static, so a font file is read only the
     * first time any MyButton asks for it.
     */
    private static HashMap<String, Typeface> fontsCache = new HashMap<String, Typeface>();

    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context, defStyle);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context, 0);
    }

    public MyButton(Context context) {
        super(context);
        init(null, context, 0);
    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyle) {

        String typefaceAssetPath = null;
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton, defStyle, 0);
            typefaceAssetPath = a.getString(R.styleable.MyButton_fontAsset);
            a.recycle();
        }
        // Used when the fontAsset attribute is unset or attrs is null, as with the one-argument
        // constructor.
        if(typefaceAssetPath == null) {
            typefaceAssetPath = Defaults1.newInstance().getDefaultFontName();
        }

        Typeface myTypeface = null;
        if(fontsCache.containsKey(typefaceAssetPath)) {
            myTypeface = fontsCache.get(typefaceAssetPath);
        } else {
            myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceAssetPath);
            fontsCache.put(typefaceAssetPath, myTypeface);
        }
        // Bold is requested as a style; if the loaded face has no bold weight, TextView
        // synthesizes a bold rendering.
        setTypeface(myTypeface, Typeface.BOLD);
    }
}
