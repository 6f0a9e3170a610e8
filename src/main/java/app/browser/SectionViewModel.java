package app.browser;

import d.p.b0;
import d.p.c0;
import d.p.q;
import d.p.s;

public class SectionViewModel extends c0 {

    public s<Integer> sectionIndex = new s<>();

    public s<String> sectionText = new s<>();

    public SectionViewModel() {
        // Maps the section index to a greeting; the mapped LiveData is not kept
        s<Integer> source = sectionIndex;
        d.c.a.c.a function = new d.c.a.c.a() {
            @Override
            public Object e(Object o) {
                return "Hello world from section: " + (Integer) o;
            }
        };
        q mapped = new q<>();
        b0 observer = new b0(mapped, function);
        q.a sourceEntry = new q.a<>(source, observer);
        q.a existing = (q.a) mapped.k.n(source, sourceEntry);
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null && mapped.c > 0) {
            sourceEntry.b();
        }
    }
}
