package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference bound to a receiver, kept in Y. */
public abstract class cn2 extends FunctionReferenceImpl {
    public final Object Y;

    public cn2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        Y = receiver;
    }
}
