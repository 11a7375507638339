// Stand-in for the attribution helper's callback, under its shortened name: a(Map) conversion data, a(String)
// an error, a(int) the status, b(String) the ad set, a(boolean) whether the install was bought on Facebook.
package b.a.a.a.b;

import java.util.Map;

public interface a_2 {

    void a(Map<String, String> conversionData);

    void a(String error);

    void a(int status);

    void b(String adSet);

    void a(boolean buyFb);
}
