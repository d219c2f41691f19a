// Stand-in for the camera code scanner library: the decode callback (a(result) receives a decoded code).
package f.f.a.a;

import com.google.zxing.Result;

public interface d_2 {

    void a(Result result);
}
