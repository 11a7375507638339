// Stand-in for the attribution helper, under its shortened name. No attribution server answers here: it keeps
// the callback where a caller can reach it and calls nothing by itself.
package b.a.a.a.a;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class a_2 {

    /** The callback handed to a(Context, callback); a test may deliver the helper's answers through it. */
    public static b.a.a.a.b.a_2 callback;

    public static a_2 a(Context context, b.a.a.a.b.a_2 callBack) {
        callback = callBack;
        return new a_2();
    }

    public void a(Application application, String devKey, String appName) {
        Log.i("Attribution", "start " + appName);
    }
}
