// Stand-in for the RxJava observer the app passes to requests: error, completion and next value.
package f.a.a.g;

public interface a<T> {
    void a(Throwable e);

    void b();

    void g(T value);
}
