package D7;

/** Stand-in for Crashlytics' rollout variant report part (R8 name D7.A0_2). */
public class A0_2 {
}
