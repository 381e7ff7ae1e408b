package U5;

/** Stand-in for the ads SDK's query info callback as renamed by R8 (U5.a_2). */
public class a_2 {
}
