/*
 * Holds fixed arrays of integer resource identifiers, grouped by name, for other code to read; the
 * arrays are public and static, so every caller shares the same instances.
 */
package app.attrs;

public final class ResourceIds {
    public static final int[] themeAttrs = new int[] {
            16842960,
            2130903302,
            2130903344,
            2130903352,
            2130903479,
            2130903663,
            2130903664,
            2130903665,
            2130903666
    };

    public static final int[] dialogAttrs = new int[] {
            16842755,
            16843245,
            2130903092,
            2130903625
    };

    public static final int[] spinnerAttrs = new int[] {
            16844014,
            2130903040,
            2130903598,
            2130903881
    };

    public static final int[] insetAttrs = new int[] {
            2130903735
    };

    /**
     * Its second entry equals the first entry of themeAttrs, but the two arrays are separate
     * objects, so changing an element in one leaves the other as it was.
     */
    public static final int[] paddingAttrs = new int[] {
            16842753,
            16842960
    };
}
