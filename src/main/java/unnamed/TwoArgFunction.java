package unnamed;

/**
 * A two-argument function type that also counts as a kotlin.Function.
 */
public interface TwoArgFunction<P1, P2, R> extends kotlin.Function<R> {

    R invoke(P1 p1, P2 p2);

}
