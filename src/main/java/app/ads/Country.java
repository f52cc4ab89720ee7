/*
 * Holds one country's lower-cased code, its coordinates and a display name read from the app's
 * string resources, where a string resource named exactly by the code supplies the name.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;

public final class Country {
    public final String code;
    public final String name;
    public final double latitude;
    public final double longitude;


    public Country(Context ctx, String code, double latitude, double longitude) {
        this.code = code.toLowerCase();
        this.latitude = latitude;
        this.longitude = longitude;

        String pkg = ctx.getPackageName();
        Resources res = ctx.getResources();

        // The lookup uses the code as passed, before lower-casing. If no such string exists,
        // getIdentifier returns 0 and getString throws Resources.NotFoundException.
        int iResId = res.getIdentifier(code, "string", pkg);
        this.name = ctx.getString(iResId);
    }


    public final String getName() {
        return name;
    }
}
