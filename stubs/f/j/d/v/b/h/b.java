// Stand-in for f.j.d.v.b.h.b, the recognised text a text recognizer hands back: a is the list of
// its blocks (paragraphs), empty when no text was found, and b the whole text.
package f.j.d.v.b.h;

import java.util.Collections;
import java.util.List;

public class b {

    public final List<String> a;
    public final String b;

    public b(List<String> blocks, String text) {
        this.a = Collections.unmodifiableList(blocks);
        this.b = text;
    }
}
