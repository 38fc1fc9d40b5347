package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Shader;

/**
 * androidx ComplexColorCompat look-alike: a colour that is a gradient (shader), a colour state list
 * (color holds its current colour) or a plain colour.
 */
public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public int color;

    /**
     * shader and colorStateList may be null; nothing is checked.
     */
    public ComplexColor(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }
}
