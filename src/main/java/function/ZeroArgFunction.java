package function;

// A factory run with no arguments, usable as a Kotlin lazy initializer.
public interface ZeroArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
